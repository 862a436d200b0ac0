package com.alrivel.leistime.base;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * app fragment
 *
 */
public class BaseFragment extends RxFragment {
}
