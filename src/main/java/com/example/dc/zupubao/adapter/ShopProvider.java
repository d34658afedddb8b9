/*
 * Draws chat messages whose content is a ShopShare as a card with a picture and a description, and
 * turns a tap on such a card into opening a web page. newView inflates the card, keeps its views
 * in a holder tag and stores the Context that bindView and onItemClick use later, so newView must
 * run before either of them. bindView picks one of two backgrounds by comparing the message sender
 * with the id saved in shared preferences.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azhon.appupdate.utils.SharePreUtil;
import com.bumptech.glide.Glide;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * The annotation ties this provider to ShopShare content, with no progress indicator and with read
 * state shown.
 */
@ProviderTag(messageContent = ShopShare.class, showProgress = false, showReadState = true)
public class ShopProvider extends IContainerItemProvider.MessageProvider<ShopShare> {
    /**
     * Set in newView and reused by bindView and onItemClick; null until the first card is created.
     */
    private Context context;

    class PhoneHolder {
        ImageView shoppic;
        TextView shoptitle;
        LinearLayout shplag;
    }

    @Override
    public void bindView(View v, int position, ShopShare content, UIMessage data) {

        PhoneHolder holder = (PhoneHolder) v.getTag();
        // With no saved id the default "1" is compared, so only a sender whose id is "1" then
        // matches.
        String senderId = SharePreUtil.getString(BaseApplication.getContext(), "senderId", "1");
        if (senderId.equals(data.getSenderUserId())) {
            holder.shplag.setBackgroundResource(R.mipmap.jx2);
        } else {
            holder.shplag.setBackgroundResource(R.mipmap.jx1);
        }
        // The picture loads from the message's pic value into the card with Glide's default
        // options.
        Glide.with(context).load(content.getPic()).into(holder.shoppic);
        holder.shoptitle.setText(content.getDesc());

    }

    @Override
    public Spannable getContentSummary(ShopShare data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, ShopShare content, UIMessage message) {

        // The description is checked for the find character first, so text containing both the
        // find and the transfer character opens the find page. Text with neither does nothing, and
        // getDesc must not be null.
        if (content.getDesc().contains("找")) {
            MobclickAgent.onEvent(context, "Home_Shop_Find_click", "首页_委托找铺_点击");
            // Each branch logs an analytics event, then opens WebViewActivity with sharing off,
            // the other two flags on, a page title, and a URL carrying the user's current city id
            // and app=android.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("isShare", false);
            intent.putExtra("isVip", true);
            intent.putExtra("isWt", true);
            intent.putExtra("webTitle", "极速找铺");
            intent.putExtra("baseUrl", "http://m.shopapp.example/zhaopuserve" + "?cityId="+ Tool.getUserAddress(context).getCityId() + "&app=android");
            context.startActivity(intent);
        } else if (content.getDesc().contains("转")) {
            MobclickAgent.onEvent(context, "Home_Shop_Transfer_pu_Click", "首页_委托转铺_点击");
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("isShare", false);
            intent.putExtra("isVip", true);
            intent.putExtra("isWt", true);
            intent.putExtra("webTitle", "极速转铺");
            intent.putExtra("baseUrl", "http://m.shopapp.example/zhuanpuserve" + "?cityId="+ Tool.getUserAddress(context).getCityId() + "&app=android");
            context.startActivity(intent);
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Stored before inflating so later bindView and onItemClick calls can load images and
        // start activities.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.shoplayout, group, false);
        PhoneHolder holder = new PhoneHolder();
        holder.shoptitle = (TextView) view.findViewById(R.id.shoptitle);
        holder.shoppic = (ImageView) view.findViewById(R.id.shoppic);
        holder.shplag = (LinearLayout) view.findViewById(R.id.shplag);
        view.setTag(holder);
        return view;
    }
}
