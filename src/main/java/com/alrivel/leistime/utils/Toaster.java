package com.alrivel.leistime.utils;

import android.widget.Toast;

import com.alrivel.leistime.application.AppApplication;

/**
 * Shows one toast at a time: a new message replaces the one on screen.
 */
public class Toaster {

    private static Toast toast;

    public static void showOneToast(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(AppApplication.getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
