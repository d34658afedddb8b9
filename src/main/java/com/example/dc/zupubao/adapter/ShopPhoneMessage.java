/*
 * Carries a phone number and a shop id as a chat message. encode writes them as a UTF-8 JSON
 * object under the keys phone and shopId, and the byte[] constructor reads them back.
 * writeToParcel and the Parcel constructor move the same two strings through a parcel. Instances
 * are built with setPhoneData, or with the no-arg constructor and the setters.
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
 * Custom message type identified by "shop:phone". Its flags mark it as counted and persisted.
 */
@MessageTag(value = "shop:phone", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ShopPhoneMessage extends MessageContent {
    private String phone;
    private String shopId;

    /**
     * Builds a message with both fields set. Neither argument is checked, so null values pass
     * straight through to encode.
     */
    public static ShopPhoneMessage setPhoneData(String phone, String shopId) {
        ShopPhoneMessage phoneInfo = new ShopPhoneMessage();
        phoneInfo.phone = phone;
        phoneInfo.shopId = shopId;
        return phoneInfo;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        json.put("phone", phone);
        json.put("shopId", shopId);

        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only if UTF-8 were unsupported, and every Java runtime must support it.
        return null;
    }

    public ShopPhoneMessage() {
    }

    /**
     * Any decode or parse failure is logged and leaves the fields null rather than throwing.
     */
    public ShopPhoneMessage(byte[] data) {
        super(data);
        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            // getString returns null for a missing key, so an absent phone or shopId leaves that
            // field null without an error.
            setPhone(jsonObject.getString("phone"));
            setShopId(jsonObject.getString("shopId"));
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

        // The write order must match the Parcel constructor, phone first and then shopId, or the
        // two values swap.
        ParcelUtils.writeToParcel(dest, phone);
        ParcelUtils.writeToParcel(dest, shopId);

    }

    public ShopPhoneMessage(Parcel parcel) {
        phone = ParcelUtils.readFromParcel(parcel);
        shopId = ParcelUtils.readFromParcel(parcel);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Lets the framework rebuild a message from a parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<ShopPhoneMessage> CREATOR = new Parcelable.Creator<ShopPhoneMessage>() {
        @Override
        public ShopPhoneMessage createFromParcel(Parcel parcel) {
            return new ShopPhoneMessage(parcel);
        }

        @Override
        public ShopPhoneMessage[] newArray(int i) {
            return new ShopPhoneMessage[i];
        }

    };

}
