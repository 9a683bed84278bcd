package com.alipay.security.mobile.module.a;

/** Checks that a decrypted text is usable. */
public final class TextCheck {

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
