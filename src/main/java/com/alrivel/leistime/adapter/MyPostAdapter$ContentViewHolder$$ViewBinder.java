/*
 * Wires the five view fields of MyPostAdapter.ContentViewHolder to views in the inflated
 * item_mypost row, and nulls them in unbind. The holder's ButterKnife.bind call drives bind, with
 * the row view as the source.
 */
package com.alrivel.leistime.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.alrivel.leistime.R;

public class MyPostAdapter$ContentViewHolder$$ViewBinder<T extends MyPostAdapter.ContentViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    // Every lookup is required: a missing id fails with the quoted field name, and castView casts
    // the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.userPhoto, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.userPhoto, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.userAuth, "field 'userAuth'");
    target.userAuth = finder.castView(view, R.id.userAuth, "field 'userAuth'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.dadianhua, "field 'dadianhua'");
    target.dadianhua = finder.castView(view, R.id.dadianhua, "field 'dadianhua'");
  }

  /**
   * Drops the references in the same five fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.userPhoto = null;
    target.userAuth = null;
    target.name = null;
    target.mobile = null;
    target.dadianhua = null;
  }
}
