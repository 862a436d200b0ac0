/*
 * Wires the eleven view fields of MyserviceListAdapter.ContentViewHolder to views in the inflated
 * item_myservice row, and nulls the same eleven in unbind. The holder's constructor calls
 * ButterKnife.bind, which reaches bind here with the holder as target and the row view as source.
 */
package com.alrivel.leistime.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.flyco.roundview.RoundTextView;
import com.alrivel.leistime.R;
import com.alrivel.leistime.view.ColoredRatingBar;

public class MyserviceListAdapter$ContentViewHolder$$ViewBinder<T extends MyserviceListAdapter.ContentViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so each of these ids must exist in item_myservice. A missing id
    // fails with the quoted field description, and castView casts the found view to the field's
    // type.
    view = finder.findRequiredView(source, R.id.typename, "field 'typename'");
    target.typename = finder.castView(view, R.id.typename, "field 'typename'");
    view = finder.findRequiredView(source, R.id.pingjia, "field 'pingjia'");
    target.pingjia = finder.castView(view, R.id.pingjia, "field 'pingjia'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.serviceTime, "field 'serviceTime'");
    target.serviceTime = finder.castView(view, R.id.serviceTime, "field 'serviceTime'");
    view = finder.findRequiredView(source, R.id.serviceMoney, "field 'serviceMoney'");
    target.serviceMoney = finder.castView(view, R.id.serviceMoney, "field 'serviceMoney'");
    view = finder.findRequiredView(source, R.id.serviceAddressAndkm, "field 'serviceAddressAndkm'");
    target.serviceAddressAndkm = finder.castView(view, R.id.serviceAddressAndkm, "field 'serviceAddressAndkm'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    // rootview is a plain View field, so the found view is assigned without a cast.
    target.rootview = view;
  }

  /**
   * Clears all the fields bind assigned, so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.typename = null;
    target.pingjia = null;
    target.rating = null;
    target.desc = null;
    target.serviceTime = null;
    target.serviceMoney = null;
    target.serviceAddressAndkm = null;
    target.status = null;
    target.delete = null;
    target.edit = null;
    target.rootview = null;
  }
}
