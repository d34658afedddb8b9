/*
 * A vertical LinearLayout that puts a 44dp tab bar above its other children and shows one menu at
 * a time in a PopupWindow anchored below that bar. setDropDownMenu pairs tab i with popup view i
 * inside one shared, dimmed FrameLayout; opening a tab makes only its view visible, and openTab
 * records which tab is open, or -1. Closing through closeMenu or the popup's own dismissal both
 * end in selectTab(-1), which resets the tab colors.
 */
package com.example.dc.zupubao.view.diy.dropdownmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.dc.zupubao.R;

import java.util.List;

/**
 * 筛选栏：最上面一排标签，点一个标签在标签下面弹出它的菜单，再点一次或点菜单外的灰色区域收起；
 * 布局里写在它里面的内容放在标签下面
 */
public class DropDownMenu extends LinearLayout {

    private final LinearLayout tabBar;
    private final FrameLayout menuContainer;
    private final PopupWindow popupWindow;
    /**
     * Tab clicks compare against this to decide between opening and closing.
     */
    private int openTab = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(getResources().getColor(R.color.color_white));
        // The bar is added before the layout's children are inflated, so it sits above them; 44dp
        // becomes 132 px at density 3.
        addView(tabBar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));

        menuContainer = new FrameLayout(context);
        // Half-transparent black fills the popup around the menu; a click on this area closes it.
        menuContainer.setBackgroundColor(0x88000000);
        menuContainer.setOnClickListener(v -> closeMenu());
        popupWindow = new PopupWindow(menuContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Runs on any dismissal, so the tab highlight clears however the popup closes.
        popupWindow.setOnDismissListener(() -> selectTab(-1));
    }

    /**
     * tabTexts 是标签文字，popupViews 是每个标签对应的菜单
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews) {
        // Closing first keeps a showing popup from losing its views under it.
        closeMenu();
        tabBar.removeAllViews();
        menuContainer.removeAllViews();
        // popupViews is read by the same index, so it needs at least as many entries as tabTexts.
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColor(R.color.color_333333));
            tab.setOnClickListener(v -> {
                if (openTab == index) {
                    closeMenu();
                } else {
                    openMenu(index);
                }
            });
            // Width 0 with weight 1 splits the bar evenly between the tabs.
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

            View menu = popupViews.get(i);
            // A clickable menu takes its own taps, so only taps on the dim area reach the
            // container's close listener.
            menu.setClickable(true);
            menu.setVisibility(GONE);
            menuContainer.addView(menu, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void openMenu(int index) {
        for (int i = 0; i < menuContainer.getChildCount(); i++) {
            // Menus share one container and switch by visibility, so moving from one open tab to
            // another swaps the view without showing the popup again.
            menuContainer.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        selectTab(index);
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(tabBar);
        }
    }

    public void closeMenu() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Runs even when nothing is showing, so the highlight ends cleared.
        selectTab(-1);
    }

    private void selectTab(int index) {
        openTab = index;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.color_64abff : R.color.color_333333));
        }
    }
}
