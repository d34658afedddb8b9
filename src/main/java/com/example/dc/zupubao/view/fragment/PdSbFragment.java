/*
 * Shows a pull-to-refresh, paged list of PdEntity rows, ten per page, fetched through a presenter
 * with the user's city id from Tool.getUserAddress and the fixed type "3". Page 1, requested by
 * fetchData or a swipe, returns as code 1 and either rebuilds the adapter or shows a one-line
 * empty view. Stopping a scroll on the last row asks for the next page, which returns as code 2
 * and is appended. pageNum, isLoading and the adapter's footer state are kept in step by the
 * scroll listener, response and endLoadingOnError.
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

public class PdSbFragment extends BaseFragment implements IOrderAllFView, IFbZhrFView, IPdShzFView {

    @BindView(R.id.srl_fragment_order)
    SwipeRefreshLayout srl_fragment_order;
    /**
     * 列表
     */
    @BindView(R.id.rcv_activity_qz_info_list)
    RecyclerView rcv_activity_qz_info_list;
    /**
     * 暂无数据
     */
    @BindView(R.id.cl_app_no_data_all)
    ConstraintLayout cl_app_no_data_all;
    @BindView(R.id.tv_app_no_data_line1)
    TextView tv_app_no_data_line1;
    @BindView(R.id.tv_app_no_data_line2)
    TextView tv_app_no_data_line2;
    private int pageSize = 10;
    /**
     * 1-based; reset to 1 on refresh, raised before each load-more call and lowered again if it
     * fails.
     */
    private int pageNum = 1;

    /*加载更多*/
    int lastVisibleItem;
    /**
     * True while a page is in flight and also after a page shorter than pageSize, which stops
     * further load-more calls until a refresh.
     */
    boolean isLoading;
    RvPdListAdapter adapter;
    LinearLayoutManager layoutManager;
    List<PdEntity.DataBean> listBeans = new ArrayList<>();

    /**
     * Type argument sent with both getPhotoList and loadPhotoList.
     */
    private String pdtype = "3";


    private IPdShzFPresenter mIPdShzFPresenter;
    private Context context;

    @Override
    protected void initEvent() {
        context = getContext();
        mIPdShzFPresenter = new PdShzFPresenterImpl(this);
    }

    /**
     * Stops the spinner and, only while a load-more past page 1 is pending, rolls pageNum back so
     * the same page is asked for next time; e.g. a failed page 2 returns pageNum to 1 and the
     * footer to state 0.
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
     * Nothing is handed to the presenter through this hook; it always returns null.
     */
    @Override public <T> T request(int requestData) {
        return null;
    }

    @Override protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        initSwipeRefreshLayout();
    }

    @Override
    protected void fetchData() {
        srl_fragment_order.setRefreshing(true);
        srl_fragment_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The city id is read when the delayed task runs, 200 ms after the spinner is
                // shown.
                mIPdShzFPresenter.getPhotoList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, pdtype);
            }
        }, 200L);
    }


    /**
     * Codes 1 and 2 carry a JSON string whose "data" array holds PdEntity.DataBean rows, 102 and
     * 1022 an error message, and 202 text shown before LoginActivity is opened.
     */
    @Override public <T> void response(T t, int requestCode) {
        switch (requestCode) {
            case 1:
                JSONObject jsonObject = JSONObject.parseObject((String) t);
                // Assigns the field, so later code-2 appends go into this newly parsed list.
                listBeans = JSONArray.parseArray(jsonObject.getString("data"), PdEntity.DataBean.class);
                if (listBeans.size() > 0) {
                    if (cl_app_no_data_all != null) {
                        cl_app_no_data_all.setVisibility(View.GONE);
                    }
                    initDataViewBind(listBeans);
                } else {
                    if (srl_fragment_order != null) {
                        srl_fragment_order.setRefreshing(false);
                    }
                    if (cl_app_no_data_all != null) {
                        cl_app_no_data_all.setVisibility(View.VISIBLE);
                        tv_app_no_data_line1.setText("暂无拍店信息");
                        tv_app_no_data_line2.setVisibility(View.GONE);
                    }
                }

                break;
            case 2:
                JSONObject jsonObject2 = JSONObject.parseObject((String) t);
                // This local shadows the field; only this page's size decides whether it was the
                // last page.
                List<PdEntity.DataBean> listBeans = JSONArray.parseArray(jsonObject2.getString("data"), PdEntity.DataBean.class);
                this.listBeans.addAll(listBeans);
                // e.g. 4 rows against a pageSize of 10 set footer state 2 and keep isLoading true.
                if (listBeans.size() < pageSize) {
                    adapter.changeState(2);
                    isLoading = true;
                } else {
                    adapter.changeState(0);
                    isLoading = false;
                }
                break;

            case 102:
                Toast.makeText(mContext, (String) t, Toast.LENGTH_SHORT).show();
                endLoadingOnError();
                break;
            case 202:
                Toast.makeText(mContext, "" + t, Toast.LENGTH_SHORT).show();
                Intent intentLogin = new Intent(context, LoginActivity.class);
                startActivity(intentLogin);
                break;
            case 1022:
                Toast.makeText(mContext, (String) t, Toast.LENGTH_SHORT).show();
                endLoadingOnError();
                break;
        }
    }

    /**
     * Runs for each non-empty page-1 reply, replacing adapter and layout manager and applying the
     * same short-page rule as code 2.
     */
    private void initDataViewBind(List<PdEntity.DataBean> listBeans) {
        adapter = new RvPdListAdapter(context, listBeans);
        if (listBeans.size() < pageSize) {
            adapter.changeState(2);
            isLoading = true;
        } else {
            adapter.changeState(0);
            isLoading = false;
        }
        adapter.notifyItemChanged(adapter.getItemCount());
        layoutManager = new LinearLayoutManager(context);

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
                // Loads only once scrolling settles with the final adapter position visible and no
                // load already pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !isLoading) {
                    // Set before the 300 ms delay so repeated idle events cannot queue a second
                    // request.
                    isLoading = true;
                    adapter.changeState(1);
                    new Handler().postDelayed((Runnable) () -> {
                        pageNum = pageNum + 1;
                        // pageNum is raised just before this call so endLoadingOnError can undo
                        // it, and the city id is read again for each page.
                        mIPdShzFPresenter.loadPhotoList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, pdtype);
                    }, 300);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the layout manager currently held in the field, which initDataViewBind
                // replaces on every refresh.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        srl_fragment_order.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh restarts at page 1; its code-1 reply rebuilds the adapter and resets
                // isLoading.
                pageNum = 1;
                mIPdShzFPresenter.getPhotoList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, pdtype);
            }
        });
    }
}
