/*
 * Shows MyServiceInfo records in item_myservice rows and reports taps on the row, its delete
 * button and its edit button to one onServiceItemClick listener. onCreateViewHolder inflates a row
 * and builds a ContentViewHolder, whose constructor binds its views. onBindViewHolder fills the
 * text from the record and attaches a throttled click stream to each of the three targets.
 * getStatusName turns the numeric status into the label shown in the status field.
 */
package com.alrivel.leistime.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.alrivel.leistime.R;
import com.alrivel.leistime.entity.ent.MyServiceInfo;
import com.alrivel.leistime.view.ColoredRatingBar;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MyserviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<MyServiceInfo> lists;
    onServiceItemClick click;

    public MyserviceListAdapter(List<MyServiceInfo> lists) {
        this.lists = lists;
    }

    public void setOnItemClick(onServiceItemClick click) {
        this.click = click;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myservice, parent, false);
        return new ContentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // inf is final so each click action keeps the record bound now. The position passed along
        // is read from getAdapterPosition at tap time.
        final MyServiceInfo inf = lists.get(position);
        ((ContentViewHolder) holder).typename.setText(inf.getServtypename());
        ((ContentViewHolder) holder).pingjia.setText("(" + inf.getServcommcnt() + "评价)");
        ((ContentViewHolder) holder).rating.setRating(inf.getServgrade());
        ((ContentViewHolder) holder).desc.setText(inf.getDescript());
        ((ContentViewHolder) holder).serviceTime.setText("服务时间:" + inf.getServweek() + " " + inf.getBegintime() + "-" + inf.getEndtime());
        ((ContentViewHolder) holder).serviceMoney.setText("服务费用:" + inf.getServfee() + "元/小时");
        ((ContentViewHolder) holder).serviceAddressAndkm.setText("" + inf.getServaddress());
        ((ContentViewHolder) holder).status.setText(getStatusName(inf.getStatus()));
        // throttleFirst lets the first tap through and drops the rest for 500 ms. While click is
        // still null, a tap does nothing.
        RxView.clicks(((ContentViewHolder) holder).rootview)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (click != null)
                            click.onItemClick(inf, holder.getAdapterPosition());
                    }
                });
        RxView.clicks(((ContentViewHolder) holder).delete)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (click != null)
                            click.onItemDeleteClick(inf, holder.getAdapterPosition());
                    }
                });
        RxView.clicks(((ContentViewHolder) holder).edit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (click != null)
                            click.onItemEditClick(inf, holder.getAdapterPosition());
                    }
                });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.typename)
        TextView typename;
        @Bind(R.id.pingjia)
        TextView pingjia;
        @Bind(R.id.rating)
        ColoredRatingBar rating;
        @Bind(R.id.desc)
        TextView desc;
        @Bind(R.id.serviceTime)
        TextView serviceTime;
        @Bind(R.id.serviceMoney)
        TextView serviceMoney;
        @Bind(R.id.serviceAddressAndkm)
        TextView serviceAddressAndkm;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.delete)
        RoundTextView delete;
        @Bind(R.id.edit)
        RoundTextView edit;
        @Bind(R.id.rootview)
        View rootview;

        ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps 1, 2 and 3 to their three labels. Any other value, such as 0 or 4, falls through the
     * switch and returns the empty string, which leaves the status field blank.
     */
    public static String getStatusName(int status) {
        String statusName = "";
        switch (status) {
            case 1:
                statusName = "未审核";
                break;
            case 2:
                statusName = "审核通过";
                break;
            case 3:
                statusName = "审核不通过";
                break;
        }
        return statusName;
    }

    /**
     * Each method receives the record and its adapter position at tap time. That position is
     * RecyclerView.NO_POSITION if the row is no longer in the adapter when the tap arrives.
     */
    public interface onServiceItemClick {
        void onItemClick(MyServiceInfo info, int postion);

        void onItemDeleteClick(MyServiceInfo info, int postion);

        void onItemEditClick(MyServiceInfo info, int postion);
    }

}
