package com.alrivel.leistime.utils;

import android.content.Context;

/**
 * Screen width, for the tab bar.
 */
public class ScreenUtils {

    public static int getWidth(Context context) {
        return Lib.getScreenWidth(context);
    }
}
