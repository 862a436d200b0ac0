package com.alrivel.leistime.base;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of the screens that set their own layout. Extends RxAppCompatActivity so Rx subscriptions
 * can be bound to the activity's lifecycle.
 */
public abstract class BaseActivityNoRes extends RxAppCompatActivity {
}
