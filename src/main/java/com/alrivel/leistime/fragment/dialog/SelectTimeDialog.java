/*
 * A dialog that lists times through TimeAdapter from a start index and reports the tapped one on
 * EventBus. newInstance packs the start index and the type into the arguments, and
 * onActivityCreated reads them back, so the dialog is meant to be built through newInstance.
 * onStart sizes the window and onCreateView inflates the layout and binds list. onActivityCreated
 * wires the adapter, whose click handler posts the event and dismisses the dialog.
 */
package com.alrivel.leistime.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrivel.leistime.R;
import com.alrivel.leistime.adapter.TimeAdapter;
import com.alrivel.leistime.adapter.base.BaseDialogFragment;
import com.alrivel.leistime.event.SelectEndTimeEvent;
import com.alrivel.leistime.event.SelectStartTimeEvent;
import com.alrivel.leistime.recyclerUtils.HorizontalDividerItemDecoration;
import com.alrivel.leistime.utils.Lib;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog listing the hourly times from startPosition on. A tap posts a SelectStartTimeEvent
 * (type 1) or SelectEndTimeEvent (type 2) with the time's index in TimeAdapter.inittimes and its
 * text, then closes the dialog.
 */
public class SelectTimeDialog extends BaseDialogFragment {

    public static final int TYPE_START = 1;
    public static final int TYPE_END = 2;
    private static final String ARG_START = "startPosition";
    private static final String ARG_TYPE = "type";

    /**
     * Arguments, unlike constructor fields, are restored when the system recreates the fragment.
     */
    public static SelectTimeDialog newInstance(int startPosition, int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_START, startPosition);
        args.putInt(ARG_TYPE, type);
        SelectTimeDialog fragment = new SelectTimeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.recycler)
    RecyclerView list;

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background replaces the default dialog frame, and the size is a share of
        // the screen. On a 1080×1920 screen, 1080/1.2 gives 900 wide and 1920/1.8 gives 1066 high
        // after truncation.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout((int) (Lib.getScreenWidth(getActivity()) / 1.2), (int) (Lib.getScreenHeight(getActivity()) / 1.8));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_select_time, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final int startPosition = getArguments().getInt(ARG_START);
        final int type = getArguments().getInt(ARG_TYPE);
        // Two-pixel dividers in the bg colour between rows.
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.bg)).size(2).build());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        TimeAdapter adapter = new TimeAdapter(startPosition);
        adapter.setOnTimeClick(new TimeAdapter.onTimeClick() {
            @Override
            public void timeClick(String t, int position) {
                // The adapter counts from startPosition; the events carry the index in inittimes.
                if (type == TYPE_START) {
                    EventBus.getDefault().post(new SelectStartTimeEvent(startPosition + position, t));
                } else if (type == TYPE_END) {
                    EventBus.getDefault().post(new SelectEndTimeEvent(startPosition + position, t));
                }
                dismiss();
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
