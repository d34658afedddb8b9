/*
 * Counts down on a verification code button: each tick disables it and shows the remaining
 * seconds, and finish restores the text it had when the timer was built and enables it again.
 */
package com.example.dc.zupubao.view.diy.countdowntimer;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：倒计时期间按钮显示剩余秒数且不可点，结束后恢复原来的文字
 */
public class MyCountDownTimer extends CountDownTimer {

    private final TextView textView;
    private final CharSequence text;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        // The original text is read here, so the timer must be built while the button still shows
        // its normal label.
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setClickable(false);
        // 向上取整，第一下显示 60 秒而不是 59 秒
        textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        textView.setEnabled(true);
        textView.setClickable(true);
    }
}
