/*
 * Adds the 商铺选择 input-bar action. A tap stores the conversation's target and type and starts
 * SPActivity through the extension with request code 1. A result code of 2 makes onActivityResult
 * read the shop name and price extras and pass them, with a fixed image URL, to sendSelectShop,
 * which assembles a private ShopCardMessage for the stored target. The target must be set by
 * onClick before a result comes in.
 */
package com.example.dc.zupubao.rmui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.view.activity.SPActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Input-bar plugin titled "商铺选择". It opens SPActivity and turns a shop result into an
 * ShopCardMessage.
 */
public class SelectShopPlugin implements IPluginModule {

    /**
     * Serves as the request code for SPActivity and as a result code checked in onActivityResult.
     */
    private int SEND_PHONE = 1;
    /**
     * Result code that leads to card assembly.
     */
    private int SEND_SHOP = 2;
    private Context context;
    private FragmentActivity mActivity;
    /**
     * Written in onClick and read in sendSelectShop as the recipient.
     */
    String targetId;
    Conversation.ConversationType conversationType;

    public SelectShopPlugin(Context context) {
        this.context = context;
    }

    @Override
    public Drawable obtainDrawable(Context context) {

        return ContextCompat.getDrawable(context, R.mipmap.puziimg);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

        extension.startActivityForPluginResult(new Intent(BaseApplication.getContext(), SPActivity.class), SEND_PHONE, this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("selectShopPlugin", "----------resultCode:" + resultCode);
        if (requestCode == SEND_PHONE && resultCode == SEND_PHONE) {


        } else if (requestCode == SEND_PHONE && resultCode == SEND_SHOP) {

            String shopName = data.getStringExtra("shopName");
            String money = data.getStringExtra("shopMoney");
            // Fixed URL rather than a value from the result, so each card built here gets the same
            // image.
            String imgUrl = "https://img.example/shop.png";

            sendSelectShop(shopName, money, imgUrl);

        }
    }

    public void sendSelectShop(String shopName, String money, String imgUrl) {

        ShopCardMessage rcdTestMessage = new ShopCardMessage();
        rcdTestMessage.setContent(shopName);
        rcdTestMessage.setExtra(money);
        rcdTestMessage.setImg(imgUrl);
        // PRIVATE is passed regardless of the conversationType stored in onClick.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, rcdTestMessage);
    }

    @Override
    public String obtainTitle(Context context) {
        return "商铺选择";
    }
}
