/*
 * Reads the conversation from the hosting activity's intent URI, shows its messages in a list
 * whose rows the registered providers build, and puts the RongExtension input bar below them.
 * RongCloud's fragment shows messages as they arrive; this one fetches the whole history again
 * every three seconds while resumed, and after each send, replacing the list.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RongCloud's io.rong.imkit.fragment.ConversationFragment (RongCloud IM replacement in
 * stubs/sdk), built in code: the messages of the conversation named by the hosting activity's intent
 * URI (rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..), fetched from the chat store when
 * shown, every few seconds while shown (so replies come in) and after each send, in a list where the provider registered for each content type makes,
 * binds and takes clicks on its item (a message of no registered type shows its objectName); below
 * them the RongExtension input bar.
 */
public class ConversationFragment extends Fragment {
    private static final String TAG = "ConversationFragment";
    private final List<Message> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private static final long POLL_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::load;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            load();
            // The poll posts itself again each time it runs, so onPause must remove it, or
            // fetching would go on after the fragment leaves the screen.
            handler.postDelayed(this, POLL_MS);
        }
    };
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension extension;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = requireActivity().getIntent().getData();
        conversationType = Conversation.ConversationType.from(uri.getLastPathSegment());
        targetId = uri.getQueryParameter("targetId");
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getContext());
        list.setStackFromBottom(true);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(getContext());
        extension.setConversation(this, conversationType, targetId);
        root.addView(extension);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addRefresh(refresh);
        handler.post(poll);
    }

    @Override
    public void onPause() {
        RongIM.getInstance().removeRefresh(refresh);
        handler.removeCallbacks(poll);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityResult(requestCode, resultCode, data);
    }

    private void load() {
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> result) {
                        messages.clear();
                        messages.addAll(result);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.w(TAG, "messages not fetched: " + errorCode);
                    }
                });
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Message message = messages.get(position);
            UIMessage uiMessage = new UIMessage(message);
            MessageContent content = message.getContent();
            IContainerItemProvider.MessageProvider provider =
                    content == null ? null : RongIM.getInstance().getMessageProvider(content.getClass());
            ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(16, 8, 16, 8);
            row.setGravity(tag != null && tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL
                    : message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
            if (tag == null || tag.showPortrait()) {
                LinearLayout sender = new LinearLayout(context);
                ImageView portrait = new ImageView(context);
                TextView name = new TextView(context);
                sender.addView(portrait, new LinearLayout.LayoutParams(48, 48));
                sender.addView(name);
                RongIM.getInstance().showUser(message.getSenderUserId(), name, portrait);
                row.addView(sender);
            }
            if (provider == null) {
                TextView unknown = new TextView(context);
                unknown.setText("[" + message.getObjectName() + "]");
                row.addView(unknown);
            } else {
                View item = provider.newView(context, row);
                provider.bindView(item, position, content, uiMessage);
                item.setOnClickListener(v -> provider.onItemClick(v, position, content, uiMessage));
                row.addView(item);
            }
            return row;
        }
    }
}
