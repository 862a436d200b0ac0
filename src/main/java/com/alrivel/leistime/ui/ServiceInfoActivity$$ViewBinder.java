/*
 * Wires the service-detail screen's views into the activity's fields and attaches click handlers
 * for two of them. bind looks up each id in the given source through the Finder, casts the view to
 * the field's declared type and assigns it. For the post button and the rating layout it also sets
 * a DebouncingOnClickListener that forwards to the activity method. unbind clears the same fields
 * that bind assigned, so it belongs after bind in the activity's lifecycle.
 */
package com.alrivel.leistime.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.alrivel.leistime.R;
import com.alrivel.leistime.view.ColoredRatingBar;

public class ServiceInfoActivity$$ViewBinder<T extends com.alrivel.leistime.ui.ServiceInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails instead of returning null when the id is absent from the inflated
    // layout; the quoted description names the field in that failure.
    view = finder.findRequiredView(source, R.id.userPhoto, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.userPhoto, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.userAuth, "field 'userAuth'");
    target.userAuth = finder.castView(view, R.id.userAuth, "field 'userAuth'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.km, "field 'km'");
    target.km = finder.castView(view, R.id.km, "field 'km'");
    view = finder.findRequiredView(source, R.id.serviceUserAddressOrNumber, "field 'serviceUserAddressOrNumber'");
    target.serviceUserAddressOrNumber = finder.castView(view, R.id.serviceUserAddressOrNumber, "field 'serviceUserAddressOrNumber'");
    view = finder.findRequiredView(source, R.id.serviceComp, "field 'serviceComp'");
    target.serviceComp = finder.castView(view, R.id.serviceComp, "field 'serviceComp'");
    view = finder.findRequiredView(source, R.id.serviceAddress, "field 'serviceAddress'");
    target.serviceAddress = finder.castView(view, R.id.serviceAddress, "field 'serviceAddress'");
    view = finder.findRequiredView(source, R.id.serviceDetail, "field 'serviceDetail'");
    target.serviceDetail = finder.castView(view, R.id.serviceDetail, "field 'serviceDetail'");
    view = finder.findRequiredView(source, R.id.serviceDate, "field 'serviceDate'");
    target.serviceDate = finder.castView(view, R.id.serviceDate, "field 'serviceDate'");
    view = finder.findRequiredView(source, R.id.pingjia, "field 'pingjia'");
    target.pingjia = finder.castView(view, R.id.pingjia, "field 'pingjia'");
    // The description names both the field and the handler because this one view is stored and
    // also made clickable.
    view = finder.findRequiredView(source, R.id.post, "field 'post' and method 'onPostClick'");
    target.post = finder.castView(view, R.id.post, "field 'post'");
    // The debouncing listener filters rapid repeat taps, so a double tap on the post button
    // normally starts only one follow-up screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPostClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baojieTextView, "field 'baojieTextView'");
    target.baojieTextView = finder.castView(view, R.id.baojieTextView, "field 'baojieTextView'");
    view = finder.findRequiredView(source, R.id.paotuiTextView, "field 'paotuiTextView'");
    target.paotuiTextView = finder.castView(view, R.id.paotuiTextView, "field 'paotuiTextView'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    // This view has no field, only a click handler, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.pingjialayout, "method 'onPingJiaLayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPingJiaLayoutClick(p0);
      }
    });
  }

  /**
   * Nulls all fifteen view fields so the activity no longer holds its views; the click listeners
   * stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.userPhoto = null;
    target.userAuth = null;
    target.age = null;
    target.km = null;
    target.serviceUserAddressOrNumber = null;
    target.serviceComp = null;
    target.serviceAddress = null;
    target.serviceDetail = null;
    target.serviceDate = null;
    target.pingjia = null;
    target.post = null;
    target.baojieTextView = null;
    target.paotuiTextView = null;
    target.name = null;
    target.rating = null;
  }
}
