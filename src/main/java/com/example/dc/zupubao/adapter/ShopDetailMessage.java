/*
 * Carries a shop listing as a custom chat message for the IM library. Its fields move in two
 * forms. encode writes them as a UTF-8 JSON object, and the byte[] constructor reads the same keys
 * back. writeToParcel and the Parcel constructor, reached through CREATOR, pass them between
 * Android components in a fixed order. The type list is set only through the full constructor or
 * setType and is not part of either form, so a decoded message has no type list.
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
import java.util.List;

/**
 * The tag value is the message type name the IM library attaches when sending, and uses to pick
 * this class when decoding a received message.
 */
@MessageTag(value = "Shop:detail",flag = 3)
public class ShopDetailMessage extends MessageContent {
    /**
     * Every value except id is held as text, including amounts such as rent and area, exactly as
     * it is sent and shown.
     */
    private String imgs,turnover_share,real_address,build_area,
            transfer_fee,phone,shop_number,monthly_rent,shop_name,linkman;
    /**
     * Numeric shop id; it is written as a JSON number and as a parcel int, unlike the text fields.
     */
    private int id;
    private List<String> type;

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getTurnover_share() {
        return turnover_share;
    }

    public void setTurnover_share(String turnover_share) {
        this.turnover_share = turnover_share;
    }

    public String getReal_address() {
        return real_address;
    }

    public void setReal_address(String real_address) {
        this.real_address = real_address;
    }

    public String getBuild_area() {
        return build_area;
    }

    public void setBuild_area(String build_area) {
        this.build_area = build_area;
    }

    public String getTransfer_fee() {
        return transfer_fee;
    }

    public void setTransfer_fee(String transfer_fee) {
        this.transfer_fee = transfer_fee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShop_number() {
        return shop_number;
    }

    public void setShop_number(String shop_number) {
        this.shop_number = shop_number;
    }

    public String getMonthly_rent() {
        return monthly_rent;
    }

    public void setMonthly_rent(String monthly_rent) {
        this.monthly_rent = monthly_rent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    /**
     * Used when composing a message to send. The argument order differs from the field
     * declaration: id comes between monthly_rent and shop_name.
     */
    public ShopDetailMessage(String imgs, String turnover_share, String real_address,
                    String build_area, String transfer_fee, String phone,
                    String shop_number, String monthly_rent, int id,
                    String shop_name, String linkman, List<String> type) {
        this.imgs = imgs;
        this.turnover_share = turnover_share;
        this.real_address = real_address;
        this.build_area = build_area;
        this.transfer_fee = transfer_fee;
        this.phone = phone;
        this.shop_number = shop_number;
        this.monthly_rent = monthly_rent;
        this.id = id;
        this.shop_name = shop_name;
        this.linkman = linkman;
        this.type = type;
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        object.put("imgs", imgs);
        object.put("turnover_share", turnover_share);
        object.put("real_address", real_address);
        object.put("build_area", build_area);
        object.put("transfer_fee", transfer_fee);
        object.put("phone", phone);
        object.put("shop_number", shop_number);
        object.put("monthly_rent", monthly_rent);
        object.put("id", id);
        object.put("shop_name", shop_name);
        object.put("linkman", linkman);
        try {
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Leaves every text field null and id at 0.
     */
    public ShopDetailMessage() {
    }

    public ShopDetailMessage(byte[] data) {
        super(data);
        try {
            JSONObject jsonObject = JSON.parseObject(new String(data, "UTF-8"));
            setImgs(jsonObject.getString("imgs"));
            setTurnover_share(jsonObject.getString("turnover_share"));
            setReal_address(jsonObject.getString("real_address"));
            setBuild_area(jsonObject.getString("build_area"));
            setTransfer_fee(jsonObject.getString("transfer_fee"));
            setPhone(jsonObject.getString("phone"));
            setShop_number(jsonObject.getString("shop_number"));
            setMonthly_rent(jsonObject.getString("monthly_rent"));
            // getInteger yields an Integer. If "id" is absent, unboxing it throws inside the try,
            // so shop_name and linkman stay null while the earlier fields are already set.
            setId(jsonObject.getInteger("id"));
            setShop_name(jsonObject.getString("shop_name"));
            setLinkman(jsonObject.getString("linkman"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, imgs);
        ParcelUtils.writeToParcel(dest, turnover_share);
        ParcelUtils.writeToParcel(dest, real_address);
        ParcelUtils.writeToParcel(dest, build_area);
        ParcelUtils.writeToParcel(dest, transfer_fee);
        ParcelUtils.writeToParcel(dest, phone);
        ParcelUtils.writeToParcel(dest, shop_number);
        ParcelUtils.writeToParcel(dest, monthly_rent);
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, shop_name);
        ParcelUtils.writeToParcel(dest, linkman);
    }

    public ShopDetailMessage(Parcel in) {
        imgs = ParcelUtils.readFromParcel(in);
        turnover_share = ParcelUtils.readFromParcel(in);
        real_address = ParcelUtils.readFromParcel(in);
        build_area = ParcelUtils.readFromParcel(in);
        transfer_fee = ParcelUtils.readFromParcel(in);
        phone = ParcelUtils.readFromParcel(in);
        shop_number = ParcelUtils.readFromParcel(in);
        monthly_rent = ParcelUtils.readFromParcel(in);
        id = ParcelUtils.readIntFromParcel(in);
        shop_name = ParcelUtils.readFromParcel(in);
        linkman = ParcelUtils.readFromParcel(in);

    }

    /**
     * Android finds this creator by the field name CREATOR when rebuilding the message from a
     * Parcel, and each rebuild goes through the Parcel constructor.
     */
    public static final Parcelable.Creator<ShopDetailMessage> CREATOR = new Parcelable.Creator<ShopDetailMessage>() {
        @Override
        public ShopDetailMessage createFromParcel(Parcel source) {
            return new ShopDetailMessage(source);
        }

        @Override
        public ShopDetailMessage[] newArray(int size) {
            return new ShopDetailMessage[size];
        }
    };
}
