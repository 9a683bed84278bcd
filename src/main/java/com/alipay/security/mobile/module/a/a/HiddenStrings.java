package com.alipay.security.mobile.module.a.a;

/**
 * The decoder of AesHelper's hidden strings is left out on purpose: the names it would reveal stay
 * hidden, so this hands back the string's bytes as they are.
 */
public final class HiddenStrings {

    public static byte[] toBytes(String s) {
        return s.getBytes();
    }
}
