/*
 * An ImageView that draws its image through baseMatrix, which fits the drawable centered in the
 * view, followed by userMatrix, which collects pinch scale, rotation and pans from touch.
 * resetMatrix rebuilds the base from the current drawable and view size and clears the user
 * changes; applyMatrix combines both into drawMatrix and gives it to the view. onTouchEvent feeds
 * pinches to the ScaleGestureDetector and keeps the previous pointer position, angle and count
 * between events to work out rotation and drag steps. None of this runs until enable() switches to
 * MATRIX scale type.
 */
package com.example.dc.zupubao.view.diy.bigimg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 看大图：enable() 后双指缩放、放大后单指拖动，enableRotate() 后双指旋转；松手时缩得比原图小就还原
 */
public class PhotoView extends ImageView {

    private boolean zoomEnabled;
    private boolean rotateEnabled;
    /**
     * 图片居中完整显示的矩阵
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * 手指造成的缩放、平移和旋转
     */
    private final Matrix userMatrix = new Matrix();
    /**
     * Buffer reused for the combined matrix on every change.
     */
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Values from the previous touch event: the tracked pointer's position, the angle between the
     * first two pointers in degrees, and how many pointers remain down.
     */
    private float lastX, lastY, lastAngle;
    private int lastPointers;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the pinch focus keeps the point under the fingers in place.
                userMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void enable() {
        zoomEnabled = true;
        setScaleType(ScaleType.MATRIX);
        // Resetting at once fits an image that was set before enable().
        resetMatrix();
    }

    public void enableRotate() {
        rotateEnabled = true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时也会调到这里，那时 zoomEnabled 还是 false
        if (zoomEnabled) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change refits the base and drops any user zoom.
        if (zoomEnabled) {
            resetMatrix();
        }
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        userMatrix.reset();
        // Without a drawable, a laid-out width or a positive intrinsic size there is nothing to
        // fit, so the base becomes the identity.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            baseMatrix.reset();
        } else {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // User changes apply after the fit, so a user scale of 1 means the fitted size.
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
    }

    private float userScale() {
        float[] v = new float[9];
        userMatrix.getValues(v);
        // Scale is the length of the matrix's first column, which stays right under rotation: 2x
        // rotated by 90° has scaleX 0 and skewY 2, giving 2.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        int pointers = event.getPointerCount();
        int action = event.getActionMasked();
        boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (pointers >= 2) {
            // Angle of the line from pointer 0 to pointer 1.
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            // Requiring two pointers on the previous event too makes the first two-finger event
            // only record the angle instead of rotating from an old one.
            if (rotateEnabled && lastPointers >= 2) {
                userMatrix.postRotate(angle - lastAngle, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                applyMatrix();
            }
            lastAngle = angle;
        } else if (lastPointers == 1 && userScale() > 1f) {
            // Dragging needs exactly one finger on the previous event and an image zoomed past its
            // fitted size; the step is the change from the previous position.
            userMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            applyMatrix();
        }
        // 抬起一根手指时 pointerCount 还包含它，接着拖动的是留下的那根
        int kept = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        // For example, lifting the first of two fingers makes lastX and lastY follow the second
        // one.
        lastX = event.getX(kept);
        lastY = event.getY(kept);
        // On ACTION_POINTER_UP the lifting finger is still counted, so one is subtracted; up or
        // cancel resets to 0 so the next ACTION_DOWN does not drag.
        lastPointers = up ? 0 : (action == MotionEvent.ACTION_POINTER_UP ? pointers - 1 : pointers);
        // An image smaller than fitted on release snaps back to the fitted size.
        if (up && userScale() < 1f) {
            resetMatrix();
        }
        // 放大或多指操作时不让 ViewPager 翻页
        getParent().requestDisallowInterceptTouchEvent(!up && (pointers > 1 || userScale() > 1f));
        // With zoom on, every event is consumed here and super.onTouchEvent is not called.
        return true;
    }
}
