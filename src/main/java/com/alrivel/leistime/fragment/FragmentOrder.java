/*
 * Shows the user's orders as a paged list under two tabs sharing one RecyclerView: tab 0 loads
 * through rxMyPayList into a MyPayAdapter, tab 1 through rxMypostList into a MyPostAdapter.
 * Selecting a tab or pulling to refresh loads page 1 and rebuilds the adapter; load-more requests
 * page pageNo + 1 and appends to the shared beans list, raising pageNo only once the reply is
 * applied. currentTabId records the tab last requested so replies meant for another tab are
 * discarded. Load-more is enabled only after a page comes back holding a full pageSize rows.
 */
package com.alrivel.leistime.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.adapter.MyPayAdapter;
import com.alrivel.leistime.adapter.MyPostAdapter;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.base.BaseFragment;
import com.alrivel.leistime.entity.MyPayBean;
import com.alrivel.leistime.entity.ent.MyPayInfo;
import com.alrivel.leistime.recyclerUtils.HorizontalDividerItemDecoration;
import com.alrivel.leistime.ui.OrderInfoActivity;
import com.alrivel.leistime.ui.PingjiaActivity;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Serves as its own refresh and load-more listener; both callbacks use currentTabId to pick which
 * endpoint to call.
 */
public class FragmentOrder extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    LinearLayoutManager layoutManager;
    /**
     * Adapter for tab 0, rebuilt on every first-page load of that tab; null until one arrives.
     */
    MyPayAdapter adapter;
    /**
     * Adapter for tab 1, built the same way in initPostList; it accepts the same click listener
     * type as MyPayAdapter.
     */
    MyPostAdapter postadapter;

    /**
     * Last page number applied to the list; reset to 1 on tab change and refresh and raised only
     * when a load-more reply is applied, so a failed load-more asks for the same page again.
     */
    int pageNo = 1;
    /**
     * Rows per request, and also the threshold for load-more: a page shorter than this is taken as
     * the last one.
     */
    int pageSize = 10;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.swipe_target)
    RecyclerView recycler;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Rows backing whichever adapter was built last; first-page loads replace this list, load-more
     * appends to it in place and then notifies that adapter.
     */
    List<MyPayInfo> beans;

    /**
     * One listener shared by both tabs' adapters, so row taps act the same on either tab.
     */
    MyPayAdapter.onItemClick click = new MyPayAdapter.onItemClick() {

        @Override
        public void onMyPayClick(MyPayInfo inf,int position) {

            // The order id is passed as a string extra, made by concatenating it onto an empty
            // string.
            Intent it = new Intent(getActivity(), OrderInfoActivity.class);
            it.putExtra(OrderInfoActivity.EXTRA_OBJ, "" + inf.getId());
            startActivity(it);

        }

        @Override
        public void onMyPayPhoneClick(final MyPayInfo inf, int position) {
            // Status 4 dials the number from getShowmobile, every other status uses getMobile;
            // both branches ask for confirmation first, and the negative button only dismisses the
            // dialog.
            if(inf.getStatus()==4) {
                new AlertDialog.Builder(getActivity()).setTitle("拨打电话").setMessage("拨打电话：" + inf.getShowmobile()).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //用intent启动拨打电话
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + inf.getShowmobile()));
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call.
                        startActivity(intent);
                    }
                }).create().show();
            }else{
                new AlertDialog.Builder(getActivity()).setTitle("拨打电话").setMessage("拨打电话：" + inf.getMobile()).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //用intent启动拨打电话
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + inf.getMobile()));
                        startActivity(intent);
                    }
                }).create().show();
            }
        }

        @Override
        public void onMyPayPingjiaClick(MyPayInfo inf, int position) {
            // Opens PingjiaActivity for this order, passing its id as a string extra the same way
            // as the detail tap.
            Intent it = new Intent(getActivity(), PingjiaActivity.class);
            it.putExtra(PingjiaActivity.EXTRA_OBJ, "" + inf.getId());
            startActivity(it);
        }
    };

    /**
     * Tab the latest first-page request was made for; written only in getOrders and read by
     * load-more and by every reply to drop results for another tab. Starts at 0, matching the tab
     * TabLayout selects first.
     */
    int currentTabId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order, container, false);
        // Binding has to happen here, because onActivityCreated and onViewCreated use
        // swipeToLoadLayout, recycler and tablayout, which stay null until bound.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Row separators drawn at size 2 in the bg color.
        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.bg)).size(2).build());
        recycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // Load-more waits until a first page has loaded.
        swipeToLoadLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        // onViewCreated runs before onActivityCreated registers the refresh listener, so the
        // refresh is posted to run on a later pass of the main thread's queue instead of being
        // started here.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    private void setupViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("我购买的");
        titles.add("我提供的");
        tablayout.addTab(tablayout.newTab().setText(titles.get(0)));
        tablayout.addTab(tablayout.newTab().setText(titles.get(1)));
        // The listener is attached after both tabs are added, so the automatic selection of the
        // first added tab does not fetch through it.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears both adapters and restarts at page 1 before fetching, so rows from the
                // other tab never mix with the new ones. Load-more waits for the new tab's first
                // page.
                pageNo = 1;
                swipeToLoadLayout.setLoadMoreEnabled(false);
                if (adapter != null) {
                    adapter.removeAll();
                }
                if (postadapter != null) {
                    postadapter.removeAll();
                }
                getOrders(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 根据tab选择执行获取
     */
    private void getOrders(int position) {
        // Recording the tab before the request goes out is what lets replies from a previous tab
        // be recognised and dropped; any position other than 0 takes the tab 1 path.
        currentTabId = position;
        if (position == 0) {//我购买的
            initMyPayList();
        } else {//我提供的
            initMyPostList();
        }
    }

    /**
     * Unlike getOrders this leaves currentTabId alone, so a load-more reply is applied only if the
     * user is still on the tab it was requested for.
     */
    private void getOrdersLoadMore(int position, int pgno) {

        if (position == 0) {//我购买的
            initMyPayListMore(pgno);
        } else {//我提供的
            initMyPostListMore(pgno);
        }
    }

    /**
     * 我提供的
     */
    private void initMyPostList() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", AppApplication.getPrefenUserID());
        params.put("pagesize", "" + pageSize);
        // The first page is always requested as 1, independent of pageNo; callers reset pageNo to
        // match before calling.
        params.put("pagenumber", "1");
        // bindUntilEvent(STOP) ends the stream when the fragment stops, so a late reply is not
        // applied. Of the two subscribeOn calls, the one nearest the source runs the request on
        // the io scheduler, while the later one puts the doOnSubscribe action that shows the
        // spinner on the main thread.
        new ApiServiceManager()
                .rxMypostList(params)
                .subscribeOn(Schedulers.io())
                .compose(this.<MyPayBean>bindUntilEvent(FragmentEvent.STOP))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        swipeToLoadLayout.setRefreshing(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyPayBean>() {
                    @Override
                    public void onCompleted() {
                        //默认运行在主线程中
                        swipeToLoadLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeToLoadLayout.setRefreshing(false);
                        Toast.makeText(getActivity(), "网络请求异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(MyPayBean bean) {
                        // The spinner stops before the tab check, so it also stops when the reply
                        // is discarded.
                        swipeToLoadLayout.setRefreshing(false);
                        // A reply for the tab that was left is dropped.
                        if (currentTabId == 1) {
                            initPostList(bean);
                        }
                    }
                });

    }

    /**
     * 我提供的
     */
    private void initMyPostListMore(int pgno) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", AppApplication.getPrefenUserID());
        params.put("pagesize", "" + pageSize);
        // pgno is pageNo + 1 from onLoadMore; pageNo itself moves only when the reply is applied.
        params.put("pagenumber", "" + pgno);
        // Same chain as the first-page load except that doOnSubscribe starts no indicator; each
        // callback below clears the loading-more state instead.
        new ApiServiceManager()
                .rxMypostList(params)
                .subscribeOn(Schedulers.io())
                .compose(this.<MyPayBean>bindUntilEvent(FragmentEvent.STOP))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyPayBean>() {
                    @Override
                    public void onCompleted() {
                        //默认运行在主线程中
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeToLoadLayout.setLoadingMore(false);
                        Toast.makeText(getActivity(), "网络请求异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(MyPayBean bean) {
                        // Cleared before the tab check, so a discarded reply still ends the
                        // loading-more state.
                        swipeToLoadLayout.setLoadingMore(false);
                        // A reply for the tab that was left is dropped.
                        if (currentTabId == 1) {
                            initPostListMore(bean);
                        }
                    }
                });

    }

    /**
     * 我购买的
     */
    private void initMyPayList() {
        // Same as initMyPostList but against rxMyPayList, and its reply is applied only while tab
        // 0 is current.
        Map<String, String> params = new HashMap<>();
        params.put("userid", AppApplication.getPrefenUserID());
        params.put("pagesize", "" + pageSize);
        params.put("pagenumber", "1");
        new ApiServiceManager()
                .rxMyPayList(params)
                .subscribeOn(Schedulers.io())
                .compose(this.<MyPayBean>bindUntilEvent(FragmentEvent.STOP))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        swipeToLoadLayout.setRefreshing(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyPayBean>() {
                    @Override
                    public void onCompleted() {
                        //默认运行在主线程中
                        swipeToLoadLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeToLoadLayout.setRefreshing(false);
                        Toast.makeText(getActivity(), "网络请求异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(MyPayBean bean) {
                        swipeToLoadLayout.setRefreshing(false);
                        // A reply for the tab that was left is dropped.
                        if (currentTabId == 0) {
                            initList(bean);
                        }
                    }
                });

    }

    /**
     * 我购买的
     */
    private void initMyPayListMore(int pgno) {
        // Same as initMyPostListMore but for tab 0's endpoint, adapter and tab check.
        Map<String, String> params = new HashMap<>();
        params.put("userid", AppApplication.getPrefenUserID());
        params.put("pagesize", "" + pageSize);
        params.put("pagenumber", "" + pgno);
        new ApiServiceManager()
                .rxMyPayList(params)
                .subscribeOn(Schedulers.io())
                .compose(this.<MyPayBean>bindUntilEvent(FragmentEvent.STOP))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyPayBean>() {
                    @Override
                    public void onCompleted() {
                        //默认运行在主线程中
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeToLoadLayout.setLoadingMore(false);
                        Toast.makeText(getActivity(), "网络请求异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(MyPayBean bean) {
                        swipeToLoadLayout.setLoadingMore(false);
                        // A reply for the tab that was left is dropped.
                        if (currentTabId == 0) {
                            initListMore(bean);
                        }
                    }
                });

    }

    /**
     * Replaces the row list and builds a new MyPayAdapter rather than updating the old one, which
     * also drops any tab 1 rows. A null bean or null data changes nothing, leaving load-more as
     * the caller last set it.
     */
    private void initList(MyPayBean bean) {
        if (bean != null && bean.getData() != null) {
            beans = bean.getData();
            adapter = new MyPayAdapter(beans);
            recycler.setAdapter(adapter);
            adapter.setOnItemClick(click);
            // With pageSize 10, a reply of 7 rows disables load-more as the last page; exactly 10
            // enables it, and if the next page then comes back empty, 0 < 10 disables it there.
            if (bean.getData().size() < pageSize) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
    }

    /**
     * Relies on initList having run for this tab, since it appends to the beans list and notifies
     * the adapter built there.
     */
    private void initListMore(MyPayBean bean) {
        if (bean != null && bean.getData() != null) {
            beans.addAll(bean.getData());
            adapter.notifyDataSetChanged();
            // After the first page pageNo is 1; onLoadMore asks for page 2, and only this line
            // moves pageNo to 2 once that page is in.
            pageNo++;
            if (bean.getData().size() < pageSize) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
    }

    /**
     * Mirror of initList for tab 1: a new MyPostAdapter over the fresh rows, the same shared click
     * listener and the same full-page rule for load-more.
     */
    private void initPostList(MyPayBean bean) {
        if (bean != null && bean.getData() != null) {
            beans = bean.getData();
            postadapter = new MyPostAdapter(beans);
            recycler.setAdapter(postadapter);
            postadapter.setOnItemClick(click);
            if (bean.getData().size() < pageSize) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
    }

    /**
     * Mirror of initListMore for tab 1; it relies on postadapter having been built by initPostList
     * over the same beans list it appends to.
     */
    private void initPostListMore(MyPayBean bean) {
        if (bean != null && bean.getData() != null) {
            beans.addAll(bean.getData());
            postadapter.notifyDataSetChanged();
            pageNo++;
            if (bean.getData().size() < pageSize) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views; requests still running were already ended at onStop, which
        // comes before this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one applied on the current tab, e.g. page 3 when pageNo
        // is 2.
        getOrdersLoadMore(currentTabId, pageNo + 1);
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 of the current tab; unlike a tab switch it neither clears the adapters
        // nor disables load-more first, since the reply rebuilds the adapter and resets load-more
        // anyway.
        pageNo = 1;
        getOrders(currentTabId);
    }
}
