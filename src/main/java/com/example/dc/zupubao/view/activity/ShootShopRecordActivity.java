/*
 * Shows the shop-shoot records on three pages held in a ViewPagerSlide. setSlide(false) is applied
 * to the pager, and the page is changed through the three tab rows via selectIndex. initEvent
 * reads the optional release extra, builds the three fragments in tab order, attaches them through
 * SectionsPagerAdapter and selects tab 0. selectIndex keeps the pager and the tab styling in step.
 * It moves the pager without animation, resets every tab to grey with no underline, then
 * highlights the chosen one. Back finishes the screen; if the screen was opened with release set
 * to yes, it first starts ShootingShopsActivity.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.SectionsPagerAdapter;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.view.diy.viewpager.ViewPagerSlide;
import com.example.dc.zupubao.view.fragment.PdSbFragment;
import com.example.dc.zupubao.view.fragment.PdShzFragment;
import com.example.dc.zupubao.view.fragment.PdTgFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍店记录
 */
public class ShootShopRecordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.vp_activity_order)
    ViewPagerSlide vp_activity_order;
    //待审核
    @BindView(R.id.rl_activity_me_fb_zhr)
    RelativeLayout rl_activity_me_fb_zhr;
    @BindView(R.id.tv_activity_me_fb_zhr)
    TextView tv_activity_me_fb_zhr;
    //已通过
    @BindView(R.id.tv_activity_me_fb_cz)
    TextView tv_activity_me_fb_cz;
    //已失败
    @BindView(R.id.tv_activity_me_fb_qz)
    TextView tv_activity_me_fb_qz;
    //待审核
    @BindView(R.id.v_activity_me_fb_zhr)
    View v_activity_me_fb_zhr;
    //已通过
    @BindView(R.id.v_activity_me_fb_cz)
    View v_activity_me_fb_cz;
    //已失败
    @BindView(R.id.v_activity_me_fb_qz)
    View v_activity_me_fb_qz;
    @BindView(R.id.rl_activity_me_fb_cz)
    RelativeLayout rl_activity_me_fb_cz;
    @BindView(R.id.rl_activity_me_fb_qz)
    RelativeLayout rl_activity_me_fb_qz;
    /**
     * The list index is the tab index: 0 is PdShzFragment, 1 is PdTgFragment and 2 is
     * PdSbFragment, as built in initEvent.
     */
    List<Fragment> fragmentList;
    /**
     * Stays false unless the release extra equals yes exactly.
     */
    private boolean isRelease = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_shoot_shop_record;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_app_title_return:
                // When true, back opens ShootingShopsActivity before finishing. Otherwise it only
                // finishes.
                if (isRelease) {
                    startActivity(new Intent(mContext, ShootingShopsActivity.class));
                    this.finish();
                } else {
                    this.finish();
                }
                break;
            // The three tab rows map to pages 0, 1 and 2.
            case R.id.rl_activity_me_fb_zhr:
                selectIndex(0);
                break;
            case R.id.rl_activity_me_fb_cz:
                selectIndex(1);
                break;
            case R.id.rl_activity_me_fb_qz:
                selectIndex(2);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initEvent() {
        tv_app_title_title.setText("拍店记录");
        rl_app_title_return.setOnClickListener(this);
        // getStringExtra returns null when the extra is absent, so the null check comes first. An
        // absent extra leaves isRelease false, and any value other than yes sets it false.
        if(getIntent().getStringExtra("release")!= null){
         if (getIntent().getStringExtra("release").equals("yes")) {
            isRelease = true;
        } else {
            isRelease = false;
        }}
        rl_activity_me_fb_zhr.setOnClickListener(this);
        rl_activity_me_fb_cz.setOnClickListener(this);
        rl_activity_me_fb_qz.setOnClickListener(this);
        //初始化数据
        fragmentList = new ArrayList<>();
        // The order must match the indices used by selectIndex and onClick. Reordering these lines
        // would highlight one tab while showing another page.
        fragmentList.add(new PdShzFragment());
        fragmentList.add(new PdTgFragment());
        fragmentList.add(new PdSbFragment());
        vp_activity_order.setSlide(false);
        vp_activity_order.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), fragmentList));
        vp_activity_order.setCurrentItem(0);//默认显示位置
        // A limit of 2 keeps two pages on each side of the current one. With only three pages, all
        // three stay alive from any position.
        vp_activity_order.setOffscreenPageLimit(2);//左右预加载数量
        // Repeats the move to page 0 but also applies the tab styling, which setCurrentItem alone
        // does not do.
        selectIndex(0);
    }

    private void selectIndex(int index) {
        // false moves the pager without the smooth scroll.
        vp_activity_order.setCurrentItem(index, false);//跳转到指定的界面,false,表示无平滑滑动效果
        // Any index other than 0, 1 or 2 reaches default, which leaves the tab styling unchanged.
        switch (index) {
            case 0:
                defaultColorVp();
                tv_activity_me_fb_zhr.setTextColor(getResources().getColor(R.color.color_64abff));
                v_activity_me_fb_zhr.setVisibility(View.VISIBLE);
                break;
            case 1:
                defaultColorVp();
                tv_activity_me_fb_cz.setTextColor(getResources().getColor(R.color.color_64abff));
                v_activity_me_fb_cz.setVisibility(View.VISIBLE);
                break;
            case 2:
                defaultColorVp();
                tv_activity_me_fb_qz.setTextColor(getResources().getColor(R.color.color_64abff));
                v_activity_me_fb_qz.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all three tabs before one is highlighted. This keeps exactly one tab blue and
     * underlined, for example after switching from tab 0 to tab 2.
     */
    private void defaultColorVp() {
        tv_activity_me_fb_zhr.setTextColor(getResources().getColor(R.color.color_333333));
        tv_activity_me_fb_cz.setTextColor(getResources().getColor(R.color.color_333333));
        tv_activity_me_fb_qz.setTextColor(getResources().getColor(R.color.color_333333));
        v_activity_me_fb_zhr.setVisibility(View.GONE);
        v_activity_me_fb_cz.setVisibility(View.GONE);
        v_activity_me_fb_qz.setVisibility(View.GONE);
    }
}
