package com.alrivel.leistime.log4j;

import android.util.Log;

/**
 * Debug log that writes through android.util.Log while the level is FULL and drops everything at
 * NONE.
 */
public class Logger {

    public static LogLevel level = LogLevel.FULL;

    public static void d(String tag, String msg) {
        if (level == LogLevel.FULL) {
            Log.d(tag, msg);
        }
    }
}
