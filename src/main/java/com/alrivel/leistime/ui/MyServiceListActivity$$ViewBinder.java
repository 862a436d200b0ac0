/*
 * Fills the two view fields of MyServiceListActivity. bind looks each view up by id in source and
 * casts it into the target's field, and unbind sets both fields back to null.
 */
package com.alrivel.leistime.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alrivel.leistime.R;

public class MyServiceListActivity$$ViewBinder<T extends com.alrivel.leistime.ui.MyServiceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A required view that is absent makes this lookup fail, with the quoted field description in
    // the message.
    View view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'recycler'");
    View view1 = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view1, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.swipeToLoadLayout = null;
  }
}
