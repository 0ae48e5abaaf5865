package com.app.util;

import android.widget.AbsListView;

/**
 * Receives scroll state changes forwarded by an EndlessScrollListener.
 *
 */
public interface ScrollStateListener {

    /**
     * Called to forward OnScrollListener.onScrollStateChanged.
     *
     * @param view the view whose state has changed.
     * @param scrollState the new state of view; this will be one of
     * {@link AbsListView.OnScrollListener#SCROLL_STATE_IDLE},
     * {@link AbsListView.OnScrollListener#SCROLL_STATE_TOUCH_SCROLL}, or
     * {@link AbsListView.OnScrollListener#SCROLL_STATE_FLING}.
     */
    public void onScrollState(AbsListView view, int scrollState);

}
