/*
 * Renders a list of service providers in a RecyclerView, one item_home_list row per HotEntity, and
 * routes taps to a listener. Binding fills the row's photo, badge, name with age, rating,
 * distance, address, type and company from the entity. It then subscribes two throttled click
 * streams: the whole row calls onItemClick, and the post view calls onMakeClick. removeAll swaps
 * in an empty list and refreshes. The listener can be set at any time, because each click reads it
 * when it fires.
 */
package com.alrivel.leistime.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.alrivel.leistime.R;
import com.alrivel.leistime.entity.ent.HotEntity;
import com.alrivel.leistime.view.ColoredRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ServiceHomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<HotEntity> list;

    public ServiceHomeListAdapter(List<HotEntity> list) {
        this.list = list;
    }

    /**
     * Replaces the reference instead of clearing the list, so the list passed to the constructor
     * keeps its items; afterwards getItemCount returns 0 until the adapter is given no other list.
     */
    public void removeAll() {
        list = new ArrayList<>();
        notifyDataSetChanged();
    }

    onServiceClick click;

    public void setOnServiceClick(onServiceClick click) {
        this.click = click;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list, parent, false);
        ContentViewHolder holder = new ContentViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Kept final so the click handlers below, which run later, report this same entity.
        final HotEntity he = list.get(position);
        ((ContentViewHolder) holder).userPhoto.setImageURI(Uri.parse(he.getHeadimg()));
        // The userAuth label is shown only when status is 4 and set to GONE otherwise, so it takes
        // no space. Both branches are needed because holders are reused for other rows and would
        // otherwise keep the last row's visibility.
        if (he.getStatus() == 4) {
            ((ContentViewHolder) holder).userAuth.setVisibility(View.VISIBLE);
        } else {
            ((ContentViewHolder) holder).userAuth.setVisibility(View.GONE);
        }
        ((ContentViewHolder) holder).type.setText(he.getServtypename());
        ((ContentViewHolder) holder).name.setText(he.getName() + "  " + he.getSuserage() + "岁");
        ((ContentViewHolder) holder).rating.setRating(he.getServgrade());
        ((ContentViewHolder) holder).km.setText(he.getJuli()+"m");
        ((ContentViewHolder) holder).serviceAddress.setText(he.getServaddress());
        ((ContentViewHolder) holder).type.setText(he.getServtypename());
        ((ContentViewHolder) holder).serviceComp.setText(he.getCompany());
        // The position handed to the listener is the holder's adapter position at tap time. It can
        // differ from the bind-time position after items move, and it is RecyclerView.NO_POSITION
        // if the row has left the adapter.
        RxView.clicks(((ContentViewHolder) holder).rootview).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (click != null) {
                    click.onItemClick(he, holder.getAdapterPosition());
                }
            }
        });
        // Taps on the post view go to onMakeClick. As with the row, taps within 500 ms after one
        // that passed are dropped.
        RxView.clicks(((ContentViewHolder) holder).post).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (click != null) {
                    click.onMakeClick(he, holder.getAdapterPosition());
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.userPhoto)
        SimpleDraweeView userPhoto;
        @Bind(R.id.userAuth)
        RoundTextView userAuth;
        @Bind(R.id.imageLayout)
        LinearLayout imageLayout;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.rating)
        ColoredRatingBar rating;
        @Bind(R.id.serviceComp)
        TextView serviceComp;
        @Bind(R.id.km)
        TextView km;
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.serviceAddress)
        TextView serviceAddress;
        @Bind(R.id.post)
        RoundLinearLayout post;
        @Bind(R.id.headLayout)
        RelativeLayout headLayout;
        @Bind(R.id.rootview)
        View rootview;

        ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the tapped entity and the holder's adapter position at tap time.
     */
    public interface onServiceClick {
        void onItemClick(HotEntity he, int position);

        void onMakeClick(HotEntity he, int position);
    }

}
