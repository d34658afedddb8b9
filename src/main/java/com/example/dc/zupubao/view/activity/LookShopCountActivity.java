/*
 * Shows how many times the user has viewed shops, with title-bar links to a detail list, a share
 * action and a membership web page. Views are bound to annotated fields. initEvent wires the click
 * listeners, creates the presenter and requests the records for the user's stored city. The
 * presenter answers through response with a code: 1 carries the JSON whose count is displayed, 2
 * repeats the query, and the rest show a message, with 202 also opening login. Sharing goes
 * through OnekeyShare, and shares are reported to the presenter.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.Constants;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.model.entity.ShopCheckRecordEntity;
import com.example.dc.zupubao.presenter.impl.LookShopCountAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.ILookShopCountAPresenter;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.inter.ILookShopCountAView;

import java.util.HashMap;

public class LookShopCountActivity extends BaseActivity implements View.OnClickListener, ILookShopCountAView {

    @Override
    public void onClick(View view) {
        // Dispatches on the four view ids that initEvent registers with this listener.
        switch (view.getId()) {
            case R.id.rl_app_title_return:
                finish();
                break;
            case R.id.tv_app_title_right_text:
                Intent UserNumberListIntent = new Intent(mContext, UserNumberListActivity.class);
                startActivity(UserNumberListIntent);
                break;
            case R.id.tv_activity_look_shop_count_share_go:
                showShare();
                break;
            case R.id.tv_activity_look_shop_count_open_vip:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("isShare", false);
                intent.putExtra("isVip", true);
                intent.putExtra("webTitle", "开通会员");
                // The query string carries android=1, the stored phone, the stored city id and
                // move=android; the phone and city are read from Tool at tap time.
                intent.putExtra("baseUrl", "https://m.shoprent.example/buymemberH5?android=1&iphone=" + Tool.getUser(mContext).getPhone() + "&cityId=" + Tool.getUserAddress(mContext).getCityId() + "&move=android");
                startActivity(intent);
                break;
        }
    }

    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.tv_app_title_right_text)
    TextView tv_app_title_right_text;

    @BindView(R.id.tv_look_shop_count_value)
    TextView tv_look_shop_count_value;

    @BindView(R.id.tv_activity_look_shop_count_share_go)
    TextView tv_activity_look_shop_count_share_go;
    @BindView(R.id.tv_activity_look_shop_count_open_vip)
    TextView tv_activity_look_shop_count_open_vip;

    /**
     * Created in initEvent; response and the share callbacks both call it, so they depend on
     * initEvent having run.
     */
    private ILookShopCountAPresenter mILookShopCountAPresenter;

    ShopCheckRecordEntity shopCheckRecordEntity;
    /**
     * The same body text is used for every platform handled in showShare.
     */
    private String shareText = "租铺卖铺找优铺，不成交不收费。优铺旗下“租铺宝”，聚焦商铺租赁业务，面对存量市场，为开店者提供选址服务。";

    @Override
    protected int getLayout() {
        return R.layout.activity_look_shop_count;
    }

    @Override
    protected void initEvent() {
        tv_app_title_title.setText("看铺次数");
        tv_app_title_right_text.setText("查看明细");
        tv_app_title_right_text.setTextColor(getResources().getColor(R.color.color_666666));
        rl_app_title_return.setOnClickListener(this);
        tv_app_title_right_text.setOnClickListener(this);
        tv_activity_look_shop_count_share_go.setOnClickListener(this);
        tv_activity_look_shop_count_open_vip.setOnClickListener(this);
        mILookShopCountAPresenter = new LookShopCountAPresenterImpl(this);
        // The city comes from the stored user address; the reply arrives in response under code 1.
        mILookShopCountAPresenter.shopCheckedRecords("0", "0", Tool.getUserAddress(mContext).getCityId());

    }

    @Override
    public <T> void response(T o, int requestCode) {
        switch (requestCode) {
            case 1:
                shopCheckRecordEntity = JSONObject.parseObject((String) o, ShopCheckRecordEntity.class);
                initViewDataBind(shopCheckRecordEntity);
                break;
            case 102:
                Toast.makeText(mContext, (String) o, Toast.LENGTH_SHORT).show();
                break;
            case 202:
                // Concatenating with "" turns any object, including null, into text, unlike the
                // casts used for the other codes.
                Toast.makeText(mContext, "" + o, Toast.LENGTH_SHORT).show();
                Intent LoginIntent = new Intent(mContext, LoginActivity.class);
                startActivity(LoginIntent);
                break;
            case 2:
                // Repeats the initial query with the same arguments, so the count shown on screen
                // is reloaded.
                mILookShopCountAPresenter.shopCheckedRecords("0", "0", Tool.getUserAddress(mContext).getCityId());
                break;
            case 1022:
                Toast.makeText(mContext, (String) o, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public <T> T request(int requestCode) {
        // Returns null for every code; this view supplies no data on request.
        return null;
    }

    private void initViewDataBind(ShopCheckRecordEntity shopCheckRecordEntity) {
        // getCount() must not return null, because toString is called on its result.
        tv_look_shop_count_value.setText(shopCheckRecordEntity.getCount().toString());
    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams params) {

                // Each platform is matched by name, and platforms not listed keep their parameters
                // unchanged. Sina Weibo and QQ get a title, text, image and link; the three WeChat
                // targets also set SHARE_WEBPAGE.
                if ("SinaWeibo".equals(platform.getName())) {
                    params.setTitle("租铺宝");
                    params.setText(shareText);
                    params.setImageUrl(Constants.DEF_ICON);
                    params.setUrl("http://m.shoprent.example/");
                }
                if ("Wechat".equals(platform.getName())) {
                    params.setTitle("租铺宝");
                    params.setText(shareText);
                    params.setUrl("http://m.shoprent.example/");
                    params.setImageUrl(Constants.DEF_ICON);
                    params.setShareType(Platform.SHARE_WEBPAGE);
                    // For the WeChat targets, shareRecords is called here while the parameters are
                    // built. onComplete calls it again if the share finishes.
                    mILookShopCountAPresenter.shareRecords(Tool.getUserAddress(mContext).getCityId());

                }
                if ("WechatFavorite".equals(platform.getName())) {
                    params.setTitle("租铺宝");
                    params.setText(shareText);
                    params.setUrl("http://m.shoprent.example/");
                    params.setImageUrl(Constants.DEF_ICON);
                    params.setShareType(Platform.SHARE_WEBPAGE);
                    mILookShopCountAPresenter.shareRecords(Tool.getUserAddress(mContext).getCityId());

                }
                if ("WechatMoments".equals(platform.getName())) {
                    params.setTitle("租铺宝");
                    params.setText(shareText);
                    params.setUrl("http://m.shoprent.example/");
                    params.setImageUrl(Constants.DEF_ICON);
                    params.setShareType(Platform.SHARE_WEBPAGE);
                    mILookShopCountAPresenter.shareRecords(Tool.getUserAddress(mContext).getCityId());

                }
                if ("QQ".equals(platform.getName())) {
                    params.setTitle("租铺宝");
                    params.setText(shareText);
                    params.setUrl("http://m.shoprent.example/");
                    params.setImageUrl(Constants.DEF_ICON);
                }
            }
        });


        // 指定回调，可以监听分享结果
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                String type = platform.getName();
                // Reports the share for the user's stored city after the success toast.
                mILookShopCountAPresenter.shareRecords(Tool.getUserAddress(mContext).getCityId());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // Opens the platform picker; the customize callback and result callback run later, once
        // the user picks a platform.
        oks.show(mContext);

    }

}
