/*
 * Shows one shop through two paths started in initEvent: presenter replies reach response() by
 * kind and initDataBindView binds the parsed record into the native views, while initShopWebView
 * loads a web page for the same shop that calls back through two JavaScript bridges. Contact
 * actions and favourites need a logged-in user and a presenter round trip, whose check-record
 * reply decides between revealing data and a membership prompt. Fields carry the shared state:
 * shopId and shopid from the launch intent, guwenid and phone filled later by loadShopContact, and
 * one dialog field reused by several dialogs.
 */
package com.example.dc.zupubao.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.utils.SharePreUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.ShopListAdapter;
import com.example.dc.zupubao.adapter.ShopTagAdapter;
import com.example.dc.zupubao.alipay.GsonUtils;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseActivity2;
import com.example.dc.zupubao.model.entity.ShopBean;
import com.example.dc.zupubao.model.entity.ShopCheckRecordEntity;
import com.example.dc.zupubao.model.entity.ShopDetailsEntity;
import com.example.dc.zupubao.model.entity.UserInfoEntity;
import com.example.dc.zupubao.model.entity.WebUrl;
import com.example.dc.zupubao.model.entity.ChatContactList;
import com.example.dc.zupubao.presenter.impl.ShopDetailsAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IShopDetailsAPresenter;
import com.example.dc.zupubao.rmui.ChatState;
import com.example.dc.zupubao.util.DialogUtil;
import com.example.dc.zupubao.util.MyDialog;
import com.example.dc.zupubao.util.StatusBarUtil;
import com.example.dc.zupubao.util.TextColorHelper;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.diy.gridview.MyGridView;
import com.example.dc.zupubao.view.diy.listview.MYListView;
import com.example.dc.zupubao.view.diy.scrollview.MyScrollView;
import com.example.dc.zupubao.view.inter.IShopDetailsAView;
import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBannerVideo2;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商铺详情页
 */
public class ShopDetailsActivity extends BaseActivity2 implements View.OnClickListener, IShopDetailsAView {

    /**
     * Banner for the shop's images plus an optional video item. Its measured height is the scroll
     * offset at which initListener moves from the middle band to the past-banner band.
     */
    @BindView(R.id.xbanner2_banner)
    XBannerVideo2 xbanner_banner;
    @BindView(R.id.tv_shop_details_shop_number)
    TextView tv_shop_details_shop_number;
    @BindView(R.id.tv_shop_details_shop_name)
    TextView tv_shop_details_shop_name;
    @BindView(R.id.tv_shop_details_img_count)
    TextView tv_shop_details_img_count;
    /**
     * Favourite toggle. Its label and icon (tv_shop_details_sc, iv_shop_details_sc) are rewritten
     * together with isCollection by reply kinds 6 and 7 and by initCheckRecord.
     */
    @BindView(R.id.ll_shop_details_sc)
    LinearLayout ll_shop_details_sc;
    @BindView(R.id.iv_shop_details_sc)
    ImageView iv_shop_details_sc;
    @BindView(R.id.tv_shop_details_sc)
    TextView tv_shop_details_sc;

    @BindView(R.id.rl_shop_details_yzj)
    RelativeLayout rl_shop_details_yzj;

    @BindView(R.id.tv_shop_details_1_yzj_v)
    TextView tv_shop_details_1_yzj_v;

    @BindView(R.id.tv_shop_details_1_yzj_unit)
    TextView tv_shop_details_1_yzj_unit;

    @BindView(R.id.rl_shop_details_zrf)
    RelativeLayout rl_shop_details_zrf;

    @BindView(R.id.tv_shop_details_1_zrf_v)
    TextView tv_shop_details_1_zrf_v;

    @BindView(R.id.tv_shop_details_1_zrf_unit)
    TextView tv_shop_details_1_zrf_unit;

    @BindView(R.id.rl_shop_details_rzj)
    RelativeLayout rl_shop_details_rzj;

    @BindView(R.id.tv_shop_details_1_rzj_v)
    TextView tv_shop_details_1_rzj_v;

    @BindView(R.id.tv_shop_details_1_rzj_unit)
    TextView tv_shop_details_1_rzj_unit;

    @BindView(R.id.tv_shop_details_1_mj_v)
    TextView tv_shop_details_1_mj_v;

    @BindView(R.id.tv_shop_details_1_dz_v)
    TextView tv_shop_details_1_dz_v;

    /**
     * Its visibility doubles as a one-shot flag. sameTreatment swaps in the real address only
     * while this button is still visible and then hides it, so later reveals leave the address
     * text alone.
     */
    @BindView(R.id.btn_shop_details_ckxxdz)
    Button btn_shop_details_ckxxdz;

    @BindView(R.id.iv_shop_details_map)
    ImageView iv_shop_details_map;

    /**
     * First row of five facility icon slots (pt_1 to pt_5). ll_shop_details_pt_two holds slots six
     * to ten and is shown only when more than five facility codes arrive.
     */
    @BindView(R.id.ll_shop_details_pt_one)
    LinearLayout ll_shop_details_pt_one;

    @BindView(R.id.iv_shop_details_pt_1)
    ImageView iv_shop_details_pt_1;

    @BindView(R.id.iv_shop_details_pt_2)
    ImageView iv_shop_details_pt_2;

    @BindView(R.id.iv_shop_details_pt_3)
    ImageView iv_shop_details_pt_3;

    @BindView(R.id.iv_shop_details_pt_4)
    ImageView iv_shop_details_pt_4;

    @BindView(R.id.iv_shop_details_pt_5)
    ImageView iv_shop_details_pt_5;

    @BindView(R.id.ll_shop_details_pt_two)
    LinearLayout ll_shop_details_pt_two;

    @BindView(R.id.iv_shop_details_pt_6)
    ImageView iv_shop_details_pt_6;

    @BindView(R.id.iv_shop_details_pt_7)
    ImageView iv_shop_details_pt_7;

    @BindView(R.id.iv_shop_details_pt_8)
    ImageView iv_shop_details_pt_8;

    @BindView(R.id.iv_shop_details_pt_9)
    ImageView iv_shop_details_pt_9;

    @BindView(R.id.iv_shop_details_pt_10)
    ImageView iv_shop_details_pt_10;

    @BindView(R.id.gv_shop_details_tag)
    MyGridView gv_shop_details_tag;

    @BindView(R.id.mlv_shop_details_list)
    MYListView mlv_shop_details_list;

    @BindView(R.id.tv_shop_details_dpjs_user_name)
    TextView tv_shop_details_dpjs_user_name;

    @BindView(R.id.tv_shop_details_dqjy)
    TextView tv_shop_details_dqjy;

    @BindView(R.id.ll_shop_details_dqjy)
    LinearLayout ll_shop_details_dqjy;

    @BindView(R.id.tv_shop_details_zz)
    TextView tv_shop_details_zz;

    @BindView(R.id.ll_shop_details_zz)
    LinearLayout ll_shop_details_zz;

    @BindView(R.id.tv_shop_details_jyzt)
    TextView tv_shop_details_jyzt;

    @BindView(R.id.ll_shop_details_jyzt)
    LinearLayout ll_shop_details_jyzt;

    @BindView(R.id.tv_shop_details_yyzj)
    TextView tv_shop_details_yyzj;

    @BindView(R.id.ll_shop_details_yyzj)
    LinearLayout ll_shop_details_yyzj;

    @BindView(R.id.tv_shop_details_splx)
    TextView tv_shop_details_splx;

    @BindView(R.id.ll_shop_details_splx)
    LinearLayout ll_shop_details_splx;

    @BindView(R.id.tv_shop_details_jzmj)
    TextView tv_shop_details_jzmj;

    @BindView(R.id.ll_shop_details_jzmj)
    LinearLayout ll_shop_details_jzmj;

    @BindView(R.id.tv_shop_details_lc)
    TextView tv_shop_details_lc;

    @BindView(R.id.ll_shop_details_lc)
    LinearLayout ll_shop_details_lc;

    @BindView(R.id.tv_shop_details_sffg)
    TextView tv_shop_details_sffg;

    @BindView(R.id.ll_shop_details_sffg)
    LinearLayout ll_shop_details_sffg;

    @BindView(R.id.tv_shop_details_lzgd)
    TextView tv_shop_details_lzgd;

    @BindView(R.id.ll_shop_details_lzgd)
    LinearLayout ll_shop_details_lzgd;

    @BindView(R.id.tv_shopdetails_yj)
    TextView tv_shopdetails_yj;

    @BindView(R.id.ll_shopdetails_yj)
    LinearLayout ll_shopdetails_yj;

    @BindView(R.id.tv_shopdetails_zffs)
    TextView tv_shopdetails_zffs;

    @BindView(R.id.ll_shopdetails_zffs)
    LinearLayout ll_shopdetails_zffs;

    @BindView(R.id.tv_shopdetails_fscz)
    TextView tv_shopdetails_fscz;

    @BindView(R.id.ll_shopdetails_fscz)
    LinearLayout ll_shopdetails_fscz;

    @BindView(R.id.tv_shopdetails_zczy)
    TextView tv_shopdetails_zczy;

    @BindView(R.id.ll_shopdetails_zczy)
    LinearLayout ll_shopdetails_zczy;

    @BindView(R.id.tv_shopdetails_dqzy)
    TextView tv_shopdetails_dqzy;

    @BindView(R.id.ll_shopdetails_dqzy)
    LinearLayout ll_shopdetails_dqzy;

    @BindView(R.id.tv_shop_details_qy)
    TextView tv_shop_details_qy;

    @BindView(R.id.ll_shop_details_qy)
    LinearLayout ll_shop_details_qy;

    @BindView(R.id.tv_shop_details_hx)
    TextView tv_shop_details_hx;

    @BindView(R.id.ll_shop_details_hx)
    LinearLayout ll_shop_details_hx;

    @BindView(R.id.tv_shop_details_ljdl)
    TextView tv_shop_details_ljdl;

    @BindView(R.id.ll_shop_details_ljdl)
    LinearLayout ll_shop_details_ljdl;

    @BindView(R.id.tv_shop_details_bdys)
    TextView tv_shop_details_bdys;

    @BindView(R.id.ll_shop_details_bdys)
    LinearLayout ll_shop_details_bdys;

    @BindView(R.id.tv_shop_details_bkjyyt)
    TextView tv_shop_details_bkjyyt;

    @BindView(R.id.ll_shop_details_byjyyt)
    LinearLayout ll_shop_details_byjyyt;

    @BindView(R.id.tv_shop_details_gwjyzdwt)
    TextView tv_shop_details_gwjyzdwt;

    @BindView(R.id.ll_shop_details_gwjyzdwt)
    LinearLayout ll_shop_details_gwjyzdwt;

    @BindView(R.id.tv_shop_details_ppqk)
    TextView tv_shop_details_ppqk;

    @BindView(R.id.ll_shop_details_ppqk)
    LinearLayout ll_shop_details_ppqk;

    @BindView(R.id.ll_shop_details_zrf)
    LinearLayout ll_shop_details_zrf;

    @BindView(R.id.tv_shop_details_zrf)
    TextView tv_shop_details_zrf;

    @BindView(R.id.tv_shopdetails_yzj)
    TextView tv_shopdetails_yzj;

    @BindView(R.id.ll_shopdetails_yzj)
    LinearLayout ll_shopdetails_yzj;

    @BindView(R.id.tv_shop_details_wntj)
    TextView tv_shop_details_wntj;

    /**
     * Quota banner. sameTreatment shows it with the remaining daily view count and hides it again
     * after five seconds.
     */
    @BindView(R.id.ll_app_shop_details_user_count_all)
    RelativeLayout ll_app_shop_details_user_count_all;

    @BindView(R.id.tv_app_shop_details_user_count_all)
    TextView tv_app_shop_details_user_count_all;

    @BindView(R.id.rl_app_title_return_white)
    RelativeLayout rl_app_title_return_white;

    @BindView(R.id.ll_shop_details_ptss)
    LinearLayout ll_shop_details_ptss;


    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    /**
     * These two are not annotated for binding, so initEvent looks them up by id. ll_app_title must
     * be found before initListener's scroll callback and initShopWebView use it.
     */
    LinearLayout ll_app_title;
    RelativeLayout rl_app_title_return;
    /**
     * Image counter overlay. The past-banner branch of the scroll listener hides it, and no other
     * branch in initListener shows it again.
     */
    @BindView(R.id.rl_activity_shop_details_lll)
    RelativeLayout rl_activity_shop_details_lll;
    @BindView(R.id.tv_activity_shop_details_lll)
    TextView tv_activity_shop_details_lll;

    @BindView(R.id.msv_shop_details)
    MyScrollView msv_shop_details;

    @BindView(R.id.btn_shop_details_dhzx)
    Button btn_shop_details_dhzx;

    @BindView(R.id.ll_shop_details_phone)
    LinearLayout ll_shop_details_phone;

    @BindView(R.id.btn_shop_details_wtzp)
    Button btn_shop_details_wtzp;

    @BindView(R.id.ll_shop_details_fx)
    LinearLayout ll_shop_details_fx;

    @BindView(R.id.iv_shop_details_jc)
    LinearLayout iv_shop_details_jc;


    /**
     * Created in initEvent before the first getShopDetails call. Every request from this screen
     * goes through it, and each result comes back through response(kind).
     */
    private IShopDetailsAPresenter mIShopDetailsAPresenter;

    /**
     * Mirrors the server's favourite state and picks cancelCollection or saveCollection on the
     * next tap. It is set from initCheckRecord and from reply kinds 6 and 7.
     */
    private boolean isCollection = false;

    /**
     * Set in initEvent only when the launch intent carries a non-empty "shopId". Otherwise it
     * stays null and the native fetch is skipped. Every presenter call and the share link use it.
     */
    private String shopId;

    /**
     * Coordinates from the detail record. The map action refuses with a toast when either is
     * empty, and both are empty before the record has loaded.
     */
    private String lat;
    private String lng;
    /**
     * Both are built in initDataBindView. Until then they are null, and the share sheet passes
     * them on as null.
     */
    private String shareUrl;
    private String shareImg;
    /**
     * Shop phone from loadShopContact, used when the page sends "6". It stays null until that
     * request's onNext runs.
     */
    String phone;
    /**
     * Parsed from reply kind 1. sameTreatment and initCheckRecord read the real address from it,
     * so check-record replies must arrive after it is set.
     */
    private ShopDetailsEntity shopDetailsEntity;
    /**
     * Latest check-record reply of kinds 10 to 13. sameTreatment reads count and pvCount from this
     * field, not from its argument.
     */
    private ShopCheckRecordEntity shopCheckRecordEntity;

    /**
     * Fixed values passed as the type and source arguments of saveUser in the entrust dialog.
     */
    private String type = "0";
    private String source = "0";

    /**
     * Second back control. It finishes the activity like the title return buttons do.
     */
    @BindView(R.id.retuenddd)
    LinearLayout retuenddd;


    /**
     * Touch position from the previous event, so each ACTION_MOVE compares against the last sample
     * rather than against the gesture start.
     */
    private int mLastX;
    private int mLastY;

    /**
     * Login screen intent. initEvent creates it and initShopWebView creates it again; it is
     * started whenever a gated action finds no logged-in user.
     */
    Intent intentLogin;
    /**
     * Shared by the loading dialog created in initEvent and the call dialog from
     * showCallPhoneDialog, which replaces it. initShopWebView dismisses, and initDataBindView
     * closes, whichever instance the field holds at that moment.
     */
    Dialog dialog;
    View inflate;
    /**
     * Web-page shop id, read straight from the intent extra in initShopWebView without the empty
     * check applied to shopId. The extra is required there because equals is called on it. The
     * value "0" switches the page to the chat-user URL form.
     */
    String shopid;

    /**
     * Lets a child that scrolls sideways keep its gesture inside a vertical scroller. On
     * ACTION_DOWN the parent is told not to intercept; on each move, the axis with the larger
     * change decides whether the parent may take over.
     */
    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Log.e("shopDetailsTouch", "----------x:" + x + "--------y:" + y);
            Log.e("shopDetailsTouch", "----------view:" + v.getParent());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                // Example: moving from (100, 200) to (103, 215) gives dx 3 and dy 15, so the move
                // counts as vertical and the parent may intercept. Moving from (100, 200) to (120,
                // 205) keeps the gesture in the child.
                case MotionEvent.ACTION_MOVE:
                    // 纵向滑动交给父控件处理，横向滑动由自身处理
                    if (Math.abs(x - mLastX) < Math.abs(y - mLastY)) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
            }
            // Stored after every event, including DOWN, so the first MOVE measures from the
            // touch-down point.
            mLastX = x;
            mLastY = y;
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs after this listener.
            return false;
        }
    };

    /**
     * Routes the bound buttons. The gated actions only send a request; the reveal, map or dial
     * happens later, when the matching presenter reply reaches response().
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_shop_details_ckxxdz:
                //查看详细地址
                MobclickAgent.onEvent(mContext, "detailed_address_click", "商铺详情_查看详细地址_点击");
                // With no logged-in user there is a toast and the login screen opens. Nothing is
                // retried on return.
                if(Tool.getUser(mContext)!=null){
                    // The last argument names the action: "1" here for the address, "2" for the
                    // map, "3" for dialing. initDataBindView sends "0" on load.
                    mIShopDetailsAPresenter.shopCheckedRecords("1", shopId, Tool.getUserAddress(mContext).getCityId(), "1");
                }else{
                    Toast.makeText(mContext, "请先去登录~", Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;

            case R.id.iv_shop_details_map:
                //查看地图
                MobclickAgent.onEvent(mContext, "see_map_click", "商铺详情_查看地图_点击");
                if(Tool.getUser(mContext)!=null){
                    mIShopDetailsAPresenter.shopCheckedRecords("1", shopId, Tool.getUserAddress(mContext).getCityId(), "2");
                }else{
                    Toast.makeText(mContext, "请先去登录~", Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;

            case R.id.btn_shop_details_wtzp:
                //委托找铺
                MobclickAgent.onEvent(mContext, "Shop_details_page_one_click_Shop_Find_click", "商铺详情页_一键委托_委托找铺_点击");
                // Opens the entrust dialog for anyone. The phone is pre-filled only for a
                // logged-in user.
                showDialogWtzp();
                break;

            case R.id.ll_shop_details_fx:
                showShare();
                break;

            // Both phone controls share this case, and initDataBindView makes both unclickable
            // together for shopType "3".
            case R.id.btn_shop_details_dhzx:
            case R.id.ll_shop_details_phone:
                //电话咨询
                MobclickAgent.onEvent(mContext, "direct_dialing_owner_click", "商铺详情_直拨店主_点击");
                if(Tool.getUser(mContext)!=null){
                    mIShopDetailsAPresenter.shopCheckedRecords("1", shopId, Tool.getUserAddress(mContext).getCityId(), "3");
                }else{
                    Toast.makeText(mContext, "请先去登录~", Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;

            case R.id.iv_shop_details_jc:
                //纠错
                if(Tool.getUser(mContext)!=null){
                    Log.e("shopId", "shopDetails纠错shopId----------------:" + shopId);
                    // An empty shopId skips the request silently, with no toast.
                    if(!TextUtils.isEmpty(shopId)){
                        mIShopDetailsAPresenter.getCorrectionInfo(Tool.getUserAddress(mContext).getCityId(), shopId);
                    }
                }else{
                    Toast.makeText(mContext, "请先去登录~", Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;

            case R.id.ll_shop_details_sc:
                //商铺收藏
                if(Tool.getUser(mContext)!=null){
                    // The current isCollection value picks the request. The flag only flips when a
                    // reply of kind 6 or 7 arrives, so no other reply changes the label.
                    if (isCollection) {
                        mIShopDetailsAPresenter.cancelCollection(shopId);
                    } else {
                        mIShopDetailsAPresenter.saveCollection(shopId);
                    }
                }else{
                    Toast.makeText(mContext, "请先去登录~", Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;
            // The white and the normal return controls both just finish the activity.
            case R.id.rl_app_title_return_white:
            case R.id.rl_app_title_return:
                finish();
                break;
        }
    }

    /**
     * 委托找铺
     */
    private void showDialogWtzp() {

        // Builds the entrust dialog from a custom layout. The local dialog variable shadows the
        // field of the same name, so these listeners dismiss only this dialog and leave the
        // loading dialog alone.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);//使用自定义Dialog主题
        View view = View.inflate(this, R.layout.dialog_activity_shop_details_wt, null);

        builder.setView(view);

        AlertDialog dialog = builder.create();

        LinearLayout ll_dialog_shop_details_login_close = view.findViewById(R.id.ll_dialog_shop_details_login_close);
        EditText et_dialog_shop_details_wt_phone = view.findViewById(R.id.et_dialog_shop_details_wt_phone);
        TextView tv_dialog_shop_details_login_please_msg = view.findViewById(R.id.tv_dialog_shop_details_login_please_msg);
        TextView tv_dialog_shop_details_cancel = view.findViewById(R.id.tv_dialog_shop_details_cancel);
        TextView tv_dialog_shop_details_commit = view.findViewById(R.id.tv_dialog_shop_details_commit);

        // Pre-fills the account phone and puts the cursor at its end so the user can edit from
        // there.
        if (Tool.getUser(this) != null) {
            et_dialog_shop_details_wt_phone.setText(Tool.getUser(this).getPhone());
            et_dialog_shop_details_wt_phone.setSelection(et_dialog_shop_details_wt_phone.getText().length());
        }

        // Close and cancel only dismiss. Because of setCancelable(false) below, these two buttons
        // and a successful submit are the only ways out.
        ll_dialog_shop_details_login_close.setOnClickListener(view1 -> dialog.dismiss());
        tv_dialog_shop_details_cancel.setOnClickListener(view12 -> dialog.dismiss());
        tv_dialog_shop_details_commit.setOnClickListener(view13 -> {

            // An invalid number shows the inline hint and keeps the dialog open for another try. A
            // valid one hides the hint, sends saveUser with the current city and province, then
            // closes.
            if (!Tool.isPhoneNum(et_dialog_shop_details_wt_phone.getText().toString())) {
                tv_dialog_shop_details_login_please_msg.setVisibility(View.VISIBLE);

            } else {
                tv_dialog_shop_details_login_please_msg.setVisibility(View.GONE);
                //保存用户信息
                mIShopDetailsAPresenter.saveUser(et_dialog_shop_details_wt_phone.getText().toString(), type, Tool.getUserAddress(mContext).getCityId(), Tool.getUserAddress(mContext).getProvinceId(), source);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Sets the status bar to translucent before returning the layout id. The scroll listener
     * restores this same state whenever the page returns to the top.
     */
    @Override
    protected int getLayout() {
        // 透明状态栏
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        return R.layout.activity_shop_details;
    }


    /**
     * Stores the new intent so later getIntent() calls read its extras. Nothing here reloads the
     * shop, so the data on screen stays that of the earlier intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Wires the views and starts loading, in an order the rest depends on: the presenter exists
     * before getShopDetails, the loading dialog before initShopWebView dismisses it, and
     * ll_app_title before initListener and initShopWebView use it.
     */
    @Override
    protected void initEvent() {
          retuenddd.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  finish();
              }
          });
        ll_app_title=findViewById(R.id.dasdsaf);
        mIShopDetailsAPresenter = new ShopDetailsAPresenterImpl(this);
        MobclickAgent.onEvent(mContext, "shops_details_show", "商铺详情页_展现");


        // initShopWebView later replaces this anonymous listener with the activity itself, whose
        // onClick case also finishes, so the behavior stays the same.
        rl_app_title_return = findViewById(R.id.rl_app_title_return);
        tv_app_title_title.setText("项目名称");
        rl_app_title_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_app_title_return_white.setOnClickListener(this);
        btn_shop_details_ckxxdz.setOnClickListener(this);
        iv_shop_details_map.setOnClickListener(this);

        iv_shop_details_jc.setOnClickListener(this);

        btn_shop_details_wtzp.setOnClickListener(this);
        ll_shop_details_fx.setOnClickListener(this);
        btn_shop_details_dhzx.setOnClickListener(this);
        ll_shop_details_phone.setOnClickListener(this);
        ll_shop_details_sc.setOnClickListener(this);

        // initShopWebView assigns an equal fresh intent again.
        intentLogin = new Intent(this, LoginActivity.class);

        dialog = DialogUtil.createLoadingDialog(mContext, "加载中...");

        // With no usable id, the native detail fetch is skipped and only the web page loads.
        if (getIntent().getStringExtra("shopId") != null && !TextUtils.isEmpty(getIntent().getStringExtra("shopId"))) {
            shopId = getIntent().getStringExtra("shopId");
            Log.e("shopId", "shopDetails----------------:" + shopId);
            mIShopDetailsAPresenter.getShopDetails(shopId);
        }
        // initShopWebView must run after the loading dialog exists, because its first step
        // dismisses it.
        initListener();


        initShopWebView();
    }

    /**
     * Drives the title bar and the status bar from the scroll offset t, compared with the banner
     * height, in three bands.
     */
    private void initListener() {
        msv_shop_details.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Example with a 600 px banner: t = 0 hides the title bar and restores the
                // translucent bar; t = 300 is in the middle band and shows the white title bar; t
                // = 700 also shows it and hides the image counter.
                if (t <= 0) {
                    ll_app_title.setVisibility(View.GONE);
                    StatusBarUtil.setTranslucentStatus(ShopDetailsActivity.this);
                    StatusBarUtil.setStatusBarDarkTheme(ShopDetailsActivity.this, false);
                } else if (t > 0 && t <= xbanner_banner.getHeight()) {
                    // This band switches to a white status bar with the dark theme flag on and
                    // gives the title bar a white background; i is computed from half the banner
                    // height.
                    int i = xbanner_banner.getHeight() / 2;
                    StatusBarUtil.setStatusBarDarkTheme(ShopDetailsActivity.this, true);
                    StatusBarUtil.setStatusBarColor(ShopDetailsActivity.this, getResources().getColor(R.color.color_white));
                    ll_app_title.setVisibility(View.VISIBLE);
                    ll_app_title.setBackgroundResource(R.color.color_white);


                } else {
                    rl_activity_shop_details_lll.setVisibility(View.GONE);//隐藏图片计数
                    ll_app_title.setVisibility(View.VISIBLE);
                    StatusBarUtil.setStatusBarDarkTheme(ShopDetailsActivity.this, true);
                    StatusBarUtil.setStatusBarColor(ShopDetailsActivity.this, getResources().getColor(R.color.color_white));
                }
            }
        });
    }

    /**
     * 分享
     */
    private void showShare() {
        // Configures the ShareSDK one-key share sheet. Content is filled per platform at share
        // time, so shareUrl, shareImg and the title text are read when the user picks a platform,
        // not when this method runs.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Platform names are matched as plain strings. A platform not named in these
                // checks receives none of these parameters.
                if ("SinaWeibo".equals(platform.getName())) {
                    // Weibo gets the share link as the title as well as the URL.
                    paramsToShare.setTitle(shareUrl);
                    paramsToShare.setText("租铺卖铺找优铺");
                    paramsToShare.setImageUrl(shareImg);
                    paramsToShare.setUrl(shareUrl);
                }
                // The three WeChat targets share the same setup: the shop name as title, the link
                // and the first image, sent as a web page share.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(tv_app_title_title.getText().toString());
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setText("租铺卖铺找优铺");

                    paramsToShare.setImageUrl(shareImg);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("WechatFavorite".equals(platform.getName())) {
                    paramsToShare.setTitle(tv_app_title_title.getText().toString());
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setText("租铺卖铺找优铺");

                    paramsToShare.setImageUrl(shareImg);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(tv_app_title_title.getText().toString());
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setText("租铺卖铺找优铺");

                    paramsToShare.setImageUrl(shareImg);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                // QQ receives the link through setTitleUrl, so the title itself points to the shop
                // page.
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setTitle(tv_app_title_title.getText().toString());
                    paramsToShare.setText("租铺卖铺找优铺");
                    paramsToShare.setImageUrl(shareImg);
                }
            }
        });

        // 设置分享监听
        oks.setCallback(new PlatformActionListener() {
            // Each outcome only shows a toast.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                String str = platform.getName();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });

        // Shows the sheet. The customize callback above runs after the user picks a target.
        oks.show(mContext);
    }

    //获取数据回调
    @Override
    public <T> void response(T data, int kind) {
        // Dispatches presenter replies by kind. Payloads for kinds 1, 10 to 13, 20 and 1022 are
        // cast to String without a check, and any kind not listed is ignored.
        switch (kind) {
            // Kind 1 is the shop record. It is parsed with fastjson and bound, and binding then
            // asks for the check record when a user is logged in.
            case 1:
                shopDetailsEntity = JSONObject.parseObject((String) data, ShopDetailsEntity.class);
                initDataBindView(shopDetailsEntity);
                break;

            // Kinds 3 and 4 block a correction with a notice (one already under review, or the
            // daily limit reached). Kind 5 opens the correction form for this shopId.
            case 3:
                showDialogCloseYes(0);
                break;

            case 4:
                showDialogCloseYes(1);
                break;

            case 5:
                Intent intentCorrection = new Intent(this, ErrorCorrectionActivity.class);
                intentCorrection.putExtra("shopId", shopId);
                startActivity(intentCorrection);
                break;

            // Favourite replies update the flag, label and icon together, so the next tap sends
            // the opposite request.
            case 6:
                Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                isCollection = true;
                tv_shop_details_sc.setText("取消收藏");
                iv_shop_details_sc.setImageResource(R.mipmap.tagsc);
                break;

            case 7:
                Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_SHORT).show();
                isCollection = false;
                tv_shop_details_sc.setText("收藏");
                iv_shop_details_sc.setImageResource(R.mipmap.nosc);
                break;

            // Kind 10 only restores address and favourite state. Kinds 11 to 13 go through the
            // quota checks, and the kind is passed on to choose the follow-up action.
            case 10:
                shopCheckRecordEntity = JSONObject.parseObject((String) data, ShopCheckRecordEntity.class);
                initCheckRecord(shopCheckRecordEntity);
                break;

            case 11:
                shopCheckRecordEntity = JSONObject.parseObject((String) data, ShopCheckRecordEntity.class);
                initCheckRecords(shopCheckRecordEntity, 11);
                break;

            case 12:
                shopCheckRecordEntity = JSONObject.parseObject((String) data, ShopCheckRecordEntity.class);
                initCheckRecords(shopCheckRecordEntity, 12);
                break;

            case 13:
                shopCheckRecordEntity = JSONObject.parseObject((String) data, ShopCheckRecordEntity.class);
                initCheckRecords(shopCheckRecordEntity, 13);
                break;

            // Kind 20 carries the owner phone for the dial dialog, kind 202 sends the user to
            // login, and kind 1022 is a message shown as a toast.
            case 20:
                showDialogPhone((String) data);
                break;

            case 202:
                startActivity(new Intent(this, LoginActivity.class));
                break;

            case 1022:
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;

        }
    }

    /**
     * Decides whether a gated action may go ahead. If isIsHot is false, dialog variant 1 appears.
     * If isIsHot is true and checkedStatus is true, or checkedStatus is false but countStatus is
     * true, sameTreatment runs. If isIsHot is true and both are false, variant 2 appears.
     */
    private void initCheckRecords(ShopCheckRecordEntity shopCheckRecordEntity, int kind) {

        if (shopCheckRecordEntity.isIsHot()) {
            Log.e("shifouchakanguo", "--------isCheckedStatus:" + shopCheckRecordEntity.isCheckedStatus());
            Log.e("shifouchakanguo", "--------isCountStatus:" + shopCheckRecordEntity.isCountStatus());
            if (shopCheckRecordEntity.isCheckedStatus()) {
                sameTreatment(kind);
            } else {
                if (shopCheckRecordEntity.isCountStatus()) {
                    sameTreatment(kind);
                } else {
                    showDialogCountHot(2);
                }
            }
        } else {
            showDialogCountHot(1);
        }
    }

    /**
     * Carries out a permitted gated action: it reveals the real address once, flashes the
     * remaining-quota banner, then acts on the kind (11 reveals only, 12 opens the map, 13 asks
     * for the phone).
     */
    private void sameTreatment(int kind) {
        // Placing the address text to the left of the map icon fills the space left by the hidden
        // button. The visibility check stops this from repeating.
        if (btn_shop_details_ckxxdz.getVisibility() == View.VISIBLE) {
            ((RelativeLayout.LayoutParams) tv_shop_details_1_dz_v.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.iv_shop_details_map);
            btn_shop_details_ckxxdz.setVisibility(View.GONE);
            tv_shop_details_1_dz_v.setText(shopDetailsEntity.getShopDetail().getRealAddress());
        }
        // Runs on the UI thread. The banner text reads the shared shopCheckRecordEntity field,
        // which holds the latest reply.
        runOnUiThread(() -> {
            ll_app_shop_details_user_count_all.setVisibility(View.VISIBLE);
            // The fragment array and the highlight color go to TextColorHelper.getTextSpan. With
            // count 3 and pvCount 10, the text reads 您今日还可以查看3套商铺（共10套/日） and the fragment is 3套.
            String[] colorList = {shopCheckRecordEntity.getCount() + "套"};

            String text = "您今日还可以查看" + shopCheckRecordEntity.getCount() + "套商铺（共" + shopCheckRecordEntity.getPvCount() + "套/日）";
            tv_app_shop_details_user_count_all.setText(TextColorHelper.getTextSpan(mContext, getResources().getColor(R.color.color_cd4830), text, colorList));
            // Hides the banner after 5000 ms. The null check covers the field having been cleared
            // by then.
            new Handler().postDelayed(() -> {
                if (ll_app_shop_details_user_count_all != null) {
                    ll_app_shop_details_user_count_all.setVisibility(View.GONE);
                }

            }, 5000);
        });

        switch (kind) {
            case 11:

                break;
            case 12:
                // The map needs both coordinates; otherwise there is a toast and no navigation.
                // The map screen gets the shop name from the title view and the address text now
                // on screen.
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                    Toast.makeText(mContext, "此商铺地址暂时无法查看~", Toast.LENGTH_SHORT).show();
                } else {

                    Intent intent = new Intent(this, ShopDetailsMapActivity.class);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("shopName", tv_app_title_title.getText().toString());
                    intent.putExtra("shopAddress", tv_shop_details_1_dz_v.getText().toString());
                    startActivity(intent);
                }
                break;
            // Asks the presenter for the phone. The number is shown by showDialogPhone when a kind
            // 20 reply arrives.
            case 13:
                //直拨
                mIShopDetailsAPresenter.selectPhone(shopId, "0");
                break;
        }
    }

    /**
     * Applies the check record fetched on load. It reveals the real address if this shop was
     * already unlocked and restores the favourite state, without touching the quota banner.
     */
    private void initCheckRecord(ShopCheckRecordEntity shopCheckRecordEntity) {
        if (shopCheckRecordEntity.isCheckedStatus()) {

            ((RelativeLayout.LayoutParams) tv_shop_details_1_dz_v.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.iv_shop_details_map);
            btn_shop_details_ckxxdz.setVisibility(View.GONE);
            tv_shop_details_1_dz_v.setText(shopDetailsEntity.getShopDetail().getRealAddress());
        }

        if (shopCheckRecordEntity.isCollectionStatus()) {
            isCollection = true;
            tv_shop_details_sc.setText("取消收藏");
            iv_shop_details_sc.setImageResource(R.mipmap.tagsc);
        } else {
            isCollection = false;
            tv_shop_details_sc.setText("收藏");
            iv_shop_details_sc.setImageResource(R.mipmap.nosc);
        }

    }

    public String isHttps(String url) {
        if (url.substring(0, 5).equals("https")) {
            Log.e("url", "-------------URL5:" + url.substring(5));
            url = "http" + url.substring(5);
            Log.e("url", "-------------URL处理拼接之后得到:" + url);
        }
        return url;
    }

    /**
     * Fills the native views from the parsed record. Most property rows are only ever set VISIBLE
     * here, so when a value is empty they keep whatever visibility the layout gives them.
     */
    private void initDataBindView(ShopDetailsEntity shopDetailsEntity) {
        // Asks for the check record with action "0" only for a logged-in user. Guests keep the
        // approximate road address and the default favourite state.
        if(Tool.getUser(mContext)!=null){
            mIShopDetailsAPresenter.shopCheckedRecords("0", shopId, Tool.getUserAddress(mContext).getCityId(), "0");
        }
        // shopType "3" disables every contact route (address, map, both phone controls), greys
        // them and hides the correction entry. Any other type restores them, which covers the
        // views being bound again.
        if (shopDetailsEntity.getShopDetail().getShopType().equals("3")) {
            btn_shop_details_ckxxdz.setClickable(false);
            iv_shop_details_map.setClickable(false);
            btn_shop_details_dhzx.setClickable(false);
            ll_shop_details_phone.setClickable(false);

            btn_shop_details_ckxxdz.setBackgroundResource(R.drawable.shape_shop_details_ckxxdz_bg_gray);
            btn_shop_details_dhzx.setBackgroundResource(R.drawable.shape_shop_details_ckxxdz_bg_gray);
            ll_shop_details_phone.setBackgroundResource(R.color.color_cccccc);
            iv_shop_details_jc.setVisibility(View.GONE);
        } else {
            iv_shop_details_jc.setVisibility(View.VISIBLE);
            btn_shop_details_ckxxdz.setClickable(true);
            iv_shop_details_map.setClickable(true);
            btn_shop_details_dhzx.setClickable(true);
            ll_shop_details_phone.setClickable(true);

            btn_shop_details_ckxxdz.setBackgroundResource(R.drawable.shape_shop_details_ckxxdz_bg);
            btn_shop_details_dhzx.setBackgroundResource(R.drawable.shape_shop_details_ckxxdz_bg);
            ll_shop_details_phone.setBackgroundResource(R.color.color_64abff);
        }
        lat = shopDetailsEntity.getShopDetail().getLat();
        lng = shopDetailsEntity.getShopDetail().getLng();
        // Example: share base "B" and shopId "42" give "B/shopDetail?id=1&url=42".
        shareUrl = shopDetailsEntity.getShopDetail().getShareUrl() + "/shopDetail?id=1&url=" +
                shopId;
        // With no images, shareImg stays null.
        shareImg = shopDetailsEntity.getShopDetail().getImgs().isEmpty() ? null : shopDetailsEntity.getShopDetail().getImgs().get(0);
        Log.e("xbannervideosize", "----------------model.sizesssssss:" + shopDetailsEntity.getShopDetail().getImgs() + "---size:" + shopDetailsEntity.getShopDetail().getImgs().size());
        // A non-empty video puts the banner in video mode, with the URL passed through isHttps.
        // Otherwise the banner gets an empty URL and the video flag off.
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getVideo())) {
            xbanner_banner.setData(shopDetailsEntity.getShopDetail().getImgs(), null, true, isHttps(shopDetailsEntity.getShopDetail().getVideo()));
        } else {
            xbanner_banner.setData(shopDetailsEntity.getShopDetail().getImgs(), null, false, "");
        }

        xbanner_banner.loadImage(new XBannerVideo2.XBannerAdapter() {
            @Override
            public void loadBanner(XBannerVideo2 banner, Object model, View view, int position) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.img_list_nor)
                        .error(R.mipmap.img_list_nor)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                // Loads the image at this position in the image list, with a placeholder and error
                // image, and caches only the decoded resource on disk.
                Glide.with(mContext).applyDefaultRequestOptions(options).load(shopDetailsEntity.getShopDetail().getImgs().get(position)).into((ImageView) view);
            }
        });
        xbanner_banner.setOnItemClickListener(new XBannerVideo2.OnItemClickListener() {
            @Override
            public void onItemClick(XBannerVideo2 banner, Object model, View view, int position, boolean isVideoBtnClick) {
                // Taps on the video button are ignored here. Image taps open the full-screen
                // viewer.
                if (!isVideoBtnClick) {
                    //图片
                    Log.e("videoPlayer", JSON.toJSONString(shopDetailsEntity.getShopDetail().getImgs()));
                    Intent intent = new Intent(mContext, BigPhotoActivity.class);
                    // isDel is the string "true" exactly when a video exists, not a boolean.
                    if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getVideo())) {
                        intent.putExtra("isDel", "true");
                    } else {
                        intent.putExtra("isDel", "false");
                    }
                    intent.putExtra("url", (Serializable) shopDetailsEntity.getShopDetail().getImgs());
                    // tag is the 1-based position: a tap on position 0 sends "1".
                    intent.putExtra("tag", String.valueOf(position + 1));
                    startActivity(intent);
                }
            }
        });
        tv_shop_details_shop_number.setText("商铺编号：" + shopDetailsEntity.getShopDetail().getShopNumber());
        tv_shop_details_shop_name.setText(shopDetailsEntity.getShopDetail().getShopName());
        tv_app_title_title.setText(shopDetailsEntity.getShopDetail().getShopName());
        // Each price block hides when its value is empty. Monthly rent and transfer fee also fill
        // a summary row with value and unit joined, so "5000" and "/m" give "5000/m".
        if (TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getMonthlyRent())) {
            rl_shop_details_yzj.setVisibility(View.GONE);
            ll_shopdetails_yzj.setVisibility(View.GONE);
        } else {
            tv_shop_details_1_yzj_v.setText(shopDetailsEntity.getShopDetail().getMonthlyRent());
            tv_shop_details_1_yzj_unit.setText(shopDetailsEntity.getShopDetail().getUnitMonthRent());
            ll_shopdetails_yzj.setVisibility(View.VISIBLE);
            tv_shopdetails_yzj.setText(shopDetailsEntity.getShopDetail().getMonthlyRent() + shopDetailsEntity.getShopDetail().getUnitMonthRent());
        }
        if (TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getDailyRent())) {
            rl_shop_details_rzj.setVisibility(View.GONE);
        } else {
            tv_shop_details_1_rzj_v.setText(shopDetailsEntity.getShopDetail().getDailyRent());
            tv_shop_details_1_rzj_unit.setText(shopDetailsEntity.getShopDetail().getUnitDailyRent());
        }
        if (TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getTransferFee())) {
            rl_shop_details_zrf.setVisibility(View.GONE);
        } else {
            tv_shop_details_1_zrf_v.setText(shopDetailsEntity.getShopDetail().getTransferFee());
            tv_shop_details_1_zrf_unit.setText(shopDetailsEntity.getShopDetail().getUnitTransFerfee());
            ll_shop_details_zrf.setVisibility(View.VISIBLE);
            tv_shop_details_zrf.setText(shopDetailsEntity.getShopDetail().getTransferFee() + shopDetailsEntity.getShopDetail().getUnitTransFerfee());

        }


        // Area and road are set without a check, so an empty area still shows "㎡" and an empty
        // road shows " 附近".
        tv_shop_details_1_mj_v.setText(shopDetailsEntity.getShopDetail().getBuildArea()+"㎡");
        tv_shop_details_1_dz_v.setText(shopDetailsEntity.getShopDetail().getRoad() + " 附近");

        // The facility count sets the row count: 1 to 5 shows one row, 6 or more shows both, and 0
        // hides both rows and the whole section.
        if (shopDetailsEntity.getShopDetail().getShopSupportings().size() <= 5 && shopDetailsEntity.getShopDetail().getShopSupportings().size() > 0) {
            ll_shop_details_pt_one.setVisibility(View.VISIBLE);
            ll_shop_details_pt_two.setVisibility(View.GONE);

        } else if (shopDetailsEntity.getShopDetail().getShopSupportings().size() > 5) {
            ll_shop_details_pt_one.setVisibility(View.VISIBLE);
            ll_shop_details_pt_two.setVisibility(View.VISIBLE);

        } else {
            ll_shop_details_pt_one.setVisibility(View.GONE);
            ll_shop_details_pt_two.setVisibility(View.GONE);
            ll_shop_details_ptss.setVisibility(View.GONE);
        }
        List<String> shopSupportings = shopDetailsEntity.getShopDetail().getShopSupportings();
        // Index i goes to slot i + 1. The switch ignores indices past 9, so an eleventh code or
        // any later one gets no slot.
        for (int i = 0; i < shopSupportings.size(); i++) {
            switch (i) {
                case 0:
                    iv_shop_details_pt_1.setImageResource(supportingIconRes(shopSupportings.get(i)));
                    break;
                case 1:
                    iv_shop_details_pt_2.setImageResource(supportingIconRes(shopSupportings.get(i)));
                    break;
                case 2:
                    iv_shop_details_pt_3.setImageResource(supportingIconRes(shopSupportings.get(i)));
                    break;
                case 3:
                    iv_shop_details_pt_4.setImageResource(supportingIconRes(shopSupportings.get(i)));
                    break;
                case 4:
                    iv_shop_details_pt_5.setImageResource(supportingIconRes(shopSupportings.get(i)));
                    break;
                case 5:
                    iv_shop_details_pt_6.setImageResource(supportingIconRes(shopSupportings.get(i)));
                    break;
                case 6:
                    iv_shop_details_pt_7.setImageResource(supportingIconRes(shopSupportings.get(i)));
                    break;
                case 7:
                    iv_shop_details_pt_8.setImageResource(supportingIconRes(shopSupportings.get(i)));
                    break;
                case 8:
                    iv_shop_details_pt_9.setImageResource(supportingIconRes(shopSupportings.get(i)));
                    break;
                case 9:
                    iv_shop_details_pt_10.setImageResource(supportingIconRes(shopSupportings.get(i)));
                    break;

            }
        }
        // Tags go into a grid adapter; an empty tag list hides the grid.
        if (shopDetailsEntity.getShopDetail().getShopTags().size() > 0) {
            gv_shop_details_tag.setVisibility(View.VISIBLE);
            ShopTagAdapter shopListTagAdapter = new ShopTagAdapter(mContext, shopDetailsEntity.getShopDetail().getShopTags());
            gv_shop_details_tag.setAdapter(shopListTagAdapter);
        } else {
            gv_shop_details_tag.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getManageType())) {
            ll_shop_details_dqjy.setVisibility(View.VISIBLE);
            tv_shop_details_dqjy.setText(shopDetailsEntity.getShopDetail().getManageType());
        }
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getLicense())) {
            ll_shop_details_zz.setVisibility(View.VISIBLE);
            tv_shop_details_zz.setText(shopDetailsEntity.getShopDetail().getLicense());
        }
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getManageStatus())) {
            ll_shop_details_jyzt.setVisibility(View.VISIBLE);
            tv_shop_details_jyzt.setText(shopDetailsEntity.getShopDetail().getManageStatus());
        }
        // Each paper is followed by a space, so ["A", "B"] gives "A B ". If every entry is blank,
        // the trimmed result is empty and the row is hidden, though its text is still set.
        String str = "";
        if (shopDetailsEntity.getShopDetail().getShopPapers().size() > 0) {
            for (int i = 0; i < shopDetailsEntity.getShopDetail().getShopPapers().size(); i++) {
                str += shopDetailsEntity.getShopDetail().getShopPapers().get(i) + " ";
            }
            Log.e("yyzj", "-----str:" + str);
            if (!TextUtils.isEmpty(str.trim())) {
                ll_shop_details_yyzj.setVisibility(View.VISIBLE);
            } else {
                ll_shop_details_yyzj.setVisibility(View.GONE);
            }
            tv_shop_details_yyzj.setText(str);


        } else {
            ll_shop_details_yyzj.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getTypeName())) {
            ll_shop_details_splx.setVisibility(View.VISIBLE);
            tv_shop_details_splx.setText(shopDetailsEntity.getShopDetail().getTypeName());
        }
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getBuildArea())) {
            ll_shop_details_jzmj.setVisibility(View.VISIBLE);
            tv_shop_details_jzmj.setText(shopDetailsEntity.getShopDetail().getBuildArea() + "㎡");
        }
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getFloor())) {
            ll_shop_details_lc.setVisibility(View.VISIBLE);
            tv_shop_details_lc.setText(shopDetailsEntity.getShopDetail().getFloor());
        }
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getSpearate())) {
            ll_shop_details_sffg.setVisibility(View.VISIBLE);
            tv_shop_details_sffg.setText(shopDetailsEntity.getShopDetail().getSpearate());
        }
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getFroutage())) {
            ll_shop_details_lzgd.setVisibility(View.VISIBLE);
            tv_shop_details_lzgd.setText(shopDetailsEntity.getShopDetail().getFroutage());
        }
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getPledgeCash())) {
            ll_shopdetails_yj.setVisibility(View.VISIBLE);
            tv_shopdetails_yj.setText(shopDetailsEntity.getShopDetail().getPledgeCash());
        }
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getPayType())) {
            ll_shopdetails_zffs.setVisibility(View.VISIBLE);
            tv_shopdetails_zffs.setText(shopDetailsEntity.getShopDetail().getPayType());
        }
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getTimeRent())) {
            ll_shopdetails_fscz.setVisibility(View.VISIBLE);
            tv_shopdetails_fscz.setText(shopDetailsEntity.getShopDetail().getTimeRent());
        }
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getMaxLease())) {
            ll_shopdetails_zczy.setVisibility(View.VISIBLE);
            tv_shopdetails_zczy.setText(shopDetailsEntity.getShopDetail().getMaxLease() + "个月");
        }
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getCurrLease())) {
            ll_shopdetails_dqzy.setVisibility(View.VISIBLE);
            tv_shopdetails_dqzy.setText(shopDetailsEntity.getShopDetail().getCurrLease() + "个月");
        }
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getAreaName())) {
            ll_shop_details_qy.setVisibility(View.VISIBLE);
            tv_shop_details_qy.setText(shopDetailsEntity.getShopDetail().getAreaName());
        }
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getLoopLine())) {
            ll_shop_details_hx.setVisibility(View.VISIBLE);
            tv_shop_details_hx.setText(shopDetailsEntity.getShopDetail().getLoopLine());
        }
        if (!TextUtils.isEmpty(shopDetailsEntity.getShopDetail().getRoad())) {
            ll_shop_details_ljdl.setVisibility(View.VISIBLE);
            tv_shop_details_ljdl.setText(shopDetailsEntity.getShopDetail().getRoad());
        }
        // Recommendations fill the list. Tapping one opens another instance of this activity with
        // that item's id.
        if (shopDetailsEntity.getShopDetail().getRecommendList().size() <= 0) {
            tv_shop_details_wntj.setVisibility(View.GONE);
        } else {
            tv_shop_details_wntj.setVisibility(View.VISIBLE);
            ShopListAdapter shopListAdapter = new ShopListAdapter(shopDetailsEntity.getShopDetail().getRecommendList(), this);
            mlv_shop_details_list.setAdapter(shopListAdapter);
            // The listener indexes the record's recommend list by the tapped position.
            mlv_shop_details_list.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(this, ShopDetailsActivity.class);
                intent.putExtra("shopId", shopDetailsEntity.getShopDetail().getRecommendList().get(position).getId());
                startActivity(intent);
            });
        }

        tv_shop_details_dpjs_user_name.setText(shopDetailsEntity.getShopDetail().getLinkman());

        // Closes whatever the dialog field holds once binding is done.
        if (dialog != null) {
            DialogUtil.closeDialog(dialog);
        }
    }

    /**
     * Maps facility codes "1" to "10" to icons, and the icon numbers do not follow the code order.
     * Any other code, including an empty one, returns 0. A null code throws, because a switch on a
     * String calls hashCode.
     */
    public int supportingIconRes(String supportingCode) {
        int iconRes = 0;
        switch (supportingCode) {
            case "1":
                iconRes = R.mipmap.icon_shop_details_3_sel;
                break;
            case "2":
                iconRes = R.mipmap.icon_shop_details_4_sel;
                break;
            case "3":
                iconRes = R.mipmap.icon_shop_details_6_sel;
                break;
            case "4":
                iconRes = R.mipmap.icon_shop_details_7_sel;
                break;
            case "5":
                iconRes = R.mipmap.icon_shop_details_9_sel;
                break;
            case "6":
                iconRes = R.mipmap.icon_shop_details_5_sel;
                break;
            case "7":
                iconRes = R.mipmap.icon_shop_details_10_sel;
                break;
            case "8":
                iconRes = R.mipmap.icon_shop_details_2_sel;
                break;
            case "9":
                iconRes = R.mipmap.icon_shop_details_8_sel;
                break;
            case "10":
                iconRes = R.mipmap.icon_shop_details_1_sel;
                break;

        }
        return iconRes;
    }

    /**
     * Notice dialog with one "got it" button, used for reply kinds 3 and 4. Kind 0 means a
     * correction is already under review; kind 1 means the daily correction limit is reached.
     */
    private void showDialogCloseYes(int kind) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);//使用自定义Dialog主题
        View view = View.inflate(mContext, R.layout.dialog_fb_close_yes, null);

        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView tv_dialog_shop_details_title = view.findViewById(R.id.tv_dialog_shop_details_title);
        TextView tv_dialog_shop_details_msg = view.findViewById(R.id.tv_dialog_shop_details_msg);
        LinearLayout ll_dialog_fb_close_yes_two = view.findViewById(R.id.ll_dialog_fb_close_yes_two);
        LinearLayout ll_dialog_fb_close_yes_one = view.findViewById(R.id.ll_dialog_fb_close_yes_one);
        TextView tv_dialog_shop_details_yes = view.findViewById(R.id.tv_dialog_shop_details_yes);

        ll_dialog_fb_close_yes_one.setVisibility(View.VISIBLE);
        ll_dialog_fb_close_yes_two.setVisibility(View.GONE);
        tv_dialog_shop_details_title.setText("温馨提示");
        tv_dialog_shop_details_yes.setText("我知道了");
        if (kind == 0) {
            tv_dialog_shop_details_msg.setText("已有提交纠错信息且在审核中，不能重复提交！");
        } else if (kind == 1) {
            tv_dialog_shop_details_msg.setText("每天只能纠错十个铺子哦～请明天再来吧！");
        }

        // The local dialog shadows the field, so this dismisses only the notice.
        tv_dialog_shop_details_yes.setOnClickListener(view1 -> dialog.dismiss());
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Membership prompt with two buttons. Kind 1 is the members-only hot shop message, kind 2 the
     * message that the day's views are used up. Both commit buttons open the same membership page
     * in WebViewActivity.
     */
    private void showDialogCountHot(int kind) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);//使用自定义Dialog主题
        View view = View.inflate(mContext, R.layout.dialog_count_hot, null);

        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView tv_dialog_shop_details_title = view.findViewById(R.id.tv_dialog_shop_details_title);
        TextView tv_dialog_shop_details_msg = view.findViewById(R.id.tv_dialog_shop_details_msg);
        LinearLayout ll_dialog_fb_close_yes_two = view.findViewById(R.id.ll_dialog_fb_close_yes_two);
        LinearLayout ll_dialog_fb_close_yes_one = view.findViewById(R.id.ll_dialog_fb_close_yes_one);
        TextView tv_dialog_shop_details_yes = view.findViewById(R.id.tv_dialog_shop_details_yes);
        TextView tv_dialog_shop_details_cancel = view.findViewById(R.id.tv_dialog_shop_details_cancel);
        TextView tv_dialog_shop_details_commit = view.findViewById(R.id.tv_dialog_shop_details_commit);


        tv_dialog_shop_details_title.setText("温馨提示");
        if (kind == 1) {
            ll_dialog_fb_close_yes_one.setVisibility(View.GONE);
            ll_dialog_fb_close_yes_two.setVisibility(View.VISIBLE);
            tv_dialog_shop_details_msg.setText("此商铺为热门商铺 仅限找铺会员查看升级找铺会员独享最新热门铺源同时享有8项专属服务");
            tv_dialog_shop_details_cancel.setText("知道了");
            tv_dialog_shop_details_commit.setText("升级找铺会员");
            tv_dialog_shop_details_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            tv_dialog_shop_details_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the phone from Tool.getUser without a null check, so this path expects
                    // a logged-in user. That holds for check-record replies, since
                    // initDataBindView and onClick request them only when a user is logged in.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("isShare", false);
                    intent.putExtra("isVip", true);
                    intent.putExtra("webTitle", "开通会员");
                    intent.putExtra("baseUrl", "https://m.shop-service.example/buymemberH5?android=1&iphone=" + Tool.getUser(mContext).getPhone() + "&cityId=" + Tool.getUserAddress(mContext).getCityId() + "&move=android");
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

        } else if (kind == 2) {
            ll_dialog_fb_close_yes_one.setVisibility(View.GONE);
            ll_dialog_fb_close_yes_two.setVisibility(View.VISIBLE);
            tv_dialog_shop_details_msg.setText("您今日看铺机会已用完，开通会员可继续查看，也可以明天再来哦~");
            tv_dialog_shop_details_cancel.setText("明天再来");
            tv_dialog_shop_details_commit.setText("立即开通");
            tv_dialog_shop_details_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            tv_dialog_shop_details_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("isShare", false);
                    intent.putExtra("isVip", true);
                    intent.putExtra("webTitle", "开通会员");
                    intent.putExtra("baseUrl", "https://m.shop-service.example/buymemberH5?android=1&iphone=" + Tool.getUser(mContext).getPhone() + "&cityId=" + Tool.getUserAddress(mContext).getCityId() + "&move=android");
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        }

        // The dialog is not cancelable, so only its two buttons close it.
        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Dial confirmation for reply kind 20. The number is shown in the message view and read back
     * from that view when dialing.
     */
    public void showDialogPhone(String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);//使用自定义Dialog主题
        View view = View.inflate(mContext, R.layout.dialog_cancel, null);

        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView tv_dialog_shop_details_title = view.findViewById(R.id.tv_dialog_shop_details_title);
        TextView tv_dialog_shop_details_msg = view.findViewById(R.id.tv_dialog_shop_details_msg);
        TextView tv_dialog_shop_details_cancel = view.findViewById(R.id.tv_dialog_shop_details_cancel);
        TextView tv_dialog_shop_details_commit = view.findViewById(R.id.tv_dialog_shop_details_commit);

        tv_dialog_shop_details_title.setText("店主电话");
        tv_dialog_shop_details_msg.setText(phone);
        tv_dialog_shop_details_msg.setTextColor(getResources().getColor(R.color.color_f4583e));
        tv_dialog_shop_details_cancel.setText("取消");
        tv_dialog_shop_details_commit.setText("拨打");

        tv_dialog_shop_details_commit.setOnClickListener(view2 -> {
            dialog.dismiss();
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_dialog_shop_details_msg.getText()));
            startActivity(intent);
        });


        tv_dialog_shop_details_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Back in landscape is consumed and does nothing; in portrait it finishes. Other keys return
     * false without reaching super, so the base class never sees them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return true;
            } else {
                finish();
                return false;
            }
        }
        return false;
    }
    /**
     * Base page URL for the WebView. JsInterface checks it for "zhuanpudetail" to choose a service
     * page.
     */
    String url;
    WebView webload;
    WebSettings mWebSettings;

    /**
     * Sets up the embedded page. It dismisses the loading dialog, reads shopid and the base URL
     * from the intent, and registers both JavaScript bridges before loading. It then enables
     * scripts, DOM storage and a wide viewport, and loads a URL built from the shop id, login
     * state and city.
     */
    public void initShopWebView(){
        dialog.dismiss();
        // Replaces the listener set in initEvent with the activity's onClick, which also finishes
        // for this id.
        rl_app_title_return.setOnClickListener(this);
        Intent intent = this.getIntent();
        shopid = intent.getStringExtra("shopId");
        url = intent.hasExtra("url") ? intent.getStringExtra("url") : WebUrl.url;//携带的url，未携带时为商铺详情页
        intentLogin = new Intent(this, LoginActivity.class);

        webload = findViewById(R.id.webload);

        // Page scripts see this object as "android" (back) and the JsInterface below as
        // "AndroidDial" (showToast). Both are added before loadUrl, because the WebView exposes
        // injected objects only from the next page load.
        webload.addJavascriptInterface(new ShopDetailsActivity.JsInteration(),
                "android");
        webload.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // 设置支持JavaScript脚本
        mWebSettings = webload.getSettings();
        // Scripts may open windows without a user gesture. JavaScript is enabled again further
        // down with the same value.
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);
        // 设置可以自适应屏幕
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDomStorageEnabled(true);// 设置适应Html5的一些方法
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBlockNetworkImage(false);

        JsInterface jsInterface = new JsInterface(this);
        webload.addJavascriptInterface(jsInterface, "AndroidDial");

        // Mixed-content mode exists from Lollipop on. Compatibility mode lets a secure page load
        // some insecure subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Example with city 5: shopid "0" loads "<url>?userId=<chat target>&app=android&cityId=5".
        // shopid "42" with stored senderId "7" and phone P loads
        // "<url>?shopId=42&app=android&userId=7&cityId=5&paramPhone=P". A guest gets empty userId
        // and paramPhone.
        if (shopid.equals("0")) {
            webload.loadUrl(url + "?userId=" + ChatState.chatTargetId + "&app=android&cityId=" +
                    Tool.getUserAddress(this).getCityId());

        } else {
            if(Tool.getUser(mContext)!=null){
                // Fetches the adviser id and the shop phone while the page loads, so bridge
                // commands "1" and "6" have data once that reply arrives.
                loadShopContact(shopid);
                webload.loadUrl(url  + "?shopId=" + shopid + "&app=android&userId=" + SharePreUtil.getString(this, "senderId", "1")
                        + "&cityId=" + Tool.getUserAddress(this).getCityId()
                        + "&paramPhone=" + Tool.getUser(this).getPhone());
                Log.e("qqqqqq",url  + "?shopId=" + shopid + "&app=android&userId=" + SharePreUtil.getString(ShopDetailsActivity.this, "senderId", "1")
                        + "&cityId=" + Tool.getUserAddress(this).getCityId()
                        + "&paramPhone=" + Tool.getUser(this).getPhone());
            }else{
                webload.loadUrl(url  + "?shopId=" + shopid + "&app=android&userId=" + ""
                        + "&cityId=" + Tool.getUserAddress(this).getCityId()
                        + "&paramPhone=" + "");
                Log.e("qqqqqq",url  + "?shopId=" + shopid + "&app=android&userId=" + ""
                        + "&cityId=" + Tool.getUserAddress(this).getCityId()
                        + "&paramPhone=" + "");
            }
        }
        // The title bar shows only for URLs containing "shopDetail".
        if (url.contains("shopDetail")) {
            ll_app_title.setVisibility(View.VISIBLE);
        }else{
            ll_app_title.setVisibility(View.GONE);
        }
    }
    /**
     * Reloads the shop page with the current login state, using the same URL forms as the non-zero
     * branch of initShopWebView.
     */
    public void refreshurl() {
        Log.e("fsdasdasd",url  + "?shopId=" + shopid + "&app=android&userId=" + SharePreUtil.getString(this, "senderId", "1")
                + "&cityId=" + Tool.getUserAddress(this).getCityId()
                + "&paramPhone=" + Tool.getUser(this).getPhone());
        if(Tool.getUser(mContext)!=null){
            loadShopContact(shopid);
            webload.loadUrl(url + "?shopId=" + shopid + "&app=android&userId=" + SharePreUtil.getString(this, "senderId", "1")
                    + "&cityId=" + Tool.getUserAddress(this).getCityId()
                    + "&paramPhone=" + Tool.getUser(this).getPhone());
        }else{
            webload.loadUrl(url + "?shopId=" + shopid + "&app=android&userId=" + ""
                    + "&cityId=" + Tool.getUserAddress(this).getCityId()
                    + "&paramPhone=" + "");
        }

    }

    /**
     * Bridge exposed as "AndroidDial"; the page calls showToast with a command code. WebView calls
     * these methods off the main thread, so dialogs are posted with runOnUiThread.
     */
    public class JsInterface {
        Context mContext;

        JsInterface(Context context) {
            mContext = context;
        }

        /**
         * Command codes: "1" chats with the adviser, "2" opens the call dialog with a fixed
         * number, "0" prompts guests to log in, "3" closes, "4" and "5" open a service page, "6"
         * opens the call dialog with the shop phone. Any other string is treated as a shop id.
         */
        @android.webkit.JavascriptInterface
        public void showToast(String inf) {//inf是js函数返回的内容
            Log.e("fwqdasdas", inf);
            if (inf.equals("1")) {
                // guwenid comes from loadShopContact and is null before that reply arrives.
                getusermsg(guwenid);
            } else if (inf.equals("2")) {
                runOnUiThread(() -> showCallPhoneDialog("4000000000"));
            } else if (inf.equals("0")) {
                // Sets reloadAfterLogin so onResume reloads the page once the user comes back
                // logged in.
                if(Tool.getUser(mContext)==null){
                    reloadAfterLogin=true;
                    Toast.makeText(mContext, "请先去登录~", Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
            } else if (inf.equals("3")) {
                finish();
            } else if (inf.equals("4")) {
                // "4" and "5" behave the same way: the transfer-shop page if the base URL contains
                // "zhuanpudetail", otherwise the find-shop page, each with its own analytics
                // event.
                if (url.contains("zhuanpudetail")) {
                    MobclickAgent.onEvent(ShopDetailsActivity.this, "Home_Shop_Transfer_pu_Click", "首页_委托转铺_点击");
                    Intent intent = new Intent(ShopDetailsActivity.this, WebViewActivity.class);
                    intent.putExtra("isShare", false);
                    intent.putExtra("isVip", true);
                    intent.putExtra("isWt", true);
                    intent.putExtra("webTitle", "极速转铺");
                    intent.putExtra("baseUrl", "http://m.shop-service.example/zhuanpuserve?cityId=" + Tool.getUserAddress(ShopDetailsActivity.this).getCityId() + "&app=android");
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(ShopDetailsActivity.this, "Home_Shop_Find_click", "首页_委托找铺_点击");
                    Intent intent = new Intent(ShopDetailsActivity.this, WebViewActivity.class);
                    intent.putExtra("isShare", false);
                    intent.putExtra("isVip", true);
                    intent.putExtra("isWt", true);
                    intent.putExtra("webTitle", "极速找铺");
                    intent.putExtra("baseUrl", "http://m.shop-service.example/zhaopuserve?cityId=" + Tool.getUserAddress(ShopDetailsActivity.this).getCityId() + "&app=android");
                    startActivity(intent);
                }
            } else if (inf.equals("5")) {
                if (url.contains("zhuanpudetail")) {
                    MobclickAgent.onEvent(ShopDetailsActivity.this, "Home_Shop_Transfer_pu_Click", "首页_委托转铺_点击");
                    Intent intent = new Intent(ShopDetailsActivity.this, WebViewActivity.class);
                    intent.putExtra("isShare", false);
                    intent.putExtra("isVip", true);
                    intent.putExtra("isWt", true);
                    intent.putExtra("webTitle", "极速转铺");
                    intent.putExtra("baseUrl", "http://m.shop-service.example/zhuanpuserve?cityId=" + Tool.getUserAddress(ShopDetailsActivity.this).getCityId() + "&app=android");
                    startActivity(intent);

                } else {
                    MobclickAgent.onEvent(ShopDetailsActivity.this, "Home_Shop_Find_click", "首页_委托找铺_点击");
                    Intent intent = new Intent(ShopDetailsActivity.this, WebViewActivity.class);
                    intent.putExtra("isShare", false);
                    intent.putExtra("isVip", true);
                    intent.putExtra("isWt", true);
                    intent.putExtra("webTitle", "极速找铺");
                    intent.putExtra("baseUrl", "http://m.shop-service.example/zhaopuserve?cityId=" + Tool.getUserAddress(ShopDetailsActivity.this).getCityId() + "&app=android");
                    startActivity(intent);
                }
            } else if (inf.equals("6")) {
                runOnUiThread(() -> showCallPhoneDialog(phone));
            } else {
                // Example: inf "42" opens a new detail activity for shop 42 at WebUrl.url.
                Intent it = new Intent(mContext, ShopDetailsActivity.class);
                it.putExtra("url", WebUrl.url);
                it.putExtra("shopId",inf);
                ShopDetailsActivity.this.startActivity(it);
            }
        }
    }

    /**
     * Bridge exposed as "android". back() shows the membership dialog on the UI thread and returns
     * null to the page.
     */
    public class JsInteration {
        @android.webkit.JavascriptInterface
        public String back() {
            runOnUiThread(() -> showDialog());
            return null;
        }
    }
    /**
     * Set by bridge command "0" and read by onResume. Nothing in this class resets it, so every
     * later resume while logged in reloads the page.
     */
    boolean reloadAfterLogin=false;
    /**
     * Adviser id for chat, filled by loadShopContact.
     */
    String guwenid;
    List<String> strings=new ArrayList<>();
    /**
     * Fetches the shop record through Retrofit on the IO scheduler and stores the adviser id and
     * phone on the main thread. Errors are only logged and leave both fields as they were.
     */
    public void loadShopContact(String id) {
        RetrofitHelper.getInstance().getRetrofitService().getNewShopDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        // Parsed with Gson into ShopBean; only the adviser id and the phone are
                        // kept.
                        ShopBean bean = new Gson().fromJson(json, ShopBean.class);
                        guwenid = bean.getShopDetail().getGuWenId();
                        Log.e("fwqdsdsad",guwenid);
                        phone=bean.getShopDetail().getPhone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("fsdsadsad", "222");
                    }

                    @Override
                    public void onComplete() {
                        Log.e("fsdsadsad", "333");
                    }
                });
    }
    /**
     * Loads the adviser's profile, registers it with RongIM, adds it to the saved chat contacts
     * and opens ChatActivity. On failure only a toast appears and no chat opens.
     */
    public void getusermsg(String userid) {
        RetrofitHelper.getInstance().getRetrofitService().getuserInfo(userid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        Log.e("fwqdsdas","22222222");
                        UserInfoEntity userBean = new Gson().fromJson(json, UserInfoEntity.class);
                        // The display name gets the "(服务顾问)" suffix, and a missing avatar gives a
                        // null portrait URI.
                        UserInfo userInfo = new UserInfo(userid, userBean.getUser().getUserName()+"(服务顾问)", userBean.getUser().getHeadImg() != null ? Uri.parse(userBean.getUser().getHeadImg()) : null);
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                        userBean.getUser().getUserName();
                        // The stored "ltbean" string defaults to "1", which stands for no saved
                        // list yet. In that case the adviser is appended to the static
                        // WebUrl.chatContacts list and the whole list is saved as {"list":[...]}.
                        if (SharePreUtil.getString(ShopDetailsActivity.this, "ltbean", "1").equals("1")) {
                            WebUrl.chatContacts.add(new ChatContactList.ChatContact(userBean.getUser().getUserName()+"(服务顾问)", userBean.getUser().getHeadImg(),userBean.getUser().getId()));
                            SharePreUtil.putString(ShopDetailsActivity.this, "ltbean", "{\"list\":" + GsonUtils.toString(WebUrl.chatContacts) + "}");
                            Log.e("wdasdasd", "{\"list\":" + GsonUtils.toString(WebUrl.chatContacts) + "}");
                        }else{
                            // Otherwise the saved JSON is parsed back into its list, checked by id
                            // and written back only on change. Example: saved ids [A] and adviser
                            // B save [A, B]; adviser A leaves the stored string as it was.
                            ChatContactList ChatContactList;
                            List<ChatContactList.ChatContact> chatContacts=new ArrayList<>();
                            String string = SharePreUtil.getString(ShopDetailsActivity.this, "ltbean", "1");
                            Gson gson = new Gson();
                            ChatContactList = gson.fromJson(string,com.example.dc.zupubao.model.entity.ChatContactList.class);
                            chatContacts=ChatContactList.getList();
                            Log.e("dfqfsfsa", GsonUtils.toString(chatContacts)+"1");
                            // 已保存过该顾问时不再重复添加
                            boolean exists = false;
                            for (int i = 0; i <chatContacts.size() ; i++) {
                                if(chatContacts.get(i).getId().equals(userBean.getUser().getId())){
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                chatContacts.add(new ChatContactList.ChatContact(userBean.getUser().getUserName()+"(服务顾问)", userBean.getUser().getHeadImg(),userBean.getUser().getId()));
                                SharePreUtil.putString(ShopDetailsActivity.this, "ltbean", "{\"list\":" + GsonUtils.toString(chatContacts) + "}");
                            }
                        }
                        // Chat opens whether or not a contact was added.
                        Intent intent = new Intent(ShopDetailsActivity.this, ChatActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "获取顾问信息失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        Log.e("fsdsadsad", "333");
                    }
                });
    }
    /**
     * Custom call dialog for bridge commands "2" and "6". It assigns the shared inflate and dialog
     * fields, replacing the loading dialog reference held there.
     */
    public void showCallPhoneDialog(String phone){
        inflate = LayoutInflater.from(this).inflate(R.layout.callphonelayout, null);
        // Uses the "dialog" style with the callphonelayout view, centered and not cancelable.
        dialog = new Dialog(this, R.style.dialog);
        TextView cacle = inflate.findViewById(R.id.cacle);
        TextView phoned = inflate.findViewById(R.id.phoned);
        TextView call = inflate.findViewById(R.id.call);
        phoned.setText(phone);
        cacle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Dismisses before dialing, then hands the number to callPhone.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callPhone(phone);
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Opens the dialer with the number filled in; the user still has to confirm the call.
     */
    public void callPhone(String phoneNum) {
        Intent intentCallPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        startActivity(intentCallPhone);
    }
    /**
     * Returns null for every kind.
     */
    @Override
    public <T> T request(int kind) {
        return null;
    }
    /**
     * After a login started by bridge command "0", reloads the page with the new user's id and
     * phone and fetches the contact data again. Guests are left as they are.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(reloadAfterLogin){
            if(Tool.getUser(mContext)!=null){
                loadShopContact(shopid);
                webload.loadUrl(url + "?shopId=" + shopid + "&app=android&userId=" + SharePreUtil.getString(this, "senderId", "1")
                        + "&cityId=" + Tool.getUserAddress(this).getCityId()
                        + "&paramPhone=" + Tool.getUser(this).getPhone());
            }
        }


    }

    /**
     * Membership dialog requested by the page's back() call. Its confirm button opens the
     * membership page and, like showDialogCountHot, expects a logged-in user for the phone.
     */
    public void showDialog(){
        MyDialog myDialog=new MyDialog(this);
        View view = myDialog.createView(this,R.layout.dialog_layout);
        myDialog.show();
        myDialog.setCancelable(false);
        TextView tvQuxiao = view.findViewById(R.id.tvQuxiao);
        TextView tvXianshi = view.findViewById(R.id.tvXianshi);
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        tvXianshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("isShare", false);
                intent.putExtra("isVip", true);
                intent.putExtra("webTitle", "开通会员");
                intent.putExtra("baseUrl", "https://m.shop-service.example/buymemberH5?android=1&iphone=" + Tool.getUser(mContext).getPhone() + "&cityId=" + Tool.getUserAddress(mContext).getCityId() + "&move=android");
                startActivity(intent);
                myDialog.dismiss();
            }
        });
    }

}
