/*
 * Stand-in for AndroidX swiperefreshlayout's SwipeRefreshLayout: a downward pull, when the check
 * says the child cannot scroll up, turns refreshing on and calls the listener once, until
 * refreshing is turned off again.
 */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.callback.OnRefreshListener;
import app.callback.OnChildScrollUpCallback;

/**
 * The refresh starts as soon as a move passes the pull distance and no spinner is drawn, whereas
 * AndroidX animates a spinner during the pull and refreshes only when the finger lifts past that
 * distance.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private static final int PULL_DISTANCE_DP = 64;

    private OnRefreshListener refreshListener;
    private OnChildScrollUpCallback childScrollUpCallback;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnChildScrollUpCallback(OnChildScrollUpCallback callback) {
        childScrollUpCallback = callback;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && event.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density
                && (childScrollUpCallback == null || !childScrollUpCallback.canChildScrollUp())) {
            setRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
