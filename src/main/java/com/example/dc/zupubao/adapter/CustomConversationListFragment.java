/*
 * Makes the IM kit's conversation list use CustomConversationListAdapter by returning a new
 * instance from onResolveAdapter, so rows come from that adapter.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class CustomConversationListFragment extends ConversationListFragment {
    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        CustomConversationListAdapter conversationListAdapter = new CustomConversationListAdapter(context);
        return conversationListAdapter;
    }
}
