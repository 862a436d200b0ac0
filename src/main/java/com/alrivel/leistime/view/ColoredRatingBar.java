package com.alrivel.leistime.view;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * The five-star rating shown in the lists and set on the review form; the layouts give its size,
 * colour and whether it takes input.
 */
public class ColoredRatingBar extends AppCompatRatingBar {

    public ColoredRatingBar(Context context) {
        super(context);
    }

    public ColoredRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColoredRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
