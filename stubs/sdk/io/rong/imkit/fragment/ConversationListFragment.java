/*
 * Lists the latest message of each conversation, keeping only the types named in the URI, and
 * fetches again on resume and after each send.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RongCloud's io.rong.imkit.fragment.ConversationListFragment (RongCloud IM replacement
 * in stubs/sdk), built in code: the user's conversations, newest message first, fetched from the chat
 * store when shown and after each send, in a list whose rows come from onResolveAdapter; a tap opens
 * the conversation. The URI given to setUri names the conversation types shown (as query
 * parameters); without one all are shown.
 */
public class ConversationListFragment extends Fragment {
    private static final String TAG = "ConversationList";
    private final Runnable refresh = this::load;
    private Uri uri;
    private ConversationListAdapter adapter;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = onResolveAdapter(getContext());
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation conversation = adapter.getItem(position);
            UserInfo user = RongIM.getInstance().getUserInfo(conversation.getConversationTargetId());
            RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                    conversation.getConversationTargetId(),
                    user != null ? user.getName() : conversation.getConversationTargetId(), null);
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addRefresh(refresh);
        load();
    }

    @Override
    public void onPause() {
        RongIM.getInstance().removeRefresh(refresh);
        super.onPause();
    }

    private void load() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> latest) {
                List<UIConversation> shown = new ArrayList<>();
                for (Message message : latest) {
                    if (uri == null || message.getConversationType() != null
                            && uri.getQueryParameter(message.getConversationType().getName()) != null) {
                        shown.add(new UIConversation(message));
                    }
                }
                adapter.setConversations(shown);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.w(TAG, "conversations not fetched: " + errorCode);
            }
        });
    }
}
