/*
 * Shows the server's service types in a three-column grid and opens HomeListActivity for the
 * tapped one. onCreateView inflates the layout and binds recycler. onActivityCreated adds the
 * dividers and the grid, then requests the types on an IO thread and passes each reply to initList
 * on the main thread. initList stores the list in types, and the click handler later reads that
 * field for the index and the extras. The request ends at the DESTROY_VIEW lifecycle event, and
 * onDestroyView clears the binding.
 */
package com.alrivel.leistime.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.adapter.SelectTypeAdapter;
import com.alrivel.leistime.base.BaseFragment;
import com.alrivel.leistime.entity.ServiceTypeBean;
import com.alrivel.leistime.entity.ent.ServiceTypeEntity;
import com.alrivel.leistime.recyclerUtils.HorizontalDividerItemDecoration;
import com.alrivel.leistime.recyclerUtils.VerticalDividerItemDecoration;
import com.alrivel.leistime.ui.HomeListActivity;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Home tab: the server's service types in a grid. A tap opens HomeListActivity on that type, with
 * the whole list for its tabs.
 */
public class FragmentHome extends BaseFragment {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * Set in initList and read by the click handler.
     */
    List<ServiceTypeEntity> types;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both decorations use the same spacing and colour, so rows and the three columns get even
        // gaps and the outer edges get none.
        int spacing = getResources().getDimensionPixelOffset(R.dimen.wall_margin);
        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.bg)).size(spacing).build());
        recycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.bg)).size(spacing).build());
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // observeOn brings the reply to the main thread, where initList touches views.
        new ApiServiceManager().rxServiceTypeBean(new HashMap<String, String>())
                .subscribeOn(Schedulers.io())
                .compose(this.<ServiceTypeBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServiceTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the stream shows a fixed toast and leaves the grid as it
                        // was.
                        Toast.makeText(getActivity(), "网络请求异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ServiceTypeBean bean) {
                        initList(bean);
                    }
                });
    }

    private void initList(ServiceTypeBean bean) {
        // This runs before the status check, so an error reply without data shows nothing. A reply
        // with data and a non-zero status shows the server's msg.
        if (bean == null || bean.getData() == null) {
            return;
        }
        if (bean.getStatus() != 0) {
            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        types = bean.getData();
        SelectTypeAdapter adapter = new SelectTypeAdapter(types);
        adapter.setOnItemClick(new SelectTypeAdapter.onTypeSelect() {
            @Override
            public void selectItem(ServiceTypeEntity type) {
                Intent it = new Intent(getActivity(), HomeListActivity.class);
                it.putExtra(HomeListActivity.EXTtitle, type.getGrpdictname());
                // indexOf returns the index of the first equal entry, so a type listed twice
                // always maps to its first place.
                it.putExtra(HomeListActivity.EXTposition, types.indexOf(type));
                // The list is copied into an ArrayList so putExtra takes it as a Serializable,
                // which List itself is not.
                it.putExtra(HomeListActivity.EXTservices, new ArrayList<ServiceTypeEntity>(types));
                startActivity(it);
            }
        });
        recycler.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
