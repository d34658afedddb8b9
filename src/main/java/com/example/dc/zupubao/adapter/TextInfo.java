/*
 * Wraps one user name as a chat message. encode serialises it to UTF-8 JSON under the key
 * userName, and the byte[] constructor parses it back. The parcel methods write and read that
 * single string. The class has no factory, so callers use the no-arg constructor and then
 * setUserName before sending.
 */
package com.example.dc.zupubao.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * Custom message type "shop:text" carrying a user name, drawn by TextProvider. Counted and
 * persisted like the other custom types.
 */
@MessageTag(value = "shop:text", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TextInfo extends MessageContent {
    private String userName;

    public TextInfo() {
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        json.put("userName", userName);
        try {
            // Every Java platform must support UTF-8, so the null return after the catch is not
            // expected in practice.
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A decode or parse failure is logged and leaves the name null.
     */
    public TextInfo(byte[] data) {
        super(data);
        try {
            JSONObject jsonObject = JSON.parseObject(new String(data, "UTF-8"));
            // A missing userName key gives null from getString rather than an exception.
            setUserName(jsonObject.getString("userName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only userName is written, matching the single read in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, userName);
    }

    public TextInfo(Parcel parcel) {
        userName = ParcelUtils.readFromParcel(parcel);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<TextInfo> CREATOR = new Parcelable.Creator<TextInfo>() {
        @Override
        public TextInfo createFromParcel(Parcel parcel) {
            return new TextInfo(parcel);
        }

        @Override
        public TextInfo[] newArray(int i) {
            return new TextInfo[i];
        }
    };
}
