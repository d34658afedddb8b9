package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * Stand-in for RongCloud's io.rong.imlib.model.MessageContent (RongCloud IM replacement in stubs/sdk):
 * the base of every message type. A type registered with RongIM.registerMessageType carries a
 * {@link io.rong.imlib.MessageTag} and a public constructor taking the bytes that encode() gives,
 * through which received messages are decoded.
 */
public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();
}
