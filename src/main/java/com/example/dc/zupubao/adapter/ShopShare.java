/*
 * Carries a product share message for the io.rong IM library, holding three strings: category,
 * picture and description. When sent, encode packs them into a UTF-8 JSON object, and the
 * byte-array constructor unpacks them on receipt, so both must use the same keys. When handed
 * between Android components, writeToParcel writes the three strings in order and the Parcel
 * constructor reads them back in that same order.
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

@MessageTag(value = "product:name", flag = 3)
public class ShopShare extends MessageContent {
    /**
     * 商品类别
     */
    private String catgory;
    public String getCatgory() {
        return catgory;
    }

    public void setCatgory(String catgory) {
        this.catgory = catgory;
    }
    /**
     *商家图片
     */
    private String pic;
    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
    /**
     * 商品简介
     */
    private String desc;
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ShopShare(String catgory) {
        this.catgory = catgory;
    }
    @Override
    public byte[] encode() {
        // Keys put here are the ones the byte-array constructor reads, so renaming one on only one
        // side loses that field on receipt.
        JSONObject jsonObj = new JSONObject();
        //将我们需要的参数配置到json对象中，也可以配置额外的字段。
        jsonObj.put("catgory", catgory);
        jsonObj.put("pic", pic);
        jsonObj.put("desc", desc);
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if the UTF-8 charset is reported unsupported; the caller then gets null
        // instead of a payload.
        return null;
    }

    public ShopShare() {
    }
    /**
     * Rebuilds a received message from bytes produced by encode; if decoding or parsing throws,
     * the exception is printed and any field not yet set stays null.
     */
    public ShopShare(byte[] data) {
        super(data);
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = JSON.parseObject(jsonStr);
            setCatgory(jsonObj.getString("catgory"));
            setPic(jsonObj.getString("pic"));
            setDesc(jsonObj.getString("desc"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final Creator<ShopShare> CREATOR = new Parcelable.Creator<ShopShare>() {
        @Override
        public ShopShare createFromParcel(Parcel p) {
            return new ShopShare(p);
        }
        @Override
        public ShopShare[] newArray(int size) {
            return new ShopShare[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is category, picture, description, matching the read order in the Parcel
        // constructor; changing one without the other mixes up the fields.
        ParcelUtils.writeToParcel(dest, catgory);
        ParcelUtils.writeToParcel(dest, pic);
        ParcelUtils.writeToParcel(dest, desc);
    }
    public ShopShare(Parcel p) {
        this.catgory = ParcelUtils.readFromParcel(p);
        this.pic = ParcelUtils.readFromParcel(p);
        this.desc = ParcelUtils.readFromParcel(p);
    }
}
