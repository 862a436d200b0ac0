/*
 * Empty base dialog fragment that only inherits the RxLifecycle support dialog fragment.
 */
package com.alrivel.leistime.adapter.base;

import com.trello.rxlifecycle.components.support.RxDialogFragment;

public class BaseDialogFragment extends RxDialogFragment {
}
