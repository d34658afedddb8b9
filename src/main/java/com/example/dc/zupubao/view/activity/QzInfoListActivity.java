/*
 * Shows a paged list of rent-seeking requests for the city id in the stored user address, with
 * pull-to-refresh, load-more on scroll and a button to publish a new request. Requests go through
 * the presenter, which calls back into response with a load type: 1 for the first page or a
 * refresh, 2 for a further page, 3 after the publish check, and other codes for messages. The
 * scroll listener and response share pageNum, isLoading and lastVisibleItem. The listener sets
 * isLoading before asking for the next page, and response clears it only when a full page arrives.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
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
import com.example.dc.zupubao.adapter.RvQzInfoListAdapter;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.model.entity.QzInfoListEntity;
import com.example.dc.zupubao.presenter.impl.QzInfoListAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IQzInfoListAPresenter;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.inter.IQzInfoListAView;

import java.util.ArrayList;
import java.util.List;

public class QzInfoListActivity extends BaseActivity implements View.OnClickListener , IQzInfoListAView {

    @BindView(R.id.tv_app_no_data_line1)
    TextView tv_app_no_data_line1;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.rcv_activity_qz_info_list)
    RecyclerView rcv_activity_qz_info_list;
    @BindView(R.id.srl_fragment_order)
    SwipeRefreshLayout srl_fragment_order;
    @BindView(R.id.cl_app_no_data_all)
    ConstraintLayout cl_app_no_data_all;
    @BindView(R.id.btn_activity_qz_info_list_fb)
    Button btn_activity_qz_info_list_fb;
    private IQzInfoListAPresenter mIQzInfoListAPresenter;
    /**
     * A page shorter than this is taken as the last one. For example, 7 items against 10 stops
     * further loads.
     */
    private int pageSize = 10;//每页显示数据条数
    /**
     * Raised before each load-more request and reset to 1 on refresh.
     */
    private int pageNum = 1;//加载第一页
    RvQzInfoListAdapter adapter;//列表适配器
    /**
     * Also stays true once the last page is reached, which is what blocks further scroll loads.
     */
    boolean isLoading;//标识是否正在加载数据
    int lastVisibleItem;//最后一个可见项的位置
    LinearLayoutManager layoutManager;//布局管理器
    /**
     * Replaced wholesale by each first-page or refresh response, and appended to by load-more
     * responses.
     */
    List<QzInfoListEntity.ShopListBean> listBeans =new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.activity_qz_info_list;
    }

    @Override
    protected void initEvent() {
        mIQzInfoListAPresenter=new QzInfoListAPresenterImpl(this);
        tv_app_title_title.setText("求租信息");
        rl_app_title_return.setOnClickListener(this);
        btn_activity_qz_info_list_fb.setOnClickListener(this);
        // Requests the first page. The list and adapter are built only when the matching
        // load-type-1 response arrives.
        mIQzInfoListAPresenter.selectSolicit(pageSize,pageNum,Tool.getUserAddress(mContext).getCityId());
        initSwipeRefreshLayout();
    }

    @Override
    public <T> void response(T o, int load_type) {
        switch (load_type) {
            case 1:
                //首次进入或刷新加载
                listBeans = JSONArray.parseArray(JSONObject.parseObject((String) o).getString("shopList"), QzInfoListEntity.ShopListBean.class);;
                // On an empty page, the refresh spinner stops and the empty panel is shown. Any
                // adapter from an earlier load is left in place.
                if (listBeans.size()<=0){
                    if (srl_fragment_order != null) {
                        srl_fragment_order.setRefreshing(false);
                    }
                    cl_app_no_data_all.setVisibility(View.VISIBLE);
                    tv_app_no_data_line1.setText("暂无数据~");
                }else {
                    cl_app_no_data_all.setVisibility(View.GONE);
                    // A fresh adapter is built for every non-empty first page, which also resets
                    // the footer state and isLoading for that page.
                    initDataViewBind(listBeans);
                }
                break;
            case 2:
                //加载更多完成
                List<QzInfoListEntity.ShopListBean> listBeans1 = JSONArray.parseArray(JSONObject.parseObject((String) o).getString("shopList"), QzInfoListEntity.ShopListBean.class);;
                // New items are appended to the shared list before the footer state is decided
                // from the size of this page alone.
                listBeans.addAll(listBeans1);
                // With pageSize 10, a page of 10 keeps load-more open (state 0). A page of 4 marks
                // the end (state 2) and leaves isLoading true.
                if (listBeans1.size() < pageSize) {
                    // 数据已全部加载
                    adapter.changeState(2);
                    isLoading = true;// 不可滚动
                } else {
                    adapter.changeState(0);
                    isLoading = false;
                }
                break;
            case 3://发布之前的判断
                // Reached after the isPublish call made from onClick for a logged-in user.
                startActivity(new Intent(mContext, ReleaseRentSeekingActivity.class));
                break;
            case 102:
                // Here the payload is cast to String, unlike codes 202 and 10000, which
                // concatenate it. So for this code it must arrive as a String.
                Toast.makeText(mContext,(String)o,Toast.LENGTH_SHORT).show();
                cl_app_no_data_all.setVisibility(View.VISIBLE);
                tv_app_no_data_line1.setText("暂无数据~");
                break;
            case 202:
                Toast.makeText(mContext,""+o,Toast.LENGTH_SHORT).show();
                // After the message, the login screen opens on top, and this activity stays on the
                // back stack.
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case 1022:
                Toast.makeText(mContext,(String)o,Toast.LENGTH_SHORT).show();
                break;
            case 10000:
                Toast.makeText(mActivity,""+o,Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public <T> T request(int load_type) {
        // Returns nothing, because every request here passes its parameters directly in the
        // presenter calls.
        return null;
    }

    private void initDataViewBind(List<QzInfoListEntity.ShopListBean> brandListBeanList){
        adapter =new RvQzInfoListAdapter(mContext,brandListBeanList);
        if (brandListBeanList.size() < pageSize) {// 数据已全部加载
            adapter.changeState(2);// 变成加载完成效果
            isLoading = true;// 不可滚动
        } else {
            adapter.changeState(0);
            isLoading = false;
        }
        adapter.notifyItemChanged(adapter.getItemCount());// 更新底部布局
        // A new layout manager is made on each rebuild. The scroll listener reads it through the
        // field, so it follows the swap.
        layoutManager = new LinearLayoutManager(mContext);
        if (rcv_activity_qz_info_list != null) {
            rcv_activity_qz_info_list.setLayoutManager(layoutManager);
            rcv_activity_qz_info_list.setAdapter(adapter);
        }
        if(srl_fragment_order!=null) {
            srl_fragment_order.setRefreshing(false);
        }
        // Clicks map the adapter position back into this same list and pass the item's id to the
        // details screen as qzId.
        adapter.setOnItemChrldListner(new RvQzInfoListAdapter.OnItemChrldListner() {
            @Override
            public void onCall(View v, int po) {
                Intent intent=new Intent(QzInfoListActivity.this, QzInfoDetailsActivity.class);
                intent.putExtra("qzId", brandListBeanList.get(po).getId());
                startActivity(intent);

            }
        });
    };
    private void initSwipeRefreshLayout() {
        rcv_activity_qz_info_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has stopped, the last adapter position
                // is visible and no load is pending or finished. For example, getItemCount 11 with
                // lastVisibleItem 10 meets the test.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && isLoading == false) {
                    // 判断触底
                    isLoading = true;// 标志正在加载
                    adapter.changeState(1);// 改变状态变为加载中
                    // isLoading was set before this delayed post, so further idle events in the
                    // 300 ms window do not queue a second request.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        pageNum++;
                        mIQzInfoListAPresenter.loadSelectSolicit(pageSize,pageNum,Tool.getUserAddress(mContext).getCityId());

                    }, 300);// 延迟300毫秒
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll, so the idle check compares against the latest position.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();// 获取最后一个可见项。
            }
        });// 滚动监听
        srl_fragment_order.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1. Its response comes back as load type 1 and rebuilds
                // the adapter.
                pageNum = 1;
                mIQzInfoListAPresenter.selectSolicit(pageSize,pageNum,Tool.getUserAddress(mContext).getCityId());
            }


        });

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_app_title_return:
                finish();
                break;
            case R.id.btn_activity_qz_info_list_fb:
                // Only a user with a stored login reaches the publish check; anyone else is sent
                // to the login screen.
                if (Tool.getUser(mContext)!=null){
                    mIQzInfoListAPresenter.isPublish(Tool.getUserAddress(mContext).getCityId(),"2");
                }else {
                    startActivity(new Intent(QzInfoListActivity.this, LoginActivity.class));
                }
                break;
        }
    }




}
