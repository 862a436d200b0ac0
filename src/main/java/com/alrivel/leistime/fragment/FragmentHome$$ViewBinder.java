/*
 * Binds FragmentHome's recycler field to the view with id recycler when ButterKnife.bind runs, and
 * nulls it on unbind. findRequiredView throws if the layout lacks that id.
 */
package com.alrivel.leistime.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrivel.leistime.R;

public class FragmentHome$$ViewBinder<T extends FragmentHome> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
  }
}
