/*
 * Draws ShopPhoneMessage items in an imkit conversation using ry_chat_phone_layout. newView
 * inflates the row, keeps its views in a PhoneHolder tag and remembers the Context. bindView picks
 * one of two backgrounds by comparing the message sender with the stored "senderId" preference,
 * and puts the phone in desTv. onItemClick passes that phone and the remembered context to
 * ConversationActivity.showCallPhoneDialog.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.azhon.appupdate.utils.SharePreUtil;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.view.activity.ConversationActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Renders ShopPhoneMessage messages in a conversation, with read state shown and no progress indicator.
 */
@ProviderTag(messageContent = ShopPhoneMessage.class,
        showReadState = true,
        showProgress = false
)
public class PhoneProvider extends IContainerItemProvider.MessageProvider<ShopPhoneMessage> {
    /**
     * Overwritten on every newView call and null until the first one, so onItemClick uses the
     * context from the latest inflation.
     */
    private Context context;

    @Override
    public View newView(Context context, ViewGroup group) {
        this.context=context;
        PhoneHolder holder = new PhoneHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.ry_chat_phone_layout, group, false);
        holder.phoneLayout = (RelativeLayout) view.findViewById(R.id.ry_phone_layout);
        holder.desTv = (TextView) view.findViewById(R.id.ry_chat_phone_des_tv);
        holder.phoneTv = (TextView) view.findViewById(R.id.ry_chat_phone_tv);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, ShopPhoneMessage content, UIMessage message) {
        PhoneHolder holder = (PhoneHolder) view.getTag();
        // Falls back to "1" when no senderId preference is stored, and the result is compared with
        // the message's sender id.
        String id = SharePreUtil.getString(BaseApplication.getContext(), "senderId", "1");
        // A match gives the row the jx2 background; any other sender, including a null sender id,
        // gives jx1.
        if (id.equals(message.getSenderUserId())) {
            holder.phoneLayout.setBackgroundResource(R.mipmap.jx2);
        } else {
            holder.phoneLayout.setBackgroundResource(R.mipmap.jx1);
        }
        holder.desTv.setText(content.getPhone());
    }

    @Override
    public Spannable getContentSummary(ShopPhoneMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, ShopPhoneMessage content, UIMessage message) {
        ConversationActivity.showCallPhoneDialog(content.getPhone(), context);
    }

    /**
     * View cache stored as the row's tag by newView and read back in bindView.
     */
    class PhoneHolder {
        RelativeLayout phoneLayout;
        TextView desTv, phoneTv;

    }
}
