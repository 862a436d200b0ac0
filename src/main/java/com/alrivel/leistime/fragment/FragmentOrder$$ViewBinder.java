/*
 * Binds FragmentOrder's three view fields to views looked up by id in the given source, and clears
 * them again in unbind. Each lookup uses findRequiredView, which is passed the field name to
 * report if the view is absent, then castView to the field's declared type.
 */
package com.alrivel.leistime.fragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alrivel.leistime.R;

public class FragmentOrder$$ViewBinder<T extends FragmentOrder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
        // The recycler field is filled from the swipe_target id, not an id named after the field.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.swipe_target, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    }

    /**
     * Nulls the same three fields that bind filled, so the fragment keeps none of these views
     * after unbinding.
     */
    @Override public void unbind(T target) {
        target.tablayout = null;
        target.recycler = null;
        target.swipeToLoadLayout = null;
    }
}
