/*
 * Shows three tabs, zhr, cz and qz, each backed by a fragment in a ViewPagerSlide, plus a commit
 * button that asks the presenter whether the user may publish for the selected tab. The field tab
 * holds "0", "1" or "2" and is set right after every selectIndex call, because onClick reads it to
 * pick which isPublish call to make. initEvent wires the listeners, builds the pager, picks the
 * starting tab from the "tab" extra and may open the membership web page from the "vip" extra. The
 * presenter answers through response: codes 0, 1 and 2 register this activity with BaseApplication
 * and open a release form, and the other handled codes show a toast or send the user to login.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.SectionsPagerAdapter;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.presenter.impl.MyFbAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IMyFbAPresenter;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.diy.viewpager.ViewPagerSlide;
import com.example.dc.zupubao.view.fragment.FbCzFragment;
import com.example.dc.zupubao.view.fragment.FbQzFragment;
import com.example.dc.zupubao.view.fragment.FbZhrFragment;
import com.example.dc.zupubao.view.inter.IMyFbAView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyFbActivity extends BaseActivity implements View.OnClickListener, IMyFbAView {

    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;

    @BindView(R.id.vp_activity_order)
    ViewPagerSlide vp_activity_order;

    @BindView(R.id.rl_activity_me_fb_zhr)
    RelativeLayout rl_activity_me_fb_zhr;
    @BindView(R.id.tv_activity_me_fb_zhr)
    TextView tv_activity_me_fb_zhr;
    @BindView(R.id.tv_activity_me_fb_cz)
    TextView tv_activity_me_fb_cz;
    @BindView(R.id.tv_activity_me_fb_qz)
    TextView tv_activity_me_fb_qz;
    @BindView(R.id.v_activity_me_fb_zhr)
    View v_activity_me_fb_zhr;//下面的划线
    @BindView(R.id.v_activity_me_fb_cz)
    View v_activity_me_fb_cz;
    @BindView(R.id.v_activity_me_fb_qz)
    View v_activity_me_fb_qz;

    @BindView(R.id.rl_activity_me_fb_cz)
    RelativeLayout rl_activity_me_fb_cz;//出租

    @BindView(R.id.rl_activity_me_fb_qz)
    RelativeLayout rl_activity_me_fb_qz;//求租

    @BindView(R.id.btn_activity_me_fb_commit)
    Button btn_activity_me_fb_commit;//发布
    /**
     * Selected tab as a string: "0" for zhr, "1" for cz, "2" for qz. It starts at "0" to match
     * page 0, which initEvent shows when no "tab" extra is given.
     */
    private String tab = "0";

    /**
     * List order fixes the page index: 0 is FbZhrFragment, 1 is FbCzFragment and 2 is
     * FbQzFragment. selectIndex and the tab values rely on this order.
     */
    List<Fragment> fragmentList;
    private IMyFbAPresenter mIMyFbAPresenter;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_app_title_return://返回操作
                finish();
                break;
            case R.id.btn_activity_me_fb_commit:
                // Each tab sends its own type key, the current city id from Tool.getUserAddress
                // and a code. The codes "1", "0" and "2" are the same numbers that response
                // handles to open the zhr, cz and qz forms. A tab value outside "0" to "2" sends
                // nothing.
                if (tab.equals("0")) {
                    //请求判断是否可以发布的接口
                    mIMyFbAPresenter.isPublish("zhr", Tool.getUserAddress(mContext).getCityId(), "1");
                } else if (tab.equals("1")) {
                    //请求判断是否可以发布的接口
                    mIMyFbAPresenter.isPublish("cz", Tool.getUserAddress(mContext).getCityId(), "0");
                } else if (tab.equals("2")) {
                    //请求判断是否可以发布的接口
                    mIMyFbAPresenter.isPublish("qz", Tool.getUserAddress(mContext).getCityId(), "2");
                }
                break;
            case R.id.rl_activity_me_fb_zhr:
                // selectIndex moves the pager and restyles the tab row, and tab is updated so that
                // a later commit targets the same page.
                selectIndex(0);
                tab = "0";
                break;
            case R.id.rl_activity_me_fb_cz:
                selectIndex(1);
                tab = "1";
                break;
            case R.id.rl_activity_me_fb_qz:
                selectIndex(2);
                tab = "2";
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking: this call is paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
        // Activities that response registered with BaseApplication.addActivity before opening a
        // release form are passed to finishActivity when this screen resumes. The list is then
        // emptied so they are not handled again on the next resume.
        if (BaseApplication.list != null) {
            BaseApplication.finishActivity();
            BaseApplication.list.clear();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initEvent() {
        // The presenter is created before any listener is attached, so a commit click always finds
        // it set.
        mIMyFbAPresenter = new MyFbAPresenterImpl(this);
        MobclickAgent.onEvent(mContext, "my_my_publish_show", "我的_我的发布页面_展现");
        tv_app_title_title.setText("我的发布");
        rl_app_title_return.setOnClickListener(this);
        rl_activity_me_fb_zhr.setOnClickListener(this);
        rl_activity_me_fb_cz.setOnClickListener(this);
        rl_activity_me_fb_qz.setOnClickListener(this);

        btn_activity_me_fb_commit.setOnClickListener(this);
        fragmentList = new ArrayList<>();
        fragmentList.add(new FbZhrFragment());
        fragmentList.add(new FbCzFragment());
        fragmentList.add(new FbQzFragment());
        vp_activity_order.setSlide(false);
        vp_activity_order.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), fragmentList));
        vp_activity_order.setCurrentItem(0);
        // With three pages, a limit of 2 keeps every fragment alive from any current page. For
        // example, from page 0 both pages 1 and 2 stay attached.
        vp_activity_order.setOffscreenPageLimit(2);
        // A "tab" value other than zhr, cz or qz matches no branch. The pager then stays on page 0
        // and tab stays "0", but selectIndex is not called, so no tab gets its highlight from
        // code.
        if (getIntent().getStringExtra("tab") != null) {
            String indexTab = getIntent().getStringExtra("tab");
            if (indexTab.equals("zhr")) {
                selectIndex(0);
                tab = "0";
            } else if (indexTab.equals("cz")) {
                selectIndex(1);
                tab = "1";
            } else if (indexTab.equals("qz")) {
                selectIndex(2);
                tab = "2";
            }
        } else {
            selectIndex(0);
            tab = "0";
        }
        // A vip value of "yes" opens the membership page right away, after the tab was chosen
        // above, so fbtype follows that tab: zhr for "0", cz for "1", and none for "2". The page
        // address carries the user's phone and city id.
        if (getIntent().getStringExtra("vip") != null && getIntent().getStringExtra("vip").equals("yes")) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("isShare", false);
            intent.putExtra("isVip", true);
            intent.putExtra("webTitle", "开通会员");
            intent.putExtra("baseUrl", "https://m.rental-portal.example/buymemberH5?android=4&iphone=" + Tool.getUser(mContext).getPhone() + "&cityId=" + Tool.getUserAddress(mContext).getCityId() + "&move=android");
            if (tab.equals("0")) {
                intent.putExtra("fbtype", "zhr");
            } else if (tab.equals("1")) {
                intent.putExtra("fbtype", "cz");
            }
            startActivity(intent);
        }
        // A vip value of "qz" opens the same page with a different value for the android query
        // parameter and fbtype fixed to qz, whatever tab was chosen.
        if (getIntent().getStringExtra("vip") != null && getIntent().getStringExtra("vip").equals("qz")) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("isShare", false);
            intent.putExtra("isVip", true);
            intent.putExtra("fbtype", "qz");
            intent.putExtra("webTitle", "开通会员");
            intent.putExtra("baseUrl", "https://m.rental-portal.example/buymemberH5?android=3&iphone=" + Tool.getUser(mContext).getPhone() + "&cityId=" + Tool.getUserAddress(mContext).getCityId() + "&move=android");
            startActivity(intent);
        }
    }

    /**
     * Jumps to the page without smooth scrolling, clears all three tab styles through
     * defaultColorVp, then colours the chosen label and shows its underline. An index outside 0 to
     * 2 only calls setCurrentItem and leaves the styles as they were.
     */
    private void selectIndex(int index) {
        vp_activity_order.setCurrentItem(index, false);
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
        }
    }

    /**
     * Resets every label to color_333333 and hides every underline, so that after selectIndex only
     * one tab looks selected.
     */
    private void defaultColorVp() {
        tv_activity_me_fb_zhr.setTextColor(getResources().getColor(R.color.color_333333));
        tv_activity_me_fb_cz.setTextColor(getResources().getColor(R.color.color_333333));
        tv_activity_me_fb_qz.setTextColor(getResources().getColor(R.color.color_333333));
        v_activity_me_fb_zhr.setVisibility(View.GONE);
        v_activity_me_fb_cz.setVisibility(View.GONE);
        v_activity_me_fb_qz.setVisibility(View.GONE);
    }

    /**
     * Always returns null, so this screen hands no data to the presenter through request.
     */
    @Override
    public <T> T request(int ty) {
        return null;
    }

    /**
     * Codes 0, 1 and 2 match the third argument of the isPublish calls in onClick. Codes 1022 and
     * 102 cast data to String, so they need a String payload. Codes 202 and 10000 use data + "",
     * which also works for other types and for null.
     */
    @Override
    public <T> void response(T data, int ty) {
        switch (ty) {
            case 0:
                // Registering before starting the form lets onResume pass this activity to
                // BaseApplication.finishActivity when it comes back.
                BaseApplication.addActivity(this);
                Intent intent = new Intent(mContext, ReleaseTransferLeaseActivity.class);
                intent.putExtra("type", "cz");
                intent.putExtra("source", "mefbactivity");
                startActivity(intent);
                break;
            case 1:
                BaseApplication.addActivity(this);
                Intent intent1 = new Intent(mContext, ReleaseTransferLeaseActivity.class);
                intent1.putExtra("type", "zhr");
                intent1.putExtra("source", "mefbactivity");
                startActivity(intent1);
                break;
            case 2:
                BaseApplication.addActivity(this);
                Intent intent2 = new Intent(mContext, ReleaseRentSeekingActivity.class);
                intent2.putExtra("source", "mefbactivity");
                startActivity(intent2);
                break;
            case 202:
                Toast.makeText(mContext, data + "", Toast.LENGTH_SHORT).show();
                // Shows the message first, then opens LoginActivity on top of this screen.
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case 1022:
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;
            case 10000:
                Toast.makeText(mActivity, data + "", Toast.LENGTH_SHORT).show();
                break;
            case 102:
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_me_fb;
    }
}
