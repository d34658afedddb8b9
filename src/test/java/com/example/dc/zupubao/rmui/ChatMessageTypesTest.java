package com.example.dc.zupubao.rmui;

import com.example.dc.zupubao.adapter.TextInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The custom chat messages travel as encode() bytes and are rebuilt from them on the other side: what was set must
 * come back, and bytes that are not the message's JSON leave it empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageTypesTest {

    @Test
    public void textMessageDecodesItsNameAndLeavesItEmptyOnBadBytes() {
        TextInfo text = new TextInfo();
        text.setUserName("王先生");
        assertEquals("王先生", new TextInfo(text.encode()).getUserName());
        assertNull(new TextInfo("not json".getBytes(StandardCharsets.UTF_8)).getUserName());
    }
}
