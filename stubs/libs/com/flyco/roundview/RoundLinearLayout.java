// Stand-in for the FlycoRoundView library, written for this project from the app's callers.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose plain colour background (as the layout set it) is redrawn with rounded
 * corners, the same way as RoundTextView.
 */
public class RoundLinearLayout extends LinearLayout {

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundTextView.roundColorBackground(this);
    }
}
