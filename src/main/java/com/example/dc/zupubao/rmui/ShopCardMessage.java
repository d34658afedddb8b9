/*
 * Stores three string fields as chat message content and moves them in two forms. encode and the
 * byte[] constructor convert them to and from a UTF-8 JSON object with keys content, extra and
 * img. writeToParcel, the Parcel constructor and CREATOR move them through a Parcel in a fixed
 * field order. Each pair must stay symmetric, so a field added to one side needs the matching
 * change on the other.
 */
package com.example.dc.zupubao.rmui;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * Shop card sent from the chat plugins: shop name (content), price (extra) and image URL (img).
 * Drawn by rmui.ShopProvider. Counted and persisted like the other custom types.
 */
@MessageTag(value = "RCD:TestMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ShopCardMessage extends MessageContent {
    private String content;
    private String extra;
    private String img;

    /**
     * Leaves all three fields null until the setters fill them in, before encode is called.
     */
    public ShopCardMessage() {
    }

    @Override
    public byte[] encode() {
        // A null field is left out of the JSON text by fastjson's default serialization, and
        // getString reads it back as null.
        JSONObject json = new JSONObject();
        json.put("content", content);
        json.put("extra", extra);
        json.put("img", img);
        try {
            // The charset must match the one the byte[] constructor decodes with. Every Java
            // platform must support UTF-8, so the catch and the null return do not happen in
            // practice.
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A decode or parse failure is logged and leaves the fields null.
     */
    public ShopCardMessage(byte[] data) {
        super(data);
        try {
            JSONObject jsonObject = JSON.parseObject(new String(data, "UTF-8"));
            setContent(jsonObject.getString("content"));
            setExtra(jsonObject.getString("extra"));
            setImg(jsonObject.getString("img"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order content, extra, img must match the read order in the Parcel constructor.
        // If the order changed, each value would land in the wrong field.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, img);
    }

    public ShopCardMessage(Parcel parcel) {
        content = ParcelUtils.readFromParcel(parcel);
        extra = ParcelUtils.readFromParcel(parcel);
        img = ParcelUtils.readFromParcel(parcel);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Parcelable requires this CREATOR to rebuild messages. newArray only allocates an empty array
     * of the given length.
     */
    public static final Parcelable.Creator<ShopCardMessage> CREATOR = new Parcelable.Creator<ShopCardMessage>() {
        @Override
        public ShopCardMessage createFromParcel(Parcel parcel) {
            return new ShopCardMessage(parcel);
        }

        @Override
        public ShopCardMessage[] newArray(int i) {
            return new ShopCardMessage[i];
        }
    };
}
