package com.alrivel.leistime.view.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab host of BaseTabActivity; the support library's FragmentTabHost does the work.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
