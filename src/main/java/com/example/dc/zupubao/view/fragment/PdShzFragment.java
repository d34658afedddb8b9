/*
 * Shows a pull-to-refresh list of PdEntity.DataBean rows for the user's city, loaded ten at a time
 * through an IPdShzFPresenter with pdtype "1". The presenter is built around this fragment, and
 * response handles the replies by code. Code 1 replaces the list and rebuilds the adapter, code 2
 * appends a page, and error codes show a toast and undo a pending page step. Pulling down restarts
 * at page 1. Stopping the scroll on the last row raises pageNum and asks for the next page. The
 * scroll listener, response and endLoadingOnError share isLoading, pageNum and listBeans.
 */
package com.example.dc.zupubao.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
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
import com.example.dc.zupubao.adapter.RvPdListAdapter;
import com.example.dc.zupubao.base.BaseFragment;
import com.example.dc.zupubao.model.entity.PdEntity;
import com.example.dc.zupubao.presenter.impl.PdShzFPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IPdShzFPresenter;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.LoginActivity;
import com.example.dc.zupubao.view.inter.IFbZhrFView;
import com.example.dc.zupubao.view.inter.IOrderAllFView;
import com.example.dc.zupubao.view.inter.IPdShzFView;

import java.util.ArrayList;
import java.util.List;

public class PdShzFragment extends BaseFragment implements IOrderAllFView,IFbZhrFView, IPdShzFView {
    @BindView(R.id.srl_fragment_order)
    SwipeRefreshLayout srl_fragment_order;
    @BindView(R.id.rcv_activity_qz_info_list)
    RecyclerView rcv_activity_qz_info_list;
    @BindView(R.id.cl_app_no_data_all)
    ConstraintLayout cl_app_no_data_all;
    @BindView(R.id.tv_app_no_data_line1)
    TextView tv_app_no_data_line1;
    @BindView(R.id.tv_app_no_data_line2)
    TextView tv_app_no_data_line2;
    private Context context;

    /**
     * Created in initEvent and used by fetchData and both listeners, so initEvent must run before
     * any of them.
     */
    private IPdShzFPresenter mIPdShzFPresenter;
    RvPdListAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Adapter position of the last visible row. It is refreshed on every onScrolled and compared
     * with the item count when scrolling stops.
     */
    int lastVisibleItem;
    /**
     * While true, the scroll listener starts no load. It is set while a next page is pending, and
     * also after a page shorter than pageSize arrives.
     */
    boolean isLoading;
    private int pageSize=10;
    /**
     * Page index that starts at 1. It is raised before each next-page request, reset to 1 on
     * refresh and lowered by endLoadingOnError when a paged load fails.
     */
    private int pageNum=1;
    private String pdtype="1";


    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }
    @Override
    protected void initEvent() {
        this.context=getContext();
        mIPdShzFPresenter=new PdShzFPresenterImpl(this);
    }

    @Override
    protected void initView() {
        initSwipeRefreshLayout();
    }
    List<PdEntity.DataBean> listBeans=new ArrayList<>();
    @Override
    protected void fetchData() {
        // The spinner shows at once, and the page-1 request is posted 200 ms later on the layout's
        // message queue.
        srl_fragment_order.setRefreshing(true);
        srl_fragment_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIPdShzFPresenter.getPhotoList(Tool.getUserAddress(mContext).getCityId(),pageSize,pageNum,pdtype);
            }
        },200);
    }
    @Override
    public <T> void response(T data, int whatUrl) {
        switch (whatUrl){
            case 1:
                String requestDataStr= (String) data;
                JSONObject json= JSONObject.parseObject(requestDataStr);
                String listData=json.getString("data");
                listBeans= JSONArray.parseArray(listData, PdEntity.DataBean.class);
                // A non-empty list hides the empty-state panel and rebuilds the list. An empty one
                // stops the spinner and shows the empty-state text with its second line hidden.
                // The views are null-checked because unbind sets these fields to null.
                if(listBeans.size()>0){
                    if(cl_app_no_data_all!=null){
                        cl_app_no_data_all.setVisibility(View.GONE);
                    }
                    initDataViewBind(listBeans);
                }else {
                    if(srl_fragment_order!=null){
                        srl_fragment_order.setRefreshing(false);
                    }
                    if(cl_app_no_data_all!=null){
                        cl_app_no_data_all.setVisibility(View.VISIBLE);
                        tv_app_no_data_line1.setText("暂无拍店信息");
                        tv_app_no_data_line2.setVisibility(View.GONE);
                    }
                }
                break;
            // Codes 102 and 1022 are handled alike: show the message, then stop the spinner and
            // undo a pending page step.
            case 102:
                Toast.makeText(mContext, (String) data,Toast.LENGTH_SHORT).show();
                endLoadingOnError();
                break;
            case 202:
                // data is concatenated rather than cast, so any payload, even null, becomes text
                // before the login screen opens.
                Toast.makeText(mContext, data+"",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(context, LoginActivity.class));
                break;
            case 1022:
                Toast.makeText(mContext, (String) data,Toast.LENGTH_SHORT).show();
                endLoadingOnError();
                break;
            case 2:
                String requestDataStrPage= (String) data;
                JSONObject jsonPage= JSONObject.parseObject(requestDataStrPage);
                String listDataPage=jsonPage.getString("data");
                List<PdEntity.DataBean> listBeansPage= JSONArray.parseArray(listDataPage, PdEntity.DataBean.class);
                // The footer state follows the page size. For example, 4 new rows with pageSize 10
                // set state 2 and leave isLoading true, so scrolling loads nothing more. Exactly
                // 10 rows set state 0 and allow loading again.
                listBeans.addAll(listBeansPage);
                if(listBeansPage.size()<pageSize){
                    adapter.changeState(2);
                    isLoading = true;
                }else {
                    adapter.changeState(0);
                    isLoading = false;
                }
                break;
        }
    }
    /**
     * Builds a new adapter and layout manager over the given list, so every code-1 reply drops
     * earlier pages. It applies the same page-size rule as code 2 and stops the spinner last.
     */
    private void initDataViewBind(List<PdEntity.DataBean> listBeans){
        adapter = new RvPdListAdapter(context,listBeans);
        if(listBeans.size()<pageSize){
            adapter.changeState(2);
            isLoading = true;
        }else {
            adapter.changeState(0);
            isLoading = false;
        }
        adapter.notifyItemChanged(adapter.getItemCount());
        layoutManager = new LinearLayoutManager(context);
        if(rcv_activity_qz_info_list!=null){
            rcv_activity_qz_info_list.setLayoutManager(layoutManager);
            rcv_activity_qz_info_list.setAdapter(adapter);
        }
        if(srl_fragment_order!=null){
            srl_fragment_order.setRefreshing(false);
        }
    }
    /**
     * The views must already be bound here, since both listeners are attached to them directly.
     */
    private void initSwipeRefreshLayout() {
        rcv_activity_qz_info_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动停止、已到列表底部且未在加载时，加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !isLoading) {
                    // isLoading is set before the 300 ms wait so that idle events during the wait
                    // start no second request. For example, if the adapter reports 11 items, the
                    // load fires only when position 10 is the last visible one.
                    isLoading = true;
                    adapter.changeState(1);
                    new Handler().postDelayed(() -> {
                        pageNum += 1;
                        mIPdShzFPresenter.loadPhotoList(Tool.getUserAddress(mContext).getCityId(),pageSize,pageNum,pdtype);
                    }, 300);
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        srl_fragment_order.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1. A non-empty code-1 reply then rebuilds the adapter and
                // resets isLoading.
                pageNum=1;
                mIPdShzFPresenter.getPhotoList(Tool.getUserAddress(mContext).getCityId(),pageSize,pageNum,pdtype);
            }
        });
    }
    /**
     * Rolls back only a next-page load in flight, which needs isLoading set, pageNum above 1 and
     * an adapter. For example, a failed page 3 leaves pageNum at 2, so the next scroll to the
     * bottom asks for page 3 again.
     */
    private void endLoadingOnError() {
        if (srl_fragment_order != null) {
            srl_fragment_order.setRefreshing(false);
        }
        if (isLoading && pageNum > 1 && adapter != null) {
            pageNum = pageNum - 1;
            adapter.changeState(0);
            isLoading = false;
        }
    }

    /**
     * Always returns null.
     */
    @Override
    public <T> T request(int whatUrl) {
        return null;
    }
}
