// Stand-in for the SwipeToLoadLayout library, written for this project from the app's callers.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Hosts one scrolling child, the target: the first child other than its own two indicators. The
 * target fills the layout; a small spinner overlays its top while refreshing and its bottom while
 * loading more. The layout is idle, refreshing or loading more, and a new refresh or load-more
 * only starts from idle, so setRefreshing(true) called again from inside onRefresh() or during a
 * load-more does nothing. A pull down of more than 64dp while the target is at its top, then
 * release, starts a refresh; a pull up while the target is at its end starts a load-more (only
 * while load-more is enabled, which it is at first).
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;

    private final ProgressBar header;
    private final ProgressBar footer;
    private final int touchSlop;
    private final int triggerDistance;
    private final int indicatorSize;
    private View target;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int status = STATUS_IDLE;
    private boolean loadMoreEnabled = true;
    private float startY;
    /**
     * 1 while pulling down for a refresh, -1 while pulling up to load more, 0 otherwise.
     */
    private int dragDirection;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * density);
        indicatorSize = (int) (32 * density);
        header = newIndicator(context);
        footer = newIndicator(context);
        addView(header);
        addView(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * true starts a refresh only from idle: shows the top spinner, then calls onRefresh() once.
     * false ends a refresh in progress and leaves a load-more alone.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status != STATUS_IDLE) {
                return;
            }
            status = STATUS_REFRESHING;
            header.setVisibility(VISIBLE);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (status == STATUS_REFRESHING) {
            status = STATUS_IDLE;
            header.setVisibility(GONE);
        }
    }

    /**
     * true starts a load-more only from idle and while load-more is enabled: shows the bottom
     * spinner, then calls onLoadMore() once. false ends a load-more in progress.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status != STATUS_IDLE || !loadMoreEnabled) {
                return;
            }
            status = STATUS_LOADING_MORE;
            footer.setVisibility(VISIBLE);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else if (status == STATUS_LOADING_MORE) {
            status = STATUS_IDLE;
            footer.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    /**
     * Reached when the pull was intercepted, or when no child took the touch (an empty or not yet
     * laid out target); the gesture is kept either way so the release is seen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * Follows one gesture and returns true while it is a pull, so onInterceptTouchEvent takes the
     * rest of it from the target.
     */
    private boolean track(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = y;
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startPullIfAtEdge(y);
                break;
            case MotionEvent.ACTION_UP:
                startPullIfAtEdge(y);
                float dy = y - startY;
                if (dragDirection > 0 && dy > triggerDistance) {
                    setRefreshing(true);
                } else if (dragDirection < 0 && -dy > triggerDistance) {
                    setLoadingMore(true);
                }
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    private void startPullIfAtEdge(float y) {
        if (dragDirection != 0 || status != STATUS_IDLE || !isEnabled()) {
            return;
        }
        float dy = y - startY;
        if ((dy > 0 && canTargetScroll(-1)) || (dy < 0 && canTargetScroll(1))) {
            // The list scrolls first; a pull is counted from where it reached its end.
            startY = y;
        } else if (dy > touchSlop) {
            dragDirection = 1;
        } else if (dy < -touchSlop && loadMoreEnabled) {
            dragDirection = -1;
        }
    }

    private boolean canTargetScroll(int direction) {
        View t = getTarget();
        return t != null && t.canScrollVertically(direction);
    }

    private View getTarget() {
        if (target == null || target.getParent() != this) {
            target = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header && child != footer) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        keepIndicatorsOnTop();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int contentWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int contentHeight = MeasureSpec.makeMeasureSpec(
                Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        int indicator = MeasureSpec.makeMeasureSpec(indicatorSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer) {
                child.measure(indicator, indicator);
            } else {
                child.measure(contentWidth, contentHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                child.layout(left, top, right, bottom);
            }
        }
        int x = (getWidth() - indicatorSize) / 2;
        int gap = indicatorSize / 2;
        header.layout(x, top + gap, x + indicatorSize, top + gap + indicatorSize);
        footer.layout(x, bottom - gap - indicatorSize, x + indicatorSize, bottom - gap);
    }

    /**
     * Children from the layout file are added after the indicators, so these are moved back to
     * the end of the child list to be drawn over the target.
     */
    private void keepIndicatorsOnTop() {
        int n = getChildCount();
        if (n >= 2 && getChildAt(n - 2) == header && getChildAt(n - 1) == footer) {
            return;
        }
        removeViewInLayout(header);
        removeViewInLayout(footer);
        addViewInLayout(header, -1, generateDefaultLayoutParams(), true);
        addViewInLayout(footer, -1, generateDefaultLayoutParams(), true);
    }

    private static ProgressBar newIndicator(Context context) {
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        bar.setIndeterminate(true);
        bar.setVisibility(GONE);
        return bar;
    }
}
