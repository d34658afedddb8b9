/*
 * Lets the user pick between the "wx" and "zfb" payment options and start payment for one order
 * number. The order number comes from the launching intent; the amount comes either from the
 * intent or from the presenter, which reports it back through response code 1. The two option rows
 * switch a pair of flags. The throttled pay button reads those flags and isOrder to choose one of
 * four presenter calls. The presenter's answer returns through response, which hands the payload
 * to wxPay or zfbPay, or shows a message. The back key and the title's return row both open a
 * confirm dialog before the activity closes.
 */
package com.example.dc.zupubao.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.alipay.MyALipayUtils;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.presenter.impl.GoPayAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IGoPayAPresenter;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.inter.IGoPayAView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 选择支付方式 界面
 */

public class GoPayActivity extends BaseActivity implements View.OnClickListener, IGoPayAView {

    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;

    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;

    @BindView(R.id.tv_go_pay_money)
    TextView tv_go_pay_money;

    @BindView(R.id.rl_activity_go_pay_order_wx)
    RelativeLayout rl_activity_go_pay_order_wx;

    @BindView(R.id.rl_activity_go_pay_order_zfb)
    RelativeLayout rl_activity_go_pay_order_zfb;

    @BindView(R.id.iv_activity_go_pay_order_icon_issel_wx)
    ImageView iv_activity_go_pay_order_icon_issel_wx;

    @BindView(R.id.iv_activity_go_pay_order_icon_issel_zfb)
    ImageView iv_activity_go_pay_order_icon_issel_zfb;

    /**
     * Exactly one of these two flags is true at any time: onClick always sets them as a pair, and
     * "wx" starts out selected.
     */
    private boolean isWxSel = true;
    private boolean isZfbSel = false;

    @BindView(R.id.btn_activity_select_pay_pay)
    Button btn_activity_select_pay_pay;

    /**
     * Created anew on each wxPay call from the appid in the server payload, so it is null until
     * the first one.
     */
    private IWXAPI api;
    /**
     * Stays "" when the intent has no recognised "source", and is then still sent to the
     * presenter.
     */
    private String orderNo = "";
    private IGoPayAPresenter mIGoPayAPresenter;
    /**
     * True only for source "order"; it picks the ...PayOrder presenter calls over the ...PayId
     * ones.
     */
    private boolean isOrder = false;
    /**
     * Nothing in this class changes it, so every pay request sends "0".
     */
    private String orderSource = "0";
    /**
     * Static, so the last value set outlives this activity and other classes can read it through
     * the static getFbtype.
     */
    private static String fbtype = "";

    public static String getFbtype() {
        return fbtype;
    }

    public void setFbtype(String fbtype) {
        GoPayActivity.fbtype = fbtype;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_pay;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_app_title_return:
                showDialogCancel();
                break;
            // The two rows swap the selected and normal icons and flip both flags together, so the
            // pay listener never sees both or neither set.
            case R.id.rl_activity_go_pay_order_wx:
                    iv_activity_go_pay_order_icon_issel_wx.setImageResource(R.mipmap.iv_activity_go_pay_order_icon_sel);
                    iv_activity_go_pay_order_icon_issel_zfb.setImageResource(R.mipmap.iv_activity_go_pay_order_icon_nor);
                    isWxSel = true;
                    isZfbSel = false;
                break;
            case R.id.rl_activity_go_pay_order_zfb:
                    iv_activity_go_pay_order_icon_issel_wx.setImageResource(R.mipmap.iv_activity_go_pay_order_icon_nor);
                    iv_activity_go_pay_order_icon_issel_zfb.setImageResource(R.mipmap.iv_activity_go_pay_order_icon_sel);
                    isWxSel = false;
                    isZfbSel = true;
                break;
        }
    }

    @Override
    protected void initEvent() {
        // The presenter must exist before the "product" branch below asks it for the amount.
        mIGoPayAPresenter = new GoPayAPresenterImpl(this);
        tv_app_title_title.setText("选择支付方式");
        rl_app_title_return.setOnClickListener(this);
        rl_activity_go_pay_order_wx.setOnClickListener(this);
        rl_activity_go_pay_order_zfb.setOnClickListener(this);
        // The pay button's case is not in onClick, and this listener is replaced by the throttled
        // one set below.
        btn_activity_select_pay_pay.setOnClickListener(this);
        if(getIntent().getStringExtra("fbtype")!=null){
            // The assignment and setFbtype write the same static field, and a missing extra keeps
            // any value left by an earlier screen.
            setFbtype(fbtype =getIntent().getStringExtra("fbtype"));
        }
        if(getIntent().getStringExtra("source")!=null){
            if(getIntent().getStringExtra("source").equals("order")){
                orderNo = getIntent().getStringExtra("orderNo");
                isOrder = true;
                // For source "order" the amount is taken from the intent and shown at once, with
                // no server call.
                String orderMoney = getIntent().getStringExtra("orderMoney");
                tv_go_pay_money.setText(""+orderMoney);
                btn_activity_select_pay_pay.setText("您需要支付"+orderMoney+"元");
            }else if(getIntent().getStringExtra("source").equals("product")){
                orderNo = getIntent().getStringExtra("orderNo");
                isOrder = false;
                // The amount is fetched instead, and response code 1 later fills the money view
                // and button text.
                mIGoPayAPresenter.getPayAmount(Tool.getUserAddress(mContext).getCityId(),orderNo);
            }
        }
        // The throttle ignores a second press within five seconds, so one purchase cannot send
        // duplicate pay requests.
        btn_activity_select_pay_pay.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                BaseApplication.addActivity(GoPayActivity.this);
                // isWxSel is checked first, and the city id is read fresh for each request.
                if(isWxSel){
                    if(isOrder){
                        mIGoPayAPresenter.appWeChatPayOrder(Tool.getUserAddress(mContext).getCityId(),orderNo,orderSource);
                    }else {
                        mIGoPayAPresenter.appWeChatPayId(Tool.getUserAddress(mContext).getCityId(),orderNo,orderSource);
                    }
                }else if(isZfbSel){
                    if(isOrder){
                        mIGoPayAPresenter.appAliPayOrder(Tool.getUserAddress(mContext).getCityId(),orderNo,orderSource);
                    }else {
                        mIGoPayAPresenter.appAliPayId(Tool.getUserAddress(mContext).getCityId(),orderNo,orderSource);
                    }
                }
            }
        });
    }

    private void zfbPay(String content) {
        // Takes only the "data" string from the server JSON and passes it unchanged to
        // MyALipayUtils, with this activity as the host.
        String data = JSONObject.parseObject(content).getString("data");

        new MyALipayUtils.ALiPayBuilder().build().toALiPay(this, data);
    }

    private void wxPay(String content) {
        Log.e("WxPay","--------wxpay-->json:"+content);

        // "data" holds a nested JSON object, and each signed field (appid, sign, package,
        // partnerid, prepayid, noncestr, timestamp) is read from it by name.
        String data =  JSONObject.parseObject(content).getString("data");
        String appid =  JSONObject.parseObject(data).getString("appid");
        String sign  =  JSONObject.parseObject(data).getString("sign");
        String packageValue =  JSONObject.parseObject(data).getString("package");
        String partnerId =  JSONObject.parseObject(data).getString("partnerid");
        String prepayid  =  JSONObject.parseObject(data).getString("prepayid");
        String noncestr  =  JSONObject.parseObject(data).getString("noncestr");
        String str_timeStamp  =  JSONObject.parseObject(data).getString("timestamp");

            // The API is registered with the appid from the payload, not with a value built into
            // the app, before the signed PayReq is sent.
            api = WXAPIFactory.createWXAPI(this, appid);
            PayReq payReq = new PayReq(); // 一个PayReq对象
            payReq.appId = appid; // 微信开放平台审核通过的应用APPID
            payReq.partnerId = partnerId; // 微信支付分配的商户号
            payReq.prepayId = prepayid; // 预支付订单
            payReq.nonceStr = noncestr; // 随机字符串
            payReq.timeStamp = str_timeStamp; // 时间戳
            payReq.packageValue = packageValue;
            payReq.sign = sign;
            // extData is a fixed string here; the other fields are copied straight from the server
            // response.
            payReq.extData  = "app data"; // optional
            api.sendReq(payReq);
    }


    @Override
    public <T> void response(T data,int requestCode) {
        // The cast to String throws ClassCastException on cases 2–5 and 102 and 1022 if the
        // presenter sends any other type.
        switch (requestCode){
            case 1:
                // String concatenation accepts any payload type, so a null amount would show as
                // "null".
                tv_go_pay_money.setText(""+data);
                btn_activity_select_pay_pay.setText("您需要支付"+data+"元");
                break;

            case 2:
                // Codes 2 and 3 are both handled by wxPay, and codes 4 and 5 by zfbPay.
                wxPay((String) data);
                BaseApplication.addActivity(this);
                break;
            case 3:
                wxPay((String) data);
                BaseApplication.addActivity(this);
                break;

            case 4:
                zfbPay((String) data);
                BaseApplication.addActivity(this);
                break;

            case 5:
                zfbPay((String) data);
                BaseApplication.addActivity(this);
                break;

            case 102:
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;

            // Shows the message and opens LoginActivity, and this screen stays on the back stack.
            case 202:
                Toast.makeText(mContext, "" + data, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mContext, LoginActivity.class));

                break;
            case 1022:
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
            break;
        }
    }

    @Override
    public <T> T request(int requestCode) {
        // This view supplies no values to the presenter on request.
        return null;
    }




    /*返回按钮*/
    public void showDialogCancel() {
        // The dialog is made non-cancelable below, so only its two buttons close it.
        AlertDialog.Builder builder  = new AlertDialog.Builder(this,R.style.DialogTheme);
        View view = View.inflate(this,R.layout.dialog_cancel,null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView msg = (TextView) view.findViewById(R.id.tv_dialog_shop_details_msg);
        TextView cancel = (TextView) view.findViewById(R.id.tv_dialog_shop_details_cancel);
        TextView commit = (TextView) view.findViewById(R.id.tv_dialog_shop_details_commit);
        // The "commit" view only dismisses, which keeps the user on this screen.
        commit.setOnClickListener( v -> dialog.dismiss());
        // The "cancel" view dismisses the dialog and then closes this activity.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the activity never closes without going through the dialog, and
        // passes other keys on.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            showDialogCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Declared abstract, so each use supplies onFastClick, as the pay button's anonymous subclass
     * does.
     */
    public abstract class OnClickFastListener implements View.OnClickListener {

        /**
         * 上一次执行点击事件的时间
         */
        private long lastClickTime;

        /**
         * 误差时间
         */
        private long DELAY_TIME = 1000 * 5L;

        /**
         * 快速点击校验
         *
         * @return true表示当前为快速点击，false表示不是快速点击
         */
        private boolean isFastDoubleClick() {
            long time = System.currentTimeMillis();
            long timeD = time - lastClickTime;
            // Times are in milliseconds. With DELAY_TIME 5000 and a pass at t, a click at t+3000
            // gives 0<3000<5000 and is dropped, and lastClickTime stays t. A click at t+6000
            // passes and becomes the new base. The first click ever passes because lastClickTime
            // starts at 0. A timeD of 0 or less also passes.
            if (0 < timeD && timeD < DELAY_TIME) {
                return true;
            } else {
                lastClickTime = time;
                return false;
            }
        }

        @Override
        public void onClick(View v) {
            boolean isFastDoubleClick = isFastDoubleClick();
            if (isFastDoubleClick) {
                return;
            }
            onFastClick(v);
        }
        public abstract void onFastClick(View v);

        /**
         * Despite its name, this sets the throttle window, not the last click time. It returns
         * this so it can be chained when the listener is created.
         */
        public OnClickFastListener setLastClickTime(long DELAY_TIME) {
            this.DELAY_TIME = DELAY_TIME;
            return this;
        }
    }
}
