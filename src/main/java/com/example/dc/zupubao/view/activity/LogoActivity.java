/*
 * Shows the splash screen and decides where to go next from flags in the "check" SharedPreferences
 * file. On a fresh install it first shows a privacy dialog that cannot be cancelled. Agreeing
 * clears the flag and continues, while refusing ends the process. Continuing goes through
 * firstloadjudge, which picks BootPageActivity once and MainActivity on later launches. It starts
 * the chosen screen after one second on a Timer and finishes the splash a second later, and
 * onDestroy cancels that Timer through mTimer.
 */
package com.example.dc.zupubao.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseActivity2;
import com.example.dc.zupubao.util.RichTextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LogoActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * The "check" file holds both fristloadone (dialog still to show) and fristload (boot page
     * still to show); a missing key reads as true, so both hold on a fresh install.
     */
    private SharedPreferences sharepreferences;
    private SharedPreferences.Editor editor;
    private Intent intentZx;
    private SharedPreferences sharepreferences1;
    private SharedPreferences.Editor editor1;
    Intent intent;
    /**
     * Set in firstloadjudge and null before it runs, for example while the dialog is still open,
     * which is why onDestroy checks it.
     */
    private Timer mTimer;

    @Override
    protected int getLayout() {
        return R.layout.activity_logo;
    }

    @Override
    protected void initEvent() {
        // Shared by both agreement links; each click overwrites the same three extras before
        // starting it.
        intentZx = new Intent(LogoActivity.this, WebViewActivity.class);
        sharepreferences = getSharedPreferences("check", Context.MODE_PRIVATE);
        editor = sharepreferences.edit();

        sharepreferences1 = getSharedPreferences("FirstOne", Context.MODE_PRIVATE);
        editor1 = sharepreferences.edit();

        // True on a fresh install, so no navigation is scheduled here; it waits for the agree
        // button in the dialog.
        if (sharepreferences.getBoolean("fristloadone", true)) {
            showPrivacyDialog();
        } else {
            //一个延迟线程跳转
            Intent intentToWel = new Intent(LogoActivity.this, BootPageActivity.class);
            Intent intentToMain = new Intent(LogoActivity.this, MainActivity.class);
            intentToMain.putExtra("id", "codeUpdate");
            Timer timer = new Timer();
            firstloadjudge(timer, intentToWel, intentToMain);
        }
    }


    /**
     * The caller builds both intents, but only one is started. Example: on the first run after
     * agreeing, fristload is absent, so the boot page opens; on every later launch the main screen
     * opens.
     */
    public void firstloadjudge(Timer timer, Intent it, Intent ittomain) {
        mTimer = timer;
        if (sharepreferences.getBoolean("fristload", true)) {
            delaytowel(timer, it);
            //第一次后的状态
            editor.putBoolean("fristload", false);
            editor.commit();
        } else {
            //一个延迟线程跳转
            delaytomain(timer, ittomain);
        }
    }

    /**
     * Runs on the Timer's background thread: at 1000 ms it starts the target, and 1000 ms after
     * that, about 2000 ms from the call, it finishes this activity.
     */
    public void delaytowel(final Timer timer, final Intent it) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(it);
                    // The second task goes on the same Timer from inside the first; this works
                    // because the Timer is only cancelled in onDestroy, which follows finish.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
            }
        }, 1000);
    }

    /**
     * Uses the same two one-second steps as delaytowel, but with the MainActivity intent.
     */
    public void delaytomain(final Timer timer, final Intent ittomain) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(ittomain);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        }, 1000);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            // Drops any task that has not run yet, such as a start or finish still pending when
            // the activity is destroyed early.
            mTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Builds the dialog from dialog_first_ys. The message text carries the two agreement titles,
     * each paired with a color and a click listener.
     */
    public void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        final View zzView = View.inflate(mContext, R.layout.dialog_first_ys, null);
        builder.setView(zzView);
        final AlertDialog dialog = builder.create();

        TextView tv_text_1 = (TextView) zzView.findViewById(R.id.tv_dialog_first_ys_text_1);
        final Button btn_know = (Button) zzView.findViewById(R.id.btn_dialog_first_know);
        Button btn_jj = (Button) zzView.findViewById(R.id.btn_dialog_first_jj);

        // LinkMovementMethod lets clickable spans inside the TextView receive taps.
        tv_text_1.setMovementMethod(LinkMovementMethod.getInstance());//响应点击事件
        // The bracketed titles act as keys in all three collections, so each must match text in
        // the message exactly; both get the same color.
        List<String> mStrings = new ArrayList<>();
        mStrings.add("《隐私政策》");
        mStrings.add("《软件许可及服务协议》");
        Map<String, Integer> mIntegerMap = new HashMap<>();
        mIntegerMap.put("《隐私政策》",getResources().getColor(R.color.color_2f7af7));
        mIntegerMap.put("《软件许可及服务协议》",getResources().getColor(R.color.color_2f7af7));
        Map<String, View.OnClickListener> mClickListenerMap = new HashMap<>();
        mClickListenerMap.put("《隐私政策》", ysClickListener);
        mClickListenerMap.put("《软件许可及服务协议》", registerClickListener);
        CharSequence sequence =  RichTextUtil.getColorString("亲爱的用户，首先感谢您选择并使用租铺宝，为了更好的保护您的个人信息安全，" +
                "我们将通过《隐私政策》和《软件许可及服务协议》帮助您了解我们收集、使用、存储和共享个人信息的情况。"+
                "租铺宝将严格保护您的个人信息，确保信息安全。",mStrings,mIntegerMap,mClickListenerMap);
        tv_text_1.setText(sequence);
        btn_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears fristloadone so the dialog is not shown again, then continues exactly as
                // initEvent's else branch does.
                editor1.putBoolean("fristloadone", false);
                editor1.commit();
                //一个延迟线程跳转
                Intent intentToWel = new Intent(LogoActivity.this, BootPageActivity.class);
                Intent intentToMain = new Intent(LogoActivity.this, MainActivity.class);
                intentToMain.putExtra("id", "codeUpdate");
                Timer timer = new Timer();
                firstloadjudge(timer, intentToWel, intentToMain);
                dialog.dismiss();
            }
        });
        btn_jj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refusing finishes the activity, and System.exit(0) then ends the whole process.
                LogoActivity.this.finish();
                System.exit(0);
            }
        });
        // Back presses and outside taps cannot close the dialog, so only the two buttons leave it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Opens the license agreement page in WebViewActivity through the shared intentZx, with
     * sharing turned off.
     */
    private View.OnClickListener registerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            intentZx.putExtra("baseUrl", "http://m.shoprent.example/registerAgree?move=android");
            intentZx.putExtra("webTitle", "软件许可及服务协议");
            intentZx.putExtra("isShare", false);
            startActivity(intentZx);
        }
    };

    private View.OnClickListener ysClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            intentZx.putExtra("baseUrl", "http://m.shoprent.example/privacyAgree?move=android");
            intentZx.putExtra("webTitle", "隐私政策");
            intentZx.putExtra("isShare", false);

            startActivity(intentZx);

        }
    };

}
