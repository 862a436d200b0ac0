// Stand-in for the SwipeToLoadLayout library, written for this project from the app's callers.
package com.aspsine.swipetoloadlayout;

/**
 * Called once each time SwipeToLoadLayout starts a refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
