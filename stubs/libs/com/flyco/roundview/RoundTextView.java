// Stand-in for the FlycoRoundView library, written for this project from the app's callers.
package com.flyco.roundview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView whose plain colour background (as the layout set it) is redrawn with rounded
 * corners. Any other kind of background is left as it is.
 */
public class RoundTextView extends TextView {

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundColorBackground(this);
    }

    /**
     * Replaces a ColorDrawable background by a GradientDrawable of the same colour with 5dp
     * corners. Padding is kept, because the new drawable has no padding of its own.
     */
    static void roundColorBackground(View view) {
        Drawable background = view.getBackground();
        if (!(background instanceof ColorDrawable)) {
            return;
        }
        GradientDrawable rounded = new GradientDrawable();
        rounded.setColor(((ColorDrawable) background).getColor());
        rounded.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                view.getResources().getDisplayMetrics()));
        view.setBackground(rounded);
    }
}
