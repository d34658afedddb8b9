/*
 * Only content goes into the encoded JSON and the parcel, unlike RongCloud's TextMessage, which
 * also carries extra and user info.
 */
package io.rong.message;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for RongCloud's io.rong.message.TextMessage (RongCloud IM replacement in stubs/sdk): the
 * plain text message ("RC:TxtMsg", encoded as {"content":"..."}) that ConversationFragment's input
 * bar sends. Registered by RongIMClient itself.
 */
@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    private TextMessage() {
    }

    public TextMessage(byte[] data) {
        super(data);
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        content = json == null ? null : json.getString("content");
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        json.put("content", content);
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
    }
}
