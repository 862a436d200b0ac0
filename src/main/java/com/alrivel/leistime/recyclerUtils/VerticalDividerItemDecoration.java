/*
 * Spaces and paints vertical dividers between the columns of a RecyclerView, using hasColumnRight
 * from DividerItemDecoration to decide which items get one. Instances come only from
 * Builder.build(), which carries the colour and size.
 */
package com.alrivel.leistime.recyclerUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given size right of every column but the last and paints it in the given
 * colour.
 */
public class VerticalDividerItemDecoration extends DividerItemDecoration {

    private VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // In a three-span grid with span size 1, span index 1 gets the gap (1+1 < 3) and span
        // index 2 does not (2+1 = 3).
        outRect.set(0, 0, hasColumnRight(view, parent) ? size : 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasColumnRight(child, parent)) {
                // Adding translationX keeps the divider beside an item while the item is being
                // animated.
                float left = child.getRight() + child.getTranslationX();
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
        }
    }

    public static class Builder extends DividerItemDecoration.Builder<Builder> {

        public Builder(Context context) {
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
