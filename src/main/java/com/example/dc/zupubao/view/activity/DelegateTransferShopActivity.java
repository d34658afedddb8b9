/*
 * Collects a contact phone number on a transfer screen and submits it with the user's city and
 * province ids. initEvent attaches the click handlers and builds the presenter. onResume fills in
 * the stored user's number. A valid commit shows a loading dialog and calls the presenter after a
 * one-second delay. The presenter's results arrive in response, which closes the dialog, shows the
 * message and, for code 202, starts the login screen.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.presenter.impl.DelegateTransferShopAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IDelegateTransferShopAPresenter;
import com.example.dc.zupubao.util.DialogUtil;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.inter.IDelegateTransferShopAView;
import com.umeng.analytics.MobclickAgent;

/**
 * The one instance acts as the click listener for the wired buttons and as the view the presenter
 * calls back, so clicks and results are handled together.
 */
public class DelegateTransferShopActivity extends BaseActivity implements View.OnClickListener,IDelegateTransferShopAView {
    /*=========================属性参数==========================*/
    private IDelegateTransferShopAPresenter mIDelegateTransferShopAPresenter;
    /*输入法*/
    private InputMethodManager imm;
    /*type*/
    private String type="0";
    /*source*/
    private String source="0";
    /*==========================控件==========================*/
    @BindView(R.id.rl_app_title_return)         RelativeLayout rl_app_title_return;
    /**
     * These fields are assigned by DelegateTransferShopActivity_ViewBinding, and its unbind sets
     * them back to null.
     */
    @BindView(R.id.tv_app_title_title)          TextView tv_app_title_title;
    @BindView(R.id.btn_delegate_shop_now)       Button btn_delegate_shop_now;
    @BindView(R.id.et_delegate_shop_phone)      EditText et_delegate_shop_phone;
    @BindView(R.id.btn_delegate_shop_commit)    Button btn_delegate_shop_commit;
    @BindView(R.id.btn_delegate_shop_money_1)   Button btn_delegate_shop_money_1;
    @BindView(R.id.btn_delegate_shop_money_2)   Button btn_delegate_shop_money_2;
    @BindView(R.id.btn_delegate_shop_money_3)   Button btn_delegate_shop_money_3;
    /* dialog */
    private Dialog mDialog;

    /*==========================生命周期==========================*/

    /*初始话事件*/
    @Override
    protected void initEvent() {
        // Records a page-shown event each time initEvent runs, ahead of the listener setup.
        MobclickAgent.onEvent(mContext, "transfer_show","委托转铺页_展现");
        rl_app_title_return.setOnClickListener(this);
        btn_delegate_shop_now.setOnClickListener(this);
        btn_delegate_shop_commit.setOnClickListener(this);
        btn_delegate_shop_money_1.setOnClickListener(this);
        btn_delegate_shop_money_2.setOnClickListener(this);
        btn_delegate_shop_money_3.setOnClickListener(this);
        /*初始化数据*/
        tv_app_title_title.setText("委托转铺");
        /*初始化P*/
        mIDelegateTransferShopAPresenter=new DelegateTransferShopAPresenterImpl(this);
    }

    @Override
    protected int getLayout() {
        // This layout has to hold every id that DelegateTransferShopActivity_ViewBinding requires,
        // including the three amount buttons.
        return R.layout.delegate_transfer_shop;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This analytics resume pairs with the pause call in onPause.
        MobclickAgent.onResume(this);
        // Each resume overwrites the phone field with the stored user's number, discarding any
        // earlier typing. If no user is stored, the field is left as it was.
        if(Tool.getUser(mContext)!=null) {
            et_delegate_shop_phone.setText(Tool.getUser(mContext).getPhone());
            /*光标设置在末尾*/
            et_delegate_shop_phone.setSelection(et_delegate_shop_phone.getText().length());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /*=========================点击事件==========================*/
    /*点击事件*/
    @Override
    public void onClick(View v) {
        // The clicked view's id selects the action, and any other id is ignored.
        switch (v.getId()){
            case R.id.rl_app_title_return:
                finish();
                break;
            /*立即咨询*/
            case R.id.btn_delegate_shop_now:
                /*光标聚焦*/
                et_delegate_shop_phone.setFocusable(true);
                // The field becomes focusable in touch mode first, so requestFocus works from a
                // tap on the button and the keyboard then targets this field.
                et_delegate_shop_phone.setFocusableInTouchMode(true);
                et_delegate_shop_phone.requestFocus();
                /*输入法再显示与隐藏*/
                imm= (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // This toggles the keyboard, showing it when hidden and hiding it when shown, so
                // repeated taps alternate between the two.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                /*设置光标在输入框的末尾*/
                if(!TextUtils.isEmpty(et_delegate_shop_phone.getText().toString())){
                    // The cursor is moved to the end, for example to index 11 after an 11-digit
                    // number.
                    et_delegate_shop_phone.setSelection(et_delegate_shop_phone.getText().length());
                }
                break;
            /*立即提交*/
            case R.id.btn_delegate_shop_commit:
                /*数据是否合法*/
                if(!Tool.isPhoneNum(et_delegate_shop_phone.getText().toString())){
                    // A number that fails the check ends the click here, so neither the event, the
                    // dialog nor the request happens.
                    Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    break;
                }
                /*事件统计*/
                MobclickAgent.onEvent(mContext, "transfer_submit_click","委托转铺_提交_点击");
                // Response types 1, 102, 202 and 1022 close this dialog.
                mDialog= DialogUtil.createLoadingDialog(mContext,"提交中...");
                /*延迟一秒提交*/
                Handler handler=new Handler();
                // The delayed task reads the phone text and the address when it fires a second
                // later, not at tap time. It runs on the UI thread where the handler was created.
                handler.postDelayed(() -> {
                    /*调用P进行数据处理*/
                    mIDelegateTransferShopAPresenter.addCutomer(et_delegate_shop_phone.getText().toString(),type, Tool.getUserAddress(mContext).getCityId(),Tool.getUserAddress(mContext).getProvinceId(),source);
                },1000);
                break;
        }
    }

    /*=========================界面UI==========================*/
    @Override
    public <T> void response(T t,int type) {
        // Each recognised code closes the loading dialog first, and an unrecognised code leaves it
        // showing.
        switch (type){
            case 1:
            case 102:
                DialogUtil.closeDialog(mDialog);
                // The payload becomes text through concatenation, so a null payload appears as
                // "null".
                Toast.makeText(mContext,t+"",Toast.LENGTH_SHORT).show();
                break;
            case 202:
                DialogUtil.closeDialog(mDialog);
                Toast.makeText(mContext,t+"",Toast.LENGTH_SHORT).show();
                // Code 202 opens login after the message and leaves this screen beneath it.
                startActivity(new Intent(this,LoginActivity.class));
                break;
            case 1022:
                DialogUtil.closeDialog(mDialog);
                // This payload is cast directly, so code 1022 needs a String payload or the cast
                // fails.
                Toast.makeText(mContext,(String) t,Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /*=========================功能函数==========================*/
    @Override
    public <T> T request(int type) {
        // Returns null for any type.
        return null;
    }
}
