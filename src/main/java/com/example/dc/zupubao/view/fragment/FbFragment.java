/*
 * Publish landing screen: a title bar and five tappable rows, each of which first checks
 * Tool.getUser for a logged-in user. With no user, the row shows a toast and opens LoginActivity
 * through the shared intentLogin. With a user, the right-hand title text and the
 * rl_fragment_fb_zdfw row open MyFbActivity, and the membership row opens WebViewActivity. The
 * three remaining rows go through isPublish to the presenter. The presenter reports back through
 * response, whose flag picks a toast, the login screen or one of the two release editors.
 */
package com.example.dc.zupubao.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseFragment;
import com.example.dc.zupubao.presenter.impl.FbFPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IFbFPresenter;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.LoginActivity;
import com.example.dc.zupubao.view.activity.MyFbActivity;
import com.example.dc.zupubao.view.activity.ReleaseRentSeekingActivity;
import com.example.dc.zupubao.view.activity.ReleaseTransferLeaseActivity;
import com.example.dc.zupubao.view.activity.WebViewActivity;
import com.example.dc.zupubao.view.inter.IFbFView;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description:    发布首页
 */
public class FbFragment extends BaseFragment implements View.OnClickListener, IFbFView {

    /**
     * Created in initEvent with this fragment as its view. isPublish calls it, so it must be set
     * before any of the three publish rows is tapped.
     */
    private IFbFPresenter mIFbFPresenter;
    /**
     * Built once in initView and reused by every logged-out branch of onClick, so it stays null
     * until initView has run.
     */
    Intent intentLogin;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.tv_app_title_right_text)
    TextView tv_app_title_right_text;

    @BindView(R.id.rl_fragment_fb_spzr)  //商铺转让
            RelativeLayout rl_fragment_fb_spzr;

    @BindView(R.id.rl_fragment_fb_zdfw)  //我的发布
            RelativeLayout rl_fragment_fb_zdfw;

    @BindView(R.id.rl_fragment_fb_kthy)  //开通会员
            RelativeLayout rl_fragment_fb_kthy;

    @BindView(R.id.rl_fragment_fb_spcz)  //商铺出租
            RelativeLayout rl_fragment_fb_spcz;

    @BindView(R.id.rl_fragment_fb_spqz)  //商铺求租
     public RelativeLayout rl_fragment_fb_spqz;

    @Override
    protected int getLayout() {
        return R.layout.fragment_fb;
    }

    /**
     * Nothing is loaded up front; the only server request happens on demand in isPublish.
     */
    @Override
    protected void fetchData() {

    }

    @Override
    protected void initEvent() {
        mIFbFPresenter = new FbFPresenterImpl(this);
    }

    @Override
    protected void initView() {
        tv_app_title_title.setText("发布");
        tv_app_title_right_text.setText("我的发布");
        // Records a screen-shown analytics event every time initView runs.
        MobclickAgent.onEvent(mContext,"publish_click","发布页面_展现");
        // INVISIBLE rather than GONE, so the hidden return button still keeps its space in the
        // title bar layout.
        rl_app_title_return.setVisibility(View.INVISIBLE);
        tv_app_title_right_text.setOnClickListener(this);
        rl_fragment_fb_spzr.setOnClickListener(this);
        rl_fragment_fb_spcz.setOnClickListener(this);
        rl_fragment_fb_spqz.setOnClickListener(this);
        rl_fragment_fb_kthy.setOnClickListener(this);
        rl_fragment_fb_zdfw.setOnClickListener(this);
        intentLogin = new Intent(mContext, LoginActivity.class);
    }


    @Override
    public void onClick(View view) {
        // Each case repeats the same login guard, and a null Tool.getUser result is the only test
        // for being logged out.
        switch (view.getId()) {
            case R.id.tv_app_title_right_text:
                if (Tool.getUser(mContext) != null) {
                    Intent intent=new Intent(mContext, MyFbActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "请先去登录~", Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;
            case R.id.rl_fragment_fb_spzr:
                // The analytics event is sent before the login check, so taps by logged-out users
                // are counted as well.
                MobclickAgent.onEvent(mContext,"publish_Shop_transfer_click","发布_商铺转让_点击");
                if (Tool.getUser(mContext) != null) {
                    // The type code passed here decides, in isPublish, which numeric code goes
                    // with the request.
                    isPublish("zhr");
                } else {
                    Toast.makeText(mContext, "请先去登录~", Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;
            case R.id.rl_fragment_fb_spcz:
                MobclickAgent.onEvent(mContext,"publish_Shop_lease_click","发布_商铺出租_点击");

                if (Tool.getUser(mContext) != null) {
                    isPublish("cz");
                } else {
                    Toast.makeText(mContext, "请先去登录~", Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;
            case R.id.rl_fragment_fb_spqz:
                MobclickAgent.onEvent(mContext,"publish_Shop_renting_click","发布_商铺求租_点击");
                if (Tool.getUser(mContext) != null) {
                    isPublish("qz");
                } else {
                    Toast.makeText(mContext, "请先去登录~", Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;
            case R.id.rl_fragment_fb_kthy:
                if (Tool.getUser(mContext) != null) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("isShare", false);
                    intent.putExtra("isVip", true);
                    intent.putExtra("webTitle", "开通会员");
                    // The page address carries the user's phone and the current city id as query
                    // parameters, so both Tool.getUser and Tool.getUserAddress are read at tap
                    // time.
                    intent.putExtra("baseUrl", "https://m.shoprent.example/buymemberH5?android=1" +
                            "&iphone=" + Tool.getUser(mContext).getPhone() + "&cityId=" + Tool.getUserAddress(mContext).getCityId() + "&move=android");
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "请先去登录~", Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;
            // Opens the same MyFbActivity as the title-bar text, so both entry points behave
            // alike.
            case R.id.rl_fragment_fb_zdfw: //我的发布
                if (Tool.getUser(mContext) != null) {
                    Intent intent=new Intent(mContext, MyFbActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "请先去登录~", Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开通发布前的请求
     *
     * @param type
     */
    public void isPublish(String type) {
        // Maps the type code to the third argument: "zhr" sends "1", "cz" sends "0", and any other
        // code, including "qz", sends "2". The city id comes from the stored user address.
        if (type.equals("zhr")) {
            mIFbFPresenter.isPublish(type, Tool.getUserAddress(mContext).getCityId(), "1");
        } else if (type.equals("cz")) {
            mIFbFPresenter.isPublish(type, Tool.getUserAddress(mContext).getCityId(), "0");
        } else {
            mIFbFPresenter.isPublish(type, Tool.getUserAddress(mContext).getCityId(), "2");
        }

    }

    /**
     * Returns null for every flag.
     */
    @Override
    public <T> T request(int flag) {
        return null;
    }

    @Override
    public <T> void response(T result, int flag) {
        // Flags 102, 1022 and 10000 only show the result as a toast, and 202 also opens
        // LoginActivity. Flags 0, 1 and 2 open a release editor, and any other flag is ignored.
        switch (flag) {
            case 102:
                // Casts result to String, so these flags need a text result.
                Toast.makeText(mContext, (String) result, Toast.LENGTH_SHORT).show();
                break;
            case 10000:
                // Uses mActivity for this toast, and concatenates with an empty string so a
                // non-String result still shows.
                Toast.makeText(mActivity, result + "", Toast.LENGTH_SHORT).show();
                break;
            case 202:
                Toast.makeText(mContext, result + "", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mContext, com.example.dc.zupubao.view.activity.LoginActivity.class));
                break;
            case 1022:
                Toast.makeText(mContext, (String) result, Toast.LENGTH_SHORT).show();
                break;
            // Flags 0, 1 and 2 equal the codes isPublish sends for "cz", "zhr" and the remaining
            // types, and each opens the editor for that same type. The first two open
            // ReleaseTransferLeaseActivity with a type extra, and the last opens
            // ReleaseRentSeekingActivity.
            case 0: //商铺发布判断
                Intent intent = new Intent(mContext, ReleaseTransferLeaseActivity.class);
                intent.putExtra("type", "cz"); //商铺出租
                startActivity(intent);
                break;
            case 1: //商铺转让
                Intent intent1 = new Intent(mContext, ReleaseTransferLeaseActivity.class);
                intent1.putExtra("type", "zhr");
                startActivity(intent1);
                break;
            case 2://商铺求租
                Intent intent2 = new Intent(mContext, ReleaseRentSeekingActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
