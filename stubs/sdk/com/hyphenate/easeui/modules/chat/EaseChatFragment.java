/*
 * Stand-in for the Hyphenate EaseUI chat screen (EaseChatFragment): shows a title bar named after the
 * "conversationId" argument and an empty message list; there is no chat service behind it.
 */
package com.hyphenate.easeui.modules.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;

public class EaseChatFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        EaseTitleBar titleBar = new EaseTitleBar(getContext());
        titleBar.setTitle(getArguments() == null ? null : getArguments().getString("conversationId"));
        root.addView(titleBar);
        root.addView(new ListView(getContext()), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }
}
