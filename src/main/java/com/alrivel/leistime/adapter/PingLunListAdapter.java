/*
 * Displays a list of PingLunEntity records in item_pinglun rows, each with a head image, user
 * name, created time text, description and star rating. Unlike the other adapters it has no click
 * listener. It holds the caller's list by reference, so getItemCount follows that list's size.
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
import com.alrivel.leistime.R;
import com.alrivel.leistime.entity.ent.PingLunEntity;
import com.alrivel.leistime.view.ColoredRatingBar;

import java.util.List;

public class PingLunListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<PingLunEntity> lists;

    public PingLunListAdapter(List<PingLunEntity> lists) {
        this.lists = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinglun, parent, false);
        return new ContentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every view is set on each bind, so a recycled row never keeps values from its previous
        // record. getHeadimg is parsed into a Uri for the image view.
        PingLunEntity pe = lists.get(position);
        ((ContentViewHolder) holder).userPhoto.setImageURI(Uri.parse(pe.getHeadimg()));
        ((ContentViewHolder) holder).name.setText(pe.getUsername());
        ((ContentViewHolder) holder).time.setText(pe.getCreated());
        ((ContentViewHolder) holder).desc.setText(pe.getDescript());
        ((ContentViewHolder) holder).rating.setRating(pe.getStar());
    }

    @Override
    public int getItemCount() {
        // The count reads the caller's list directly, so items the caller adds only show after a
        // notify call on this adapter.
        return lists.size();
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.userPhoto)
        SimpleDraweeView userPhoto;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.rating)
        ColoredRatingBar rating;
        @Bind(R.id.desc)
        TextView desc;

        ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
