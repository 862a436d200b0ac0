package com.alrivel.leistime.utils;

import android.content.Context;

/**
 * Screen width and dp to pixel conversion.
 */
public class ScreenUtils {

    public static int getWidth(Context context) {
        return Lib.getScreenWidth(context);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
