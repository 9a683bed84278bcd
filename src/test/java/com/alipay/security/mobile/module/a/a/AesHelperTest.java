package com.alipay.security.mobile.module.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AesHelperTest {

    // The names, class and IV stay hidden, so each call runs to its end and gives no result.
    @Test
    public void callsRunToTheirEndsWhileTheNamesStayHidden() {
        assertEquals("", AesHelper.readSecret());
        assertNull(AesHelper.encrypt("password", "text"));
        assertNull(AesHelper.decrypt("password", "00112233445566778899AABBCCDDEEFF0011"));
    }
}
