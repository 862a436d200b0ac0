/*
 * Connects each view of a home-list row to the matching field of its holder, and disconnects them
 * again. bind looks up twelve views by resource id in turn. It casts eleven of them to the field's
 * widget type and stores the last one, rootview, as a plain View. unbind sets the same twelve
 * fields to null.
 */
package com.alrivel.leistime.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.alrivel.leistime.R;
import com.alrivel.leistime.view.ColoredRatingBar;

public class ServiceHomeListAdapter$ContentViewHolder$$ViewBinder<T extends ServiceHomeListAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. If the row layout lacks one of these ids, or the view found has
   * a different type than the field, binding fails, and the quoted field name in the message
   * identifies which one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userPhoto, "field 'userPhoto'");
    target.userPhoto = (SimpleDraweeView) finder.castView(view, R.id.userPhoto, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.userAuth, "field 'userAuth'");
    target.userAuth = (RoundTextView) finder.castView(view, R.id.userAuth, "field 'userAuth'");
    view = finder.findRequiredView(source, R.id.imageLayout, "field 'imageLayout'");
    target.imageLayout = (LinearLayout) finder.castView(view, R.id.imageLayout, "field 'imageLayout'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = (ColoredRatingBar) finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.serviceComp, "field 'serviceComp'");
    target.serviceComp = (TextView) finder.castView(view, R.id.serviceComp, "field 'serviceComp'");
    view = finder.findRequiredView(source, R.id.km, "field 'km'");
    target.km = (TextView) finder.castView(view, R.id.km, "field 'km'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.serviceAddress, "field 'serviceAddress'");
    target.serviceAddress = (TextView) finder.castView(view, R.id.serviceAddress, "field 'serviceAddress'");
    view = finder.findRequiredView(source, R.id.post, "field 'post'");
    target.post = (RoundLinearLayout) finder.castView(view, R.id.post, "field 'post'");
    view = finder.findRequiredView(source, R.id.headLayout, "field 'headLayout'");
    target.headLayout = (RelativeLayout) finder.castView(view, R.id.headLayout, "field 'headLayout'");
    // No cast is needed because the field is declared as View, so a widget of any type with this
    // id is accepted.
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = view;
  }

  /**
   * Nulling every field drops the holder's references to the row's views. Each assignment is
   * independent, so their order does not matter.
   */
  @Override public void unbind(T target) {
    target.userPhoto = null;
    target.userAuth = null;
    target.imageLayout = null;
    target.name = null;
    target.rating = null;
    target.serviceComp = null;
    target.km = null;
    target.type = null;
    target.serviceAddress = null;
    target.post = null;
    target.headLayout = null;
    target.rootview = null;
  }
}
