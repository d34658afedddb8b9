package com.example.dc.zupubao.util;

import android.content.Context;

import com.example.dc.zupubao.model.entity.UserAddress;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToolTest {

    @Test
    public void landlineNeedsAreaCodeFromZeroAndSevenOrEightDigits() {
        assertTrue(Tool.isTel("033-88888888"));
        assertTrue(Tool.isTel("0444 7777777"));
        assertTrue(Tool.isTel("04447777777"));
        assertFalse(Tool.isTel("133-88888888"));
        assertFalse(Tool.isTel("033-666666"));
        assertFalse(Tool.isTel("0444-999999999"));
    }

    @Test
    public void mobileNeedsKnownPrefixAndElevenDigits() {
        assertTrue(Tool.isMobileExact("13912345678"));
        assertTrue(Tool.isPhoneNum("18888888888"));
        assertFalse(Tool.isMobileExact("11111111111"));
        assertFalse(Tool.isPhoneNum("1391234567"));
    }

    @Test
    public void userAndCityRoundTripThroughPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(Tool.getUser(context));
        assertEquals("110100", Tool.getUserAddress(context).getCityId());

        UserTokenInfoEntity user = new UserTokenInfoEntity();
        user.setPhone("13912345678");
        user.setRcToken("rc-1");
        Tool.saveUser(context, user);
        Tool.saveAddress(context, new UserAddress("310000", "310100", "上海市"));

        assertEquals("rc-1", Tool.getUser(context).getRcToken());
        assertEquals("上海市", Tool.getUserAddress(context).getCityName());
        Tool.deleteUser(context);
        assertNull(Tool.getUser(context));
    }
}
