/*
 * Shows the city's workers ten per page in a RecyclerView, with pull-to-refresh going back to page
 * 1 and load-more going forward one page. loadAdviserPage, the two listeners and the error handler
 * share the page field, and the error handler undoes a failed load-more step. A worker is checked
 * with checkChangeKeHu before handOver runs, and a handOver response closes the screen. Requests
 * run on the io scheduler and report on the main thread, so their callbacks can touch the views
 * directly.
 */
package com.example.dc.zupubao.view.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseActivity2;
import com.example.dc.zupubao.model.entity.CustBean;
import com.example.dc.zupubao.model.entity.CustListBean;
import com.example.dc.zupubao.rmui.ChatState;
import com.example.dc.zupubao.util.Tool;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Lists the pages returned by guWenInfofindWorkerPage. Tapping an item's zhuanjiao view checks
 * that item's id and then calls handOver with it and ChatState.chatTargetId.
 */
public class ZhuanCustActivity extends BaseActivity2 implements View.OnClickListener {

    @BindView(R.id.tv_app_title_right_text)
    TextView tv_app_title_right_text;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    AdviserAdapter adviserAdapter;
    SmartRefreshLayout refreshLayout;
    RecyclerView rcv;
    /**
     * One-based page number shared by the listeners and loadAdviserPage. It is changed before a
     * request is sent, so the response and the error handler compare it with the page they asked
     * for.
     */
    int page = 1;
    @Override
    protected int getLayout() {
        return R.layout.activity_zhuan_cust;
    }

    @Override
    protected void initEvent() {
        rl_app_title_return.setOnClickListener(this);
        tv_app_title_title.setText("转客户");
        rl_app_title_return.setVisibility(View.VISIBLE);
        // These two views are looked up by hand here rather than bound with the title views.
        refreshLayout= (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rcv= (RecyclerView) findViewById(R.id.rcv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(linearLayoutManager);
        // The first load asks for page 1 before either listener is attached.
        loadAdviserPage();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to 1 makes the response replace the adapter instead of appending to
                // it.
                page=1;
                loadAdviserPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves forward before the request; if that request fails, onError moves it back.
                page++;
                loadAdviserPage();
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_app_title_return:
                finish();
                break;
        }
    }

    /**
     * 获取成员
     */
    public void loadAdviserPage() {
        // Requests page size 10 for the current page. The requested page is kept for the
        // response: page 1 replaces the adapter, and any other page appends to the adapter's
        // existing list.
        final int requestPage = page;
        RetrofitHelper
                .getInstance()
                .getRetrofitService()
                .guWenInfofindWorkerPage(Tool.getUserAddress(this).getCityId(), "10", page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Log.e("wdqsadsada",s+"2");
                        // getList supplies the rows, whether this response replaces the list or is
                        // appended to it.
                        CustListBean o = new Gson().fromJson(s, CustListBean.class);
                        // A null adapter also takes this path, so a later page arriving before any
                        // page-1 response still creates the list.
                        if (requestPage == 1 || adviserAdapter == null) {
                            adviserAdapter = new AdviserAdapter(o.getList());
                            rcv.setAdapter(adviserAdapter);
                        } else  {

                            // Appends to the adapter's own list, which is the one from the last
                            // page-1 response, then rebinds every row.
                            adviserAdapter.adviserRows.addAll(o.getList());
                            rcv.requestLayout();
                            adviserAdapter.notifyDataSetChanged();}
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("fsdsadsad", "222");
                        // Example: page is 2 and load-more makes it 3; if that request fails, page
                        // and requestPage are both 3, so page returns to 2 and the next load-more
                        // asks for 3 again. If a refresh has set page to 1 in the meantime, the
                        // two differ and page is left alone, and the page > 1 check keeps it at 1
                        // or more.
                        if (page == requestPage && page > 1) {
                            page--;
                        }
                        // Both indicators are stopped because the same request path serves refresh
                        // and load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Toast.makeText(ZhuanCustActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        Log.e("fsdsadsad","333");
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 校验客户
     */
    public void checkAndHandOver(final String workerId) {
        // workerId is the id of the tapped row. Errors are only logged, so a failed check gives
        // the user no message and nothing is handed over.
        RetrofitHelper
                .getInstance()
                .getRetrofitService()
                .checkChangeKeHu(workerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        CustBean custBean =
                                new Gson().fromJson(s,CustBean.class);
                        // Flag "1" shows a toast and stops with no handover. Any other flag goes
                        // on to handOverCustomer.
                        if (custBean.getFlag().equals("1")){
                            Toast.makeText(ZhuanCustActivity.this,"该客户未绑定",Toast.LENGTH_LONG).show();
                           return;
                        }else{
                           handOverCustomer(workerId, ChatState.chatTargetId);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("fsdsadsad", "222");
                    }

                    @Override
                    public void onComplete() {
                        Log.e("fsdsadsad","333");
                    }
                });
    }

    /**
     * 移交客户
     */
    public void handOverCustomer(String workerId,String customerId) {
        // Any response closes the screen whatever its content, while an error is only logged and
        // the screen stays open.
        RetrofitHelper
                .getInstance()
                .getRetrofitService()
                .handOver(workerId,customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("fsdsadsad", "222");
                    }

                    @Override
                    public void onComplete() {
                        Log.e("fsdsadsad","333");
                    }
                });
    }

    /**
     * Holds the list it is given and binds one zhuankhitem row per entry; getItemCount is that
     * list's size.
     */
    class AdviserAdapter extends RecyclerView.Adapter<AdviserAdapter.ViewHolder> {
        private List<CustListBean.ListBean> adviserRows;

        public AdviserAdapter(List<CustListBean.ListBean> adviserRows) {
            this.adviserRows = adviserRows;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhuankhitem, parent, false);
            ViewHolder viewHolder = new ViewHolder(itemView);
            return viewHolder;
        }

        /**
         * Each bind fills the phone, name and head image, with the image loaded by Glide, and sets
         * a new click listener on the zhuanjiao view.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.phone.setText(adviserRows.get(position).getPhone());
            holder.name.setText(adviserRows.get(position).getUserName());
            Glide.with(ZhuanCustActivity.this).load(adviserRows.get(position).getHeadImg()).into(holder.img);
            holder.zhuanjiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this row was bound to look up the worker id.
                    checkAndHandOver(adviserRows.get(position).getId());
                }
            });

        }

        @Override
        public int getItemCount() {
            return adviserRows.size();
        }

        /**
         * Looks up the four row views once when a row is inflated, so each bind reuses them.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView phone;
            ImageView img;
            TextView zhuanjiao;

            public ViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                phone = itemView.findViewById(R.id.phone);
                img = itemView.findViewById(R.id.img);
                zhuanjiao = itemView.findViewById(R.id.zhuanjiao);
            }
        }


    }

}
