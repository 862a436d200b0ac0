/*
 * Binds the time row's two views to its holder. timecontent is looked up and cast to TextView,
 * rootview is stored as a plain View, and unbind sets both fields back to null.
 */
package com.alrivel.leistime.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrivel.leistime.R;

public class TimeAdapter$ContentViewHolder$$ViewBinder<T extends TimeAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type fails binding, and the field name appears in the
    // message.
    view = finder.findRequiredView(source, R.id.timecontent, "field 'timecontent'");
    target.timecontent = (TextView) finder.castView(view, R.id.timecontent, "field 'timecontent'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = view;
  }

  @Override public void unbind(T target) {
    target.timecontent = null;
    target.rootview = null;
  }
}
