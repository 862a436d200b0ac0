/*
 * Binds PingLunListActivity's recycler field to the recycler view in its layout and clears it in
 * unbind; the lookup throws if the id is missing or the view is not a RecyclerView.
 */
package com.alrivel.leistime.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alrivel.leistime.R;

public class PingLunListActivity$$ViewBinder<T extends PingLunListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    }

    @Override public void unbind(T target) {
        target.recycler = null;
    }
}
