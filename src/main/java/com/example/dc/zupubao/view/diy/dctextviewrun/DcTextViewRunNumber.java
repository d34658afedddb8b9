/*
 * A TextView that, when given 1 to 9 digits, shows 0 and then counts up to that number over 1.5
 * seconds; any other text cancels a running count and is shown as is. A generation counter makes
 * each setText void the counts posted by earlier calls, so only the latest number animates.
 */
package com.example.dc.zupubao.view.diy.dctextviewrun;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * 设置的文字是整数时，从 0 滚动增加到这个数；其他文字照常显示
 */
public class DcTextViewRunNumber extends TextView {

    /**
     * At most 9 digits, so Integer.parseInt cannot overflow: 999999999 fits in an int.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d{1,9}");
    private static final long DURATION = 1500;

    private ValueAnimator animator;
    private int generation;

    public DcTextViewRunNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || !NUMBER.matcher(text).matches()) {
            // Raising the generation keeps an already posted count from starting.
            generation++;
            if (animator != null) {
                animator.cancel();
            }
            super.setText(text, type);
            return;
        }
        final int target = Integer.parseInt(text.toString());
        final int gen = ++generation;
        super.setText("0", type);
        // 父类构造时也会调用这里，那时字段还没初始化，所以动画放到 post 里开始
        post(() -> {
            if (gen == generation) {
                runTo(target);
            }
        });
    }

    private void runTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, target).setDuration(DURATION);
        // super.setText is called directly, so each frame skips the digit check and does not
        // restart the count.
        animator.addUpdateListener(a -> super.setText(String.valueOf(a.getAnimatedValue()), BufferType.NORMAL));
        animator.start();
    }
}
