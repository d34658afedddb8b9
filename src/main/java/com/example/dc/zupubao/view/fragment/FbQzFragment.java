/*
 * Shows a paged list of the user's posts of type "2" in a RecyclerView under a SwipeRefreshLayout,
 * with pull-to-refresh, scroll-triggered load-more and a no-data placeholder. fetchData and the
 * refresh listener request page 1 through the presenter, while the scroll listener increments
 * pageNum and requests the next page. The presenter answers through response: flag 1 rebuilds the
 * adapter, flag 2 appends a page, and error flags roll the page counter back. pageNum, isLoading
 * and listBeans are shared by these paths, and isLoading also acts as the end-of-data marker. Item
 * taps open a dial dialog, a delete confirmation or the membership page.
 */
package com.example.dc.zupubao.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.example.dc.zupubao.adapter.RvQzListAdapter;
import com.example.dc.zupubao.base.BaseFragment;
import com.example.dc.zupubao.model.entity.FbQzEntity;
import com.example.dc.zupubao.presenter.impl.FbZhrFPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IFbZhrFPresenter;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.LoginActivity;
import com.example.dc.zupubao.view.activity.WebViewActivity;
import com.example.dc.zupubao.view.inter.IFbZhrFView;
import com.example.dc.zupubao.view.inter.IOrderAllFView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FbQzFragment extends BaseFragment implements IOrderAllFView, IFbZhrFView {

    private IFbZhrFPresenter mIFbZhrFPresenter;

    @BindView(R.id.rcv_activity_qz_info_list)
    RecyclerView rcv_activity_qz_info_list;
    @BindView(R.id.srl_fragment_order)
    SwipeRefreshLayout srl_fragment_order;
    @BindView(R.id.tv_app_no_data_line1)
    TextView tv_app_no_data_line1;
    @BindView(R.id.tv_app_no_data_line2)
    TextView tv_app_no_data_line2;
    @BindView(R.id.cl_app_no_data_all)
    ConstraintLayout cl_app_no_data_all;

    /**
     * Rebuilt by initDataViewBind on each non-empty page-1 result. The scroll listener reads it,
     * so it is null until the first list arrives.
     */
    RvQzListAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * True while a next-page request is pending, and also once a page came back shorter than
     * pageSize. In both cases it stops the scroll listener from requesting more; a full page or
     * the error rollback sets it back to false.
     */
    boolean isLoading;
    /**
     * Last visible adapter position, updated on every scroll and compared with the item count to
     * detect reaching the end.
     */
    int lastVisibleItem;
    /**
     * Set from getContext in initEvent and used for all presenter, intent and dialog calls in this
     * class.
     */
    private Context context;
    /**
     * List type code sent with every list request and with deletions.
     */
    private String type = "2";
    private int pageSize = 10;
    /**
     * 1-based page index. It is reset to 1 on refresh and after a deletion, incremented per
     * load-more, and decremented when that load fails.
     */
    private int pageNum = 1;
    /**
     * Replaced from each page-1 response and shown in the dial dialog.
     */
    private String serviceTel="4000-000-000";

    /**
     * Replaced by the parsed list on flag 1 and appended to on flag 2. The list handed to the
     * adapter in initDataViewBind is this same object.
     */
    List<FbQzEntity.PublishListBean> listBeans = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    /**
     * Shows the spinner at once, then issues the page-1 request 200 ms later. pageNum is read when
     * the Runnable runs, not when it is posted.
     */
    @Override
    protected void fetchData() {
        srl_fragment_order.setRefreshing(true);
        srl_fragment_order.postDelayed(new Runnable() {
            @Override
            public void run() {

                mIFbZhrFPresenter.getZhrListData(Tool.getUserAddress(context).getCityId(), pageSize, pageNum, type);
            }
        }, 200);
    }

    @Override
    protected void initEvent() {
        context = getContext();
        mIFbZhrFPresenter = new FbZhrFPresenterImpl(this);
    }

    @Override
    protected void initView() {

        initSwipeRefreshLayout();
    }

    /**
     * Called for error flags. It always stops the spinner, and if isLoading is set with pageNum
     * above 1 it undoes the page increment and resets the footer. The next scroll to the end then
     * retries the same page: if page 3 fails, pageNum goes from 3 back to 2, and the next
     * load-more asks for 3 again.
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

    @Override
    public <T> T request(int flag) {
        return null;
    }

    @Override
    public <T> void response(T result, int flag) {
        // Flags 102 and 1022 toast the text and run endLoadingOnError, and 202 sends the user to
        // login. Flag 1 is a page-1 result, 2 is a next page and 3 a completed deletion; other
        // flags are ignored.
        switch (flag) {
            case 102:
                Toast.makeText(mContext, (String) result, Toast.LENGTH_SHORT).show();
                endLoadingOnError();
                break;
            case 202:
                Toast.makeText(mContext, "" + result, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(context, LoginActivity.class));
                break;
            case 1: //数据刷新
                String data = (String) result;
                // The result is a JSON object whose serviceTel and publishList members are read,
                // with the object parsed once per member.
                serviceTel=JSONObject.parseObject(data).getString("serviceTel");
                listBeans = JSONArray.parseArray(JSONObject.parseObject(data)
                        .getString("publishList"), FbQzEntity.PublishListBean.class);
                // An empty first page stops the spinner here, because initDataViewBind, which
                // otherwise does it, is not called.
                if (listBeans.size() <= 0) {
                    if (srl_fragment_order != null) {
                        srl_fragment_order.setRefreshing(false);
                    }
                    cl_app_no_data_all.setVisibility(View.VISIBLE);
                    tv_app_no_data_line1.setText("暂无发布信息");
                    tv_app_no_data_line2.setVisibility(View.VISIBLE);
                    tv_app_no_data_line2.setText("快去发布一条试试吧～");
                } else {
                    cl_app_no_data_all.setVisibility(View.GONE);
                    initDataViewBind(listBeans);
                }
                break;
            case 2://更多数据刷新
                // The next page is appended to listBeans, the same list object the adapter was
                // built with.
                List<FbQzEntity.PublishListBean> loadmore = JSONArray.parseArray(JSONObject.parseObject((String) result).getString("publishList"), FbQzEntity.PublishListBean.class);
                listBeans.addAll(loadmore);
                // A page shorter than pageSize means nothing follows. With pageSize 10, a page of
                // 4 sets footer state 2 and leaves isLoading true, so no further load-more fires;
                // a full page of 10 re-enables loading.
                if (loadmore.size() < pageSize) {
                    adapter.changeState(2);
                    isLoading = true;
                } else {
                    adapter.changeState(0);
                    isLoading = false;
                }
                break;
            case 1022:
                Toast.makeText(mContext, (String) result, Toast.LENGTH_SHORT).show();
                endLoadingOnError();
                break;
            case 3:
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                // After a deletion the list is requested again from page 1 rather than edited
                // locally.
                pageNum = 1;
                mIFbZhrFPresenter.getZhrListData(Tool.getUserAddress(context).getCityId(), pageSize, pageNum, type);
                break;
        }
    }

    /**
     * Builds a fresh adapter for a page-1 result: footer state 2 with isLoading true when the page
     * is shorter than pageSize, otherwise state 0 with loading allowed. The null checks on the
     * views cover a response that arrives after the views were unbound.
     */
    private void initDataViewBind(final List<FbQzEntity.PublishListBean> brandListBeanList) {
        adapter = new RvQzListAdapter(context, brandListBeanList);
        if (brandListBeanList.size() < pageSize) {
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
        // The listener captures brandListBeanList, so a delete uses the id at the tapped position
        // in that list. callType 0 dials serviceTel, 1 asks to delete and 2 opens the membership
        // page.
        adapter.setOnItemChrldListner(new RvQzListAdapter.OnItemChrldListner() {
            @Override
            public void onCall(View view, int position, int callType) {
                switch (callType) {
                    case 0: //电话
                        showDialogCancel(2, serviceTel);
                        break;
                    case 1: //删除
                        showDialogCancel(1, brandListBeanList.get(position).getId());
                        break;
                    case 2: //开通会员
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("isShare", false);
                        intent.putExtra("isVip", true);
                        intent.putExtra("fbtype", "qz");
                        intent.putExtra("webTitle", "开通会员");
                        // The membership page gets the user's phone and the city id as query
                        // parameters, read at tap time.
                        intent.putExtra("baseUrl", "https://m.shoprent.example/buymemberH5?android=1" +
                                "&iphone=" + Tool.getUser(context).getPhone() + "&cityId=" + Tool.getUserAddress(context).getCityId() + "&move=android");
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initSwipeRefreshLayout() {
        // Load-more fires when scrolling stops with the last adapter position visible and no load
        // pending. isLoading is set first so repeated idle events cannot queue a second request,
        // and the footer shows state 1 during the 300 ms delay.
        rcv_activity_qz_info_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    if (!isLoading) {
                        isLoading = true;
                        adapter.changeState(1);
                        new Handler().postDelayed(() -> {
                            // pageNum is incremented only when the delayed request runs, and
                            // endLoadingOnError undoes it if that request fails.
                            pageNum++;
                            mIFbZhrFPresenter.loadZhrListData(Tool.getUserAddress(context).getCityId(), pageSize, pageNum, type);
                        }, 300);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        // A pull restarts at page 1. isLoading is reset by initDataViewBind only when the page-1
        // result is non-empty.
        srl_fragment_order.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                mIFbZhrFPresenter.getZhrListData(Tool.getUserAddress(context).getCityId(), pageSize, pageNum, type);
            }
        });
    }

    /**
     * 展示dialog
     * mode  1.删除 2.拨打
     */
    public void showDialogCancel(int mode, String shopId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.dialog_cancel, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        TextView tv_dialog_shop_details_title = view.findViewById(R.id.tv_dialog_shop_details_title);
        TextView tv_dialog_shop_details_msg = view.findViewById(R.id.tv_dialog_shop_details_msg);
        TextView tv_dialog_shop_details_cancel = view.findViewById(R.id.tv_dialog_shop_details_cancel);
        TextView tv_dialog_shop_details_commit = view.findViewById(R.id.tv_dialog_shop_details_commit);

        if (mode == 1) {
            tv_dialog_shop_details_msg.setText("确定要删除吗？");
            tv_dialog_shop_details_cancel.setText("取消");
            tv_dialog_shop_details_commit.setText("确定");
            // Logs an analytics event, then calls the presenter with the same type code as the
            // list; response reloads the list on flag 3.
            tv_dialog_shop_details_commit.setOnClickListener(v -> {
                MobclickAgent.onEvent(context,"my_my_publish_Shop_renting_delete_Success","我的_我的发布_商铺求租_删除成功数");
                dialog.dismiss();
                mIFbZhrFPresenter.delZhrShop(type, shopId);
            });
            tv_dialog_shop_details_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            // Any mode other than 1 lands here, and shopId is then the number shown and dialled.
            tv_dialog_shop_details_title.setText("如需修改信息，可拨打电话，联系业务人员帮您修改");
            tv_dialog_shop_details_msg.setText(shopId);
            tv_dialog_shop_details_msg.setTextColor(context.getResources().getColor(R.color.color_64abff));
            tv_dialog_shop_details_cancel.setText("取消");
            tv_dialog_shop_details_commit.setText("拨打");

            tv_dialog_shop_details_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_dialog_shop_details_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopId));
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
        // With cancel disabled, back presses and outside taps do not close the dialog, so only the
        // two buttons dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }

}
