/*
 * Connects ActivityAddService's seventeen view fields to views by id and routes clicks on six of
 * them to the activity's handler methods. bind looks up each required view, casts it to the
 * field's type and stores it; unbind nulls every field so the activity no longer holds the views.
 * Each lookup's description string names the field and method and appears in the error if that id
 * is missing.
 */
package com.alrivel.leistime.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.alrivel.leistime.R;
import com.alrivel.leistime.view.ClearEditText;

public class ActivityAddService$$ViewBinder<T extends ActivityAddService> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, so the layout has to contain
    // every id listed here.
    view = finder.findRequiredView(source, R.id.dateLayout, "field 'dateLayout' and method 'onDateLayoutClick'");
    // castView converts the view to the field's declared type and reports the field description if
    // the types do not match.
    target.dateLayout = finder.castView(view, R.id.dateLayout, "field 'dateLayout'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // onDateLayoutClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateLayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dateText, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.dateText, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.addressText, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.addressText, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.nameType, "field 'nameType'");
    target.nameType = finder.castView(view, R.id.nameType, "field 'nameType'");
    // selectType is both stored and wired to setSelectTypeClick, which opens the service type
    // dialog.
    view = finder.findRequiredView(source, R.id.selectType, "field 'selectType' and method 'setSelectTypeClick'");
    target.selectType = finder.castView(view, R.id.selectType, "field 'selectType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSelectTypeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.startTime, "field 'startTime'");
    // The start and end layouts each open a time dialog through their own handler; the startTime
    // and endTime TextViews only display the result.
    view = finder.findRequiredView(source, R.id.startTimeLayout, "field 'startTimeLayout' and method 'setStartTimeLayoutClick'");
    target.startTimeLayout = finder.castView(view, R.id.startTimeLayout, "field 'startTimeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setStartTimeLayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.EndTimeLayout, "field 'EndTimeLayout' and method 'setEndTimeLayoutClick'");
    target.EndTimeLayout = finder.castView(view, R.id.EndTimeLayout, "field 'EndTimeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEndTimeLayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.minMake, "field 'minMake'");
    target.minMake = finder.castView(view, R.id.minMake, "field 'minMake'");
    // The id select_Address is spelled differently from the field selectAddress; the layout, this
    // binder and the activity have to agree on both.
    view = finder.findRequiredView(source, R.id.select_Address, "field 'selectAddress' and method 'onSelectAddress'");
    target.selectAddress = finder.castView(view, R.id.select_Address, "field 'selectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.minMakeKm, "field 'minMakeKm'");
    target.minMakeKm = finder.castView(view, R.id.minMakeKm, "field 'minMakeKm'");
    view = finder.findRequiredView(source, R.id.minMakeMoreMoney, "field 'minMakeMoreMoney'");
    target.minMakeMoreMoney = finder.castView(view, R.id.minMakeMoreMoney, "field 'minMakeMoreMoney'");
    // post triggers onPostClick, which validates the form before sending.
    view = finder.findRequiredView(source, R.id.post, "field 'post' and method 'onPostClick'");
    target.post = finder.castView(view, R.id.post, "field 'post'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClick(p0);
      }
    });
    // minmakeLayout is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.minmakeLayout, "field 'minmakeLayout'");
    target.minmakeLayout = view;
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.dateLayout = null;
    target.dateText = null;
    target.addressText = null;
    target.nameType = null;
    target.selectType = null;
    target.money = null;
    target.desc = null;
    target.startTime = null;
    target.startTimeLayout = null;
    target.endTime = null;
    target.EndTimeLayout = null;
    target.minMake = null;
    target.selectAddress = null;
    target.minMakeKm = null;
    target.minMakeMoreMoney = null;
    target.post = null;
    target.minmakeLayout = null;
  }
}
