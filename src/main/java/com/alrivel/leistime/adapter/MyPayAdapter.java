/*
 * Shows MyPayInfo records in a RecyclerView as item_mypay rows, and reports taps on the row and on
 * its pingjia and dadianhua buttons to one onItemClick listener. onCreateViewHolder inflates a row
 * and builds a ContentViewHolder, whose constructor binds its views. onBindViewHolder fills those
 * views from the record at the position and attaches throttled click streams. The list and the
 * listener are fields read at bind time and at click time, so setOnItemClick can be called at any
 * point.
 */
package com.alrivel.leistime.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.alrivel.leistime.R;
import com.alrivel.leistime.entity.ent.MyPayInfo;
import com.alrivel.leistime.view.ColoredRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MyPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores the caller's list as is. Changes the caller makes to that list need a
     * notify call before they show.
     */
    List<MyPayInfo> lists;
    onItemClick click;

    public MyPayAdapter(List<MyPayInfo> lists) {
        this.lists = lists;
    }

    public void setOnItemClick(onItemClick click) {
        this.click = click;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mypay, parent, false);
        return new ContentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // info is final so the click actions below keep the record bound now. The position they
        // report is read from getAdapterPosition at tap time, because the bind-time position can
        // be stale after inserts or removals.
        final MyPayInfo info = lists.get(position);
        ((ContentViewHolder) holder).userPhoto.setImageURI(Uri.parse(info.getSuserheadimg()));
        ((ContentViewHolder) holder).type.setText(info.getServtypename());
        ((ContentViewHolder) holder).name.setText(info.getSusername() + "  " + info.getSuserage() + "岁");
        ((ContentViewHolder) holder).rating.setRating(info.getServgrade());
        // Only status 4 shows userAuth with 已认证. Every other status sets it to GONE, which also
        // resets a recycled row that showed it before.
        if (info.getStatus() == 4) {
            ((ContentViewHolder) holder).userAuth.setVisibility(View.VISIBLE);
            ((ContentViewHolder) holder).userAuth.setText("已认证");
        } else {
            ((ContentViewHolder) holder).userAuth.setVisibility(View.GONE);
        }
        // throttleFirst passes the first tap and drops further taps for 500 ms, so taps at 0 ms
        // and 300 ms call the listener once. The null check makes taps do nothing until a listener
        // is set.
        RxView.clicks(((ContentViewHolder) holder).rootview)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (click != null)
                            click.onMyPayClick(info, holder.getAdapterPosition());
                    }
                });
        RxView.clicks(((ContentViewHolder) holder).pingjia)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (click != null)
                            click.onMyPayPingjiaClick(info, holder.getAdapterPosition());
                    }
                });
        RxView.clicks(((ContentViewHolder) holder).dadianhua)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (click != null)
                            click.onMyPayPhoneClick(info, holder.getAdapterPosition());
                    }
                });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.userPhoto)
        SimpleDraweeView userPhoto;
        @Bind(R.id.userAuth)
        RoundTextView userAuth;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.pingjia)
        RoundTextView pingjia;
        @Bind(R.id.dadianhua)
        RoundTextView dadianhua;
        @Bind(R.id.rootview)
        View rootview;
        @Bind(R.id.rating)
        ColoredRatingBar rating;

        ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Swaps in a new empty list instead of clearing the constructor's list, so the caller's list
     * keeps its items. notifyDataSetChanged then redraws with a count of zero.
     */
    public void removeAll() {
        lists = new ArrayList<>();
        notifyDataSetChanged();
    }

    public interface onItemClick {
        void onMyPayClick(MyPayInfo info, int position);

        void onMyPayPingjiaClick(MyPayInfo info, int position);

        void onMyPayPhoneClick(MyPayInfo info, int position);
    }

}
