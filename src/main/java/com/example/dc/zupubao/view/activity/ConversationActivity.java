/*
 * Shows a chat conversation whose title and target id come from query parameters of the launching
 * intent's data URI, with an IM ConversationFragment in the container view. The target id goes
 * into ChatState.chatTargetId, which the call and copy buttons read later. Each button fetches
 * that user's info over Retrofit, then either copies the account to the clipboard or shows a call
 * dialog. The dialog and its inflated content are static fields created in initEvent, so
 * showCallPhoneDialog only works after an instance has run initEvent, and onDestroy clears them
 * only when they belong to the instance being destroyed.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseActivity2;
import com.example.dc.zupubao.model.entity.UserInfoEntity;
import com.example.dc.zupubao.model.entity.WebUrl;
import com.example.dc.zupubao.presenter.inter.SendmsgPresenter;
import com.example.dc.zupubao.rmui.ChatState;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.fragment.ConversationFragment;

public class ConversationActivity extends BaseActivity2 implements View.OnClickListener, SendmsgPresenter {
    /**
     * Static so that the static showCallPhoneDialog can reach it; initEvent replaces it each time
     * it runs.
     */
    public static Dialog dialog;

    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;

    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_right_text)
    TextView tv_app_title_right_text;
    String targetId = "1234";
    @BindView(R.id.ckbg)
    TextView ckbg;
    @BindView(R.id.callphone)
    TextView callphone;
    @BindView(R.id.copyphone)
    TextView copyphone;
    @BindView(R.id.calltag)
    ImageView calltag;
    /**
     * Content of dialog, inflated without a parent in each initEvent; it holds the cancel, phone
     * and call views that showCallPhoneDialog looks up.
     */
    public static View inflate;

    @Override
    protected void initEvent() {
        Intent intent = getIntent();
        rl_app_title_return.setOnClickListener(this);
        // The intent must carry a data URI, because a null one throws here; a missing title
        // parameter sets null text.
        tv_app_title_title.setText(intent.getData().getQueryParameter("title"));
        rl_app_title_return.setVisibility(View.VISIBLE);
        // Stored in shared static state so the click handlers below read the current chat
        // partner's id at click time.
        ChatState.chatTargetId = intent.getData().getQueryParameter("targetId");
        ConversationFragment fragment = new ConversationFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
        ckbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens ShopDetailsActivity on the fixed WebUrl.ckbg page with shop id "0".
                Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                intent.putExtra("url", WebUrl.ckbg);
                intent.putExtra("shopId", "0");
                startActivity(intent);

            }
        });
        inflate = LayoutInflater.from(this).inflate(R.layout.callphonelayout, null);
        dialog = new Dialog(this, R.style.dialog);
        calltag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tag 0 means show the call dialog after the fetch; calltag and callphone behave
                // the same way.
                getusermsg(ChatState.chatTargetId, 0);

            }
        });
        callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getusermsg(ChatState.chatTargetId, 0);

            }
        });
        copyphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tag 1 means copy the fetched account to the clipboard instead of showing the
                // dialog.
                getusermsg(ChatState.chatTargetId, 1);

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Comparing the view's context with this stops an older instance, destroyed after a newer
        // one ran initEvent, from tearing down the newer instance's dialog.
        if (inflate != null && inflate.getContext() == this) {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = null;
            inflate = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_app_title_return:
                finish();
                break;
        }
    }

    @Override
    public void isPublish(String state, String type, String msg) {
        Log.e("fadsaad", state + "---" + type + "----" + msg);
    }

    /**
     * Reuses the single static view and rebinds its listeners on each call. The dialog can't be
     * cancelled by back or outside taps, so only the two buttons close it. initEvent must already
     * have set inflate and dialog.
     */
    public static void showCallPhoneDialog(String phone, Context context) {
        TextView cacle, call, phoned;
        cacle = inflate.findViewById(R.id.cacle);
        phoned = inflate.findViewById(R.id.phoned);
        call = inflate.findViewById(R.id.call);
        phoned.setText(phone);
        cacle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callPhone(phone, context);

            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call; for example,
     * "12345" becomes the URI tel:12345.
     */
    public static void callPhone(String phoneNum, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * The request runs on an IO thread and delivers on the main thread, so the toast, clipboard
     * and dialog are used from the UI thread. The JSON reply is parsed into UserInfoEntity, and
     * its user's account serves as the phone number. A failed request shows only an error toast.
     */
    public void getusermsg(String id, int tag) {
        RetrofitHelper.getInstance().getRetrofitService().getuserInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        UserInfoEntity datamode = new Gson().fromJson(value, UserInfoEntity.class);
                        if (tag == 1) {
                            Toast.makeText(ConversationActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                            copyPhoneToClipboard(datamode.getUser().getAccount());
                        } else {
                            showCallPhoneDialog(datamode.getUser().getAccount(), ConversationActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(ConversationActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                        Log.e("fsdsadsad", "333");
                    }
                });


    }

    public void copyPhoneToClipboard(String phone) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The label only describes the clip; the pasted text is the phone string.
        ClipData clip = ClipData.newPlainText("Label", phone);
        clipboard.setPrimaryClip(clip);
    }
}
