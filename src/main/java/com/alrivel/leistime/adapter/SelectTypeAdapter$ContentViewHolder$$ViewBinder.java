/*
 * Binds the holder's one label by looking up R.id.text in the source view and casting it to
 * RoundTextView; unbind sets that field back to null.
 */
package com.alrivel.leistime.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.alrivel.leistime.R;

public class SelectTypeAdapter$ContentViewHolder$$ViewBinder<T extends SelectTypeAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without this id makes binding fail, with 'text' named in
    // the message.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (RoundTextView) finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
