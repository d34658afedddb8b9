/*
 * Draws one rectangle whose width is progress percent of the view's width, in a color read from
 * resources. setCurProgress animates from the value shown now to a target and then reports the
 * end; setNormalProgress jumps straight to a value. Both cancel any running animator first, so
 * only one animator ever drives progress, and every value passes through setProgressValue, which
 * clamps it and redraws.
 */
package com.example.dc.zupubao.view.diy.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.dc.zupubao.R;

/**
 * 网页加载进度条（0..100），从左向右填满
 */
public class HProgressBarLoading extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept within 0..100 by setProgressValue.
     */
    private int progress;
    private ValueAnimator animator;

    public HProgressBarLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.color_64abff));
    }

    /**
     * 在 duration 毫秒内走到 progress，走完后调用 listener.onEnd()
     */
    public void setCurProgress(int progress, long duration, final OnEndListener listener) {
        cancelAnimator();
        // Starting from the current value lets a new call continue from wherever a cancelled
        // animation stopped.
        animator = ValueAnimator.ofInt(this.progress, progress).setDuration(duration);
        animator.addUpdateListener(a -> setProgressValue((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            // Per animator: cancel() also delivers onAnimationEnd, and this flag stops a
            // superseded animation from calling listener.onEnd().
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onEnd();
                }
            }
        });
        animator.start();
    }

    public void setNormalProgress(int progress) {
        cancelAnimator();
        setProgressValue(progress);
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void setProgressValue(int value) {
        // Example: 130 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 400 and progress 25 fill 0 to 100 px; the float division keeps fractional
        // widths such as 33% of 250 giving 82.5.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }

    public interface OnEndListener {
        void onEnd();
    }
}
