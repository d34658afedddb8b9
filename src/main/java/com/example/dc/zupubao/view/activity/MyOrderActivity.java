/*
 * Hosts three order pages in a ViewPagerSlide, with a row of three tab headers that switch between
 * them. initEvent relies on the bound view fields already being set. It wires the return and tab
 * clicks to onClick, builds fragmentList in the fixed order all, dzf, yzf, and attaches that list
 * through SectionsPagerAdapter. Every tab click goes through selectIndex, which moves the pager
 * without animation and then restyles the headers, so the shown page and the highlighted tab
 * always come from the same number.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.SectionsPagerAdapter;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.view.diy.viewpager.ViewPagerSlide;
import com.example.dc.zupubao.view.fragment.OrderAllFragment;
import com.example.dc.zupubao.view.fragment.OrderDzfFragment;
import com.example.dc.zupubao.view.fragment.OrderYzfFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单Activity
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.vp_activity_order)
    ViewPagerSlide vp_activity_order;
    @BindView(R.id.rl_activity_my_order_all)
    RelativeLayout rl_activity_my_order_all;
    @BindView(R.id.rl_activity_my_order_dzf)
    RelativeLayout rl_activity_my_order_dzf;
    @BindView(R.id.rl_activity_my_order_yzf)
    RelativeLayout rl_activity_my_order_yzf;
    @BindView(R.id.tv_activity_my_order_all)
    TextView tv_activity_my_order_all;
    @BindView(R.id.tv_activity_my_order_dzf)
    TextView tv_activity_my_order_dzf;
    @BindView(R.id.tv_activity_my_order_yzf)
    TextView tv_activity_my_order_yzf;
    @BindView(R.id.v_activity_my_order_all)
    View v_activity_my_order_all;
    @BindView(R.id.v_activity_my_order_dzf)
    View v_activity_my_order_dzf;
    @BindView(R.id.v_activity_my_order_yzf)
    View v_activity_my_order_yzf;



    /**
     * Page order of the pager. Positions 0, 1 and 2 must match the indices onClick passes to
     * selectIndex, so reordering the adds in initEvent also means changing onClick.
     */
    List<Fragment> fragmentList;

    @Override
    public void onClick(View v) {
        // A click id not listed here matches no case and has no effect.
        switch (v.getId()){
            case R.id.rl_app_title_return:
                finish();
                break;
            case R.id.rl_activity_my_order_all:
                selectIndex(0);
                break;
            case R.id.rl_activity_my_order_dzf:
                selectIndex(1);
                break;
            case R.id.rl_activity_my_order_yzf:
                selectIndex(2);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initEvent() {
        tv_app_title_title.setText("我的订单");
        rl_app_title_return.setOnClickListener(this);
        rl_activity_my_order_all.setOnClickListener(this);
        rl_activity_my_order_dzf.setOnClickListener(this);
        rl_activity_my_order_yzf.setOnClickListener(this);
        fragmentList = new ArrayList<>();
        fragmentList.add(new OrderAllFragment());
        fragmentList.add(new OrderDzfFragment());
        fragmentList.add(new OrderYzfFragment());
        vp_activity_order.setSlide(false);
        vp_activity_order.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(),fragmentList));
        vp_activity_order.setCurrentItem(0);
        // A limit of 2 equals the number of pages other than the current one, since fragmentList
        // holds three entries.
        vp_activity_order.setOffscreenPageLimit(2);  //设置缓存3个界面
        // Needed even after setCurrentItem(0) above, because only selectIndex applies the initial
        // highlight colour and indicator to the first tab.
        selectIndex(0);
    }
    /**
     * 改变tab选中状态
     */
    private void selectIndex(int index) {
        // The page change runs before the switch for any index. A value other than 0, 1 or 2
        // matches no case below, so the header styling is left as it was.
        vp_activity_order.setCurrentItem(index,false);
        switch (index) {
            case 0:
                // Resetting all three headers first leaves exactly one tab highlighted. For
                // example, going from index 2 to 0 clears the yzf colour and indicator before the
                // all tab is styled.
                defaultColorVp();
                tv_activity_my_order_all.setTextColor(getResources().getColor(R.color.color_64abff));
                v_activity_my_order_all.setVisibility(View.VISIBLE);
                break;
            case 1:
                defaultColorVp();
                tv_activity_my_order_dzf.setTextColor(getResources().getColor(R.color.color_64abff));
                v_activity_my_order_dzf.setVisibility(View.VISIBLE);
                break;
            case 2:
                defaultColorVp();
                tv_activity_my_order_yzf.setTextColor(getResources().getColor(R.color.color_64abff));
                v_activity_my_order_yzf.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Sets every tab title back to color_333333 and hides all three indicator views, so callers
     * then only need to style the selected tab.
     */
    private void defaultColorVp() {
        tv_activity_my_order_all.setTextColor(getResources().getColor(R.color.color_333333));
        tv_activity_my_order_dzf.setTextColor(getResources().getColor(R.color.color_333333));
        tv_activity_my_order_yzf.setTextColor(getResources().getColor(R.color.color_333333));
        v_activity_my_order_all.setVisibility(View.GONE);
        v_activity_my_order_dzf.setVisibility(View.GONE);
        v_activity_my_order_yzf.setVisibility(View.GONE);


    }
}
