package com.alrivel.leistime.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of the app's screens: sets the layout from getLayoutResource(), puts getTitleStr() on the
 * action bar and, when isShowBackButton() is true, shows a back arrow that closes the screen.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    protected abstract String getTitleStr();

    protected abstract boolean isShowBackButton();

    /**
     * True when the screen draws its own title, so the action bar shows none.
     */
    protected abstract boolean isCustomTitle();

    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(!isCustomTitle());
            // A null title leaves the app's label in place.
            if (getTitleStr() != null) {
                actionBar.setTitle(getTitleStr());
            }
            actionBar.setDisplayHomeAsUpEnabled(isShowBackButton());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isShowBackButton()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
