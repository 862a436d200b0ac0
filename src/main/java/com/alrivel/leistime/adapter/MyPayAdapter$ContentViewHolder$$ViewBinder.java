/*
 * Wires the eight view fields of MyPayAdapter.ContentViewHolder to views found by id under the
 * inflated item_mypay row, and nulls them again in unbind. ButterKnife.bind in the holder's
 * constructor finds this binder by the holder's class name and calls bind, with the holder as
 * target and the row view as source.
 */
package com.alrivel.leistime.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.alrivel.leistime.R;
import com.alrivel.leistime.view.ColoredRatingBar;

public class MyPayAdapter$ContentViewHolder$$ViewBinder<T extends MyPayAdapter.ContentViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the row,
    // so every id used here must exist in item_mypay. castView then casts the found view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.userPhoto, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.userPhoto, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.userAuth, "field 'userAuth'");
    target.userAuth = finder.castView(view, R.id.userAuth, "field 'userAuth'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.pingjia, "field 'pingjia'");
    target.pingjia = finder.castView(view, R.id.pingjia, "field 'pingjia'");
    view = finder.findRequiredView(source, R.id.dadianhua, "field 'dadianhua'");
    target.dadianhua = finder.castView(view, R.id.dadianhua, "field 'dadianhua'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    // rootview is declared as a plain View, so the found view is assigned without a cast.
    target.rootview = view;
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
  }

  /**
   * Clears every field that bind set, so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.userPhoto = null;
    target.userAuth = null;
    target.name = null;
    target.type = null;
    target.pingjia = null;
    target.dadianhua = null;
    target.rootview = null;
    target.rating = null;
  }
}
