/*
 * Binds the six registration-screen widgets from the activity's layout to its fields, and clears
 * them again. For each id, bind looks the view up with findRequiredView and then casts it to the
 * field's type. unbind sets each field to null so the activity no longer holds the views.
 */
package com.alrivel.leistime.ui;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrivel.leistime.R;
import com.alrivel.leistime.view.ClearEditText;

public class ActivityRegister$$ViewBinder<T extends com.alrivel.leistime.ui.ActivityRegister> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is absent from the layout, and the quoted field name
		// goes into that message. castView then casts to the declared field type, so a view of
		// another class fails here at binding.
		view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
		target.phone = finder.castView(view, R.id.phone, "field 'phone'");
		view = finder.findRequiredView(source, R.id.code, "field 'code'");
		target.code = finder.castView(view, R.id.code, "field 'code'");
		view = finder.findRequiredView(source, R.id.sendcode, "field 'sendcode'");
		target.sendcode = finder.castView(view, R.id.sendcode, "field 'sendcode'");
		view = finder.findRequiredView(source, R.id.password, "field 'password'");
		target.password = finder.castView(view, R.id.password, "field 'password'");
		view = finder.findRequiredView(source, R.id.confirmPassword, "field 'confirmPassword'");
		target.confirmPassword = finder.castView(view, R.id.confirmPassword, "field 'confirmPassword'");
		view = finder.findRequiredView(source, R.id.post, "field 'post'");
		target.post = finder.castView(view, R.id.post, "field 'post'");
	}

	/**
	 * Clears exactly the six fields that bind set.
	 */
	@Override public void unbind(T target) {
		target.phone = null;
		target.code = null;
		target.sendcode = null;
		target.password = null;
		target.confirmPassword = null;
		target.post = null;
	}
}
