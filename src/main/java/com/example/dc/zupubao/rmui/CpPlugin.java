/*
 * Adds a chat input-bar action that records the conversation's target on tap and starts a shop
 * picker through the extension. When the picker returns result code 2 under request code 1,
 * onActivityResult reads the shop name and price, and sendSelectShop sends them as a private card
 * message to that target, with a toast on success. targetId is written in onClick and read in
 * sendSelectShop, so a result only has a recipient after a click on the same instance.
 */
package com.example.dc.zupubao.rmui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.view.activity.ShopListActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Input-bar plugin titled "发产品". A tap opens ShopListActivity, and a shop result can be sent as an
 * ShopCardMessage.
 */
public class CpPlugin implements IPluginModule {

    /**
     * Request code for the picker launch; onActivityResult acts only when the request code equals
     * it.
     */
    private int SEND_PHONE = 1;
    /**
     * Result code that makes onActivityResult send a card.
     */
    private int SEND_SHOP = 2;
    private Context context;
    private FragmentActivity mActivity;
    /**
     * Written in onClick and used as the recipient in sendSelectShop.
     */
    String targetId;
    Conversation.ConversationType conversationType;

    public CpPlugin(Context context) {
        this.context = context;
    }

    @Override
    public Drawable obtainDrawable(Context context) {

        return ContextCompat.getDrawable(context, R.mipmap.shopimg);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // Started through the extension, so the result comes back to onActivityResult under
        // request code SEND_PHONE.
        Intent mIntent = new Intent(BaseApplication.getContext(), ShopListActivity.class);
        extension.startActivityForPluginResult(mIntent, SEND_PHONE, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("selectShopPlugin","----------resultCode:"+resultCode);
        if (requestCode == SEND_PHONE && resultCode == SEND_PHONE) {


        } else if (requestCode == SEND_PHONE && resultCode == SEND_SHOP) {

            // getStringExtra returns null for a missing key, and that null goes onto the card
            // unchanged.
            String shopName = data.getStringExtra("shopName");
            String money = data.getStringExtra("shopMoney");
            // The image is a fixed URL, not read from the result, so every card sent here shows
            // the same picture.
            String imgUrl = "https://img.example/shop.png";

            sendSelectShop(shopName,money,imgUrl);

        }
    }

    public void sendSelectShop(String shopName,String money,String imgUrl){

        ShopCardMessage rcdTestMessage = new ShopCardMessage();
        rcdTestMessage.setContent(shopName);
        rcdTestMessage.setExtra(money);
        rcdTestMessage.setImg(imgUrl);
        //发送消息
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, rcdTestMessage);

        // Null push content and push data are passed; only success gives feedback, as a short
        // toast on the context given to the constructor.
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {


                Toast.makeText(context, "商铺消息发送成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public String obtainTitle(Context context) {
        return "发产品";
    }
}
