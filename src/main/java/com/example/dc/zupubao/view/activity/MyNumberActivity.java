/*
 * Shows a paged list of NumberEntity.DataBean items in a RecyclerView inside a SwipeRefreshLayout,
 * with a no-data panel when the first page is empty. onResume and pull-to-refresh reset pageNum to
 * 1 and call getMyMembers, and scrolling to the last row calls loadMyNumber for the next page. The
 * presenter answers through response: code 1 parses the JSON "data" array and rebuilds the
 * adapter, and code 2 appends the next page. The flag isLoading blocks further page requests while
 * one is pending and after a page comes back shorter than pageSize. The other handled codes show a
 * toast, and 202 also opens login.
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
import com.example.dc.zupubao.adapter.RvNumberListAdapter;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.model.entity.NumberEntity;
import com.example.dc.zupubao.presenter.impl.MyNumberAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IMyNumberAPresenter;
import com.example.dc.zupubao.view.inter.IMyNumberAView;

import java.util.ArrayList;
import java.util.List;

public class MyNumberActivity extends BaseActivity implements View.OnClickListener, IMyNumberAView {

    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;

    @BindView(R.id.srl_fragment_order)
    SwipeRefreshLayout srl_fragment_order;
    @BindView(R.id.rcv_activity_qz_info_list)
    RecyclerView rcv_activity_qz_info_list;

    @BindView(R.id.cl_app_no_data_all)
    ConstraintLayout cl_app_no_data_all;
    @BindView(R.id.tv_app_no_data_line1)
    TextView tv_app_no_data_line1;

    RvNumberListAdapter adapter;
    /**
     * Set to true while a page request is pending and after a short page, and the scroll listener
     * checks it before asking for more.
     */
    boolean isLoading;

    private IMyNumberAPresenter mIMyNumberAPresenter;

    /**
     * Used both as the request size and as the threshold that marks the last page.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    List<NumberEntity.DataBean> listBeans = new ArrayList<>();
    /**
     * Updated in onScrolled from the layout manager and read when scrolling stops.
     */
    int lastVisibleItem;

    LinearLayoutManager layoutManager;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_app_title_return://返回操作
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    protected void initEvent() {
        tv_app_title_title.setText("我的会员");
        rl_app_title_return.setOnClickListener(this);
        mIMyNumberAPresenter = new MyNumberAPresenterImpl(this);
        initSwipeRefreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1, so earlier appended pages are replaced.
        pageNum = 1;
        mIMyNumberAPresenter.getMyMembers(pageSize, pageNum);
        if (BaseApplication.list != null) {
            BaseApplication.finishActivity();
            BaseApplication.list.clear();
        }
    }

    @Override
    public <T> T request(int ty) {
        return null;
    }

    @Override
    public <T> void response(T data, int ty) {
        switch (ty) {
            case 1:
                // data is a JSON string, and only its "data" field is used, parsed into DataBean
                // objects.
                String string = JSONObject.parseObject((String) data).getString("data");
                listBeans = JSONArray.parseArray(string, NumberEntity.DataBean.class);
                // On an empty first page, the refresh spinner is stopped here, because
                // initDataViewBind, which normally stops it, is skipped.
                if (listBeans.size() <= 0) {
                    if (srl_fragment_order != null) {
                        srl_fragment_order.setRefreshing(false);
                    }
                    cl_app_no_data_all.setVisibility(View.VISIBLE);
                    tv_app_no_data_line1.setText("暂无订单~");
                } else {
                    cl_app_no_data_all.setVisibility(View.GONE);
                    initDataViewBind(listBeans);
                }
                break;
            case 2:
                String string2 = JSONObject.parseObject((String) data).getString("data");
                List<NumberEntity.DataBean> listBeans2 = JSONArray.parseArray(string2, NumberEntity.DataBean.class);
                // New rows are appended to listBeans, the list that code 1 passed to the adapter.
                listBeans.addAll(listBeans2);
                // Example with pageSize 10: a page of 4 rows gives changeState(2) and isLoading
                // true, so no more loads happen. A page of 10 rows gives changeState(0) and
                // isLoading false, so the next scroll to the bottom loads again.
                if (listBeans2.size() < pageSize) {
                    adapter.changeState(2);
                    isLoading = true;
                } else {
                    adapter.changeState(0);
                    isLoading = false;
                }
                break;
            case 202:
                Toast.makeText(mContext, data + "", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case 1022:
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;
            // Codes 1022 and 102 cast data to String for the toast, while 202 uses data + "".
            case 102:
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * Creates a new adapter for the first page and sets its state with the same rule as code 2. It
     * then attaches the adapter and stops the refresh spinner.
     */
    private void initDataViewBind(List<NumberEntity.DataBean> listBeans) {
        adapter = new RvNumberListAdapter(mContext, listBeans);
        if (listBeans.size() < pageSize) {
            adapter.changeState(2);
            isLoading = true;
        } else {
            adapter.changeState(0);
            isLoading = false;
        }
        adapter.notifyItemChanged(adapter.getItemCount());
        layoutManager = new LinearLayoutManager(mContext);
        // The view checks guard against the bound fields being null, for example after unbind.
        if (rcv_activity_qz_info_list != null) {
            rcv_activity_qz_info_list.setLayoutManager(layoutManager);
            rcv_activity_qz_info_list.setAdapter(adapter);
        }
        if (srl_fragment_order != null) {
            srl_fragment_order.setRefreshing(false);
        }
    }

    private void initSwipeRefreshLayout() {
        rcv_activity_qz_info_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads only when scrolling has stopped on the last row. For example, with 11
                // adapter items and last visible position 10, 10 + 1 equals 11. isLoading is set
                // at once so that a second idle event cannot start a duplicate request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !isLoading) {
                    isLoading = true;
                    adapter.changeState(1);
                    //滑到底部时加载下一页
                    new Handler().postDelayed(() -> {
                        pageNum++;
                        mIMyNumberAPresenter.loadMyNumber(pageSize, pageNum);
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
                // A pull resets paging to page 1, and the result comes back through response,
                // which rebuilds the list.
                pageNum = 1;
                mIMyNumberAPresenter.getMyMembers(pageSize,pageNum);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_number;
    }
}
