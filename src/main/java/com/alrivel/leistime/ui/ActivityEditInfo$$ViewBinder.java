/*
 * Wires ActivityEditInfo's views and clicks: bind finds the name field, photo view and done button
 * by id, throwing if one is absent, casts them into the target's fields, and sends debounced
 * clicks on done and selectImage to postClick and onimglayoutClick. unbind nulls the three fields.
 */
package com.alrivel.leistime.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.alrivel.leistime.R;
import com.alrivel.leistime.view.ClearEditText;

public class ActivityEditInfo$$ViewBinder<T extends ActivityEditInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.userPhoto, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.userPhoto, "field 'userPhoto'");
    // The description names both the field and the click method, so a lookup failure points at
    // both uses of this view.
    view = finder.findRequiredView(source, R.id.done, "field 'done' and method 'postClick'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.postClick(p0);
      }
    });
    // selectImage is looked up only for its listener, so no field holds it and unbind has nothing
    // to clear.
    view = finder.findRequiredView(source, R.id.selectImage, "method 'onimglayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onimglayoutClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.userPhoto = null;
    target.done = null;
  }
}
