/*
 * Connects FragmentUser to its inflated layout. bind looks up each view by resource id in source,
 * casts it into the matching field of the target, and attaches click listeners that forward to the
 * fragment's handler methods. unbind nulls those same fields. The fragment calls bind from
 * onCreateView and unbind from onDestroyView, so the fields are set only between those two calls.
 */
package com.alrivel.leistime.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.alrivel.leistime.R;

public class FragmentUser$$ViewBinder<T extends FragmentUser> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error ButterKnife raises when the id is missing
    // from the layout, so an absent view fails here at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.head, "field 'head' and method 'onHeadClick'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    // The debouncing base class ignores a repeat tap that arrives before the first click has been
    // handled, so onHeadClick cannot open two activities from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userPhoto, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.userPhoto, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.usermobile, "field 'usermobile'");
    target.usermobile = finder.castView(view, R.id.usermobile, "field 'usermobile'");
    view = finder.findRequiredView(source, R.id.authText, "field 'authText'");
    target.authText = finder.castView(view, R.id.authText, "field 'authText'");
    view = finder.findRequiredView(source, R.id.logoutBtn, "field 'logoutBtn' and method 'onLogOutBtnClick'");
    target.logoutBtn = finder.castView(view, R.id.logoutBtn, "field 'logoutBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOutBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.serviceListLayout, "field 'serviceListLayout' and method 'onServiceListLayoutClick'");
    // The field is declared as a plain View, so no cast is needed.
    target.serviceListLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceListLayoutClick(p0);
      }
    });
    // authLayout gets a click handler but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.authLayout, "method 'onAuthLatyouClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthLatyouClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on the views; only the fragment's references are dropped.
    target.head = null;
    target.userPhoto = null;
    target.username = null;
    target.usermobile = null;
    target.authText = null;
    target.logoutBtn = null;
    target.serviceListLayout = null;
  }
}
