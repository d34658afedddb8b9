/*
 * Shows the rows of the publishList returned for the user's city in a pull-to-refresh list with
 * paged load-more. Each row can open details, confirm a deletion, dial a service number, show
 * top-placement or failure-reason dialogs, or open a membership web page. Every request goes
 * through the presenter created in initEvent, so fetchData, the listeners and the dialogs depend
 * on that call having run. Results come back through response(), whose int tag chooses between
 * replacing the list, appending a page, reloading after a delete, opening login, or handling an
 * error. pageNum, isLoading and loadMorePending are shared by the scroll listener, response() and
 * endLoadingOnError, so a load-more can't start while one is pending and a failed one can be
 * retried.
 */
package com.example.dc.zupubao.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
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
import com.example.dc.zupubao.adapter.RvZhrCzListAdapter;
import com.example.dc.zupubao.base.BaseFragment;
import com.example.dc.zupubao.model.entity.ZhrCzEntity;
import com.example.dc.zupubao.presenter.impl.FbZhrFPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IFbZhrFPresenter;
import com.example.dc.zupubao.util.TextColorHelper;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.LoginActivity;
import com.example.dc.zupubao.view.activity.ShopDetailsActivity;
import com.example.dc.zupubao.view.activity.WebViewActivity;
import com.example.dc.zupubao.view.inter.IFbZhrFView;
import com.example.dc.zupubao.view.inter.IOrderAllFView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * response() is the single entry point for results and switches on an int tag. request() supplies
 * nothing.
 */
public class FbZhrFragment extends BaseFragment implements IOrderAllFView, IFbZhrFView {

    @BindView(R.id.srl_fragment_order)
    SwipeRefreshLayout srl_fragment_order;

    @BindView(R.id.rcv_activity_qz_info_list)
    RecyclerView rcv_activity_qz_info_list;

    /**
     * RecyclerView加载更多
     */
    RvZhrCzListAdapter adapter;
    /**
     * Kept so onScrolled can read the last visible position. A new one is built each time
     * initDataViewBind builds an adapter.
     */
    LinearLayoutManager layoutManager;
    /**
     * Refreshed on every scroll event and compared with adapter.getItemCount() to tell when the
     * final row is visible.
     */
    int lastVisibleItem;
    /**
     * isLoading blocks load-more in two cases. It is set while a page request is pending, and it
     * stays true once a page comes back shorter than pageSize. Building a new adapter with a
     * full first page, or a failed load-more request, clears it.
     */
    boolean isLoading;
    /**
     * True only from the moment a load-more request is sent until its tag 2 result or an error
     * (102 or 1022) is handled. It tells endLoadingOnError whether pageNum was advanced and must
     * be stepped back.
     */
    private boolean loadMorePending;

    /**
     * 没有数据时显示
     **/
    @BindView(R.id.cl_app_no_data_all)
    ConstraintLayout cl_app_no_data_all;
    @BindView(R.id.tv_app_no_data_line1)
    TextView tv_app_no_data_line1;
    @BindView(R.id.tv_app_no_data_line2)
    TextView tv_app_no_data_line2;

    private Context context;
    private IFbZhrFPresenter mIFbZhrFPresenter;
    /**
     * Passed unchanged to every list request and to delZhrShop.
     */
    private String type = "1";
    /**
     * Default until a tag 1 response sets it from the serviceTel field. It is the number shown and
     * dialed by the call dialog.
     */
    private String serviceTel = "400-000-0000";
    /**
     * Sent as the page size and also used as the end-of-data threshold: a page with fewer than 10
     * rows means there are no more pages.
     */
    private int pageSize = 10;
    /**
     * 1-based page index. It is reset to 1 on refresh and after a delete, advanced by one per
     * load-more, and stepped back if that load-more fails.
     */
    private int pageNum = 1;

    /**
     * A tag 1 response replaces this list and a tag 2 response appends to it. The adapter and row
     * listener built in initDataViewBind use whichever list object was here at that time.
     */
    List<ZhrCzEntity.PublishListBean> listBeans = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initEvent() {
        context = getContext();
        mIFbZhrFPresenter = new FbZhrFPresenterImpl(this);
    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(mContext, "publish_Shop_transfer_transfer_information_show", "发布_商铺转让_转让信息页面_展现");
        initSwipeRefreshLayout();
    }

    @Override
    protected void fetchData() {
        // The spinner is stopped later by initDataViewBind, the empty-list branch or
        // endLoadingOnError.
        srl_fragment_order.setRefreshing(true);
        // The request waits 200 ms after the spinner is shown and asks for the current pageNum.
        srl_fragment_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIFbZhrFPresenter.getZhrListData(Tool.getUserAddress(context).getCityId(), pageSize, pageNum, type);
            }
        }, 200);
    }

    @Override
    public <T> void response(T data, int tag) {

        switch (tag) {

            case 1:
                String strResult = (String) data;
                // The body is parsed as a JSON object, and serviceTel and publishList are read
                // from it. The parsed list replaces listBeans as a whole, which drops any pages
                // appended before.
                serviceTel = JSONObject.parseObject(strResult).getString("serviceTel");
                listBeans = JSONArray.parseArray(JSONObject.parseObject(strResult).getString("publishList"), ZhrCzEntity.PublishListBean.class);
                // An empty result shows the no-data panel with two lines of text and builds no
                // adapter, so any earlier adapter stays attached.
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
            case 2:
                String strResultLoad = (String) data;
                // Appends into the same list object that initDataViewBind gave to the current
                // adapter.
                List<ZhrCzEntity.PublishListBean> listBeansLoad = JSONArray.parseArray(JSONObject.parseObject(strResultLoad).getString("publishList"), ZhrCzEntity.PublishListBean.class);
                listBeans.addAll(listBeansLoad);
                loadMorePending = false;
                // With pageSize 10, a page of 7 rows sets footer state 2 and leaves isLoading
                // true, so scrolling no longer loads. A page of 10 rows sets state 0 and allows
                // the next load-more.
                if (listBeansLoad.size() < pageSize) {
                    adapter.changeState(2);
                    isLoading = true;
                } else {
                    adapter.changeState(0);
                    isLoading = false;
                }

                break;


            case 3:
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                // After a delete the list is reloaded from page 1 with the same call that
                // fetchData and pull-to-refresh use.
                pageNum = 1;
                mIFbZhrFPresenter.getZhrListData(Tool.getUserAddress(context).getCityId(), pageSize, pageNum, type);

                break;

            case 202:
                Toast.makeText(mContext, "" + data, Toast.LENGTH_SHORT).show();
                // The message is shown and the login screen opened; pageNum, isLoading and the
                // list are left untouched.
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);

                break;
            // Both error tags take the same path: show the message, then end any loading state.
            case 102:
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                endLoadingOnError();

                break;
            case 1022:
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                endLoadingOnError();

                break;
        }

    }


    /**
     * Stops the refresh spinner while the view is still bound. Only a pending load-more is undone:
     * pageNum steps back (for example 3 to 2), the footer returns to state 0 and isLoading clears,
     * so scrolling to the end retries the same page. A failed page-1 request leaves pageNum at 1.
     */
    private void endLoadingOnError() {
        if (srl_fragment_order != null) {
            srl_fragment_order.setRefreshing(false);
        }
        if (loadMorePending) {
            loadMorePending = false;
            pageNum -= 1;
            adapter.changeState(0);
            isLoading = false;
        }
    }

    @Override
    public <T> T request(int tag) {
        // Returns null for every tag.
        return null;
    }

    private void initDataViewBind(final List<ZhrCzEntity.PublishListBean> brandListBeanList) {
        // A new adapter is built over the given list on every call, which covers the first load, a
        // refresh and the reload after a delete.
        adapter = new RvZhrCzListAdapter(context, brandListBeanList);
        // Same end-of-data rule as the tag 2 branch: fewer than pageSize rows means there are no
        // further pages.
        if (brandListBeanList.size() < pageSize) {
            adapter.changeState(2);
            isLoading = true;
        } else {
            adapter.changeState(0);
            isLoading = false;
        }
        adapter.notifyItemChanged(adapter.getItemCount());
        layoutManager = new LinearLayoutManager(context);

        // The bound views are null after unbind, so these checks skip attaching when the response
        // arrives too late.
        if (rcv_activity_qz_info_list != null) {
            rcv_activity_qz_info_list.setLayoutManager(layoutManager);
            rcv_activity_qz_info_list.setAdapter(adapter);
        }
        if (srl_fragment_order != null) {
            srl_fragment_order.setRefreshing(false);
        }

        // The listener captures brandListBeanList, so row positions index into the list this
        // adapter was built with.
        adapter.setOnItemChrldListner(new RvZhrCzListAdapter.OnItemChrldListner() {
            @Override
            public void onCall(View v, int position, int tag) {

                // The int tag chooses the action. 40 opens details and 21 asks to delete, both
                // using the row id. 41, 42 and 111 offer to call serviceTel; 430 and 110 show the
                // row's top area and date. 20 shows the row's reason, and 11 and 43 open the
                // membership page for the user's city.
                switch (tag) {
                    case 40:
                        Intent intentShop = new Intent(context, ShopDetailsActivity.class);//跳转到商铺详情
                        intentShop.putExtra("shopId", brandListBeanList.get(position).getId());
                        startActivity(intentShop);
                        break;
                    case 41:
                        // 41 logs an analytics event first, then opens the same call dialog as 42
                        // and 111.
                        MobclickAgent.onEvent(context, "my_my_publish_Shop_transfer_Lower_frame_Success", "我的_我的发布_商铺转让_下架成功数");
                        showDialogCancel(2, serviceTel);
                        break;
                    case 21:
                        showDialogCancel(1, brandListBeanList.get(position).getId());
                        break;
                    case 430:
                        showDialogZd(brandListBeanList.get(position).getTopArea(), brandListBeanList.get(position).getTopDate());
                        break;
                    case 42:
                    case 111:
                        showDialogCancel(2, serviceTel);
                        break;
                    case 20:
                        showDialogCloseYes(brandListBeanList.get(position).getReason());
                        break;
                    case 11:
                        MobclickAgent.onEvent(context, "my_my_publish_Shop_transfer_top_click", "我的_我的发布_商铺转让_置顶_点击");
                        Intent topIntent = new Intent(context, WebViewActivity.class);
                        topIntent.putExtra("isShare", false);
                        topIntent.putExtra("isVip", true);
                        topIntent.putExtra("fbtype", "zhr");
                        topIntent.putExtra("webTitle", "转铺会员");
                        topIntent.putExtra("baseUrl", "http://m.shop-platform.example" + "/turnShopMember?cityId="
                                + Tool.getUserAddress(mContext).getCityId() + "&move=android");
                        startActivity(topIntent);
                        break;
                    case 110:
                        showDialogZd(brandListBeanList.get(position).getTopArea(), brandListBeanList.get(position).getTopDate());
                        break;
                    case 43:
                        Intent tophuiIntent = new Intent(context, WebViewActivity.class);
                        tophuiIntent.putExtra("isShare", false);
                        tophuiIntent.putExtra("isVip", true);
                        tophuiIntent.putExtra("webTitle", "转铺会员");
                        tophuiIntent.putExtra("fbtype", "zhr");
                        tophuiIntent.putExtra("baseUrl", "http://m.shop-platform.example" + "/turnShopMember?cityId="
                                + Tool.getUserAddress(mContext).getCityId() + "&move=android");
                        startActivity(tophuiIntent);
                        break;

                }
            }

        });

    }

    private void initSwipeRefreshLayout() {
        // Load-more fires when scrolling stops with the last adapter position visible. For
        // example, with getItemCount() of 11 it needs lastVisibleItem to be 10.
        rcv_activity_qz_info_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // isLoading is set before the delay, so further idle events during the 300 ms
                    // wait cannot queue a second request.
                    if (!isLoading) {
                        isLoading = true;
                        adapter.changeState(1);
                        Handler handler1 = new Handler();
                        handler1.postDelayed(() -> {
                            // loadMorePending is set in the same delayed task as the pageNum
                            // increment, so a rollback in endLoadingOnError always matches an
                            // increment that happened.
                            loadMorePending = true;
                            pageNum += 1;
                            mIFbZhrFPresenter.loadZhrListData(Tool.getUserAddress(context).getCityId(), pageSize, pageNum, type);
                        }, 300);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition returns an adapter position, kept here for the idle
                // check above.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        srl_fragment_order.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1; its spinner is stopped by the same paths
                // as fetchData's.
                pageNum = 1;
                mIFbZhrFPresenter.getZhrListData(Tool.getUserAddress(context).getCityId(), pageSize, pageNum, type);
            }
        });
    }

    //typeCancel 1删除 2拨打电话
    public void showDialogCancel(final int typeCancel, final String cancelId) {
        /**
         * 删除/拨打电话弹窗
         * */
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        // With typeCancel 1 the dialog confirms a delete, and its confirm button calls delZhrShop
        // with cancelId as the row id. With typeCancel 2, cancelId is a phone number, shown
        // highlighted and handed to the dialer with ACTION_DIAL, which opens the dialer without
        // placing the call.
        final View view = View.inflate(context, R.layout.dialog_cancel, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView tv_dialog_shop_details_title = view.findViewById(R.id.tv_dialog_shop_details_title);
        TextView tv_dialog_shop_details_msg = view.findViewById(R.id.tv_dialog_shop_details_msg);
        final TextView tv_dialog_shop_details_cancel = view.findViewById(R.id.tv_dialog_shop_details_cancel);
        final TextView tv_dialog_shop_details_commit = view.findViewById(R.id.tv_dialog_shop_details_commit);
        if (typeCancel == 1) {
            tv_dialog_shop_details_msg.setText("确定要删除吗？");
            tv_dialog_shop_details_cancel.setText("取消");
            tv_dialog_shop_details_commit.setText("确定");
            tv_dialog_shop_details_commit.setOnClickListener(view1 -> {
                dialog.dismiss();
                mIFbZhrFPresenter.delZhrShop(type, cancelId);
            });
            tv_dialog_shop_details_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (typeCancel == 2) {
            tv_dialog_shop_details_title.setText("如需修改信息，可拨打电话，联系业务人员帮您修改");
            tv_dialog_shop_details_msg.setText(cancelId);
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
                    Intent intent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + cancelId));
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            });
        }

        // Back presses and outside taps don't close the dialog; its buttons dismiss it.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Uses the one-button layout: the single-button row is shown, the two-button row hidden, and
     * the message is the reason passed in.
     */
    private void showDialogCloseYes(String msgCause) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        final View view = View.inflate(mContext, R.layout.dialog_fb_close_yes, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        TextView tv_dialog_shop_details_title = view.findViewById(R.id.tv_dialog_shop_details_title);
        TextView tv_dialog_shop_details_msg = view.findViewById(R.id.tv_dialog_shop_details_msg);
        LinearLayout ll_dialog_fb_close_yes_two = view.findViewById(R.id.ll_dialog_fb_close_yes_two);
        TextView tv_dialog_shop_details_cancel = view.findViewById(R.id.tv_dialog_shop_details_cancel);
        TextView tv_dialog_shop_details_commit = view.findViewById(R.id.tv_dialog_shop_details_commit);
        LinearLayout ll_dialog_fb_close_yes_one = view.findViewById(R.id.ll_dialog_fb_close_yes_one);
        TextView tv_dialog_shop_details_yes = view.findViewById(R.id.tv_dialog_shop_details_yes);

        tv_dialog_shop_details_title.setText("失败原因");
        tv_dialog_shop_details_msg.setText(msgCause);
        ll_dialog_fb_close_yes_one.setVisibility(View.VISIBLE);
        ll_dialog_fb_close_yes_two.setVisibility(View.GONE);
        tv_dialog_shop_details_yes.setText("我知道了");
        tv_dialog_shop_details_yes.setOnClickListener(view1 -> dialog.dismiss());

        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Shows the top-placement area and date. Confirming dismisses the dialog and opens the
     * membership web page for the user's city; cancelling only dismisses.
     */
    private void showDialogZd(String area, String topdate) {
        /**
         * 置顶信息弹窗
         * */
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        final View view = View.inflate(mContext, R.layout.dialog_fb_zd, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView tv_dialog_shop_details_title = view.findViewById(R.id.tv_dialog_shop_details_title);
        TextView tv_dialog_shop_details_msg = view.findViewById(R.id.tv_dialog_shop_details_msg);
        TextView tv_dialog_shop_details_msg2 = view.findViewById(R.id.tv_dialog_shop_details_msg2);
        LinearLayout ll_dialog_fb_close_yes_two = view.findViewById(R.id.ll_dialog_fb_close_yes_two);
        TextView tv_dialog_shop_details_cancel = view.findViewById(R.id.tv_dialog_shop_details_cancel);//取消
        TextView tv_dialog_shop_details_commit = view.findViewById(R.id.tv_dialog_shop_details_commit);

        // TextColorHelper.getTextSpan gets the full label and the area string as the part to
        // color.
        tv_dialog_shop_details_msg.setText(TextColorHelper.getTextSpan(context, context.getResources().getColor(R.color.color_64abff),
                "置顶区域：" + area, new String[]{area}));
        tv_dialog_shop_details_msg2.setText("置顶时间：" + topdate);
        ll_dialog_fb_close_yes_two.setVisibility(View.VISIBLE);
        tv_dialog_shop_details_cancel.setOnClickListener(view1 -> dialog.dismiss());
        tv_dialog_shop_details_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("isShare", false);
                intent.putExtra("isVip", true);
                intent.putExtra("webTitle", "开通会员");
                intent.putExtra("fbtype", "zhr");
                intent.putExtra("baseUrl", "http://m.shop-platform.example" + "/turnShopMember?cityId="
                        + Tool.getUserAddress(mContext).getCityId() + "&move=android");
                startActivity(intent);
            }
        });

        // As with the other dialogs, only its own buttons close it.
        dialog.setCancelable(false);
        dialog.show();

    }

}
