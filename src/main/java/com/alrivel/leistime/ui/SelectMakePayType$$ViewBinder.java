/*
 * Attaches the payment-type screen's views to its fields and click handlers, and detaches them
 * again. bind looks up each view by id in source and casts it into the matching field of target.
 * The Alipay radio button and its row get listeners that forward to OnAliPay, and the WeChat
 * button and its row forward to onWechatPay. unbind nulls the same nine fields, so the screen
 * keeps no view references after it.
 */
package com.alrivel.leistime.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.alrivel.leistime.R;

public class SelectMakePayType$$ViewBinder<T extends SelectMakePayType> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the inflated
   * layout, so the layout must contain every id looked up here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userPhoto, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.userPhoto, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.type, "field 'typeText'");
    target.typeText = finder.castView(view, R.id.type, "field 'typeText'");
    // The radio button and its surrounding row both call onWechatPay, so a tap anywhere in the row
    // selects WeChat.
    view = finder.findRequiredView(source, R.id.select_wechatpay, "field 'selectWechatpay' and method 'onWechatPay'");
    target.selectWechatpay = finder.castView(view, R.id.select_wechatpay, "field 'selectWechatpay'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWechatPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechatpay_layout, "field 'wechatpayLayout' and method 'onWechatPay'");
    target.wechatpayLayout = finder.castView(view, R.id.wechatpay_layout, "field 'wechatpayLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWechatPay(p0);
      }
    });
    // Alipay uses the same pairing: the button and its row both route to OnAliPay.
    view = finder.findRequiredView(source, R.id.select_alipay, "field 'selectAlipay' and method 'OnAliPay'");
    target.selectAlipay = finder.castView(view, R.id.select_alipay, "field 'selectAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnAliPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'payLayout' and method 'OnAliPay'");
    target.payLayout = finder.castView(view, R.id.pay_layout, "field 'payLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnAliPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.done_price, "field 'donePrice'");
    target.donePrice = finder.castView(view, R.id.done_price, "field 'donePrice'");
    view = finder.findRequiredView(source, R.id.post, "field 'post'");
    target.post = finder.castView(view, R.id.post, "field 'post'");
  }

  /**
   * Nulls exactly the fields assigned in bind; the click listeners stay set on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.userPhoto = null;
    target.name = null;
    target.typeText = null;
    target.selectWechatpay = null;
    target.wechatpayLayout = null;
    target.selectAlipay = null;
    target.payLayout = null;
    target.donePrice = null;
    target.post = null;
  }
}
