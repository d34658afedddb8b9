/*
 * Shows a paged article list for the city id in the stored user address, with pull-to-refresh and
 * load-more on scroll. The first page is requested through getData with the spinner already
 * showing. The presenter answers through response: load type 1 rebuilds the list, 2 appends a
 * page, 102 and 1022 roll back the pending load, and 202 opens login. The scroll listener and
 * response share pageNum, isLoading and lastVisibleItem, and isLoading blocks new loads while one
 * is pending or after the last page.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.AticleListAdapter;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.model.entity.ActicleListBean;
import com.example.dc.zupubao.presenter.impl.AticleListAPresenteImpl;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.inter.IAticleListAView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RealTimeActivity extends BaseActivity implements IAticleListAView, View.OnClickListener {
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.rcv_activity_user_balance_yemx)
    RecyclerView rcv_activity_user_balance_yemx;
    @BindView(R.id.srl_activity_user_balance_yemx)
    SwipeRefreshLayout srl_activity_user_balance_yemx;
    @BindView(R.id.rl_app_no_data)
    LinearLayout rl_app_no_data;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    AticleListAPresenteImpl aticleListAPresente;
    /**
     * Page numbers and sizes are sent to the presenter as strings, and a page shorter than this
     * ends loading.
     */
    int pageSize = 10;//每页显示数据条数
    int pageNum = 1;//加载第一页
    AticleListAdapter adapter;//列表适配器
    /**
     * True while a load-more is pending and also after the last page. onRequestFailed relies on it
     * to tell a failed load-more from other failures.
     */
    boolean isLoading;//标识是否正在加载数据
    int lastVisibleItem;//最后一个可见项的位置
    LinearLayoutManager layoutManager;//布局管理器
    List<ActicleListBean.ArticleListBean> listBeans =new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.acttivity_realttime;
    }

    @Override
    protected void initEvent() {
        tv_app_title_title.setText("资讯列表");
        aticleListAPresente =new AticleListAPresenteImpl(this);
        rl_app_title_return.setOnClickListener(this);
        getData();
        initSwipeRefreshLayout();
    }
    /**
     * Turns the spinner on first, so that onRequestFailed, which checks isRefreshing, treats a
     * failure of this first request like a failed refresh.
     */
    private void getData(){
        srl_activity_user_balance_yemx.setRefreshing(true);//设置刷新动画
        // The request is posted 200 ms later on the refresh layout's own message queue.
        srl_activity_user_balance_yemx.postDelayed(new Runnable() {
            public void run() {
                aticleListAPresente.getAticleList(""+pageNum,""+pageSize, Tool.getUserAddress(RealTimeActivity.this).getCityId());
            }
        }, 200);
    }

    @Override
    public <T> void response(T o, int load_type) {
        switch (load_type) {
            case 1:
                //首次进入或刷新加载
                listBeans = JSONArray.parseArray(JSONObject.parseObject((String) o).getString("articleList"), ActicleListBean.ArticleListBean.class);;
                // An empty first page hides the list and shows the empty view instead of building
                // an adapter.
                if (listBeans.size()<=0){
                    if (srl_activity_user_balance_yemx != null) {
                        srl_activity_user_balance_yemx.setRefreshing(false);
                    }
                    rcv_activity_user_balance_yemx.setVisibility(View.GONE);
                    rl_app_no_data.setVisibility(View.VISIBLE);
                }else {
                    rcv_activity_user_balance_yemx.setVisibility(View.VISIBLE);
                    rl_app_no_data.setVisibility(View.GONE);
                    initDataViewBind(listBeans);
                }
                break;
            case 2:
                //加载更多完成
                List<ActicleListBean.ArticleListBean> listBeans1 = JSONArray.parseArray(JSONObject.parseObject((String) o).getString("articleList"), ActicleListBean.ArticleListBean.class);;
                listBeans.addAll(listBeans1);
                // With pageSize 10, a page of 6 sets footer state 2 and keeps isLoading true, so
                // no further page is requested.
                if (listBeans1.size() < pageSize) {
                    // 数据已全部加载
                    adapter.changeState(2);
                    isLoading = true;// 不可滚动
                } else {
                    adapter.changeState(0);
                    isLoading = false;
                }
                break;
            case 102:
                // Shows a fixed message, then undoes whichever load was pending.
                Toast.makeText(mContext,"系统繁忙",Toast.LENGTH_SHORT).show();
                onRequestFailed();
                break;
            case 202:
                // Appends the payload to the message, and the login screen then opens over this
                // one.
                Toast.makeText(mContext,"token过期"+o,Toast.LENGTH_SHORT).show();
                startActivity(new Intent(RealTimeActivity.this, LoginActivity.class));
                break;
            case 1022:
                Toast.makeText(mContext,"请求超时",Toast.LENGTH_SHORT).show();
                onRequestFailed();
                break;
        }
    }

    @Override
    public <T> T request(int load_type) {
        return null;
    }

    /**
     * Checks the spinner first, so a failed first page or refresh only stops the animation.
     * Otherwise, if a load-more was pending, pageNum steps back, for example from 3 to 2, so the
     * next scroll to the bottom raises it to 3 again and retries the same page.
     */
    private void onRequestFailed() {
        if (srl_activity_user_balance_yemx != null && srl_activity_user_balance_yemx.isRefreshing()) {
            srl_activity_user_balance_yemx.setRefreshing(false);
        } else if (adapter != null && isLoading) {
            pageNum--;
            // Puts the footer back in its idle state and clears isLoading, so the scroll listener
            // can fire again.
            adapter.changeState(0);
            isLoading = false;
        }
    }

    private void initDataViewBind(List<ActicleListBean.ArticleListBean> brandListBeanList){
        // Builds a new adapter for each first page or refresh, with its footer state set from the
        // page size.
        adapter =new AticleListAdapter(RealTimeActivity.this,brandListBeanList);
        if (brandListBeanList.size() < pageSize) {// 数据已全部加载
            adapter.changeState(2);// 变成加载完成效果
            isLoading = true;// 不可滚动
        } else {
            adapter.changeState(0);
            isLoading = false;
        }
        adapter.notifyItemChanged(adapter.getItemCount());// 更新底部布局
        layoutManager = new LinearLayoutManager(RealTimeActivity.this);
        if (rcv_activity_user_balance_yemx != null) {
            rcv_activity_user_balance_yemx.setLayoutManager(layoutManager);
            rcv_activity_user_balance_yemx.setAdapter(adapter);
        }
        if(srl_activity_user_balance_yemx!=null) {
            srl_activity_user_balance_yemx.setRefreshing(false);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_app_title_return:
                finish();
                break;
        }
    }
    private void initSwipeRefreshLayout() {
        rcv_activity_user_balance_yemx.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops with the last adapter position in view and no load
                // pending or finished.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && isLoading == false) {
                    // 判断触底
                    isLoading = true;// 标志正在加载
                    adapter.changeState(1);// 改变状态变为加载中
                    // isLoading is already set before the 300 ms delay, so repeated idle events
                    // cannot send a second request for the same page.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        pageNum++;
                        // Next pages go through loadMoreArticles, while the first page and refresh
                        // use getAticleList.
                        aticleListAPresente.loadMoreArticles(""+pageNum,""+pageSize,Tool.getUserAddress(RealTimeActivity.this).getCityId());

                    }, 300);// 延迟300毫秒
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll, so the idle check uses the latest position.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();// 获取最后一个可见项。
            }
        });// 滚动监听
        srl_activity_user_balance_yemx.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and answers as load type 1, which rebuilds the
                // adapter and resets isLoading.
                pageNum = 1;
                aticleListAPresente.getAticleList(""+pageNum,""+pageSize, Tool.getUserAddress(RealTimeActivity.this).getCityId());
            }


        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resumed activity to the Umeng analytics agent after the base class has run
        // its own onResume.
        MobclickAgent.onResume(this);
    }
}
