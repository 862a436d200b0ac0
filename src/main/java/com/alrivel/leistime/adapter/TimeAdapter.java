/*
 * Offers hourly time slots from 07:00 to 23:00 as a tappable RecyclerView list, starting at a slot
 * the caller chooses. The constructor copies the tail of the fixed slot table into times, and each
 * row shows one entry. A throttled tap on a row passes that slot's text and position to the
 * listener.
 */
package com.alrivel.leistime.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.alrivel.leistime.R;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class TimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Seventeen slots, one per hour. The constructor's startPosition is an index into this table.
     */
    public static final String[] inittimes = {
            "07:00",
            "08:00",
            "09:00",
            "10:00",
            "11:00",
            "12:00",
            "13:00",
            "14:00",
            "15:00",
            "16:00",
            "17:00",
            "18:00",
            "19:00",
            "20:00",
            "21:00",
            "22:00",
            "23:00"
    };
    public String[] times;

    onTimeClick click;

    public void setOnTimeClick(onTimeClick click) {
        this.click = click;
    }


    /**
     * Keeps the slots from startPosition onward. For startPosition 3, times gets 17 - 3 = 14
     * entries, beginning at 10:00. A startPosition of 17 gives an empty list. A value above 17
     * makes the array size negative and throws NegativeArraySizeException.
     */
    public TimeAdapter(int startPosition) {
        times = new String[inittimes.length - startPosition];
        System.arraycopy(inittimes, startPosition, times, 0, inittimes.length - startPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false);
        ContentViewHolder holder = new ContentViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ContentViewHolder) holder).timecontent.setText(times[position]);
        RxView.clicks(((ContentViewHolder) holder).rootview).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (click != null) {
                    // Both the text and the index come from the holder's position at tap time, so
                    // they refer to the same slot in times.
                    click.timeClick(times[holder.getAdapterPosition()], holder.getAdapterPosition());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return times.length;
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.timecontent)
        TextView timecontent;
        @Bind(R.id.rootview)
        View rootview;

        ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface onTimeClick {
        void timeClick(String t, int position);
    }

}
