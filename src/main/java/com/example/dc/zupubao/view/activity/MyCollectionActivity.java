/*
 * Shows the user's saved shops in a paged list with pull-to-refresh, and lets the user select and
 * delete some of them. initEvent wires the clicks, creates the presenter and asks for page 1. The
 * presenter answers through response, where the what code picks the branch: 1 replaces the list, 2
 * appends a page, 3 reloads, and 102, 202 and 1022 report problems. Edit mode and the selected ids
 * live in static members of RvShopListDelAdapter, shared across instances. That is why the return
 * button, the no-data button and back all switch edit mode off and clear the selection. isLoading
 * controls whether scrolling to the end asks for the next page.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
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
import com.example.dc.zupubao.adapter.RvShopListDelAdapter;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.model.entity.ShopCollectionsBean1;
import com.example.dc.zupubao.presenter.impl.MyCollectionAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IMyCollectionAPresenter;
import com.example.dc.zupubao.util.DialogUtil;
import com.example.dc.zupubao.view.inter.IMyCollectionAView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener, IMyCollectionAView {
    @BindView(R.id.tv_app_title_right_text) TextView tv_app_title_right_text;
    @Override
    protected int getLayout() {
        return R.layout.activity_my_collection;
    }
    @BindView(R.id.tv_app_title_title) TextView tv_app_title_title;

    @BindView(R.id.rl_app_title_return) RelativeLayout rl_app_title_return;
    @BindView(R.id.btn_activity_my_collection_del) Button btn_activity_my_collection_del;

    @BindView(R.id.srl_fragment_order) SwipeRefreshLayout srl_fragment_order;
    @BindView(R.id.rcv_activity_qz_info_list) RecyclerView rcv_activity_qz_info_list;
    @BindView(R.id.cl_app_no_data_all) ConstraintLayout cl_app_no_data_all;
    @BindView(R.id.tv_app_no_data_line1) TextView tv_app_no_data_line1;
    @BindView(R.id.btn_app_no_data) Button btn_app_no_data;
    /**
     * True while a page request is pending or after a short page has shown that no more data
     * exists; the scroll listener only requests a page while it is false.
     */
    boolean isLoading;
    private IMyCollectionAPresenter mIMyCollectionAPresenter;
    /**
     * Used both as the request size and as the end-of-data test: a page holding fewer than 10
     * items is treated as the last one.
     */
    private int pageSize=10;
    /**
     * 1-based page index: refresh and code 3 set it back to 1, and each scroll-triggered load
     * raises it by one.
     */
    private int pageNum=1;
    RvShopListDelAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Written in onScrolled and read in onScrollStateChanged to tell whether the last row is on
     * screen.
     */
    int lastVisibleItem;
    Dialog mDialog;

    List<ShopCollectionsBean1.ShopCollectionsBean> listBeans=new ArrayList<>();
    @Override
    protected void initEvent() {
        rl_app_title_return.setOnClickListener(this);
        tv_app_title_right_text.setOnClickListener(this);
        btn_activity_my_collection_del.setOnClickListener(this);
        btn_app_no_data.setOnClickListener(this);
        tv_app_title_right_text.setText("删除");
        tv_app_title_title.setText("我的收藏");
        mIMyCollectionAPresenter=new MyCollectionAPresenterImpl(this);
        mDialog = DialogUtil.createLoadingDialog(mContext, "加载中...");
        // The first page is requested before the scroll and refresh listeners are attached; its
        // reply arrives in response with code 1.
        mIMyCollectionAPresenter.selectCollectionList(pageSize,pageNum);
        initSwipeRefreshLayout();
    }
    private Map<Integer, Boolean> mapIds = new HashMap<>();
    @Override
    public <T> void response(T response, int what) {
        switch (what) {
            case 1:
                // Replaces listBeans with a freshly parsed list, so any pages appended earlier are
                // dropped.
                listBeans= JSONArray.parseArray(JSONObject.parseObject((String)response).getString("shopCollections"),ShopCollectionsBean1.ShopCollectionsBean.class);Log.e("pufragment","------list-size:"+listBeans.size());
                // With items, a new adapter is built. With none, the no-data panel appears, edit
                // mode turns off, the delete button hides and the title goes back to 删除.
                if (listBeans.size() > 0) {
                    cl_app_no_data_all.setVisibility(View.GONE);
                    rcv_activity_qz_info_list.setVisibility(View.VISIBLE);
                    initDataViewBind(listBeans);
                }else{
                    if (srl_fragment_order!=null)srl_fragment_order.setRefreshing(false);
                    RvShopListDelAdapter.setEdit(false);
                    cl_app_no_data_all.setVisibility(View.VISIBLE);
                    rcv_activity_qz_info_list.setVisibility(View.GONE);
                    tv_app_no_data_line1.setText("暂无数据~");
                    tv_app_title_right_text.setText("删除");
                    btn_activity_my_collection_del.setVisibility(View.GONE);

                    btn_app_no_data.setVisibility(View.VISIBLE);
                    btn_app_no_data.setText("立即收藏");
                    if (mDialog != null) DialogUtil.closeDialog(mDialog);

                }

                break;
            case 2:
                // Appends into listBeans, the same list object that case 1 passed to the adapter's
                // constructor.
                List<ShopCollectionsBean1.ShopCollectionsBean> list2= JSONArray.parseArray(JSONObject.parseObject((String)response).getString("shopCollections"),ShopCollectionsBean1.ShopCollectionsBean.class);
                listBeans.addAll(list2);
                // Example: a page of 7 items with pageSize 10 sets state 2 and isLoading true,
                // which stops further loads; a full page of 10 sets state 0 so the next scroll can
                // load again.
                if (list2.size() < pageSize) {
                    adapter.changeState(2);
                    isLoading = true;
                } else {
                    adapter.changeState(0);
                    isLoading = false;
                }

                break;
            // Closing both the dialog and the refresh spinner keeps a failed request from leaving
            // either of them running.
            case 102:
                String msg = (String) response;
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                if (mDialog != null) DialogUtil.closeDialog(mDialog);
                if (srl_fragment_order!=null)srl_fragment_order.setRefreshing(false);
                break;
            // Toasts the response and opens LoginActivity without finishing this screen.
            case 202:
                Toast.makeText(mContext, response + "", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case 1022:
                Toast.makeText(mContext, (String) response, Toast.LENGTH_SHORT).show();
                break;
            // Resets the page index and the joined ids, then refetches page 1, so case 1 rebuilds
            // the adapter; edit mode is turned back on so the rebuilt list opens in edit mode.
            case 3:
                pageNum=1;
                delId="";
                mIMyCollectionAPresenter.selectCollectionList(pageSize,1);
                RvShopListDelAdapter.setEdit(true);
                break;
        }

    }
    @Override
    public <T> T request(int what) {
        return null;
    }
    /**
     * Comma-joined ids for deleteCollection. It is reset to empty before each join.
     */
    String delId="";//拼接的Id字符串
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_app_title_return:
                // Clearing the static edit flag and selection before leaving keeps the next
                // RvShopListDelAdapter user from starting in edit mode with stale picks.
                delId="";
                RvShopListDelAdapter.setEdit(false);
                RvShopListDelAdapter.getMapList().clear();
                finish();
                break;
            case R.id.btn_app_no_data:
                RvShopListDelAdapter.setEdit(false);
                RvShopListDelAdapter.getMapList().clear();
                // Posts the Integer 1 on the default EventBus before finishing; any subscriber
                // that accepts Integer events receives it.
                EventBus.getDefault().post(1);
                finish();
                break;
            case R.id.btn_activity_my_collection_del:
                // Joins only the entry values, not the keys, from every selected map. Example:
                // maps {0=12} and {3=45} build "12,45,", and the trim below turns it into "12,45".
                if (RvShopListDelAdapter.getMapList().size() > 0) {
                    delId="";
                    for (Map<Integer, Object> map : RvShopListDelAdapter.getMapList()) {
                        for (Map.Entry<Integer, Object> entry : map.entrySet()) {
                            Log.e("UntieBankCardActivity", "key:" + entry.getKey() + "------value:" + entry.getValue());
                            //拼接id
                                delId+=entry.getValue()+",";
                        }
                    }
                    //去掉末尾多余的逗号
                    if (delId.length()>0){
                        // Drops the trailing comma that the loop leaves after the last id.
                        delId=delId.substring(0, delId.length() - 1);
                        mIMyCollectionAPresenter.deleteCollection(delId);
                        Log.e("UntieBankCardActivity", "拼接的Id：----》" + delId);
                        // The selection is cleared and the list redrawn straight away, before the
                        // delete request answers.
                        RvShopListDelAdapter.getMapList().clear();
                        adapter.notifyDataSetChanged();
                    }

                }


                break;
            case R.id.tv_app_title_right_text:
                // An empty listBeans only shows a toast, so edit mode can't be entered without
                // items.
                if (listBeans.size()<1){
                    Toast.makeText(mContext, "暂无可以删除的数据~", Toast.LENGTH_SHORT).show();
                }else{
                    // isDel true means the list is not in edit mode. Entering edit mode disables
                    // pull-to-refresh, shows the delete button and sets the title to 完成. The next
                    // tap reverses all of this.
                    if (isDel){
                        srl_fragment_order.setEnabled(false);
                        RvShopListDelAdapter.setEdit(true);
                        adapter.notifyDataSetChanged();
                        btn_activity_my_collection_del.setVisibility(View.VISIBLE);
                        tv_app_title_right_text.setText("完成");
                        isDel=false;
                    }else{
                        srl_fragment_order.setEnabled(true);
                        RvShopListDelAdapter.setEdit(false);
                        adapter.notifyDataSetChanged();
                        btn_activity_my_collection_del.setVisibility(View.GONE);
                        tv_app_title_right_text.setText("删除");
                        isDel=true;
                    }
                }
                break;
        }
    }
    /**
     * True while the title offers 删除; only the title-text click toggles it.
     */
    private boolean isDel = true;
    @Override
    public void onBackPressed() {
        // Same cleanup as the return button, so the static adapter state is reset however the
        // screen is left.
        delId="";
        RvShopListDelAdapter.setEdit(false);
        RvShopListDelAdapter.getMapList().clear();
        super.onBackPressed();
    }
    /**
     * Builds a new adapter for the list and sets its footer state with the same below-pageSize
     * rule as case 2. It then attaches the adapter and layout manager and stops the loading dialog
     * and refresh spinner.
     */
    private void initDataViewBind(List<ShopCollectionsBean1.ShopCollectionsBean> list) {
        adapter=new RvShopListDelAdapter(mContext,list);
        if (list.size() < pageSize) {
            adapter.changeState(2);
            isLoading = true;
        } else {
            adapter.changeState(0);
            isLoading = false;
        }
        adapter.notifyItemChanged(adapter.getItemCount());
        layoutManager = new LinearLayoutManager(mContext);
        // The null check skips attaching when the view binding has already been cleared.
        if(rcv_activity_qz_info_list!=null){
            rcv_activity_qz_info_list.setLayoutManager(layoutManager);
            rcv_activity_qz_info_list.setAdapter(adapter);
        }
        if (mDialog != null) DialogUtil.closeDialog(mDialog);
        if(srl_fragment_order!=null)srl_fragment_order.setRefreshing(false);

    }
    private void initSwipeRefreshLayout()  {
        rcv_activity_qz_info_list.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动到最后一项时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    if (!isLoading) {
                        // isLoading is set before the 300 ms delayed post, so further idle events
                        // during the wait cannot queue a second request; changeState(1) puts the
                        // adapter into its loading state.
                        isLoading = true;
                        adapter.changeState(1);
                        new Handler().postDelayed(() -> {
                            // The page index advances inside the delayed task, right when the
                            // request is sent; the reply arrives as code 2.
                            pageNum = pageNum + 1;
                            mIMyCollectionAPresenter.loadSelectCollection(pageSize, pageNum);
                        }, 300);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Holds the adapter position of the last row on screen, or -1 when no row is
                // shown.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }
        });
        srl_fragment_order.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //这里是对刷新的操作
                //获取数据
                pageNum = 1;
                mapIds.clear();
                mIMyCollectionAPresenter.selectCollectionList(pageSize,pageNum);
            }
        });
    }
}
