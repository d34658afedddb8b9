/*
 * Lists partner brands for the user's city in a pull-to-refresh RecyclerView that loads further
 * pages. initEvent creates the presenter, requests page 1 through getData and attaches the scroll
 * and refresh listeners. Results arrive through response: code 1 replaces the list and rebuilds
 * the adapter, code 2 appends a page, the error codes reset the spinner and paging state, and 202
 * opens login. pageNum and isLoading are shared by the scroll listener and response to decide when
 * the next page may be requested.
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
import com.example.dc.zupubao.adapter.RvBrandListAdapter;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.model.entity.BrandListEntity;
import com.example.dc.zupubao.presenter.impl.BrandListAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IBrandListAPresenter;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.inter.IBrandListAView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BrandListActivity extends BaseActivity implements View.OnClickListener, IBrandListAView{
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.rcv_activity_brand)
    RecyclerView rcv_activity_brand;
    @BindView(R.id.srl_activity_brand_list)
    SwipeRefreshLayout srl_activity_brand_list;
    @BindView(R.id.cl_app_no_data_all)
    ConstraintLayout cl_app_no_data_all;
    @BindView(R.id.tv_app_no_data_line1)
    TextView tv_app_no_data_line1;
    RvBrandListAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Last visible adapter position, updated on every scroll and compared with the item count to
     * detect the end of the list.
     */
    int lastVisibleItem;
    /**
     * True while a page load is running, and also after a short page arrives, so the scroll
     * listener stops asking for more.
     */
    boolean isLoading;
    private IBrandListAPresenter mIBrandListAPresenter;
    private int pageSize=10;
    /**
     * 1-based page to request; a refresh resets it to 1 and each load-more raises it by one.
     */
    private int pageNum=1;

    List<BrandListEntity.BrandListBean> listBeans=new ArrayList<>();
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_app_title_return:
                finish();
                break;
        }
    }

    @Override
    protected void initEvent() {
        rl_app_title_return.setOnClickListener(this);
        tv_app_title_title.setText("合作品牌");
        mIBrandListAPresenter=new BrandListAPresenterImpl(this);
        getData();
        initSwipeRefreshLayout();
    }
    private void getData() {
      srl_activity_brand_list.setRefreshing(true);
      // The spinner is shown at once, and the first request follows 200 ms later.
      srl_activity_brand_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIBrandListAPresenter.getBrandList(pageSize,pageNum, Tool.getUserAddress(BrandListActivity.this).getCityId());
            }
        },200);
    }
    @Override
    public <T> T request(int code) {
        return null;
    }

    @Override
    public <T> void response(T t, int code) {
        // Code 1 rebuilds the list from a fresh page and code 2 appends one. Codes 102 and 1022
        // carry an error message, and 202 carries a value that is shown before the login screen
        // opens.
        switch (code){
            case 1:
                String data1=(String)t;
                JSONObject object= JSONObject.parseObject(data1);
                String brandList= object.getString("brandList");
                listBeans= JSONArray.parseArray(brandList,BrandListEntity.BrandListBean.class);
                // An empty first page stops the spinner and shows the no-data panel, leaving the
                // current adapter in place.
                if(listBeans.size()<=0){
                    if(srl_activity_brand_list!=null)srl_activity_brand_list.setRefreshing(false);
                    cl_app_no_data_all.setVisibility(View.VISIBLE);
                    tv_app_no_data_line1.setText("暂无数据");
                }else{
                    cl_app_no_data_all.setVisibility(View.GONE);
                    initDataViewBind(listBeans);
                }
                break;
            case 2:
                String data2=(String)t;
                JSONObject object2= JSONObject.parseObject(data2);
                String brandList2= object2.getString("brandList");
                List<BrandListEntity.BrandListBean> listBeans1= JSONArray.parseArray(brandList2,BrandListEntity.BrandListBean.class);

                listBeans.addAll(listBeans1);
                // A page shorter than pageSize means there is no more data, so state 2 and
                // isLoading=true block further loads. For example, 10 rows keep paging open and 7
                // rows close it.
                if(listBeans1.size()<pageSize){
                    adapter.changeState(2);
                    isLoading=true;
                }else{
                    adapter.changeState(0);
                    isLoading=false;
                }
                break;
            case 102:
                String  errorInfo=(String)t;
                Toast.makeText(mContext,errorInfo,Toast.LENGTH_SHORT).show();
                resetLoadingState();
                break;
            case 1022:
                String  errorInfo2=(String)t;
                Toast.makeText(mContext,errorInfo2,Toast.LENGTH_SHORT).show();
                resetLoadingState();
                break;
            case 202:
                String errCode="" + t;
                Toast.makeText(mContext, errCode, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(BrandListActivity.this, LoginActivity.class));
                break;

        }
    }
    private void resetLoadingState() {
        if(srl_activity_brand_list!=null) srl_activity_brand_list.setRefreshing(false);
        // Undoes a failed load-more. If page 3 was requested and failed, pageNum drops back to 2,
        // so the next scroll to the end requests page 3 again.
        if(adapter!=null && pageNum>1 && isLoading){
            pageNum-=1;
            isLoading=false;
            adapter.changeState(0);
        }
    }
    private void initDataViewBind(List<BrandListEntity.BrandListBean> listBeans) {
        adapter = new RvBrandListAdapter(BrandListActivity.this,listBeans);
        // Applies the same end-of-data rule as later pages: fewer than pageSize rows on page 1
        // already mark the list as complete.
        if(listBeans.size()<pageSize){
            adapter.changeState(2);
            isLoading=true;
        }else{
            adapter.changeState(0);
            isLoading=false;
        }
        adapter.notifyItemChanged(adapter.getItemCount());
        layoutManager = new LinearLayoutManager(this);

        if(rcv_activity_brand!=null){
            rcv_activity_brand.setLayoutManager(layoutManager);
            rcv_activity_brand.setAdapter(adapter);
        }
        if(srl_activity_brand_list!=null) srl_activity_brand_list.setRefreshing(false);
    }

    private void initSwipeRefreshLayout(){
        rcv_activity_brand.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped, the last adapter position is visible
                // and no load or end state is active. pageNum is raised inside the delayed task,
                // 300 ms later.
                if(newState==RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem+1==adapter.getItemCount() && !isLoading){
                    isLoading=true;
                    adapter.changeState(1);
                    new Handler().postDelayed(()->{
                        pageNum+=1;
                        mIBrandListAPresenter.loadBrandList(pageSize,pageNum, Tool.getUserAddress(BrandListActivity.this).getCityId());
                    },300);
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem= layoutManager.findLastVisibleItemPosition();
            }
        });
        srl_activity_brand_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging to page 1; the reply comes back as code 1 and replaces the
                // list and adapter.
                pageNum=1;
                mIBrandListAPresenter.getBrandList(pageSize,pageNum, Tool.getUserAddress(BrandListActivity.this).getCityId());
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resumed screen to Umeng analytics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_brand_list;
    }
}
