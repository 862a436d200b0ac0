/*
 * Builds a bottom bar of fragment tabs from abstract hooks that each subclass answers per
 * position. onCreate inflates tab_host and sets up the FragmentTabHost. It then runs prepare() and
 * initTabSpec, which asks every position for its id, background, icon, text, visibility, fragment
 * class and arguments. Visible tabs share the screen width equally. The back key needs two presses
 * to exit: a static flag, set on the first press and cleared later by a Timer task, decides
 * whether the next press ends the process.
 */
package com.alrivel.leistime.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alrivel.leistime.R;
import com.alrivel.leistime.utils.ScreenUtils;
import com.alrivel.leistime.utils.Toaster;
import com.alrivel.leistime.view.utils.FragmentTabHost;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseTabActivity extends BaseActivityNoRes implements TabHost.OnTabChangeListener  {
	private LayoutInflater mLayoutInflater;
    private FragmentTabHost mTabHost;
    private TabWidget mTabWidget;
    
    /**
     * Indicator view of the last tab position, set in initTabSpec whether or not that tab is
     * hidden; it stays null until tabs are built.
     */
    public View target;
    
    /**
     * 准备配置信息
     */
    protected abstract void prepare();

    /**
     * 取得子项数
     *
     * @return 子项数
     */
    protected abstract int getTabItemCount();

    /**
     * 取得子项Id
     *
     * @param position
     */
    protected abstract String getTabItemId(int position);


    /**
     * 设定子项背景
     *
     * @param v        　视图
     * @param position
     */
    protected abstract void setTabbg(View v, int position);

    /**
     * 设定子项图标
     *
     * @param iv       　视图
     * @param position
     */
    protected abstract void setTabItemicon(ImageView iv, int position);

    /**
     * 设定子项文字
     *
     * @param tv       　视图
     * @param position
     */
    protected abstract void setTabItemTextView(TextView tv, int position);

    /**
     * 子项是否隐藏
     *
     * @param position
     */
    protected abstract boolean getTabIsGone(int position);

    /**
     * 设定子项指定Fragment
     *
     * @param position
     */
    protected abstract Class<?> getTabItemFragment(int position);

    /**
     * 设定子项传递参数
     *
     * @param position
     */
    protected abstract Bundle getTabItemBundle(int position);
    
    /**
     * 取得子项Intent
     *
     * @param position
     */
    protected abstract Intent getTabItemIntent(int position);
    /**
     * 设定背景图资源
     */
    protected abstract int getTabsBg();
    
    
    /**
     * 设定居中位置
     */
    protected abstract int getCenterPosition();


    /**
     * Runs the tasks that clear isExit; each activity instance has its own Timer.
     */
    Timer tExit = new Timer();

    /**
     * This is static, so it is shared by every subclass instance and outlives recreation of the
     * activity.
     */
    private static Boolean isExit = false;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_host);
        mLayoutInflater = LayoutInflater.from(this);

        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab, because it binds the host to this fragment manager and
        // to the realtabcontent container where tab fragments are shown.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.setOnTabChangedListener(this);

        mTabWidget = mTabHost.getTabWidget();
        // With no divider drawable and no strip, only the inflated tab item views are drawn in the
        // widget.
        mTabWidget.setDividerDrawable(null);
        mTabWidget.setStripEnabled(false);
        // prepare() runs before initTabSpec, so the per-position hooks may rely on whatever it
        // sets up.
        prepare();
        initTabSpec();
        
         findViewById(R.id.tabsBg).setBackgroundResource(getTabsBg());
        
    }

    private void initTabSpec() {
        // 生成Tab标签
        int count = getTabItemCount();
        // Number of visible tabs; at least one must be visible, or the width division below throws
        // ArithmeticException.
        int filterCount=getFilterCount();
        
        
        int w = ScreenUtils.getWidth(this);
        
        
        //tabHost高度
        int dime = this.getResources().getDimensionPixelSize(R.dimen.custom_bottombar_height);
      
        for (int tabIndex = 0; tabIndex < count; tabIndex++) {
            // 生成View对象，把tab按钮的视图添加进来
            View tabItem = mLayoutInflater.inflate(R.layout.tab_item, null);
            // Width is split over visible tabs only: on a 1080 px screen with five tabs, one of
            // them gone, four remain and each gets 270 px.
            LinearLayout.LayoutParams  l=new LinearLayout.LayoutParams(w / filterCount,dime);
            l.setMargins(0, 0, 0, 0);
            tabItem.setLayoutParams(l);
            // 设定背景
            View v = tabItem.findViewById(R.id.tabbg);
            setTabbg(v, tabIndex);

            // icon设定
            ImageView tvTabicon = (ImageView) tabItem.findViewById(R.id.tab_icon);
            setTabItemicon(tvTabicon, tabIndex);

            // 文字设定
            TextView tvTabItem = (TextView) tabItem.findViewById(R.id.tab_item_tv);
            setTabItemTextView(tvTabItem, tabIndex);
            
          
            if (tabIndex==count-1){
                target=tabItem;
            }

            // 获取tab Id
            String tabItemId = getTabItemId(tabIndex);
            // 创建一个TabSpec
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabItemId);

            // Hidden tabs are still added to the host, so the indices used by setCurrentTab keep
            // matching hook positions.
            if (getTabIsGone(tabIndex)) {
                tabItem.setVisibility(View.GONE);
            }


            tabSpec.setIndicator(tabItem);
            /* Bundle传值 */
            Bundle b = getTabItemBundle(tabIndex);
           

            // 添加带Fragment的tab标签
            mTabHost.addTab(tabSpec, getTabItemFragment(tabIndex), b);
            
        }
    }

    /**
     * Calls getTabIsGone once per position and counts the false answers; these must agree with the
     * answers given in the build loop.
     */
    private int getFilterCount() {
        int count = 0;
        int size=getTabItemCount();
        for (int i=0;i<size;i++){
            if (!getTabIsGone(i)){
                count++;
            }
        }
        return count;
    }

    /**
     * tag is a tab index in addTab order, hidden tabs included.
     */
    protected void setCurrentTab(int tag) {
        mTabHost.setCurrentTab(tag);
    }

    protected void focusCurrentTab(int tag) {
        mTabWidget.focusCurrentTab(tag);
    }


    /**
     * The first back press sets isExit, shows a toast and schedules its reset after 2000 ms; a
     * second press inside that window calls myExit. super is never called, and false is returned
     * for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit == false) {
                isExit = true;
                Toaster.showOneToast("再按一次退出APP");
                // Clears isExit 2 s later. A Timer rejects a TimerTask that was already
                // scheduled, so each first press schedules a new one.
                tExit.schedule(new TimerTask() {
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
            } else {
                // Any exception thrown by myExit is ignored.
                try {
                	myExit();
                } catch (Exception e) {
                }
            }
        }
        return false;
    }
    
    
	/**
	 * Broadcasts the exitSuipianActivity:app action, then ends the whole process with status 0.
	 */
	protected void myExit() {
		Intent it = new Intent();
		it.setAction("exitSuipianActivity:app");
		sendBroadcast(it);
		System.exit(0);
		super.finish();
	}

	public FragmentTabHost getmTabHost() {
		return mTabHost;
	}

	/**
	 * Only swaps the stored reference; tabs and the change listener set in onCreate stay on the
	 * host they were added to.
	 */
	public void setmTabHost(FragmentTabHost mTabHost) {
		this.mTabHost = mTabHost;
	}

	public TabWidget getmTabWidget() {
		return mTabWidget;
	}

	public void setmTabWidget(TabWidget mTabWidget) {
		this.mTabWidget = mTabWidget;
	}
}
