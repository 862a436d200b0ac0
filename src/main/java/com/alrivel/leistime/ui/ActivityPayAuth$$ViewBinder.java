/*
 * Binds ActivityPayAuth's views from a source object. Each required view is looked up by id and
 * cast into the target's field. Debounced click listeners send the WeChat radio button and its row
 * to onWechatPay, and the Alipay radio button and the pay_layout row to OnAliPay.
 */
package com.alrivel.leistime.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrivel.leistime.R;

public class ActivityPayAuth$$ViewBinder<T extends ActivityPayAuth> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post, "field 'post'");
    target.post = finder.castView(view, R.id.post, "field 'post'");
    view = finder.findRequiredView(source, R.id.select_wechatpay, "field 'selectWechatpay' and method 'onWechatPay'");
    target.selectWechatpay = finder.castView(view, R.id.select_wechatpay, "field 'selectWechatpay'");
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
    view = finder.findRequiredView(source, R.id.select_alipay, "field 'selectAlipay' and method 'OnAliPay'");
    target.selectAlipay = finder.castView(view, R.id.select_alipay, "field 'selectAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnAliPay(p0);
      }
    });
    // pay_layout is looked up only so a listener can be attached; the target has no field for it,
    // so unbind leaves nothing to clear for it.
    view = finder.findRequiredView(source, R.id.pay_layout, "method 'OnAliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnAliPay(p0);
      }
    });
  }

  /**
   * Nulls the four view fields so the target no longer holds references to the released views; the
   * click listeners stay on the views themselves.
   */
  public void unbind(T target) {
    target.post = null;
    target.selectWechatpay = null;
    target.wechatpayLayout = null;
    target.selectAlipay = null;
  }
}
