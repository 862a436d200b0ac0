/*
 * Shows service-type entries as rounded labels in a RecyclerView and reports the tapped entry to a
 * listener. Each row inflates item_type, and ButterKnife fills its holder's label. Binding sets
 * the label to the entry's group name and subscribes a throttled click stream that passes the
 * entry to the listener given through setOnItemClick.
 */
package com.alrivel.leistime.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.alrivel.leistime.R;
import com.alrivel.leistime.entity.ent.ServiceTypeEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SelectTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list by reference, so changes the caller makes to it show up in later
     * binds and counts.
     */
    List<ServiceTypeEntity> list;

    public SelectTypeAdapter(List<ServiceTypeEntity> list) {
        this.list = list;
    }

    onTypeSelect click;

    public void setOnItemClick(onTypeSelect click) {
        this.click = click;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type, parent, false);
        ContentViewHolder holder = new ContentViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ContentViewHolder) holder).text.setText(list.get(position).getGrpdictname());
        // throttleFirst lets the first tap through and drops further taps within the next 500 ms,
        // so a quick double tap selects once. Each bind subscribes a new stream on the label.
        RxView.clicks(((ContentViewHolder) holder).text).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The listener is optional; with none set, taps do nothing.
                if (click != null) {
                    // Reads the list at tap time, at the position this row was bound with.
                    click.selectItem(list.get(position));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text)
        RoundTextView text;

        ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface onTypeSelect {
        void selectItem(ServiceTypeEntity serviceTypeEntity);
    }

}
