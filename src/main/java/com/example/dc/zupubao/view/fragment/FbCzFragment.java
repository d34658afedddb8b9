/*
 * Shows the signed-in user's published shop-rental listings as a paged, swipe-to-refresh list.
 * `fetchData`, pull-to-refresh and scrolling to the end of the list all call the presenter. The
 * presenter answers through `response`, where the flag says whether the payload is a first page, a
 * next page, a delete result or an error. The shared fields `pageNum`, `isLoading` and
 * `loadingMore` keep paging in step between the scroll listener, `response` and
 * `stopLoadingOnError`. Item buttons in the adapter call back with a tag that picks a screen to
 * open or a dialog to show.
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

public class FbCzFragment  extends BaseFragment implements IOrderAllFView, IFbZhrFView {
    /**
     * Set in `initEvent`; `initView`, `fetchData` and the listeners read it, so they depend on
     * `initEvent` having run first.
     */
    private Context context;
    private IFbZhrFPresenter mIFbZhrFPresenter;
    @BindView(R.id.srl_fragment_order)
    SwipeRefreshLayout srl_fragment_order;
    @BindView(R.id.rcv_activity_qz_info_list)
    RecyclerView rcv_activity_qz_info_list;
    @BindView(R.id.cl_app_no_data_all)
    ConstraintLayout cl_app_no_data_all;
    @BindView(R.id.tv_app_no_data_line1)
    TextView tv_app_no_data_line1;
    @BindView(R.id.tv_app_no_data_line2)
    TextView tv_app_no_data_line2;

    RvZhrCzListAdapter adapter;
    /**
     * Last visible adapter position, updated on every scroll; the idle-scroll check compares it
     * with the item count.
     */
    int lastVisibleItem ;
    LinearLayoutManager layoutManager;
    /**
     * True while a next-page request is pending or after a short page has shown there is nothing
     * more to load; either way it blocks the scroll trigger.
     */
    boolean isLoading;
    /**
     * True only between starting a next-page request and its reply, so an error reply can tell
     * whether to undo the `pageNum` increment.
     */
    private boolean loadingMore;
    /**
     * Sent unchanged with every list and delete request.
     */
    private String type = "0";
    /**
     * Used both as the requested page size and as the end-of-data threshold: a reply shorter than
     * this means the last page was reached.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Replaced by the `serviceTel` value of each first-page reply and shown in the call dialogs.
     */
    private String serviceTel ="4000-000-000";
    /**
     * Holds the current first page plus any appended pages; a first-page reply swaps in a new list
     * object.
     */
    List<ZhrCzEntity.PublishListBean> listBeans = new ArrayList<>();
    @Override
    protected void initEvent() {
        context = getContext();
        mIFbZhrFPresenter = new FbZhrFPresenterImpl(this);
    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(context, "publish_Shop_lease_lease_information_show", "发布_商铺出租_出租信息页面_展现");

        initSwipeRefreshLayout();
    }

    @Override
    protected void fetchData() {
        // Shows the spinner straight away; the request goes out 200 ms later, and the spinner is
        // cleared when a first-page or error reply arrives.
        srl_fragment_order.setRefreshing(true);
        srl_fragment_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIFbZhrFPresenter.getZhrListData(Tool.getUserAddress(context).getCityId(), pageSize, pageNum,type);
            }
        }, 200);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public <T> void response(T data, int flag) {
        // Flag 1 is a first page, 2 a next page and 3 a successful delete; 1022 and 102 are shown
        // as error toasts, and 202 sends the user to login.
        switch (flag) {
            case 1:
                String rs = (String)data;
                JSONObject obj = JSONObject.parseObject(rs);
                serviceTel = obj.getString("serviceTel");
                listBeans = JSONArray.parseArray(JSONObject.parseObject(rs).getString("publishList"), ZhrCzEntity.PublishListBean.class);
                // A non-empty page rebuilds the adapter, which also stops the spinner; an empty
                // one stops the spinner itself and shows the empty-state text.
                if (listBeans.size() > 0) {
                    // View fields can be null because unbinding clears them, and a reply may still
                    // arrive afterwards.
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
                        tv_app_no_data_line1.setText("暂无发布信息");
                        tv_app_no_data_line2.setVisibility(View.VISIBLE);
                        tv_app_no_data_line2.setText("快去发布一条试试吧～");
                    }
                }
                break;

            //加载更多
            case 2:
                JSONObject jsons = JSONObject.parseObject((String)data);
                List<ZhrCzEntity.PublishListBean> listNs = JSONArray.parseArray(jsons.getString("publishList"), ZhrCzEntity.PublishListBean.class);
                loadingMore = false;
                // Appends to the current list, which is also the list the item-click listener
                // indexes into, so positions past the first page resolve to the new rows.
                listBeans.addAll(listNs);
                // Example: with `pageSize` 10, a reply of 7 rows switches the footer to state 2
                // and leaves `isLoading` true, so further scrolling loads nothing.
                if (listNs.size() <pageSize) {
                    adapter.changeState(2);
                    isLoading = true;
                } else {
                    adapter.changeState(0);
                    isLoading = false;
                }
                break;
            case 3:

                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                // A delete can shift every page, so the list is reloaded from page 1 through the
                // first-page path.
                pageNum = 1;
                mIFbZhrFPresenter.getZhrListData(Tool.getUserAddress(context).getCityId(), pageSize, pageNum,type);
                break;
            case 1022:
                Toast.makeText(mContext, (String)data, Toast.LENGTH_SHORT).show();
                stopLoadingOnError();
                break;
//            提示重新登陆
            case 202:
                Toast.makeText(mContext, data + "", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(context, LoginActivity.class));
                break;
            case 102:
                Toast.makeText(mContext, (String)data, Toast.LENGTH_SHORT).show();
                stopLoadingOnError();
                break;


        }
    }

    private void initDataViewBind(final List<ZhrCzEntity.PublishListBean> brandListBeanList) {
        // Builds a fresh adapter on every first page, so a refresh drops any appended pages.
        adapter = new RvZhrCzListAdapter(context, brandListBeanList);
        // Same end-of-data rule as the next-page reply: a first page shorter than `pageSize` means
        // there is nothing more to load.
        if (brandListBeanList.size() <pageSize) {
            adapter.changeState(2);
            isLoading = true;
        } else {
            adapter.changeState(0);
            isLoading = false;
        }
        adapter.notifyItemChanged(adapter.getItemCount());

        // The `layoutManager` field is replaced too; the scroll listener reads the field, so it
        // always queries the manager now attached.
        layoutManager = new LinearLayoutManager(context);
        if (rcv_activity_qz_info_list != null) {

            rcv_activity_qz_info_list.setLayoutManager(layoutManager);
            rcv_activity_qz_info_list.setAdapter(adapter);
        }
        if (srl_fragment_order != null) {
            srl_fragment_order.setRefreshing(false);
        }
        adapter.setOnItemChrldListner(new RvZhrCzListAdapter.OnItemChrldListner() {
            @Override
            public void onCall(View view, int position, int tag) {
                // tag identifies which button of the list item was clicked
                switch (tag) {
                    case 40:
                        Intent intent = new Intent(context, ShopDetailsActivity.class);
                        // `position` indexes the list captured here, which is the list this
                        // adapter was built with.
                        intent.putExtra("shopId",brandListBeanList.get(position).getId());
                        startActivity(intent);

                        break;
                    case 42:
//                        拨打电话
                        showDialogCancel(2,serviceTel);
                        break;
                    case 43:
                        Intent intentZhzj = new Intent(context, WebViewActivity.class);
                        intentZhzj.putExtra("isShare", false);
                        intentZhzj.putExtra("isVip", true);
                        intentZhzj.putExtra("fbtype", "cz");
                        intentZhzj.putExtra("webTitle", "开通会员");
                        intentZhzj.putExtra("baseUrl", "http://m.app-host.example/turnShopMember?cityId="+
                                Tool.getUserAddress(mContext).getCityId()+"&move=android");
                        startActivity(intentZhzj);
                        break;
                    case 41:
                        MobclickAgent.onEvent(context, "my_my_publish_Shop_lease_Lower_frame_Success", "我的_我的发布_商铺出租_下架成功数");
                        showDialogCancel(2,serviceTel);
                        break;
//                        置顶
                    case 11:
                        MobclickAgent.onEvent(context, "my_my_publish_Shop_lease_top_click", "我的_我的发布_商铺出租_置顶_点击");
                        Intent intents = new Intent(context, WebViewActivity.class);
                        intents.putExtra("isShare", false);
                        intents.putExtra("isVip", true);
                        intents.putExtra("webTitle", "转铺会员");
                        intents.putExtra("fbtype", "cz");
                        intents.putExtra("baseUrl", "http://m.app-host.example/turnShopMember?cityId="+
                                Tool.getUserAddress(mContext).getCityId()+"&move=android");
                        startActivity(intents);
                        break;
                    case 111:
                        showDialogCancel(2,serviceTel);
                        break;
                    case 20:
                        // Shows the row's reason text in the single-button dialog.
                        showDialogCloseYes(brandListBeanList.get(position).getReason());
                        break;
                    case 21:
                        // Passes the row id in the phone parameter; tag 1 sends it to the delete
                        // request instead of dialing it.
                        showDialogCancel(1,brandListBeanList.get(position).getId());
                        break;
                    case 110:
                    case 430:
                        // Tags 110 and 430 both show the row's top area and top date in the
                        // two-button dialog.
                        showDialogZd(brandListBeanList.get(position).getTopArea(),
                                brandListBeanList.get(position).getTopDate());
                        break;

                }
            }
        });
    }


    private void initSwipeRefreshLayout() {

        rcv_activity_qz_info_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 11 items, reaching position 10 while idle and not loading triggers
                // a load; setting `isLoading` first stops repeated idle events from queuing more
                // requests.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1
                        == adapter.getItemCount() && !isLoading) {
                    isLoading = true;
                    adapter.changeState(1);

                    // `pageNum` is incremented only inside the delayed task, so `loadingMore` and
                    // the page number change together just before the request is sent.
                    new Handler().postDelayed(() -> {
                        pageNum++;
                        loadingMore = true;
                        mIFbZhrFPresenter.loadZhrListData(Tool.getUserAddress(context).getCityId(), pageSize, pageNum,type);
                    },300);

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
                // A refresh goes through the first-page path, which rebuilds the adapter and the
                // paging state.
                pageNum = 1;
                mIFbZhrFPresenter.getZhrListData(Tool.getUserAddress(context).getCityId(), pageSize, pageNum,type);
            }
        });
    }
    /**
     * Always stops the spinner. Only if a next-page request failed does it undo the `pageNum`
     * increment, re-enable scroll loading and reset the footer. Example: a failed page 3 sets
     * `pageNum` back to 2, so the next scroll asks for page 3 again.
     */
    private void stopLoadingOnError() {
        if (srl_fragment_order != null) {
            srl_fragment_order.setRefreshing(false);
        }
        if (loadingMore) {
            loadingMore = false;
            pageNum--;
            isLoading = false;
            adapter.changeState(0);
        }
    }

    @Override
    public <T> T request(int flag) {
        return null;
    }

    /**
     * Tag 1 builds a delete confirmation that passes `phone` (a row id) and `type` to the
     * presenter. Tag 2 builds a call prompt whose confirm button opens the dialer with a `tel:`
     * URI. Any other tag shows the dialog with no button handlers. The dialog cannot be dismissed
     * by back or an outside tap.
     */
    public void showDialogCancel(int tag,String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.dialog_cancel, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        TextView titles = (TextView) view.findViewById(R.id.tv_dialog_shop_details_title);
        TextView msg = (TextView) view.findViewById(R.id.tv_dialog_shop_details_msg);
        TextView cancel = (TextView) view.findViewById(R.id.tv_dialog_shop_details_cancel);
        TextView commit = (TextView) view.findViewById(R.id.tv_dialog_shop_details_commit);
        if(tag == 1){
            msg.setText("确定要删除吗？");
            cancel.setText("取消");
            commit.setText("确定");
            commit.setOnClickListener((v -> {
                dialog.dismiss();
                // Only sends the request; a success reply arrives as flag 3 and reloads page 1.
                mIFbZhrFPresenter.delZhrShop(type, phone);
            }));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }else if(tag == 2){
            titles.setText("如需修改信息，可拨打电话，联系业务人员帮您修改");
            msg.setText(phone);
            msg.setTextColor(context.getResources().getColor(R.color.color_64abff));
            cancel.setText("取消");
            commit.setText("拨打");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phone));
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Uses the layout's one-button row and hides the two-button row; only its button closes the
     * dialog.
     */
    private void showDialogCloseYes(String msgs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        View view = View.inflate(mContext, R.layout.dialog_fb_close_yes, null);
        builder.setView(view);
        final AlertDialog dialog1 = builder.create();
        TextView titles = (TextView) view.findViewById(R.id.tv_dialog_shop_details_title);
        TextView msg = (TextView) view.findViewById(R.id.tv_dialog_shop_details_msg);
        LinearLayout ll_dialog_fb_close_yes_two = (LinearLayout) view.findViewById(R.id.ll_dialog_fb_close_yes_two);
        TextView cancel = (TextView) view.findViewById(R.id.tv_dialog_shop_details_cancel);
        TextView commit = (TextView) view.findViewById(R.id.tv_dialog_shop_details_commit);
        LinearLayout ll_dialog_fb_close_yes_one = (LinearLayout) view.findViewById(R.id.ll_dialog_fb_close_yes_one);
        TextView tv_dialog_shop_details_yes = (TextView) view.findViewById(R.id.tv_dialog_shop_details_yes);


        titles.setText("失败原因");
        msg.setText(msgs);
        ll_dialog_fb_close_yes_one.setVisibility(View.VISIBLE);
        ll_dialog_fb_close_yes_two.setVisibility(View.GONE);
        tv_dialog_shop_details_yes.setText("我知道了");
        tv_dialog_shop_details_yes.setOnClickListener(v -> {
            dialog1.dismiss();
        });
        dialog1.setCancelable(false);
        dialog1.show();
    }

    private void showDialogZd(String topArea,String topDate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        View view = View.inflate(mContext, R.layout.dialog_fb_zd, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        TextView titles = (TextView) view.findViewById(R.id.tv_dialog_shop_details_title);
        TextView msg = (TextView) view.findViewById(R.id.tv_dialog_shop_details_msg);
        TextView msg2 = (TextView) view.findViewById(R.id.tv_dialog_shop_details_msg2);
        LinearLayout ll_dialog_fb_close_yes_two = (LinearLayout) view.findViewById(R.id.ll_dialog_fb_close_yes_two);
        TextView cancel = (TextView) view.findViewById(R.id.tv_dialog_shop_details_cancel);
        TextView commit = (TextView) view.findViewById(R.id.tv_dialog_shop_details_commit);

        // The area alone is passed as the span target, so only that part of the line is drawn in
        // the highlight colour.
        String[] sizeText = new String[]{topArea};
        String strTextSize = "置顶区域：" + topArea;
        msg.setText(TextColorHelper.getTextSpan(context,
                context.getResources().getColor(R.color.color_64abff), strTextSize, sizeText));

        msg2.setText("置顶时间：" + topDate);
        ll_dialog_fb_close_yes_two.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Confirm closes the dialog and opens the same membership web page as the item buttons;
        // cancel only closes it.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("isShare", false);
                intent.putExtra("isVip", true);
                intent.putExtra("fbtype", "cz");
                intent.putExtra("webTitle", "开通会员");
                intent.putExtra("baseUrl", "http://m.app-host.example/turnShopMember?cityId="+
                        Tool.getUserAddress(mContext).getCityId()+"&move=android");
                startActivity(intent);
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

}
