/*
 * Binds SelectTimeDialog's list field to the view with id recycler when ButterKnife.bind runs, and
 * nulls it on unbind. findRequiredView throws if the layout lacks that id.
 */
package com.alrivel.leistime.fragment.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.alrivel.leistime.R;

public class SelectTimeDialog$$ViewBinder<T extends SelectTimeDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'list'");
    target.list = finder.castView(view, R.id.recycler, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    target.list = null;
  }
}
