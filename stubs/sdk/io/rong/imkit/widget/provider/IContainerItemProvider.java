package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud's io.rong.imkit.widget.provider.IContainerItemProvider (RongCloud IM
 * replacement in stubs/sdk). A MessageProvider, registered with RongIM.registerMessageTemplate for the
 * content type its {@link io.rong.imkit.model.ProviderTag} names, makes and binds the view of each
 * message of that type in ConversationFragment, receives its clicks, and gives the summary shown in
 * ConversationListFragment (null: the list shows the message's objectName).
 */
public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {

        public abstract void bindView(View view, int position, K content, UIMessage message);

        public abstract Spannable getContentSummary(K data);

        public abstract void onItemClick(View view, int position, K content, UIMessage message);
    }
}
