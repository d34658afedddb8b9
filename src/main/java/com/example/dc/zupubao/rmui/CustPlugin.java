/*
 * Adds a chat input-bar action titled "转客户" that stores the conversation's target and type on tap
 * and opens ZhuanCustActivity through the extension with request code 1. A result code of 2 leads
 * onActivityResult to read a shop name and price from the returned intent and hand them, with a
 * fixed image URL, to sendSelectShop. That method assembles a private ShopCardMessage addressed to
 * the stored target.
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
import com.example.dc.zupubao.view.activity.ZhuanCustActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class CustPlugin implements IPluginModule {

    /**
     * Request code for the launch and also a result code checked in onActivityResult.
     */
    private int SEND_PHONE = 1;
    /**
     * Result code that leads to card assembly.
     */
    private int SEND_SHOP = 2;
    private Context context;
    private FragmentActivity mActivity;
    String targetId;
    Conversation.ConversationType conversationType;

    public CustPlugin(Context context) {
        this.context = context;
    }

    @Override
    public Drawable obtainDrawable(Context context) {

        return ContextCompat.getDrawable(context, R.mipmap.kehuimg);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // Starting through the extension routes the result back to this plugin's onActivityResult.
        extension.startActivityForPluginResult(new Intent(BaseApplication.getContext(), ZhuanCustActivity.class), SEND_PHONE, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("selectShopPlugin", "----------resultCode:" + resultCode);
        if (requestCode == SEND_PHONE && resultCode == SEND_PHONE) {


        } else if (requestCode == SEND_PHONE && resultCode == SEND_SHOP) {

            // Absent extras come back as null and are put on the card as they are.
            String shopName = data.getStringExtra("shopName");
            String money = data.getStringExtra("shopMoney");
            String imgUrl = "https://img.example/shop.png";

            sendSelectShop(shopName, money, imgUrl);

        }
    }

    public void sendSelectShop(String shopName, String money, String imgUrl) {

        ShopCardMessage rcdTestMessage = new ShopCardMessage();
        rcdTestMessage.setContent(shopName);
        rcdTestMessage.setExtra(money);
        rcdTestMessage.setImg(imgUrl);
        // targetId is null here unless onClick has run on this instance.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, rcdTestMessage);
    }

    @Override
    public String obtainTitle(Context context) {
        return "转客户";
    }
}
