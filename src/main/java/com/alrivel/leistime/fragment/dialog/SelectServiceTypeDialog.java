/*
 * Shows a dialog that loads service types from the server and lists them in a three-column grid;
 * picking one broadcasts the choice and closes the dialog. onCreateView binds list,
 * onActivityCreated configures it, and initList then fetches on an IO thread and hands the
 * response to initView on the main thread, which installs the adapter and its click callback. The
 * chosen type reaches subscribers such as ActivityAddService.onSelectType as a SelectTypeEvent on
 * the default EventBus.
 */
package com.alrivel.leistime.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.adapter.SelectTypeAdapter;
import com.alrivel.leistime.adapter.base.BaseDialogFragment;
import com.alrivel.leistime.entity.ServiceTypeBean;
import com.alrivel.leistime.entity.ent.ServiceTypeEntity;
import com.alrivel.leistime.event.SelectTypeEvent;
import com.alrivel.leistime.recyclerUtils.HorizontalDividerItemDecoration;
import com.alrivel.leistime.recyclerUtils.VerticalDividerItemDecoration;
import com.alrivel.leistime.utils.Lib;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectServiceTypeDialog extends BaseDialogFragment{

    /**
     * Passes an empty arguments bundle; the dialog needs no input from its caller.
     */
    public static SelectServiceTypeDialog newInstance() {
        Bundle args = new Bundle();
        SelectServiceTypeDialog fragment = new SelectServiceTypeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setAttributes(params);
        // Clearing the window background leaves only the inflated layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Divides the screen width by 1.2 and the height by 1.8: on a 1080 x 1920 screen this
        // gives 900 px wide and 1920 / 1.8 = 1066.67, truncated by the int cast to 1066 px high.
        getDialog().getWindow().setLayout((int) (Lib.getScreenWidth(getActivity()) / 1.2), (int) (Lib.getScreenHeight(getActivity()) / 1.8));//dialog的宽和高设置
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_select_time,container,false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Bind(R.id.recycler)
    RecyclerView list;
    SelectTypeAdapter adapter;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same wall_margin spacing is used for transparent horizontal and vertical dividers,
        // so grid cells are separated by empty gaps rather than visible lines.
        int spacing = getResources().getDimensionPixelOffset(R.dimen.wall_margin);
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(Color.parseColor("#00000000")).size(spacing).build());
        list.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity()).color(Color.parseColor("#00000000")).size(spacing).build());
        // setHasFixedSize lets the RecyclerView skip re-measuring itself when the adapter's
        // contents change.
        list.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        list.setLayoutManager(layoutManager);
        initList();
    }

    private void initList() {
        Map<String, String> Params = new HashMap<>();
        ApiServiceManager manager = new ApiServiceManager();
        Observable<ServiceTypeBean> observable = manager.rxServiceTypeBean(Params);
        // The request runs on an IO thread; bindUntilEvent(STOP) ends the subscription when the
        // fragment stops, so a late response does not reach a stopped dialog, and observeOn moves
        // the callbacks to the main thread where views are touched.
        observable.subscribeOn(Schedulers.io())
                .compose(this.<ServiceTypeBean>bindUntilEvent(FragmentEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServiceTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast; the grid stays empty.
                        Toast.makeText(getActivity(), "网络请求异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ServiceTypeBean bean) {
                        initView(bean);
                    }
                });
    }

    private void initView(ServiceTypeBean bean) {
        // A null response is ignored; status 0 installs a new adapter over the returned data,
        // while any other status shows the server's message instead.
        if (bean != null){
            if (bean.getStatus() == 0){
                adapter= new SelectTypeAdapter(bean.getData());
                list.setAdapter(adapter);
                adapter.setOnItemClick(click);
            }else{
                Toast.makeText(getActivity(),bean.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    SelectTypeAdapter.onTypeSelect click = new SelectTypeAdapter.onTypeSelect() {
        @Override
        public void selectItem(ServiceTypeEntity ent) {
            // The event is posted before dismiss, so subscribers receive the choice even though
            // this dialog then goes away.
            EventBus.getDefault().post(new SelectTypeEvent(ent));
            dismiss();
        }
    };

}
