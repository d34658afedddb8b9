package com.example.dc.zupubao.rmui;

import android.os.Parcel;

import com.example.dc.zupubao.adapter.TextInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The custom chat messages travel as encode() bytes and are rebuilt from them (and from parcels)
 * on the other side: what was set must come back, field by field.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageTypesTest {

    @Test
    public void shopCardComesBackFromBytesAndFromParcelWithAnEmptyField() {
        RCDTestMessage card = new RCDTestMessage();
        card.setContent("临街商铺");
        card.setImg("http://127.0.0.1/shop.png");

        RCDTestMessage decoded = new RCDTestMessage(card.encode());
        assertEquals("临街商铺", decoded.getContent());
        assertNull(decoded.getExtra());
        assertEquals("http://127.0.0.1/shop.png", decoded.getImg());

        card.setExtra("8000元/月");
        Parcel parcel = Parcel.obtain();
        card.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RCDTestMessage unparcelled = RCDTestMessage.CREATOR.createFromParcel(parcel);
        assertEquals("临街商铺", unparcelled.getContent());
        assertEquals("8000元/月", unparcelled.getExtra());
        assertEquals("http://127.0.0.1/shop.png", unparcelled.getImg());
    }

    @Test
    public void textMessageDecodesItsNameAndLeavesItEmptyOnBadBytes() {
        TextInfo text = new TextInfo();
        text.setUserName("王先生");
        assertEquals("王先生", new TextInfo(text.encode()).getUserName());
        assertNull(new TextInfo("not json".getBytes(StandardCharsets.UTF_8)).getUserName());
    }
}
