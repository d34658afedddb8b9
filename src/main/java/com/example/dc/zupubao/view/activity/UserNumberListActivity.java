/*
 * Shows a paged list of UserOperEntity records for the user's current city, with pull-to-refresh
 * and more loading when the list is scrolled to its end. initEvent creates the presenter and asks
 * for page 1. The presenter answers through response: type 1 replaces the list and builds a new
 * adapter, type 2 appends a further page, 102 and 1022 undo a pending page step, and 202 opens
 * LoginActivity. pageNum, isLoading and loadingMore are shared by the scroll listener, the refresh
 * listener and response, and must stay in step so scrolling never starts a second load-more while
 * one is pending.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.RvUserOperListAdapter;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.model.entity.UserOperEntity;
import com.example.dc.zupubao.presenter.impl.UserNumberListAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IUserNumberListAPresenter;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.inter.IUserNumberListAView;

import java.util.ArrayList;
import java.util.List;

public class UserNumberListActivity extends BaseActivity implements View.OnClickListener ,IUserNumberListAView{
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.srl_fragment_order)
    SwipeRefreshLayout srl_activity_brand_list;
    @BindView(R.id.rcv_activity_qz_info_list)
    RecyclerView rcv_activity_brand;
    @BindView(R.id.cl_app_no_data_all)//无数据视图
            ConstraintLayout cl_app_no_data_all;
    @BindView(R.id.tv_app_no_data_line1)
    TextView tv_app_no_data_line1;
    private IUserNumberListAPresenter mIUserNumberListAPresenter;
    /**
     * Rows asked for per request; a reply with fewer rows than this is treated as the last page.
     */
    private int pageSize = 10;
    /**
     * 1-based page index sent with each request; load-more steps it forward before asking, and
     * resetLoadMore steps it back on failure.
     */
    private int pageNum = 1;
    @Override
    protected int getLayout() {
        return R.layout.activity_user_number_list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.rl_app_title_return:
                finish();
                break;
        }
    }
    @Override
    protected void initEvent() {
        tv_app_title_title.setText("看铺次数明细");
        rl_app_title_return.setOnClickListener(this);
        mIUserNumberListAPresenter = new UserNumberListAPresenterImpl(UserNumberListActivity.this);
        getData();
        initSwipeRefreshLayout();
    }

    private void getData() {
        // Shows the spinner at once and sends the first-page request 200 ms later through the
        // view's message queue; the spinner is stopped when response handles the type 1 reply.
        srl_activity_brand_list.setRefreshing(true);
        srl_activity_brand_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIUserNumberListAPresenter.selectUserOperList(pageSize,pageNum, Tool.getUserAddress(mContext).getCityId());
            }
        },200);
    }
    /**
     * Rows of the current list; each type 1 reply replaces it and each type 2 reply extends it.
     */
    List<UserOperEntity.DataBean> listBeans=new ArrayList<>();
    @Override
    public <T> void response(T data, int type) {
        switch (type)
        {
            case 1://结果集
                // The reply is a JSON string whose data member holds the row array, parsed here
                // into DataBean objects.
                JSONObject jsonObject= JSONObject.parseObject((String) data);
                String isList=jsonObject.getString("data");
                listBeans= JSONArray.parseArray(isList,UserOperEntity.DataBean.class);
                // A non-empty first page hides the no-data panel and builds a new adapter; an
                // empty one stops the spinner and shows the panel with its message, leaving any
                // earlier adapter in place.
                if(listBeans.size()>0)
                {
                    cl_app_no_data_all.setVisibility(View.GONE);
                    initDataViewBind(listBeans);
                }
                else
                {
                    //                刷新结束
                    if (srl_activity_brand_list!=null) {
                        srl_activity_brand_list.setRefreshing(false);
                    }
                    cl_app_no_data_all.setVisibility(View.VISIBLE);
                    tv_app_no_data_line1.setText("暂无数据");
                }
                break;
            case 2:
                // The pending load-more has been answered, so a later error reply must not step
                // pageNum back.
                loadingMore=false;
                JSONObject jsonObject1= JSONObject.parseObject((String) data);
                String isList1=jsonObject1.getString("data");
                List<UserOperEntity.DataBean> listJpgBeans1= JSONArray.parseArray(isList1,UserOperEntity.DataBean.class);
                listBeans.addAll(listJpgBeans1);
                // Fewer rows than pageSize marks the end: e.g. 4 rows with pageSize 10 set state 2
                // and leave isLoading true, so scrolling asks for nothing more; a full page clears
                // isLoading so the next scroll to the end loads pageNum+1.
                if(listJpgBeans1.size()<pageSize)
                {
                    adapter.changeState(2);
                    isLoading=true;
                    return;
                }
                adapter.changeState(0);
                isLoading=false;
                break;
            case 102:
                // Error reply: if a load-more was pending, pageNum goes back so the same page is
                // asked for again on the next scroll to the end.
                resetLoadMore();
                Toast.makeText(mContext,(String) data,Toast.LENGTH_SHORT).show();
                break;
            case 202://用户未登录提示
                // data is concatenated rather than cast, so a message of any type can be shown;
                // this list screen stays on the back stack under the login screen.
                Toast.makeText(mContext,data+"",Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(this,LoginActivity.class);
                startActivity(intent);
                break;
            case 1022:
                resetLoadMore();
                Toast.makeText(mContext,(String) data,Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
    RvUserOperListAdapter adapter;
    /**
     * Builds a fresh adapter and layout manager for each first-page result, which also resets the
     * load-more state after a pull-to-refresh.
     */
    private void initDataViewBind(List<UserOperEntity.DataBean> dataBeans) {
        adapter=new RvUserOperListAdapter(UserNumberListActivity.this,dataBeans);
        // Same end-of-list rule as for appended pages: a short first page blocks load-more from
        // the start.
        if(dataBeans.size()<pageSize){
            adapter.changeState(2);
            isLoading=true;
        }else {
            adapter.changeState(0);
            isLoading=false;
        }
        adapter.notifyItemChanged(adapter.getItemCount());
        layoutManager=new LinearLayoutManager(this);
        if (rcv_activity_brand!=null) {
            rcv_activity_brand.setLayoutManager(layoutManager);
            rcv_activity_brand.setAdapter(adapter);
        }
//                刷新结束
        if (srl_activity_brand_list!=null) {
            srl_activity_brand_list.setRefreshing(false);
        }
    }
    LinearLayoutManager layoutManager;
    /**
     * Position of the last visible row, updated on every scroll event and compared with the
     * adapter size when scrolling stops.
     */
    int lastVisibleItem;
    /**
     * True while a load-more is running or once the last page has arrived; while it is set the
     * scroll listener sends no request.
     */
    boolean isLoading;
    private boolean loadingMore;
    /**
     * Undoes the page step of a failed load-more: e.g. a failure on page 3 sets pageNum back to 2
     * and clears isLoading, so the next scroll to the end asks for page 3 again. Does nothing when
     * no load-more is pending, such as after a failed refresh.
     */
    private void resetLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            pageNum = pageNum - 1;
            isLoading = false;
            adapter.changeState(0);
        }
    }
    private void initSwipeRefreshLayout() {
        rcv_activity_brand.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
//                当不滚动时RecyclerView.SCROLL_STATE_IDLE
                if(newState==RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem+1==adapter.getItemCount())
                {
                    // Reached only when scrolling has stopped with the last adapter position on
                    // screen (e.g. lastVisibleItem 10 with 11 items); isLoading is set at once, so
                    // further idle events start no second request.
                    if(!isLoading)
                    {
                        isLoading=true;
                        adapter.changeState(1);
                        // The request goes out 300 ms after the state change; pageNum is stepped
                        // and loadingMore set inside the delayed task, just before the call.
                        new Handler().postDelayed(()->{
                            pageNum=pageNum+1;
                            loadingMore=true;
                            mIUserNumberListAPresenter.loadSelectUserOperList(pageSize,pageNum, Tool.getUserAddress(mContext).getCityId());
                        },300);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem=layoutManager.findLastVisibleItemPosition();
            }
        });
        srl_activity_brand_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and drops any pending load-more, so a late
                // error reply will not step pageNum back to 0; the type 1 reply then rebuilds the
                // adapter.
                pageNum=1;
                loadingMore=false;
                mIUserNumberListAPresenter.selectUserOperList(pageSize,pageNum, Tool.getUserAddress(mContext).getCityId());
            }
        });
    }

    @Override
    public <T> T request(int requestCode) {
        return null;
    }
}
