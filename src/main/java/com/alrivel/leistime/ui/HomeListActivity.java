/*
 * Shows a tabbed list of services, with one tab per service type passed in the intent. The
 * selected tab's hot list is fetched with the stored location and shown in the recycler. onCreate
 * reads the title, start tab and type list from the intent, builds the tabs and loads the start
 * tab. Each tab change clears the adapter and loads that tab, and current records the last
 * requested tab so replies for other tabs are dropped. Tapping an item opens its details, and the
 * make button opens pay-type selection with a ServiceInfo copy.
 */
package com.alrivel.leistime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.adapter.ServiceHomeListAdapter;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.base.BaseActivity;
import com.alrivel.leistime.entity.HomeHotbean;
import com.alrivel.leistime.entity.ent.HotEntity;
import com.alrivel.leistime.entity.ent.ServiceInfo;
import com.alrivel.leistime.entity.ent.ServiceTypeEntity;
import com.alrivel.leistime.recyclerUtils.HorizontalDividerItemDecoration;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class HomeListActivity extends BaseActivity {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    ServiceHomeListAdapter adapter;
    KProgressHUD hud;
    LinearLayoutManager layoutManager;
    List<HotEntity> beans;
    /**
     * Intent extra keys: EXTservices must hold a serializable list of ServiceTypeEntity, because
     * setupViewPager and getList index it without a null check.
     */
    public static final String EXTtitle="title";
    public static final String EXTposition="position";
    public static final String EXTservices="services";
    String title="";
    /**
     * current is the index of the tab last requested, and it starts at the EXTposition extra,
     * which defaults to 0.
     */
    private int current=0;
    List<ServiceTypeEntity> services;
    /**
     * pageNo is reset to 1 on every tab selection.
     */
    int pageNo = 1;
    int pageSize = 10;
    @Override
    protected String getTitleStr() {
        return "";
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
        return R.layout.activity_home_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title=getIntent().getStringExtra(EXTtitle);
        current=getIntent().getIntExtra(EXTposition, 0);
        services=(List<ServiceTypeEntity>)getIntent().getSerializableExtra(EXTservices);
        // The bar title comes from the intent here, because getTitleStr returns an empty string.
        getSupportActionBar().setTitle(title);
        hud = KProgressHUD.create(HomeListActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在请求")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        // Rows are separated by dividers in the bg color, sized by wall_margin.
        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.bg)).size(getResources().getDimensionPixelOffset(R.dimen.wall_margin)).build());
        recycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // Tabs must exist before the indicator is moved to current and the first list is loaded.
        setupViewPager();
        tablayout.setScrollPosition(current,0f,true);
        getList(current);
    }

    private void setupViewPager() {
        List<String> titles=new ArrayList<String>();
        for (int i=0;i<services.size();i++) {
            titles.add(services.get(i).getGrpdictname());
            // Passing i == current selects the start tab while adding. The listener is attached
            // only after this loop, so these selections never reach onTabSelected, and onCreate
            // calls getList itself.
            tablayout.addTab(tablayout.newTab().setText(titles.get(i)), i == current);
        }
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Old rows are cleared so the previous tab's items are not shown while the new
                // request runs.
                pageNo = 1;
                if (adapter!=null) {
                    adapter.removeAll();
                }
                if (adapter!=null) {
                    adapter.removeAll();
                }
                getList(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    private void getList(final int pos) {
        // current is updated before the request so onNext can tell whether this reply is still for
        // the shown tab.
        current = pos;
        // Tab positions equal indexes into services, because the tabs were added in list order.
        String type=services.get(pos).getGrpdictid();
        Map<String,String> params=new HashMap<>();
        params.put("servtype",type);
        // The coordinates from AppApplication are sent as decimal strings.
        params.put("lat",""+AppApplication.lat);
        params.put("lng", "" + AppApplication.lnt);
        new ApiServiceManager().rxGetHot(params)
                .subscribeOn(Schedulers.io())
                .compose(this.<HomeHotbean>bindUntilEvent(ActivityEvent.STOP))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if(hud!=null)
                        {
                            hud.setLabel("正在请求...");
                            hud.show();
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeHotbean>() {
                    @Override
                    public void onCompleted() {
                        hud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hud.dismiss();
                        Toast.makeText(HomeListActivity.this,"网络请求异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(HomeHotbean bean) {
                        hud.dismiss();
                        // A reply for a tab that was left is dropped.
                        if (pos == current) {
                            initList(bean);
                        }
                    }
                });
    }

    private void initList(HomeHotbean bean) {
        // A null reply or null data leaves the list as it is, which is empty after a tab switch
        // has cleared it.
        if(bean!=null&&bean.getData()!=null) {
            beans=bean.getData();
            // Each accepted reply gets a new adapter instead of updating the old one, and the same
            // click handler is attached again.
            adapter = new ServiceHomeListAdapter(beans);
            recycler.setAdapter(adapter);
            adapter.setOnServiceClick(click);

        }
    }

    ServiceHomeListAdapter.onServiceClick click=new ServiceHomeListAdapter.onServiceClick() {
        @Override
        public void onItemClick(HotEntity he, int position) {
            Intent it=new Intent(HomeListActivity.this,ServiceInfoActivity.class);
            it.putExtra(ServiceInfoActivity.EXTRA_OBJ,he);
            startActivity(it);
        }

        @Override
        public void onMakeClick(HotEntity he, int position) {
            // Only the id, head image, name and type name are copied into a new ServiceInfo, which
            // is passed under the "extobj" key.
            ServiceInfo info=new ServiceInfo();
            info.setServid(he.getServid());
            info.setHeadimg(he.getHeadimg());
            info.setName(he.getName());
            info.setServtypename(he.getServtypename());
            Intent it=new Intent(HomeListActivity.this, SelectMakePayType.class);
            it.putExtra("extobj",info);
            startActivity(it);
        }
    };
}
