/*
 * Base for popups built from one layout resource: the constructor inflates the view, lets the
 * subclass find its views and wire its listeners, and only then wraps the view in a focusable
 * PopupWindow of size w by h. Because initView and initEvent run inside the base constructor,
 * mInstance is still null there, and the subclass's own field initializers have not run yet, so
 * those hooks must use only contentView and context. Subclasses may override initWindow, which
 * runs after mInstance exists.
 */
package com.example.dc.zupubao.view.diy.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹窗基类：构造时填充布局，依次调用 initView、initEvent，再建 PopupWindow 并调用 initWindow
 */
public abstract class CommonPopupWindow {

    protected Context context;
    protected View contentView;
    protected PopupWindow mInstance;

    public CommonPopupWindow(Context context, int layoutRes, int w, int h) {
        this.context = context;
        // Inflating with no parent drops the layout params of the XML root; the window's size
        // comes from w and h instead.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        initView();
        initEvent();
        mInstance = new PopupWindow(contentView, w, h, true);
        initWindow();
    }

    protected abstract void initView();

    protected abstract void initEvent();

    /**
     * 可获得焦点，点外面关闭
     */
    protected void initWindow() {
        mInstance.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mInstance.setOutsideTouchable(true);
        mInstance.setTouchable(true);
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mInstance.showAtLocation(parent, gravity, x, y);
    }

    public void dismisss() {
        mInstance.dismiss();
    }
}
