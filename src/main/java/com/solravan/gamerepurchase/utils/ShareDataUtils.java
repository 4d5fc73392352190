/*
 * Keeps values in one private SharedPreferences file, fetched again through getSp on each call:
 * string reads and writes, and a click counter stored under click_ plus the product id.
 * isTelPhoneNumber is a pure format check that touches no storage.
 */
package com.solravan.gamerepurchase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.regex.Pattern;

/**
 * 本地存储（SharedPreferences）
 */
public class ShareDataUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * 是否为大陆手机号：11 位，1 开头，第二位 3-9
     */
    public static boolean isTelPhoneNumber(String phone) {
        if (phone == null) {
            return false;
        }
        // The whole string must match: 13000000000 passes, 12000000000 fails on the second digit,
        // and a ten-digit string fails on length.
        return Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 记录一次产品点击：按产品 id 计数
     */
    public static void clickProduct(Context context, String id) {
        String key = "click_" + id;
        SharedPreferences sp = getSp(context);
        // A missing key reads as 0, so an id's first click stores 1.
        int count = sp.getInt(key, 0);
        sp.edit().putInt(key, count + 1).apply();
    }
}
