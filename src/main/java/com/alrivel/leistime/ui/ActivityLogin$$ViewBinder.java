/*
 * Looks up the username, password, register and login views in the source by ID and assigns them
 * to the matching fields of an ActivityLogin. It also routes clicks on the register view to
 * onClickRegister. unbind clears the same four fields so the target stops holding the views.
 */
package com.alrivel.leistime.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrivel.leistime.R;

public class ActivityLogin$$ViewBinder<T extends ActivityLogin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClickRegister'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    // The debouncing listener passes the clicked view to onClickRegister. The description string
    // above names both the field and the method, so a missing view is reported for either use.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRegister(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
  }

  @Override public void unbind(T target) {
    target.username = null;
    target.password = null;
    target.register = null;
    target.login = null;
  }
}
