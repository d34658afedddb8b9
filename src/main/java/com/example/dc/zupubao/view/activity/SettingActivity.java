/*
 * Runs the settings screen. It shows the cache size with a clear action, the app version, and two
 * agreement pages. It also offers logout and account-cancel actions, which are shown only while a
 * user is stored. initEvent wires every clickable view to the single onClick, gets the push agent
 * and builds one reusable Intent for WebViewActivity. onClick dispatches on the view id. Logout,
 * and the confirmed cancel dialog, run the same teardown in the same order: delete the stored
 * user, call RetrofitHelper.clearRetrofitHelper, post 2 on the default EventBus, wipe shared
 * preferences, then swap push tags from the member tag to the ordinary-user tags.
 */
package com.example.dc.zupubao.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.azhon.appupdate.utils.SharePreUtil;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.util.DataCleanmanager;
import com.example.dc.zupubao.util.Tool;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.rl_activity_setting_cache_clear)
    RelativeLayout rl_activity_setting_cache_clear;
    @BindView(R.id.tv_fragment_me_cache_clear)
    TextView tv_fragment_me_cache_clear;
    @BindView(R.id.tv_fragment_me_version)
    TextView tv_fragment_me_version;
    @BindView(R.id.btn_fragment_me_exit_user)
    Button btn_fragment_me_exit_user;
    @BindView(R.id.rl_activity_setting_ys)
    RelativeLayout rl_activity_setting_ys;
    @BindView(R.id.rl_activity_setting_fw)
    RelativeLayout rl_activity_setting_fw;

    /**
     * One Intent is shared by both agreement rows. Each click overwrites the same three extras
     * before starting it, so a value left by an earlier click is always replaced.
     */
    Intent intentZx;

    /**
     * This field has no binding annotation, so it stays null until initEvent looks it up by id.
     * The binding class never sets or clears it.
     */
    RelativeLayout rl_activity_setting_zx;
    /**
     * Obtained in initEvent and used only by the two teardown paths to change push tags.
     */
    private PushAgent mPushAgent;//友盟推送

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initEvent() {
        tv_app_title_title.setText("设置");
        rl_app_title_return.setOnClickListener(this);
        rl_activity_setting_cache_clear.setOnClickListener(this);
        btn_fragment_me_exit_user.setOnClickListener(this);
        rl_activity_setting_ys.setOnClickListener(this);
        rl_activity_setting_fw.setOnClickListener(this);
        // The lookup has to come before the listener below and the visibility toggle at the end,
        // both of which dereference this field.
        rl_activity_setting_zx = findViewById(R.id.rl_activity_setting_zx);
        rl_activity_setting_zx.setOnClickListener(this);

        mPushAgent = PushAgent.getInstance(mContext);//友盟推送

        intentZx = new Intent(this, WebViewActivity.class);


        // Reading the cache size can throw. If it does, the stack trace is printed and the label
        // keeps its text from the layout.
        try {
            String cacheSize = DataCleanmanager.getTotalCacheSize(mContext);
            tv_fragment_me_cache_clear.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Prefixes the version name, so a version name of 1.2.0 shows as v1.2.0.
        tv_fragment_me_version.setText("v" + Tool.getLocalVersionName(mContext));

        // A logged-out user gets the cancel row as INVISIBLE, which keeps its space, and the
        // logout button as GONE, which collapses its space.
        if (Tool.getUser(mContext) != null) {
            rl_activity_setting_zx.setVisibility(View.VISIBLE);
            btn_fragment_me_exit_user.setVisibility(View.VISIBLE);
        } else {
            rl_activity_setting_zx.setVisibility(View.INVISIBLE);
            btn_fragment_me_exit_user.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_app_title_return://返回
                finish();
                break;
            case R.id.rl_activity_setting_cache_clear://清除缓存
                // The cache is cleared first, then the size is read again, so the label shows what
                // is left rather than the old total. The toast is shown even if that second read
                // throws.
                DataCleanmanager.clearAllCache(mContext);//清理缓存
                //清理后读取文件大小
                try {
                    String cacheSize = DataCleanmanager.getTotalCacheSize(mContext);
                    tv_fragment_me_cache_clear.setText(cacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(mContext, "清理完成~", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_fragment_me_exit_user://退出用户
                // Without a stored user, none of the teardown runs and only the no-user toast is
                // shown.
                if (Tool.getUser(mContext) != null) {
                    Toast.makeText(mContext, "退出成功~", Toast.LENGTH_SHORT).show();
                    // INVISIBLE hides the button without reflowing the layout. Within this class,
                    // only initEvent sets it visible again.
                    btn_fragment_me_exit_user.setVisibility(View.INVISIBLE);
                    Tool.deleteUser(mContext);   //清除用户信息
                    RetrofitHelper.clearRetrofitHelper();
                    // The int is autoboxed, so only subscribers that take an Integer event receive
                    // this 2.
                    EventBus.getDefault().post(2);

                    SharePreUtil.deleShareAll(SettingActivity.this);
                    //移除会员用户
                    mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                        // The result of removing the member tag is ignored. This removal and the
                        // add below are issued one after the other without waiting for each
                        // other's callback.
                        @Override
                        public void onMessage(boolean isSuccess, ITagManager.Result result) {

                        }
                    }, "isyesVip");
                    //设置普通用户
                    mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, ITagManager.Result result) {
                            // Logs the add result. The three tags added are all, noVip and the
                            // city name from the stored user address.
                            Log.e("UmengAlias", "----------isSuccess:" + isSuccess + "---result:" + result);
                        }
                    }, "all", "noVip", Tool.getUserAddress(mContext).getCityName());

                } else {
                    Toast.makeText(mContext, "暂时没有要退出的用户~", Toast.LENGTH_SHORT).show();
                }
                break;
            //隐私协议
            case R.id.rl_activity_setting_ys:
                // WebViewActivity receives the page address as baseUrl, the title as webTitle, and
                // isShare set to false.
                intentZx.putExtra("baseUrl", "http://m.shop-portal.example/privacyAgree?move=android");
                intentZx.putExtra("webTitle", "隐私协议");
                intentZx.putExtra("isShare", false);
                startActivity(intentZx);
                break;
            //服务协议
            case R.id.rl_activity_setting_fw:
                intentZx.putExtra("baseUrl", "http://m.shop-portal.example/registerAgree?move=android");
                intentZx.putExtra("webTitle", "软件许可及服务协议");
                intentZx.putExtra("isShare", false);
                startActivity(intentZx);
                break;
            case R.id.rl_activity_setting_zx:
                // The confirmation dialog has a cancel button that only dismisses it. Its confirm
                // button repeats the same teardown as the logout case.
                final AlertDialog dialog = new AlertDialog.Builder(SettingActivity.this)
                        .setTitle("温馨提示！")
                        .setMessage("账号注销后无法进行恢复，请您谨慎操作")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }

                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // This is the same user check as the logout case: teardown when a
                                // user is stored, otherwise the no-user toast.
                                if (Tool.getUser(mContext) != null) {
                                    btn_fragment_me_exit_user.setVisibility(View.INVISIBLE);
                                    Tool.deleteUser(mContext);   //清除用户信息
                                    RetrofitHelper.clearRetrofitHelper();
                                    EventBus.getDefault().post(2);

                                    SharePreUtil.deleShareAll(SettingActivity.this);
                                    //移除会员用户
                                    mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                                        @Override
                                        public void onMessage(boolean isSuccess, ITagManager.Result result) {

                                        }
                                    }, "isyesVip");
                                    //设置普通用户
                                    mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                                        @Override
                                        public void onMessage(boolean isSuccess, ITagManager.Result result) {
                                            Log.e("UmengAlias", "----------isSuccess:" + isSuccess + "---result:" + result);
                                        }
                                    }, "all", "noVip", Tool.getUserAddress(mContext).getCityName());

                                } else {
                                    Toast.makeText(mContext, "暂时没有要退出的用户~", Toast.LENGTH_SHORT).show();
                                }

                                // Reached on both branches, after either the teardown or the
                                // no-user toast, and just before the dialog is dismissed.
                                Toast.makeText(SettingActivity.this, "您的账号已经申请注销，3-5个工作日内完成", Toast.LENGTH_SHORT).show();
                                dialogInterface.dismiss();
                            }
                        })
                        .create();
                // AlertDialog gives back its buttons from getButton only once the dialog is shown,
                // so the recolouring below must follow show().
                dialog.show();
                Button btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                btnNegative.setTextColor(getResources().getColor(R.color.black));
                Button btn_p = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                btn_p.setTextColor(getResources().getColor(R.color.black));
                break;

        }
    }
}
