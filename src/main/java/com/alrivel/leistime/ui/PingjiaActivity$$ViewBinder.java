/*
 * Binds PingjiaActivity's rating, desc and post views to its fields and routes debounced clicks on
 * post to PostClick; unbind nulls the three fields but leaves the listener on the view.
 */
package com.alrivel.leistime.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.alrivel.leistime.R;
import com.alrivel.leistime.view.ClearEditText;
import com.alrivel.leistime.view.ColoredRatingBar;

public class PingjiaActivity$$ViewBinder<T extends PingjiaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    // The post lookup feeds both the field and the click listener; a missing post view throws here
    // with a message naming both.
    view = finder.findRequiredView(source, R.id.post, "field 'post' and method 'PostClick'");
    target.post = finder.castView(view, R.id.post, "field 'post'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PostClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rating = null;
    target.desc = null;
    target.post = null;
  }
}
