/*
 * Connects an ActivityAuthPost instance to its inflated layout. bind looks up fourteen views by
 * resource id and casts each into the matching target field. For six of them (zhengmian, fanmian,
 * shouchi, birtydayLayout, getcode, post) it also attaches a debounced click listener that passes
 * the clicked view to a target handler. unbind sets the same fourteen fields back to null.
 * ButterKnife.bind on the activity runs bind, so the target's view fields are usable only after
 * that call.
 */
package com.alrivel.leistime.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.alrivel.leistime.R;
import com.alrivel.leistime.view.ClearEditText;

public class ActivityAuthPost$$ViewBinder<T extends ActivityAuthPost> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description instead of
   * returning null when the id is absent from source. castView converts the view to the declared
   * field type. A layout missing any of these ids, or holding a different widget type, therefore
   * stops binding here rather than showing up later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zhengmian, "field 'zhengmian' and method 'onimglayoutClick'");
    target.zhengmian = finder.castView(view, R.id.zhengmian, "field 'zhengmian'");
    // Each click listener is a DebouncingOnClickListener, so a fast double tap runs doClick once;
    // p0 is the clicked view, handed unchanged to the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onimglayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fanmian, "field 'fanmian' and method 'onfanmianlayoutClick'");
    target.fanmian = finder.castView(view, R.id.fanmian, "field 'fanmian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onfanmianlayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shouchi, "field 'shouchi' and method 'onshouchilayoutClick'");
    target.shouchi = finder.castView(view, R.id.shouchi, "field 'shouchi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onshouchilayoutClick(p0);
      }
    });
    // For name through radioGroup, and for birthdayText, code, phone and phonecode, only the field
    // is set and no listener is attached. The target reads these views directly or, for
    // radioGroup, through RxRadioGroup.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.radioMan, "field 'radioMan'");
    target.radioMan = finder.castView(view, R.id.radioMan, "field 'radioMan'");
    view = finder.findRequiredView(source, R.id.radioWoman, "field 'radioWoman'");
    target.radioWoman = finder.castView(view, R.id.radioWoman, "field 'radioWoman'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.birthdayText, "field 'birthdayText'");
    target.birthdayText = finder.castView(view, R.id.birthdayText, "field 'birthdayText'");
    view = finder.findRequiredView(source, R.id.birtydayLayout, "field 'birtydayLayout' and method 'onBirtydayClick'");
    target.birtydayLayout = finder.castView(view, R.id.birtydayLayout, "field 'birtydayLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBirtydayClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.phonecode, "field 'phonecode'");
    target.phonecode = finder.castView(view, R.id.phonecode, "field 'phonecode'");
    view = finder.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onGetCodeClick'");
    target.getcode = finder.castView(view, R.id.getcode, "field 'getcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onGetCodeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post, "field 'post' and method 'onPostInfo'");
    target.post = finder.castView(view, R.id.post, "field 'post'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPostInfo(p0);
      }
    });
  }

  /**
   * Nulls exactly the fourteen fields assigned in bind so the target no longer references the
   * views; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.zhengmian = null;
    target.fanmian = null;
    target.shouchi = null;
    target.name = null;
    target.radioMan = null;
    target.radioWoman = null;
    target.radioGroup = null;
    target.birthdayText = null;
    target.birtydayLayout = null;
    target.code = null;
    target.phone = null;
    target.phonecode = null;
    target.getcode = null;
    target.post = null;
  }
}
