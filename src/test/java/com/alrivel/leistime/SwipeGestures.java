package com.alrivel.leistime;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** Pull gestures on a pull-to-refresh layout, as a finger makes them. */
public final class SwipeGestures {

    private SwipeGestures() {
    }

    /** Pulls the list down from its top by well over the trigger distance and lets go. */
    public static void pullDown(ViewGroup swipeLayout) {
        pull(swipeLayout, 300);
    }

    /** Pulls the list up from its end by well over the trigger distance and lets go. */
    public static void pullUp(ViewGroup swipeLayout) {
        pull(swipeLayout, -300);
    }

    /**
     * Lays the layout out tall enough for every row, so the list is at its top and at its end,
     * then sends DOWN, two MOVEs and UP.
     */
    private static void pull(ViewGroup swipeLayout, int dy) {
        swipeLayout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        swipeLayout.layout(0, 0, 1080, 30000);
        float x = 540;
        float y = 1000;
        long down = SystemClock.uptimeMillis();
        send(swipeLayout, down, MotionEvent.ACTION_DOWN, x, y);
        send(swipeLayout, down, MotionEvent.ACTION_MOVE, x, y + dy / 2f);
        send(swipeLayout, down, MotionEvent.ACTION_MOVE, x, y + dy);
        send(swipeLayout, down, MotionEvent.ACTION_UP, x, y + dy);
    }

    private static void send(ViewGroup target, long downTime, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        target.dispatchTouchEvent(e);
        e.recycle();
    }
}
