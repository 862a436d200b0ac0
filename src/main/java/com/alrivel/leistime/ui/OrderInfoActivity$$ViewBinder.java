/*
 * Attaches OrderInfoActivity's views to its fields and wires two click handlers. bind looks up
 * each view id in the source, casts it to the field's type and stores it on the target. The post
 * and pingjialayout views also get debounced listeners that call back into the activity. unbind
 * clears the fields again, so bind must run before any field is read.
 */
package com.alrivel.leistime.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.alrivel.leistime.R;
import com.alrivel.leistime.view.ColoredRatingBar;

public class OrderInfoActivity$$ViewBinder<T extends OrderInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source; the quoted text only names
        // the member in that error message.
        view = finder.findRequiredView(source, R.id.userPhoto, "field 'userPhoto'");
        // castView casts to the declared field type, so a layout whose userPhoto is not a
        // SimpleDraweeView fails here rather than at first use.
        target.userPhoto = finder.castView(view, R.id.userPhoto, "field 'userPhoto'");
        view = finder.findRequiredView(source, R.id.userAuth, "field 'userAuth'");
        target.userAuth = finder.castView(view, R.id.userAuth, "field 'userAuth'");
        view = finder.findRequiredView(source, R.id.age, "field 'age'");
        target.age = finder.castView(view, R.id.age, "field 'age'");
        view = finder.findRequiredView(source, R.id.km, "field 'km'");
        target.km = finder.castView(view, R.id.km, "field 'km'");
        view = finder.findRequiredView(source, R.id.serviceUserAddressOrNumber, "field 'serviceUserAddressOrNumber'");
        target.serviceUserAddressOrNumber = finder.castView(view, R.id.serviceUserAddressOrNumber, "field 'serviceUserAddressOrNumber'");
        view = finder.findRequiredView(source, R.id.serviceComp, "field 'serviceComp'");
        target.serviceComp = finder.castView(view, R.id.serviceComp, "field 'serviceComp'");
        view = finder.findRequiredView(source, R.id.serviceAddress, "field 'serviceAddress'");
        target.serviceAddress = finder.castView(view, R.id.serviceAddress, "field 'serviceAddress'");
        view = finder.findRequiredView(source, R.id.serviceDetail, "field 'serviceDetail'");
        target.serviceDetail = finder.castView(view, R.id.serviceDetail, "field 'serviceDetail'");
        view = finder.findRequiredView(source, R.id.serviceDate, "field 'serviceDate'");
        target.serviceDate = finder.castView(view, R.id.serviceDate, "field 'serviceDate'");
        view = finder.findRequiredView(source, R.id.pingjia, "field 'pingjia'");
        target.pingjia = finder.castView(view, R.id.pingjia, "field 'pingjia'");
        // One lookup serves both the post field and its click handler, which is why the message
        // names both.
        view = finder.findRequiredView(source, R.id.post, "field 'post' and method 'onPostClick'");
        target.post = finder.castView(view, R.id.post, "field 'post'");
        // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts to the
        // view has run, so a fast double tap usually reaches onPostClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPostClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.baojieTextView, "field 'baojieTextView'");
        target.baojieTextView = finder.castView(view, R.id.baojieTextView, "field 'baojieTextView'");
        view = finder.findRequiredView(source, R.id.paotuiTextView, "field 'paotuiTextView'");
        target.paotuiTextView = finder.castView(view, R.id.paotuiTextView, "field 'paotuiTextView'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
        target.rating = finder.castView(view, R.id.rating, "field 'rating'");
        // pingjialayout has no field on the activity; the view is looked up only to attach the
        // click listener, so unbind has nothing of it to clear.
        view = finder.findRequiredView(source, R.id.pingjialayout, "method 'onPingJiaLayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPingJiaLayoutClick(p0);
            }
        });
    }

    /**
     * Nulls every bound field so the activity no longer holds the views; the click listeners stay
     * on the views and still reference target.
     */
    @Override public void unbind(T target) {
        target.userPhoto = null;
        target.userAuth = null;
        target.age = null;
        target.km = null;
        target.serviceUserAddressOrNumber = null;
        target.serviceComp = null;
        target.serviceAddress = null;
        target.serviceDetail = null;
        target.serviceDate = null;
        target.pingjia = null;
        target.post = null;
        target.baojieTextView = null;
        target.paotuiTextView = null;
        target.name = null;
        target.rating = null;
    }
}
