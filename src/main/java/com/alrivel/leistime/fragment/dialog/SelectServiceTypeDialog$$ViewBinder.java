/*
 * Binds the dialog's list field to the RecyclerView with id recycler, and clears it again on
 * unbind; findRequiredView fails the bind if the layout has no view with that id.
 */
package com.alrivel.leistime.fragment.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alrivel.leistime.R;

public class SelectServiceTypeDialog$$ViewBinder<T extends SelectServiceTypeDialog> implements ButterKnife.ViewBinder<T> {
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
