package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Stand-in for RongCloud's io.rong.imkit.model.UIConversation (RongCloud IM replacement in stubs/sdk):
 * one row of ConversationListFragment, made from the conversation's latest message.
 */
public class UIConversation {
    private final Message latestMessage;

    public UIConversation(Message latestMessage) {
        this.latestMessage = latestMessage;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    public Conversation.ConversationType getConversationType() {
        return latestMessage.getConversationType();
    }

    public String getConversationTargetId() {
        return latestMessage.getTargetId();
    }
}
