package com.alrivel.leistime.recyclerUtils;

import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shared part of the two dividers: their builder, the paint and where an item sits in a list or
 * grid. A linear list counts as a grid of one column.
 */
public abstract class DividerItemDecoration extends RecyclerView.ItemDecoration {

    protected final Paint paint = new Paint();
    protected final int size;

    DividerItemDecoration(Builder<?> builder) {
        this.size = builder.size;
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * new X.Builder(context).color(c).size(px).build()
     */
    public abstract static class Builder<B extends Builder<B>> {
        private int color;
        private int size;

        @SuppressWarnings("unchecked")
        public B color(int color) {
            this.color = color;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B size(int size) {
            this.size = size;
            return (B) this;
        }
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    private static GridLayoutManager.SpanSizeLookup lookup(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanSizeLookup()
                : new GridLayoutManager.DefaultSpanSizeLookup();
    }

    /**
     * True when a row of items follows the one that holds this item.
     */
    protected static boolean hasRowBelow(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == RecyclerView.NO_POSITION || count == 0) {
            return false;
        }
        int spans = spanCount(parent);
        GridLayoutManager.SpanSizeLookup lookup = lookup(parent);
        return lookup.getSpanGroupIndex(position, spans) < lookup.getSpanGroupIndex(count - 1, spans);
    }

    /**
     * True when another column follows this item in its row.
     */
    protected static boolean hasColumnRight(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        int spans = spanCount(parent);
        GridLayoutManager.SpanSizeLookup lookup = lookup(parent);
        return lookup.getSpanIndex(position, spans) + lookup.getSpanSize(position) < spans;
    }
}
