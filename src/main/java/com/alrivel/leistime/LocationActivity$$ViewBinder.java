/*
 * Binds LocationActivity's address field and confirm button to their views, and sends each confirm
 * click to onConfirmClick through a debouncing listener; unbind clears both fields.
 */
package com.alrivel.leistime;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.addressEdit, "field 'addressEdit'");
    target.addressEdit = finder.castView(view, R.id.addressEdit, "field 'addressEdit'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onConfirmClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    // The debouncing listener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.addressEdit = null;
    target.confirm = null;
  }
}
