/*
 * Links a phone number to the account identified by the openId in the starting intent, reusing the
 * login layout with its login-only parts hidden or relabelled. Two text watchers keep the phone
 * field in a 3-4-4 dashed format and turn the code and submit controls on or off by digit count. A
 * code request starts a 60-second countdown and asks the presenter to send an SMS. Submit shows a
 * loading dialog and, one second later, hands openId, code, phone, province, city and channel to
 * the presenter. The presenter reports back through response, where code 2 stores the returned
 * user, calls BaseApplication.finishActivity and closes this screen, while neither the back key
 * nor the title return button closes it.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.model.entity.MsgTypeEntity;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.presenter.impl.WxBindPhoneAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IWxBindPhoneAPresenter;
import com.example.dc.zupubao.util.DialogUtil;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.diy.countdowntimer.MyCountDownTimer;
import com.example.dc.zupubao.view.inter.ILoginAView;
import com.example.dc.zupubao.view.inter.IWxBindPhoneAView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 微信登录后绑定手机号界面
 */

public class WxBindPhoneActivity extends BaseActivity implements View.OnClickListener, ILoginAView, IWxBindPhoneAView {

    /**
     * Filled by WxBindPhoneActivity_ViewBinding from the activity_login views and set back to null
     * by its unbind.
     */
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_activity_login_verification_code)
    TextView tv_activity_login_verification_code;
    /**
     * Null until the first code request, then replaced on each later request after the old one is
     * cancelled, and cancelled again in onDestroy.
     */
    MyCountDownTimer countDownTimer;
    @BindView(R.id.btn_activity_login_login)
    Button btn_activity_login_login;
    @BindView(R.id.tv_activity_login_msg)
    TextView tv_activity_login_msg;
    @BindView(R.id.et_activity_login_phone)
    EditText et_activity_login_phone;
    @BindView(R.id.et_activity_login_pwd)
    EditText et_activity_login_pwd;
    @BindView(R.id.iv_activity_login_phone_clear)
    ImageView iv_activity_login_phone_clear;
    @BindView(R.id.iv_wx_login)
    ImageView iv_wx_login;
    @BindView(R.id.ll_activity_login_wx)
    LinearLayout ll_activity_login_wx;
    @BindView(R.id.tv_activity_login_title_1)
    TextView tv_activity_login_title_1;
    @BindView(R.id.tv_activity_login_title_2)
    TextView tv_activity_login_title_2;
    /**
     * Sent unchanged as the last argument of weChatLogin, and nothing in this class reassigns it.
     */
    String channel = "0";
    /**
     * Stays the empty string when the intent has no openId extra; otherwise initEvent sets it and
     * the bind request sends it.
     */
    String openId = "";

    private IWxBindPhoneAPresenter mIWxBindPhoneAPresenter;
    /**
     * Created on each accepted submit and closed by response for codes 2, 102, 103 and 1022; any
     * other code leaves it open.
     */
    private Dialog mDialog;
    private PushAgent mPushAgent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is used only from click handlers and the delayed runnable, so creating it
        // here puts it in place before any of them can run.
        mIWxBindPhoneAPresenter = new WxBindPhoneAPresenterImpl(this);
    }

    @Override
    protected int getLayout() {
        // The login layout is reused here, and initEvent hides or relabels the parts that belong
        // only to login.
        return R.layout.activity_login;
    }

    @Override
    protected void initEvent() {
        tv_app_title_title.setText("绑定手机号");
        tv_activity_login_title_1.setVisibility(View.GONE);
        tv_activity_login_title_2.setText("绑定手机号后，可以同步第三方账号与手机号的账户信息。");
        btn_activity_login_login.setText("绑定手机号");
        ll_activity_login_wx.setVisibility(View.GONE);
        // A missing extra returns null, which leaves openId as the empty string.
        if (getIntent().getStringExtra("openId") != null) {
            openId = getIntent().getStringExtra("openId");
            Log.e("WXEntryActivity", "-----------WxBindPhoneActivity--》openId:" + openId);
        }

        rl_app_title_return.setOnClickListener(this);
        btn_activity_login_login.setOnClickListener(this);
        tv_activity_login_verification_code.setOnClickListener(this);
        iv_activity_login_phone_clear.setOnClickListener(this);
        iv_wx_login.setOnClickListener(this);
        ll_activity_login_wx.setOnClickListener(this);

        // This has to come after setOnClickListener, because that call makes a view clickable;
        // afterTextChanged turns the code button on once 11 digits are typed.
        tv_activity_login_verification_code.setClickable(false);
        tv_activity_login_msg.setVisibility(View.INVISIBLE);

        mPushAgent = PushAgent.getInstance(mContext);

        // 手机界面编辑监听
        //    EditText 加手机号格式
        et_activity_login_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Empty text needs no formatting, which also covers the field being cleared.
                if (s == null || s.length() == 0)
                    return;

                // Rebuilds the text, keeping every non-dash character, keeping a dash only at
                // input index 3 or 8, and inserting a dash before the character that makes the
                // result 4 or 9 long. Example: the fourth digit of 13812345678 gives s "1381";
                // after appending it sb is "1381", so a dash goes in at index 3, giving "138-1";
                // the whole number ends as "138-1234-5678".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // 保留第4位和第9位的分隔符，其余位置的分隔符去掉
                    if (i != 3 && i != 8 && s.charAt(i) == '-') {
                        continue;
                    }
                    sb.append(s.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != '-') {
                        sb.insert(sb.length() - 1, '-');
                    }
                }
                // Only a changed result is written back. The setText call runs this watcher again,
                // but that pass sees already formatted text and stops here, so it does not loop.
                if (!sb.toString().equals(s.toString())) {
                    // Cursor trace: for the fourth digit, start is 3 and before is 0; sb.charAt(3)
                    // is the new dash, so index goes 4 to 5, just after "138-1". Deleting the dash
                    // from "138-1" gives s "1381", start 3 and before 1; the dash is rebuilt and
                    // index goes 4 to 3, so the cursor sits before it. Any other deletion with
                    // before 1 moves index back to start.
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

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts digits with the dashes removed. Exactly 11 turns the code button on and
                // makes the submit background active only if the code has 6 characters; fewer than
                // 11 turns both off; more than 11 leaves them as they were.
                String a = et_activity_login_phone.getText().toString().replace("-", "");
                if (a.length() == 11) {
                    tv_activity_login_verification_code.setTextColor(getResources().getColor(R.color.color_64abff));
                    tv_activity_login_verification_code.setClickable(true);
                    //登录按钮
                    if (et_activity_login_pwd.getText().length() == 6) {
                        btn_activity_login_login.setBackgroundResource(R.drawable.shape_activity_login_btn_bg);
                    } else {
                        btn_activity_login_login.setBackgroundResource(R.drawable.shape_activity_login_btn_bg_null);
                    }
                } else if (a.length() < 11) {
                    tv_activity_login_verification_code.setTextColor(getResources().getColor(R.color.color_cccccc));
                    tv_activity_login_verification_code.setClickable(false);
                    //登录按钮
                    btn_activity_login_login.setBackgroundResource(R.drawable.shape_activity_login_btn_bg_null);
                }
            }
        });


        //    EditText 判断密码界面编辑监听
        et_activity_login_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same rule from the code field: the background is active only for 11
                // phone digits and exactly 6 code characters. Only the look changes, because
                // onClick runs its own checks.
                String endPhone = et_activity_login_phone.getText().toString().replace("-", "");
                Log.e("loginpwd", "endPhone:" + endPhone.length() + "---pwd:" + et_activity_login_pwd.getText().length());
                if (endPhone.length() == 11 && et_activity_login_pwd.length() == 6) {
                    btn_activity_login_login.setBackgroundResource(R.drawable.shape_activity_login_btn_bg);
                } else {
                    btn_activity_login_login.setBackgroundResource(R.drawable.shape_activity_login_btn_bg_null);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activity_login_login:   //登录按钮
                // The button takes clicks whatever its background, so the phone is checked again
                // with Tool.isPhoneNum and the code must have at least 6 characters.
                if (!Tool.isPhoneNum(et_activity_login_phone.getText().toString().replace("-", ""))) {
                    Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    if (et_activity_login_pwd.getText().length() < 6) {
                        Toast.makeText(mContext, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog is created before the one-second delay. The runnable reads
                        // the fields only when it runs, so any edits made during that second are
                        // what gets sent.
                        mDialog = DialogUtil.createLoadingDialog(this, "绑定中...");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The phone is sent without dashes, and Tool.getUserAddress is
                                // called once for the province and again for the city.
                                mIWxBindPhoneAPresenter.weChatLogin(openId, et_activity_login_pwd.getText().toString(),
                                        et_activity_login_phone.getText().toString().replace("-", ""),
                                        Tool.getUserAddress(mContext).getProvinceId(), Tool.getUserAddress(mContext).getCityId(),
                                        channel);
                            }

                        }, 1000);
                    }
                }
                break;
            case R.id.iv_activity_login_phone_clear: //手机号清除按钮
                // Clearing runs the watchers on empty text: onTextChanged returns early and
                // afterTextChanged greys the code button.
                et_activity_login_phone.setText("");
                //登录按钮
                btn_activity_login_login.setBackgroundResource(R.drawable.shape_activity_login_btn_bg_null);
                break;
            case R.id.tv_activity_login_verification_code: //获取验证码
                if (Tool.isPhoneNum(et_activity_login_phone.getText().toString().replace("-", ""))) {
                    // Cancelling the running timer first means a second request does not leave two
                    // countdowns writing to the same button.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Counts down 60 seconds in 1-second ticks on the code TextView, and the SMS
                    // is then requested with the dash-free phone and the city id.
                    countDownTimer = new MyCountDownTimer(60 * 1000, 1000, tv_activity_login_verification_code);
                    countDownTimer.start();
                    mIWxBindPhoneAPresenter.sendsms(et_activity_login_phone.getText().toString().replace("-", ""), Tool.getUserAddress(mContext).getCityId());//请求获取验证码
                    // Moves focus to the code field so the user can type the SMS code next.
                    et_activity_login_pwd.setFocusable(true);
                    et_activity_login_pwd.setFocusableInTouchMode(true);
                    et_activity_login_pwd.requestFocus();
                } else {
                    Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.rl_app_title_return:
                // Only shows a toast and does not finish the screen.
                Toast.makeText(mContext, "请绑定手机账号", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public <T> void response(T data, int what) {
        // Codes come from the presenter. 1 means the code was sent; 102 and 1022 cast data to
        // String; 103 builds its text by concatenation, so any type, or null, can be shown; 2
        // carries a UserTokenInfoEntity.
        switch (what) {
            case 1: //验证码发送成功
                Toast.makeText(mContext, "验证码发送成功", Toast.LENGTH_SHORT).show();
                break;
            case 102:
                DialogUtil.closeDialog(mDialog);
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                return;
            case 103:
                DialogUtil.closeDialog(mDialog);
                Toast.makeText(mContext, data + "", Toast.LENGTH_SHORT).show();
                break;
            case 1022:
                DialogUtil.closeDialog(mDialog);
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;
            case 2://绑定成功
                Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                DialogUtil.closeDialog(mDialog);
                // Runs in this order: reset the Retrofit helper, delete the old user, save the new
                // token info and message flag, call BaseApplication.finishActivity only if its
                // list exists, then finish this screen.
                RetrofitHelper.clearRetrofitHelper();
                Tool.deleteUser(this);
                Tool.saveUser(this, (UserTokenInfoEntity) data);
                Tool.saveMsg(mContext, new MsgTypeEntity("true"));
                if (BaseApplication.list != null) {
                    for (int i = 0; i < BaseApplication.list.size(); i++) {
                        Log.e("WXEntryActivity", "-------------------i:" + i + BaseApplication.list.get(i).toString());
                    }
                    BaseApplication.finishActivity();
                }
                finish();
                break;
        }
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
        // Stops the countdown so its ticks no longer update the TextView after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key-down so the screen stays open; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public <T> T request(int requestCode) {
        // Supplies nothing to callers and always returns null.
        return null;
    }

}
