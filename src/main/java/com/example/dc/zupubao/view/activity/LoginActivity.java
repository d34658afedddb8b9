/*
 * Runs the phone-number login screen. initEvent wires every click to onClick, formats the phone
 * field into 3-4-4 digit groups and tints the buttons as the two fields fill. Tapping the code
 * link asks the presenter to send an SMS and starts a 60-second countdown. Tapping login needs a
 * valid number, a code of at least six characters and a ticked agreement box; it then shows a
 * loading dialog and calls the presenter's login one second later. The presenter answers through
 * response with a numeric code, and code 2 replaces the stored user, connects the messaging client
 * and closes the screen.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.azhon.appupdate.utils.SharePreUtil;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.Constants;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.model.entity.MsgTypeEntity;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.presenter.impl.LoginAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.ILoginAPresenter;
import com.example.dc.zupubao.util.DialogUtil;
import com.example.dc.zupubao.util.RichTextUtil;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.diy.countdowntimer.MyCountDownTimer;
import com.example.dc.zupubao.view.inter.ILoginAView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Serves both as the single click listener for its views and as the ILoginAView that
 * LoginAPresenterImpl reports results to.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ILoginAView {
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;

    @BindView(R.id.tv_activity_login_verification_code)
    TextView tv_activity_login_verification_code;
    @BindView(R.id.btn_activity_login_login)
    Button btn_activity_login_login;
    @BindView(R.id.iv_wx_login)
    ImageView iv_wx_login;
    @BindView(R.id.tv_activity_login_msg)
    TextView tv_activity_login_msg;
    @BindView(R.id.et_activity_login_phone)
    EditText et_activity_login_phone;
    @BindView(R.id.et_activity_login_pwd)
    EditText et_activity_login_pwd;
    @BindView(R.id.iv_activity_login_phone_clear)
    ImageView iv_activity_login_phone_clear;
    @BindView(R.id.ll_activity_login_wx)
    LinearLayout ll_activity_login_wx;
    @BindView(R.id.tv_activity_login_title_1)
    TextView tv_activity_login_title_1;
    @BindView(R.id.tv_activity_login_title_2)
    TextView tv_activity_login_title_2;
    @BindView(R.id.tv_login_text)
    TextView tv_login_text;
    @BindView(R.id.iv_login_sel)
    ImageView iv_login_sel;
    @BindView(R.id.ll_activity_login_fw_all)
    LinearLayout ll_activity_login_fw_all;

    /**
     * Created in onCreate with this activity as its view, so sendsms and login results come back
     * through response.
     */
    private ILoginAPresenter mILoginAPresenter;
    private PushAgent mPushAgent;
    /**
     * Passed unchanged as the last argument of each login call; nothing in this class reassigns
     * it.
     */
    String channel = "0";
    /**
     * Created only when a login is about to be sent, and closed by response on codes 2, 102, 103
     * and 1022.
     */
    private Dialog mDialog;
    /**
     * A new timer is built on every accepted code request; onDestroy cancels whichever one is held
     * here.
     */
    MyCountDownTimer countDownTimer;
    //是否已勾选服务协议
    private boolean isLogin = false;

    /**
     * Built once in initEvent and reused by ysClickListener2, which overwrites its extras on every
     * tap.
     */
    private Intent intentZx;
    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mILoginAPresenter = new LoginAPresenterImpl(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_login_verification_code:
                // The field holds formatted text such as 138-1234-5678, so dashes are stripped
                // before the number is validated or sent.
                if (Tool.isPhoneNum(et_activity_login_phone.getText().toString().replace("-", ""))) {
                    MobclickAgent.onEvent(mContext,"login_register_get_code_ask","登录_注册_获取验证码");
                    // Runs 60000 ms in 1000 ms steps and is given the code link, so the countdown
                    // is tied to that view.
                    countDownTimer = new MyCountDownTimer(60000, 1000, tv_activity_login_verification_code);
                    countDownTimer.start();
                    mILoginAPresenter.sendsms(et_activity_login_phone.getText().toString().replace("-", ""), Tool.getUserAddress(mContext).getCityId());
                    // Moves the cursor into the code field so the user can type the SMS code
                    // straight away.
                    et_activity_login_pwd.setFocusable(true);
                    et_activity_login_pwd.setFocusableInTouchMode(true);
                    et_activity_login_pwd.requestFocus();
                } else {
                    Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_activity_login_login:
                if (Tool.isPhoneNum(et_activity_login_phone.getText().toString().replace("-", ""))){
                    // At least six characters lets login proceed, while the button highlight in
                    // the watchers needs exactly six.
                    if (et_activity_login_pwd.getText().length()>=6){
                        if (isLogin){
                            // The dialog appears at once and stays up through the one-second delay
                            // until response closes it.
                            mDialog = DialogUtil.createLoadingDialog(this, "登录中...");
                            //延迟一秒后发起登录
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Phone, code and address are read when the runnable fires,
                                    // one second after the tap, so edits made during that second
                                    // are what gets sent.
                                    mILoginAPresenter.login(et_activity_login_phone.getText().toString().replace("-", ""), 	et_activity_login_pwd.getText().toString(),
                                            Tool.getUserAddress(LoginActivity.this).getProvinceId(),
                                            Tool.getUserAddress(LoginActivity.this).getCityId(), channel);
                                }
                            }, 1000);
                        } else {
                            Toast.makeText(mContext, "请勾选《软件许可及服务协议》", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(mContext, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                    }
                } else{
                    Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_app_title_return:
                finish();
                break;
            case R.id.iv_activity_login_phone_clear:
                // Clearing the text also fires the phone watcher, which sees fewer than 11 digits
                // and greys out the code link again.
                et_activity_login_phone.setText("");
                btn_activity_login_login.setBackgroundResource(R.drawable.shape_activity_login_btn_bg_null);
                break;
            case R.id.iv_wx_login:
            case R.id.ll_activity_login_wx:
                // The agreement flag gates WeChat login the same way it gates phone login.
                if (isLogin){
                    BaseApplication.addActivity(this);
                    loginToWx();
                } else {
                    Toast.makeText(mContext, "请勾选《软件许可及服务协议》", Toast.LENGTH_SHORT).show();
                }

                break;
            // Each tap flips isLogin and swaps the checkbox image to match, so the image always
            // shows the current flag.
            case  R.id.ll_activity_login_fw_all:
                if (isLogin){
                    iv_login_sel.setImageResource(R.mipmap.iv_dx_unsel);
                    isLogin = false;
                } else {
                    iv_login_sel.setImageResource(R.mipmap.iv_dx_sel);
                    isLogin = true;
                }
                break;
            default:
                break;
        }
    }

    private void loginToWx() {
        final IWXAPI api = WXAPIFactory.createWXAPI(mContext, Constants.APP_ID, true);
        api.registerApp(Constants.APP_ID);
        // Only an installed WeChat app receives the request; otherwise the user gets a toast and
        // nothing is sent.
        if (api != null && api.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // Asks for the user-info scope in the SendAuth request.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            api.sendReq(req);
        } else {
            Toast.makeText(mContext, "您还没有安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initEvent() {
        tv_app_title_title.setText("");
        tv_activity_login_title_1.setVisibility(View.VISIBLE);
        tv_activity_login_title_2.setText("租铺卖铺找优铺，不成功不收费");
        btn_activity_login_login.setText("登录");
        ll_activity_login_wx.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(mContext,"login_register_show","登录_注册页_展现");
        intentZx = new Intent(this, WebViewActivity.class);

        //返回
        rl_app_title_return.setOnClickListener(this);
        //勾选服务协议
        ll_activity_login_fw_all.setOnClickListener(this);
        //登录
        btn_activity_login_login.setOnClickListener(this);
        //获取短信验证码
        tv_activity_login_verification_code.setOnClickListener(this);
        //清除手机号输入框内容
        iv_activity_login_phone_clear.setOnClickListener(this);
        iv_wx_login.setOnClickListener(this);
        ll_activity_login_wx.setOnClickListener(this);
        // Must come after setOnClickListener on the code link, because setting a click listener
        // makes the view clickable again; the phone watcher turns it back on once 11 digits are
        // present.
        tv_activity_login_verification_code.setClickable(false);
        //隐藏不匹配提醒
        tv_activity_login_msg.setVisibility(View.INVISIBLE);
        mPushAgent = PushAgent.getInstance(mContext);
        //输入框变化监听
        et_activity_login_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field needs no formatting, and skipping it keeps the loop below from
                // running on nothing.
                if (s != null && s.length() != 0) {
                    //按 3-4-4 格式插入分隔符
                    StringBuilder sb = new StringBuilder();
                    // Rebuilds the text, keeping digits and only the dashes already at positions 3
                    // and 8; any other dash is dropped.
                    for (int i = 0; i < s.length(); i++) {
                        if (i != 3 && i != 8 && s.charAt(i) == '-') {
                            continue;
                        } else {
                            sb.append(s.charAt(i));
                            // When the builder reaches length 4 or 9 and its last character is not
                            // a dash, a dash is inserted before that last character. Typing "1381"
                            // gives "138" then "138-1".
                            if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != '-') {
                                sb.insert(sb.length() - 1, '-');
                            }
                        }
                    }
                    // setText re-enters this watcher, so reformatting only when the text differs
                    // stops the recursion on the second pass.
                    if (!sb.toString().equals(s.toString())) {
                        // Places the cursor after the edit. Typing the fourth digit gives start 3
                        // and before 0; the dash now sits at index 3, so index goes from 4 to 5,
                        // the end of "138-1".
                        int index = start + 1;
                        if (sb.charAt(start) == '-') {
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else {
                            if (before == 1) {
                                index--;
                            }
                        }
                        et_activity_login_phone.setText(sb.toString());
                        et_activity_login_phone.setSelection(index);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = et_activity_login_phone.getText().toString().replace("-", "");
                // Exactly 11 digits enables the code link; more than 11 matches neither branch and
                // leaves the current state unchanged.
                if (phone.length() == 11) {
                    tv_activity_login_verification_code.setTextColor(getResources().getColor(R.color.color_64abff));
                    tv_activity_login_verification_code.setClickable(true);
                    // The login button is highlighted only when the code field also holds exactly
                    // six characters.
                    if (et_activity_login_pwd.getText().length() == 6){
                        btn_activity_login_login.setBackgroundResource(R.drawable.shape_activity_login_btn_bg);
                    } else {
                        btn_activity_login_login.setBackgroundResource(R.drawable.shape_activity_login_btn_bg_null);
                    }

                } else if (phone.length() < 11) {
                    tv_activity_login_verification_code.setTextColor(getResources().getColor(R.color.color_cccccc));
                    tv_activity_login_verification_code.setClickable(false);
                    btn_activity_login_login.setBackgroundResource(R.drawable.shape_activity_login_btn_bg_null);
                }

            }
        });
        et_activity_login_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = et_activity_login_phone.getText().toString().replace("-", "");
                Log.e("loginpwd", "endPhone:"+phone.length()+"---pwd:"+et_activity_login_pwd.getText().length());
                // Mirrors the phone watcher so the highlight updates whichever field is edited
                // last.
                if (phone.length()==11 && et_activity_login_pwd.length() == 6){
                    btn_activity_login_login.setBackgroundResource(R.drawable.shape_activity_login_btn_bg);
                } else {
                    btn_activity_login_login.setBackgroundResource(R.drawable.shape_activity_login_btn_bg_null);
                }
            }
        });
        // Without LinkMovementMethod the clickable span set below would not receive taps.
        tv_login_text.setMovementMethod(LinkMovementMethod.getInstance());
        String txt = "我已阅读并同意《软件许可及服务协议》";
        String key1 = "《软件许可及服务协议》";
        // Colours only the agreement title within the sentence and attaches ysClickListener2 to
        // it.
        tv_login_text.setText(RichTextUtil.getColorString(txt, key1, getResources().getColor(R.color.color_2f7af7), ysClickListener2));

    }

    /**
     * Opens the agreement page in WebViewActivity with sharing turned off.
     */
    private View.OnClickListener ysClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intentZx.putExtra("baseUrl", "http://m.shop-portal.example/registerAgree?move=android");
            intentZx.putExtra("webTitle", "软件许可及服务协议");
            intentZx.putExtra("isShare", false);
            startActivity(intentZx);
        }
    };


    @Override
    public <T> void response(T t, int code) {

        // Codes with no case here, such as an SMS send failure not mapped to one, are ignored and
        // leave any dialog open.
        switch (code){
            case 1:
                Toast.makeText(mContext, "验证码发送成功", Toast.LENGTH_SHORT).show();
                break;
            case 2: //登录成功
                Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                DialogUtil.closeDialog(mDialog);
                // Clears RetrofitHelper and deletes the stored user before saving the new one, so
                // requests that follow see only the fresh login.
                RetrofitHelper.clearRetrofitHelper();
                Tool.deleteUser(this);
                final UserTokenInfoEntity entity = (UserTokenInfoEntity) t;
                Tool.saveUser(this, entity);
                Tool.saveMsg(mContext,new MsgTypeEntity("true"));

                if (entity!=null){
                    // Connects only when the user just saved can be read back, using the rcToken
                    // from the login result.
                    if (Tool.getUser(this)!=null) {
                        RongIM.connect(entity.getRcToken(), new RongIMClient.ConnectCallback() {
                            /**
                             * 连接融云成功
                             * @param id 当前连接的用户 id
                             */
                            @Override
                            public void onSuccess(String id) {
                                // Keeps the connected user id under "senderId" for later use
                                // outside this screen.
                                SharePreUtil.putString(BaseApplication.getContext(),"senderId",id);
                            }

                            /**
                             * 连接融云失败
                             * @param errorCode 错误码
                             */
                            @Override
                            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                            }

                            @Override
                            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
                            }
                        });
                    }
                }

                // Finishes right after starting the connection without waiting for its callback.
                finish();
                break;
            case 103:
                DialogUtil.closeDialog(mDialog);
                // t is turned into text with + "", so any type can be shown here, whereas 102 and
                // 1022 require t to be a String.
                Toast.makeText(mContext, t+"", Toast.LENGTH_SHORT).show();
                break;
            case 102:
                DialogUtil.closeDialog(mDialog);
                Toast.makeText(mContext, (String) t, Toast.LENGTH_SHORT).show();
                break;
            case 1022:
                DialogUtil.closeDialog(mDialog);
                Toast.makeText(mContext, (String) t, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public <T> T request(int i) {
        // This view supplies no data to the presenter; every request gets null.
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep ticking on the code link after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
