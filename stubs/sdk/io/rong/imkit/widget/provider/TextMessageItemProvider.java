/*
 * Sent and received text get one fixed fill, unlike RongCloud's provider, which picks a left or
 * right bubble by the message direction.
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.TextMessage;

/**
 * Stand-in for RongCloud's io.rong.imkit.widget.provider.TextMessageItemProvider (RongCloud IM
 * replacement in stubs/sdk): shows a plain text message; RongIM registers it itself.
 */
@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = new TextView(context);
        text.setPadding(24, 12, 24, 12);
        text.setBackgroundColor(0xFFE8EEF4);
        text.setTextColor(0xFF222222);
        return text;
    }

    @Override
    public void bindView(View view, int position, TextMessage content, UIMessage message) {
        ((TextView) view).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return new SpannableString(data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }
}
