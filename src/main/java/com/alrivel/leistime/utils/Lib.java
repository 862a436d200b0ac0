package com.alrivel.leistime.utils;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * Phone number checks and screen sizes.
 */
public class Lib {

    /**
     * A mainland China mobile number: 11 digits, starting with 1 and then 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Masks the middle four digits of an 11-digit number: 13812345678 gives 138****5678.
     */
    public static String replacePhone(String phone) {
        return phone == null ? "" : phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
