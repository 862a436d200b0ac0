/*
 * Lists MyPayInfo records in item_mypost rows showing a photo, the name with age, a contact number
 * and an auth marker. Taps on dadianhua are forwarded to a MyPayAdapter.onItemClick listener. Only
 * onMyPayPhoneClick is ever called from here, so the other two callbacks of that interface never
 * fire for this adapter.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MyPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<MyPayInfo> lists;
    MyPayAdapter.onItemClick click;

    public MyPostAdapter(List<MyPayInfo> lists) {
        this.lists = lists;
    }

    public void setOnItemClick(MyPayAdapter.onItemClick click) {
        this.click = click;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mypost, parent, false);
        return new ContentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // info is final so the click action keeps the record bound now. The position it reports
        // comes from getAdapterPosition at tap time.
        final MyPayInfo info = lists.get(position);
        ((ContentViewHolder) holder).userPhoto.setImageURI(Uri.parse(info.getSuserheadimg()));
        ((ContentViewHolder) holder).name.setText(info.getSusername() + "  " + info.getSuserage() + "岁");
        // Status 4 shows userAuth and prints getShowmobile after 联系电话:. Any other status hides
        // userAuth and prints getMobile instead, so status decides which number field is shown.
        if (info.getStatus() == 4) {
            ((ContentViewHolder) holder).userAuth.setVisibility(View.VISIBLE);
            ((ContentViewHolder) holder).mobile.setText("联系电话:" + info.getShowmobile());
        } else {
            ((ContentViewHolder) holder).userAuth.setVisibility(View.GONE);
            ((ContentViewHolder) holder).mobile.setText("联系电话:" + info.getMobile());
        }
        // throttleFirst drops taps that come within 500 ms of a passed tap, and no call is made
        // while click is null.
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
        @Bind(R.id.mobile)
        TextView mobile;
        @Bind(R.id.dadianhua)
        RoundTextView dadianhua;

        ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the list reference with a new empty list and leaves the constructor's list
     * untouched, then notifies so the view shows zero rows.
     */
    public void removeAll() {
        lists = new ArrayList<>();
        notifyDataSetChanged();
    }

}
