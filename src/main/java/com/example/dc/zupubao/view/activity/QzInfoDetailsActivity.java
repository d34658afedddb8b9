/*
 * Shows one record's details, loaded by the qzId intent extra, and lets the user share it, call
 * customer service or request a contact phone number. All server calls go through the presenter
 * created in initEvent, and results come back in response as integer type codes. Type 1 fills the
 * text views, while 2, 4, 5 and 6 continue the get-phone flow. qzInfoDetailsEntity stays null
 * until type 1 arrives, so the share and customer-service clicks check it first. showDialogQz and
 * showDialogPhone build the prompt and dial dialogs.
 */
package com.example.dc.zupubao.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.Constants;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.model.entity.QzInfoDetailsEntity;
import com.example.dc.zupubao.presenter.impl.QzInfoDetailsAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IQzInfoDetailsAPresenter;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.inter.IQzInfoDetailsAView;

import java.util.HashMap;

/**
 * 求租信息详情Activity(找商铺)
 */
public class QzInfoDetailsActivity extends BaseActivity implements View.OnClickListener, IQzInfoDetailsAView {


    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.ll_activity_qz_info_details_fx)
    LinearLayout ll_activity_qz_info_details_fx;
    @BindView(R.id.btn_activity_qz_info_details_get_phone)
    Button btn_activity_qz_info_details_get_phone;
    @BindView(R.id.ll_activity_qz_info_details_kf)
    LinearLayout ll_activity_qz_info_details_kf;

    @BindView(R.id.tv_activity_qz_info_details_title)
    TextView tv_activity_qz_info_details_title;
    @BindView(R.id.tv_activity_qz_info_details_time_lll)
    TextView tv_activity_qz_info_details_time_lll;
    @BindView(R.id.tv_activity_qz_info_details_qzmj)
    TextView tv_activity_qz_info_details_qzmj;
    @BindView(R.id.tv_activity_qz_info_details_zjys)
    TextView tv_activity_qz_info_details_zjys;
    @BindView(R.id.tv_activity_qz_info_details_qwqy)
    TextView tv_activity_qz_info_details_qwqy;
    @BindView(R.id.tv_activity_qz_info_details_jhjy)
    TextView tv_activity_qz_info_details_jhjy;
    @BindView(R.id.tv_activity_qz_info_details_splx)
    TextView tv_activity_qz_info_details_splx;
    @BindView(R.id.tv_activity_qz_info_details_user_phone)
    TextView tv_activity_qz_info_details_user_phone;
    @BindView(R.id.tv_activity_qz_info_details_kf)
    TextView tv_activity_qz_info_details_kf;
    @BindView(R.id.tv_activity_qz_info_details_user_name)
    TextView tv_activity_qz_info_details_user_name;


    /**
     * Stays null until response type 1 parses the detail JSON. Until then, the share and
     * customer-service buttons only show a toast.
     */
    private QzInfoDetailsEntity qzInfoDetailsEntity;

    /**
     * Created in initEvent with this activity as its view. Every server request in this class goes
     * through it, and its results come back through response.
     */
    private IQzInfoDetailsAPresenter mIQzInfoDetailsAPresenter;

    /**
     * Keeps the empty default if the intent has no qzId extra. In that case no detail request is
     * made, and the get-phone button does nothing for a logged-in user.
     */
    private String qzId="";
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_app_title_return:
                finish();
                break;
            case R.id.ll_activity_qz_info_details_fx:
                if (qzInfoDetailsEntity!=null){
                    // Shares using the id from the loaded detail, not the qzId field.
                    showShare(qzInfoDetailsEntity.getDetail().getId());
                }else{
                    Toast.makeText(mContext, "暂时无法分享，请重试~", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_activity_qz_info_details_get_phone:
                // A user for whom Tool.getUser returns null is sent to LoginActivity. A logged-in
                // user with an empty qzId gets no request and no message.
                if (Tool.getUser(mContext)!=null){
                    if (!TextUtils.isEmpty(qzId)){
                        // Sends the stored user address's city id along with the record id.
                        mIQzInfoDetailsAPresenter.isZhrVip(qzId,
                                Tool.getUserAddress(mContext).getCityId());
                    }
                }else{
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_activity_qz_info_details_kf:
                if (qzInfoDetailsEntity!=null){
                    // Mode 1 titles the dial dialog as the customer service number.
                    showDialogPhone(1,qzInfoDetailsEntity.getDetail().getServiceTel());
                }else{
                    Toast.makeText(mContext, "暂时无法拨打，请稍后再试~", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_qz_info_details;
    }

    @Override
    protected void initEvent() {
        // Must be created before selectSolicitDetail below and before any click can reach the
        // presenter.
        mIQzInfoDetailsAPresenter = new QzInfoDetailsAPresenterImpl(this);
        tv_app_title_title.setText("求租信息详情");
        rl_app_title_return.setOnClickListener(this);
        ll_activity_qz_info_details_fx.setOnClickListener(this);
        btn_activity_qz_info_details_get_phone.setOnClickListener(this);
        ll_activity_qz_info_details_kf.setOnClickListener(this);
        // Only a non-null extra replaces the empty default of qzId and triggers the detail
        // request.
        if (getIntent().getStringExtra("qzId")!=null){
            qzId = getIntent().getStringExtra("qzId");
            mIQzInfoDetailsAPresenter.selectSolicitDetail(qzId);
        }
    }
    /**
     * Returns null for every type.
     */
    @Override
    public <T> T request(int type) {
        return null;
    }

    @Override
    public <T> void response(final T data, int type) {
        // Any type code not listed below is ignored.
        switch (type) {
            case 1:
                // For type 1, data must be the detail JSON as a String; the parsed entity is kept
                // in the field so the share and customer-service clicks can use it.
                qzInfoDetailsEntity = JSONObject.parseObject((String) data,QzInfoDetailsEntity.class);
                initDataViewBind(qzInfoDetailsEntity);
                break;
            case 202:
                // Type 202 shows the message, then opens the login screen.
                Toast.makeText(mContext, data+"", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case 2:
                // Type 2 continues the get-phone flow by requesting the number for the same qzId;
                // a later type 6 carries the result.
                mIQzInfoDetailsAPresenter.selectPhone(qzId,"1");
                break;
            case 3:
                // Type 3 only shows the daily limit message (30 calls per day) and does not open a
                // dialog.
                Toast.makeText(mContext, "当日拨打手机号次数已达到30次,请您明日拨打~", Toast.LENGTH_SHORT).show();
                break;
            case 102:
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                //不可拨打，提示需要购买会员
                showDialogQz(1);
                break;
            case 5:
                //不可拨打，提示需要发布信息
                showDialogQz(0);
                break;
            case 6:
                // Type 6 carries the phone number as a String and shows it in mode 2, the dialog
                // titled for the poster's phone.
                showDialogPhone(2,(String)data);
                break;
            case 1022:
                // Types 102 and 1022 are handled the same way: the string payload is shown as a
                // toast.
                Toast.makeText(mContext, (String)data, Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * The parameter shadows the field of the same name. Every view reads from getDetail(). The
     * view count gets a suffix; for example, a count of 15 displays as 15次浏览.
     */
    private void initDataViewBind(QzInfoDetailsEntity qzInfoDetailsEntity){
        tv_activity_qz_info_details_title.setText(qzInfoDetailsEntity.getDetail().getTitle());
        tv_activity_qz_info_details_time_lll.setText(qzInfoDetailsEntity.getDetail().getCount()+"次浏览");
        tv_activity_qz_info_details_qzmj.setText(qzInfoDetailsEntity.getDetail().getAreas());
        tv_activity_qz_info_details_zjys.setText(qzInfoDetailsEntity.getDetail().getRent());
        tv_activity_qz_info_details_qwqy.setText(qzInfoDetailsEntity.getDetail().getBusinessArea());
        tv_activity_qz_info_details_jhjy.setText(qzInfoDetailsEntity.getDetail().getMarketing());
        tv_activity_qz_info_details_splx.setText(qzInfoDetailsEntity.getDetail().getType());
        tv_activity_qz_info_details_user_phone.setText(qzInfoDetailsEntity.getDetail().getPhone());
        tv_activity_qz_info_details_kf.setText(qzInfoDetailsEntity.getDetail().getServiceTel());
    }
    /**
     * Values 0 and 1 differ only in the message and the commit label. Any other value leaves the
     * layout's own text. Both commit buttons open MyFbActivity with tab set to zhr.
     */
    private void showDialogQz(int is) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        final View view = View.inflate(mContext, R.layout.dialog_fb_close_yes, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_shop_details_title);
        final TextView tv_msg = (TextView) view.findViewById(R.id.tv_dialog_shop_details_msg);
        LinearLayout ll_dialog_fb_close_yes_two = (LinearLayout) view.findViewById(R.id.ll_dialog_fb_close_yes_two);
        LinearLayout ll_dialog_fb_close_yes_one = (LinearLayout) view.findViewById(R.id.ll_dialog_fb_close_yes_one);
        final TextView tv_yes = (TextView) view.findViewById(R.id.tv_dialog_shop_details_yes);
        final TextView tv_commit = (TextView) view.findViewById(R.id.tv_dialog_shop_details_commit);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_shop_details_cancel);
        // The layout holds two button rows; the two-button row is shown so that both cancel and
        // commit appear.
        ll_dialog_fb_close_yes_one.setVisibility(View.GONE);
        ll_dialog_fb_close_yes_two.setVisibility(View.VISIBLE);
        tv_title.setText("温馨提示");
        tv_cancel.setText("知道了");
        if (is == 0){
            tv_msg.setText("只有转铺店主才可直接联系求租人");
            tv_commit.setText("发布信息");
        }else if (is == 1){
            tv_msg.setText("只有转铺会员才可直接联系求租人");
            tv_commit.setText("购买会员");
        }
        tv_cancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyFbActivity.class);
                intent.putExtra("tab","zhr");
                startActivity(intent);
                dialog.dismiss();
            }

        });
        // Not cancelable, so back presses and outside taps leave it open; only the two buttons
        // dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * is equal to 1 titles the dialog for customer service; any other value titles it for the
     * poster's phone.
     */
    public void showDialogPhone(int is, final String phone) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        final View view = View.inflate(mContext, R.layout.dialog_cancel, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_shop_details_title);
        final TextView tv_msg = (TextView) view.findViewById(R.id.tv_dialog_shop_details_msg);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_shop_details_cancel);
        TextView tv_commit = (TextView) view.findViewById(R.id.tv_dialog_shop_details_commit);
        tv_msg.setText(phone);
        // The number is shown in color_f4583e so it stands out from the dialog text.
        tv_msg.setTextColor(getResources().getColor(R.color.color_f4583e));
        tv_cancel.setText("取消");
        tv_commit.setText("拨打");
        if (is==1){
            tv_title.setText("客服电话");
        }else{
            tv_title.setText("求租人电话");
        }
        tv_commit.setOnClickListener((v) -> {
            dialog.dismiss();
            // Rebuilds the tel: URI from tv_msg, which holds the phone passed in. ACTION_DIAL
            // opens the dialer with the number filled in rather than placing the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_msg.getText()));
            startActivity(intent);
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * 分享
     *
     */
    private void showShare(String qzId) {
        // Builds a one-click share panel for this record. The content is filled in per platform by
        // the callback below, and the result callback only reports the outcome.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // Runs for the platform the user picks. Each matched platform name gets the record's link,
        // the fixed text and Constants.DEF_ICON. The first case uses the link as its title, the
        // next three send a web page, and the last sets the link through setTitleUrl.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setTitle("http://m.shop-share.example/wantedDetail?id="+qzId);
                    paramsToShare.setText("租铺卖铺找示例平台");
                    paramsToShare.setImageUrl(Constants.DEF_ICON);
                    paramsToShare.setUrl("http://m.shop-share.example/wantedDetail?id="+qzId);
                }

                // 以下是分享url的链接，为调用不同平台设置
                if ("Wechat".equals(platform.getName())) {
                    // The title is read from the detail title view at share time, so it shows
                    // whatever initDataViewBind last set.
                    paramsToShare.setTitle(tv_activity_qz_info_details_title.getText().toString());
                    paramsToShare.setUrl("http://m.shop-share.example/wantedDetail?id="+qzId);
                    paramsToShare.setText("租铺卖铺找示例平台");
                    paramsToShare.setImageUrl(Constants.DEF_ICON);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("WechatFavorite".equals(platform.getName())) {

                    paramsToShare.setTitle(tv_activity_qz_info_details_title.getText().toString());
                    paramsToShare.setUrl("http://m.shop-share.example/wantedDetail?id="+qzId);
                    paramsToShare.setText("租铺卖铺找示例平台");
                    paramsToShare.setImageUrl(Constants.DEF_ICON);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);

                }

                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(tv_activity_qz_info_details_title.getText().toString());
                    paramsToShare.setUrl("http://m.shop-share.example/wantedDetail?id="+qzId);
                    paramsToShare.setText("租铺卖铺找示例平台");
                    paramsToShare.setImageUrl(Constants.DEF_ICON);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }

                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitleUrl("http://m.shop-share.example/wantedDetail?id="+qzId);
                    paramsToShare.setTitle(tv_activity_qz_info_details_title.getText().toString());
                    paramsToShare.setText("租铺卖铺找示例平台");
                    paramsToShare.setImageUrl(Constants.DEF_ICON);
                }
            }
        });

        // Each outcome only shows a toast: success, failure or cancel.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                final String type1 = platform.getName();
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
        // Opens the share panel using the activity context.
        oks.show(mContext);
    }
}
