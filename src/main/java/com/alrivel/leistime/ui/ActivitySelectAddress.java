package com.alrivel.leistime.ui;

import com.alrivel.leistime.R;
import com.alrivel.leistime.base.BaseActivity;

/**
 * Supplies only the layout; it returns a null title and does not ask for a back button.
 */
public class ActivitySelectAddress extends BaseActivity{
    @Override
    protected String getTitleStr() {
        return null;
    }

    @Override
    protected boolean isShowBackButton() {
        return false;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_select_address;
    }
}
