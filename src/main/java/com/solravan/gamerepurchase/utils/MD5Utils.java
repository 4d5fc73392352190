/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 hex characters, matching
 * BaseUtils.getMD5 digit for digit.
 */
package com.solravan.gamerepurchase.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 参数签名：输入串的 MD5（小写 16 进制）
     */
    public static String getMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // ORing with 0x100 forces three hex digits, then substring(1) drops the leading 1;
                // for example, 0x0a becomes "10a" and then "0a".
                sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
