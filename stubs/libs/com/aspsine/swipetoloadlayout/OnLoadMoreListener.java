// Stand-in for the SwipeToLoadLayout library, written for this project from the app's callers.
package com.aspsine.swipetoloadlayout;

/**
 * Called once each time SwipeToLoadLayout starts loading more.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
