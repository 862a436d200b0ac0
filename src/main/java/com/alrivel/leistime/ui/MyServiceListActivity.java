/*
 * Lists the services of the user whose id AppApplication keeps, ten per page, in a RecyclerView
 * inside a SwipeToLoadLayout. A refresh resets to page 1 and rebuilds the adapter from the
 * server's list. Load-more fetches the next page and appends it to that same list, so a refresh
 * must succeed before load-more can work. Each request runs off the main thread, reports back on
 * it, and is cut off when the activity is destroyed. Deleting an item asks for confirmation, calls
 * the server, and removes the row only when the reply status is 0.
 */
package com.alrivel.leistime.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.adapter.MyserviceListAdapter;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.base.BaseActivity;
import com.alrivel.leistime.entity.MyServiceBean;
import com.alrivel.leistime.entity.ParentBean;
import com.alrivel.leistime.entity.ent.MyServiceInfo;
import com.alrivel.leistime.recyclerUtils.HorizontalDividerItemDecoration;
import com.alrivel.leistime.utils.Toaster;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyServiceListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.swipe_target)
    RecyclerView recycler;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    LinearLayoutManager layoutManager;
    /**
     * Backing list shared with the adapter. It is replaced on each successful refresh, appended to
     * on load-more and shrunk on delete, and it is null until the first successful refresh.
     */
    List<MyServiceInfo> beans;
    MyserviceListAdapter adapter;
    /**
     * pageNo is the last page loaded successfully. pageSize is both the requested page size and
     * the threshold that decides whether another page may exist.
     */
    int pageNo = 1, pageSize = 10;
    /**
     * Progress overlay shown only while a delete request is in flight; the user may cancel it.
     */
    KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any use of recycler or swipeToLoadLayout below, since both fields are
        // null until bound.
        ButterKnife.bind(this);
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在获取信息")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        // Separates rows with a gap as tall as dp_12, drawn in the bg colour.
        recycler.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .color(getResources().getColor(R.color.bg))
                .size(getResources().getDimensionPixelOffset(R.dimen.dp_12))
                .build());
        recycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more waits until a first page has loaded.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // Starting the refresh triggers the first load through onRefresh()
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                // Run through post() so it happens after onCreate returns and the view has been
                // laid out, not during creation.
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected String getTitleStr() {
        return "我的服务";
    }

    @Override
    protected boolean isShowBackButton() {
        return true;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_service_list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.addmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;
        // Only the add item is handled here; any other item goes to the superclass.
        if (item.getItemId() == R.id.action_add) {
            Intent it = new Intent(this, ActivityAddService.class);
            startActivity(it);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Fetches page 1, since onRefresh resets pageNo first, and hands the result to ResultCallBack,
     * which replaces the whole list.
     */
    private void getServiceList() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", AppApplication.getPrefenUserID());
        params.put("pagesize", "" + pageSize);
        params.put("pagenumber", "" + pageNo);
        // The subscribeOn(io) nearest the source decides where the request runs. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe action onto the UI thread, and
        // observeOn delivers the results there.
        new ApiServiceManager().rxServiceList(params)
                .subscribeOn(Schedulers.io())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        swipeToLoadLayout.setRefreshing(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<MyServiceBean>() {
                    @Override
                    public void call(MyServiceBean s) {

                    }
                })
                .subscribe(new Subscriber<MyServiceBean>() {
                    @Override
                    public void onCompleted() {
                        swipeToLoadLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        swipeToLoadLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(MyServiceBean bean) {
                        // The refresh indicator is stopped in onNext, onCompleted and onError
                        // alike, so it clears whether or not data arrives.
                        swipeToLoadLayout.setRefreshing(false);
                        ResultCallBack(bean);
                    }
                });
    }

    /**
     * Requests page pgno without touching pageNo. pageNo only advances in ResultCallBackMore once
     * that page arrives, so a failed request leaves it unchanged and the next load-more asks for
     * the same page again.
     */
    private void getServiceListMore(int pgno) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", AppApplication.getPrefenUserID());
        params.put("pagesize", "" + pageSize);
        params.put("pagenumber", "" + pgno);
        new ApiServiceManager().rxServiceList(params)
                .subscribeOn(Schedulers.io())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        swipeToLoadLayout.setRefreshing(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<MyServiceBean>() {
                    @Override
                    public void call(MyServiceBean s) {

                    }
                })
                .subscribe(new Subscriber<MyServiceBean>() {
                    @Override
                    public void onCompleted() {
                        // Each terminal callback ends the load-more animation, so it stops on
                        // success, empty completion and error alike.
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onNext(MyServiceBean bean) {
                        swipeToLoadLayout.setLoadingMore(false);
                        ResultCallBackMore(bean);
                    }
                });
    }

    /**
     * Builds a new adapter rather than updating the old one, so the list shows exactly the
     * server's first page. A null reply or null data leaves the old list and the load-more state
     * as they were.
     */
    private void ResultCallBack(MyServiceBean bean) {
        if (bean != null && bean.getData() != null) {
            beans = bean.getData();
            adapter = new MyserviceListAdapter(beans);
            recycler.setAdapter(adapter);
            adapter.setOnItemClick(click);
            // A short page means no more pages exist. For example, 7 items < 10 disables
            // load-more, while exactly 10 enables it, even if the next page then turns out to be
            // empty.
            if (bean.getData().size() < pageSize) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
    }

    /**
     * Appends into the list the current adapter holds, then notifies it. Example: with pageNo 1,
     * load-more requests page 2; 10 items arrive, pageNo becomes 2 and load-more stays on; the
     * next request then asks for page 3.
     */
    private void ResultCallBackMore(MyServiceBean bean) {
        if (bean != null && bean.getData() != null) {
            beans.addAll(bean.getData());
            adapter.notifyDataSetChanged();
            pageNo++;
            if (bean.getData().size() < pageSize) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one loaded.
        getServiceListMore(pageNo + 1);
    }

    @Override
    public void onRefresh() {
        // Reset first so that a load-more after this refresh continues from page 2.
        pageNo = 1;
        getServiceList();
    }

    /**
     * Item callbacks attached to each new adapter in ResultCallBack.
     */
    MyserviceListAdapter.onServiceItemClick click = new MyserviceListAdapter.onServiceItemClick() {
        @Override
        public void onItemClick(MyServiceInfo inf, int pos) {

        }

        @Override
        public void onItemDeleteClick(final MyServiceInfo inf, final int position) {
            // setCancelable(false) leaves the two buttons as the only way to close the dialog, and
            // only the positive one deletes.
            new AlertDialog.Builder(MyServiceListActivity.this)
                    .setTitle("确定删除该服务？")
                    .setCancelable(false)
                    .setMessage("")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position captured at click time is used later to remove the row,
                            // so it must still point at the same item when the reply arrives.
                            deleteService(inf, position);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create()
                    .show();

        }

        @Override
        public void onItemEditClick(MyServiceInfo inf, int pos) {
            Intent it = new Intent(MyServiceListActivity.this, ActivityEditService.class);
            // The selected item is passed to the edit screen as an extra under its EXTRA_OBJ key.
            it.putExtra(ActivityEditService.EXTRA_OBJ, inf);
            startActivity(it);
        }
    };

    /**
     * Sends the user id and the service's id. The overlay is shown while the request is pending
     * and dismissed on every terminal callback.
     */
    private void deleteService(final MyServiceInfo inf, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", AppApplication.getPrefenUserID());
        params.put("servid", "" + inf.getId());
        new ApiServiceManager().rxDeleteservice(params)
                .subscribeOn(Schedulers.io())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (hud != null) hud.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<ParentBean>() {
                    @Override
                    public void call(ParentBean s) {

                    }
                })
                .subscribe(new Subscriber<ParentBean>() {
                    @Override
                    public void onCompleted() {
                        hud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hud.dismiss();
                    }

                    @Override
                    public void onNext(ParentBean bean) {
                        hud.dismiss();
                        // Passes the captured position on to the ParentBean overload of
                        // ResultCallBack.
                        ResultCallBack(bean, position);
                    }
                });
    }

    /**
     * Status 0 counts as success: the row at pos is removed from the shared list and the adapter
     * is told of that single removal. Any other status shows the server's message, and a null
     * reply shows a fixed error text.
     */
    private void ResultCallBack(ParentBean bean, int pos) {
        if (bean != null) {
            if (bean.getStatus() == 0) {
                beans.remove(pos);
                adapter.notifyItemRemoved(pos);
            } else {
                Toaster.showOneToast(bean.getMsg());
            }
        } else {
            Toaster.showOneToast("出错了");
        }
    }
}
