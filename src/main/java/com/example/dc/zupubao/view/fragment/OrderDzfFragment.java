/*
 * Lists the user's orders filtered by the status value "0", in a pull-to-refresh, paged
 * RecyclerView. fetchData requests page 1 after 200 ms, and the presenter replies through response
 * with a type code: 1 rebuilds the list from a first page, 2 appends a further page, and 202, 102
 * and 1022 show a toast, with 202 also opening login. Scrolling to the last row while isLoading is
 * false raises pageNum and requests more, and a pull resets pageNum to 1. An empty first page
 * detaches the adapter, and an error always stops the spinner.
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
import com.example.dc.zupubao.adapter.RvOrderListAdapter;
import com.example.dc.zupubao.base.BaseFragment;
import com.example.dc.zupubao.model.entity.OrderEntity;
import com.example.dc.zupubao.presenter.impl.OrderDzfFPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IOrderDzfFPresenter;
import com.example.dc.zupubao.view.activity.LoginActivity;
import com.example.dc.zupubao.view.inter.IOrderAllFView;
import com.example.dc.zupubao.view.inter.IOrderDzfFView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单界面::待支付
 *
 */
public class OrderDzfFragment extends BaseFragment implements IOrderAllFView, IOrderDzfFView {
    @BindView(R.id.srl_fragment_order)
    SwipeRefreshLayout srl_fragment_order;
    @BindView(R.id.rcv_activity_qz_info_list)
    RecyclerView rcv_activity_qz_info_list;
    @BindView(R.id.tv_app_no_data_line1)
    TextView tv_app_no_data_line1;//提示无数据
    @BindView(R.id.cl_app_no_data_all)
    ConstraintLayout cl_app_no_data_all;

    private Context context;
    //是否正在加载中（上拉加载更多）
    boolean isLoading;
    //最后一条信息的位置
    int lastVisibleItem;
    /**
     * Created in initEvent with this fragment as its view, so every reply reaches response.
     */
    private IOrderDzfFPresenter mIOrderDzfFPresenter;

    //查询订单列表所需参数
    private String status="0";
    /**
     * Request size, and the threshold below which a page is taken as the last.
     */
    private int pageSize=10;
    /**
     * Page index starting at 1; it is raised for load-more, reset by a pull, and rolled back by
     * endLoadingOnError.
     */
    private int pageNum=1;
    /**
     * Replaced by each type 1 reply and appended to by each type 2 reply.
     */
    List<OrderEntity.DataBean> listBeans =new ArrayList<>();

    RvOrderListAdapter adapter;
    LinearLayoutManager layoutManager;

    @Override
    protected void initEvent() {//初始化各种事件
        context=getContext();
        mIOrderDzfFPresenter=new OrderDzfFPresenterImpl(this);//初始化逻辑层
    }

    @Override
    protected void initView() {//初始化各种事件
        initSwipeRefreshLayout();//设置下拉刷新动画
    }

    @Override
    protected void fetchData() {
        // The spinner is turned off only in the reply handler, when the first page is empty,
        // once the list is bound, or when an error message is reported.
        srl_fragment_order.setRefreshing(true);
        srl_fragment_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sends the current pageNum, which the refresh listener resets to 1 and load-more
                // raises.
                mIOrderDzfFPresenter.getMyOrders(status,pageSize,pageNum);
            }
        },200);//ms, 发送延迟消息，百毫秒之后执行请求
    }

    @Override
    public <T> void response(T data, int type) {
        switch (type){
            case 1://请求成功
                // data is cast to String and parsed as JSON; the order array is read from its
                // "data" key.
                JSONObject jsonData = JSONObject.parseObject((String)data);//提取key：data对应的列表
                listBeans = JSONArray.parseArray(jsonData.getString("data"), OrderEntity.DataBean.class );//解析请求到的json列表

                if (listBeans.size()<=0){//请求成功，但是没有任何数据
                    //获取是否为手动刷新，是则结束动画
                    if (srl_fragment_order != null) {
                        srl_fragment_order.setRefreshing(false);
                    }
                    if (rcv_activity_qz_info_list != null) {
                        // Removing the adapter clears rows left from an earlier non-empty page, so
                        // only the no-data panel remains.
                        rcv_activity_qz_info_list.setAdapter(null);
                    }
                    if (cl_app_no_data_all != null) {
                        cl_app_no_data_all.setVisibility(View.VISIBLE);
                        tv_app_no_data_line1.setText("暂无待支付订单~");
                    }
                }else {
                    cl_app_no_data_all.setVisibility(View.GONE);
                    initDataViewBind(listBeans);
                }
                break;
            case 2://加载更多
                JSONObject jsonDataNew = JSONObject.parseObject((String)data);//提取key：data对应的列表
                List<OrderEntity.DataBean> listNew = JSONArray.parseArray(jsonDataNew.getString("data"), OrderEntity.DataBean.class );//解析请求到的json列表
                // Appended to listBeans; the size test below decides whether more pages may be
                // requested.
                listBeans.addAll(listNew);

                // With pageSize 10, 6 new items give footer state 2 and keep isLoading true, which
                // stops further requests; 10 items give state 0 and allow another.
                if (listNew.size() < pageSize) {
                    adapter.changeState(2);
                    isLoading = true;//数据加载完毕，禁止刷新监听
                } else {
                    adapter.changeState(0);
                    isLoading = false;//继续刷新监听
                }
                break;
            case 202://登录失效，提示信息并跳转登录
                // ""+data converts any payload, null included, to toast text.
                Toast.makeText(mContext,""+data,Toast.LENGTH_SHORT).show();
                startActivity(new Intent(context, LoginActivity.class));
                break;
            case 102://错误信息获取，提示错误信息
                Toast.makeText(mContext,(String)data,Toast.LENGTH_SHORT).show();
                // Resets the spinner and any pending page request after the message.
                endLoadingOnError();
                break;
            case 1022://提示信息
                Toast.makeText(mContext,(String)data,Toast.LENGTH_SHORT).show();
                endLoadingOnError();
                break;
        }
    }

    /**
     * Always stops the spinner. Then, if a page beyond the first was requested and an adapter
     * exists, pageNum is rolled back one (for example 2 to 1) and the footer reopens. The pageNum
     * > 1 guard keeps a failed first-page request from dropping pageNum to 0.
     */
    private void endLoadingOnError() {
        if (srl_fragment_order != null) {
            srl_fragment_order.setRefreshing(false);
        }
        if (pageNum > 1 && adapter != null) {
            pageNum = pageNum - 1;
            adapter.changeState(0);
            isLoading = false;
        }
    }

    /**
     * Creates a new adapter for the list, sets its footer state, and attaches it with a new
     * vertical LinearLayoutManager. The scroll listener depends on both, and they are only
     * assigned here.
     */
    private void initDataViewBind(final List<OrderEntity.DataBean> listBeans) {
        adapter = new RvOrderListAdapter(context, listBeans);
        // Fewer items than pageSize means this first page is also the last.
        if (listBeans.size() < pageSize) {
            adapter.changeState(2);
            isLoading = true;//数据加载完毕，禁止刷新监听
        } else {
            adapter.changeState(0);
            isLoading = false;//继续刷新监听
        }
        adapter.notifyItemChanged(adapter.getItemCount());

        //layoutManager的设置
        layoutManager = new LinearLayoutManager(context);//可以从源码里看出，它默认就是垂直排布
        if (null != rcv_activity_qz_info_list){
            rcv_activity_qz_info_list.setLayoutManager(layoutManager);
            rcv_activity_qz_info_list.setAdapter(adapter);
        }
        // 获取是否为手动刷新，是则结束动画
        if (null != srl_fragment_order) {
            srl_fragment_order.setRefreshing(false);
        }
    }

    /**
     * Registers load-more on scroll and reload on pull; it uses bound views, so the binding must
     * be done before initView.
     */
    private void initSwipeRefreshLayout() {
        //滑动监听
        rcv_activity_qz_info_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState == RecyclerView.SCROLL_STATE_IDLE 表示滚动停止，也就是是listview停止滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // isLoading blocks both a second request while one is in flight and any
                    // request after the last page.
                    if (!isLoading) {
                        isLoading = true;
                        // State 1 shows the loading footer until response or endLoadingOnError
                        // replaces it.
                        adapter.changeState(1);
                        //加载更多响应监听
                        new Handler().postDelayed(() -> {
                            // Raised only when the 300 ms task runs, so page 1 becomes a request
                            // for page 2.
                            pageNum=pageNum+1;//页号数字累加
                            mIOrderDzfFPresenter.loadOrder(status,pageSize,pageNum);//发送网络请求，和已有数据进行合并
                        }, 300L);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept current so the idle check can match it against the item count, for example
                // position 9 of 10 items.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();//更新最后一条信息的位置
            }
        });
        //手动下拉刷新
        srl_fragment_order.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //加载首屏等请求操作
                pageNum=1;//复位第一页
                // Reloads page 1 with the same status filter, skipping the 200 ms delay used by
                // fetchData.
                mIOrderDzfFPresenter.getMyOrders(status,pageSize,pageNum);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public <T> T request(int type) {
        // Supplies nothing to the presenter and always returns null.
        return null;
    }
}
