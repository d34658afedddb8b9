package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for RongCloud's io.rong.imlib.IRongCallback (RongCloud IM replacement in stubs/sdk): the
 * send callback; onAttached comes before the message goes to the chat store, then onSuccess (with
 * its id and time) or onError.
 */
public interface IRongCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
