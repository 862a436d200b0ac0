/*
 * Binds the tab strip and the list of the service list screen from its layout, and nulls both
 * fields on unbind. A missing id makes findRequiredView throw during bind.
 */
package com.alrivel.leistime.ui;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alrivel.leistime.R;

public class HomeListActivity$$ViewBinder<T extends com.alrivel.leistime.ui.HomeListActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
		target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
		view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
		target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
	}

	/**
	 * After unbind, both fields are null until bind runs again.
	 */
	@Override public void unbind(T target) {
		target.tablayout = null;
		target.recycler = null;
	}
}
