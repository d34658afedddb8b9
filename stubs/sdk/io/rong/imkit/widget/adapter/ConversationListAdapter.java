/*
 * Unlike RongCloud's conversation list, the default row shows no count of unread messages, since
 * UIConversation here keeps only the latest message and no unread count.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for RongCloud's io.rong.imkit.widget.adapter.ConversationListAdapter (RongCloud IM
 * replacement in stubs/sdk): the rows of ConversationListFragment. A subclass may make (newView) and
 * fill (bindView) its own rows; the default row, built in code, shows the other party's cached name
 * and portrait, the summary of the latest message (its provider's, else its objectName) and its time.
 */
public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> conversations = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void setConversations(List<UIConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, conversations.get(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setPadding(16, 16, 16, 16);
        Row holder = new Row();
        holder.portrait = new ImageView(context);
        row.addView(holder.portrait, new LinearLayout.LayoutParams(96, 96));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(16, 0, 16, 0);
        holder.title = new TextView(context);
        holder.title.setTextColor(0xFF222222);
        holder.summary = new TextView(context);
        holder.summary.setTextColor(0xFF777777);
        texts.addView(holder.title);
        texts.addView(holder.summary);
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        holder.time = new TextView(context);
        holder.time.setTextColor(0xFF777777);
        row.addView(holder.time);
        row.setTag(holder);
        return row;
    }

    @SuppressWarnings("unchecked")
    protected void bindView(View view, int position, UIConversation data) {
        Row holder = (Row) view.getTag();
        Message latest = data.getLatestMessage();
        RongIM.getInstance().showUser(data.getConversationTargetId(), holder.title, holder.portrait);
        IContainerItemProvider.MessageProvider provider = latest.getContent() == null ? null
                : RongIM.getInstance().getMessageProvider(latest.getContent().getClass());
        Spannable summary = provider == null ? null : provider.getContentSummary(latest.getContent());
        holder.summary.setText(summary != null ? summary : "[" + latest.getObjectName() + "]");
        holder.time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(latest.getSentTime())));
    }

    private static class Row {
        ImageView portrait;
        TextView title, summary, time;
    }
}
