/*
 * Renders TextInfo messages in the chat list with the ry_chat_phone_layout row. newView inflates
 * the row once and caches its views in a PhoneHolder stored as the view tag, and bindView takes
 * that holder back to fill the description text from the message. The provider shows read state
 * but no send progress, supplies no conversation summary and does nothing on item click.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dc.zupubao.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = TextInfo.class, showProgress = false, showReadState = true)
public class TextProvider extends IContainerItemProvider.MessageProvider<TextInfo> {
    private Context context;
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        // attachToRoot is false so the list adds the row itself; the parent only supplies layout
        // parameters.
        View chatPhoneView = LayoutInflater.from(context).inflate(R.layout.ry_chat_phone_layout, viewGroup,false);
        PhoneHolder holder = new PhoneHolder();
        holder.phoneLayout = (RelativeLayout) chatPhoneView.findViewById(R.id.ry_phone_layout);
        holder.desTv = (TextView) chatPhoneView.findViewById(R.id.ry_chat_phone_des_tv);
        holder.phoneTv = (TextView) chatPhoneView.findViewById(R.id.ry_chat_phone_tv);
        chatPhoneView.setTag(holder);
        return chatPhoneView;
    }

    @Override
    public void bindView(View view, int i, TextInfo phoneInfo, UIMessage uiMessage) {
        // The tag is set in newView, so this cast holds only for rows this provider created.
        PhoneHolder holder = (PhoneHolder) view.getTag();
        holder.desTv.setText(phoneInfo.getUserName()+phoneInfo.getUserName());
    }

    @Override
    public Spannable getContentSummary(TextInfo textInfo) {
        // Null means this message type supplies no summary text.
        return null;
    }

    @Override
    public void onItemClick(View view, int i, TextInfo textInfo, UIMessage uiMessage) {
    }
    class PhoneHolder{
        RelativeLayout phoneLayout;
        TextView desTv, phoneTv;
    }
}
