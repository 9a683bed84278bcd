package com.alipay.security.mobile.module.a;

/** Checks that a decrypted text is usable. */
public final class a_2 {

    public static boolean c(String s) {
        return s != null && s.length() > 0;
    }
}
