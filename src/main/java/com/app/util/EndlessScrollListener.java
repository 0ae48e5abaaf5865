package com.app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * An OnScrollListener that asynchronously loads data into its list.
 *
 */
public class EndlessScrollListener implements AbsListView.OnScrollListener {

	private static final int NO_LAYOUT = -1;
	public static final int ZERO_COUNT = 0;
	public static final int DEFAULT_THRESHOLD = 30;
	
	static final String TAG = EndlessScrollListener.class.getSimpleName();

    Context context = null;

    ListView listView = null;

    private ScrollStateListener listener = null;

    MoreDataSource loader = null;

    private LinearLayout footerView = null;

    private boolean loading = false;

    private int threshold = DEFAULT_THRESHOLD;

    private int layoutId = NO_LAYOUT;

    private int totalCount = ZERO_COUNT;

    private int loadedCount = ZERO_COUNT;

    private int firstVisible = ZERO_COUNT;

    public EndlessScrollListener(Context cxt, ListView listView, int layoutId, ScrollStateListener listener, MoreDataSource loader) {
        this.context = cxt;
        this.listView = listView;
        this.layoutId = layoutId;
        this.listener = listener;
        this.loader = loader;
        // The constructor registers itself on the list, replacing any previous scroll listener.
        this.listView.setOnScrollListener(this);
    }

    private void checkScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int selectedPosition = view.getSelectedItemPosition();

        Logger.debug(null, TAG, "selectedCnt = " + selectedPosition + ";" + (totalItemCount - 1));

        // Triggers only when the selected position is the last item. That matches keyboard or
        // trackball selection, not touch scrolling, where the selection is usually invalid. No
        // other load starts while one is running.
        if (selectedPosition == totalItemCount - 1 && !isLoading()) {
            if (shouldLoadMore() && loader != null) {
                new LoadMoreTask(this).execute(new ArrayList[]{});
            } else {
                hideFooter();
            }
        }
    }

	/**
	   * This methods sets loading to the value wanted as given by the parameter isLoading.
	   * @param isLoading
	   */
	void setLoading(boolean isLoading){
	  this.loading = isLoading;
	}

    /**
     * This method shows the footer view
     *
     */
    private void showFooter(int idInflate) {
        // At most one footer is added. It shows only when shouldLoadMore holds; an existing
        // footer is removed once no more is to load.
        if (listView != null && listView.getFooterViewsCount() <= 0 && shouldLoadMore() && loader != null) {
            this.footerView = (LinearLayout) View.inflate(context, idInflate, null);
            footerView.setVisibility(View.VISIBLE);
            listView.addFooterView(footerView);
        } else if (footerView != null && !shouldLoadMore()) {
            hideFooter();
        }
    }

	/**
	   * This methods returns the status of the async task. True or False is returned.
	   * TRUE = is processing
	   * FALSE = is not processing
	   * @return
	   */
	private boolean isLoading(){
	  return this.loading;
	}

    /**
     * This method hides the footer view
     *
     */
    private void hideFooter() {
        if (footerView != null && listView != null && listView.getFooterViewsCount() > 0) {
            footerView.setVisibility(View.GONE);
            listView.removeFooterView(footerView);
        }
    }

    final void restoreScrollPosition() {
        if (context == null || listView == null)
            return;

        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape steps back one row to the top. Portrait keeps the row but uses a fixed
            // 92-pixel offset from the top.
            this.listView.setSelectionFromTop(firstVisible - 1, 0);
        } else {
            this.listView.setSelectionFromTop(firstVisible, 92);
        }
    }

    private boolean shouldLoadMore() {

        boolean result = false;

        // More loading requires a total above threshold, items still missing, and at least one
        // item already loaded. A loadedCount of 0 never triggers loading.
        if (totalCount > threshold && loadedCount < totalCount && loadedCount != 0) {
            Logger.warn(null, TAG, "needLoadMoreData()");
            result = true;
        }

        return result;

    }

    final void hideFooterIfDone() {
        if (loadedCount >= totalCount) {
            hideFooter();
        }
    }
	
	/**
	  * This methods checks if the position of the scroll is at the end of the list or lower.
	  * @return true if at the bottom or lower, false if not.
	  */
	private boolean isAtBottom(){
		if(this.listView != null)
			return this.listView.getLastVisiblePosition() == (this.listView.getCount() - 1);
		else
			return false;
	}
	
	/**
	  * Sets the number of items to hit before load more data becomes  available. The total
	  * should always be more than threshold value.
	  * @param value
	  */
	public void setThreshold(int value){
	  this.threshold = value;
	}
	
	/**
	  * Stores the item counts and shows the footer if more data can be loaded.
	  * @param loadedItemCount
	  * @param totalItemCount
	  * @return false if no footer layout was given, true otherwise.
	  */
	public boolean setItemCounts(int loadedItemCount, int totalItemCount){
	  // Without a footer layout the counts are not stored, so shouldLoadMore stays false and
	  // loading never starts.
	  if( this.layoutId == NO_LAYOUT ){
		return false;
	  } else {
	    totalCount = totalItemCount;
		loadedCount = loadedItemCount;
	    this.showFooter( this.layoutId );
		return true;
	  }
	}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Logger.info(null, TAG, "onScroll");
        Logger.debug(null, TAG, "firstVisibleItem = " + firstVisibleItem);
        Logger.debug(null, TAG, "visibleItemCount = " + visibleItemCount);
        Logger.debug(null, TAG, "totalItemCount = " + totalItemCount);
        this.firstVisible = firstVisibleItem;
        checkScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Logger.info(null, TAG, "onScrollStateChanged(AbsListView arg0, int arg1)");
        Logger.debug(null, TAG, "scrollState = " + scrollState);
        switch (scrollState) {
            case SCROLL_STATE_IDLE:

                Logger.debug(null, TAG, "view.getLastVisiblePosition() = " + view.getLastVisiblePosition());
                Logger.debug(null, TAG, "getFooterViewsCount() = " + listView.getFooterViewsCount());
                Logger.debug(null, TAG, "mLoadedItemCount = " + loadedCount);

                // Loads only when idle, not already loading, a footer is present and the last row
                // is visible.
                if (!isLoading() && (listView == null || (listView.getFooterViewsCount() > 0)) && isAtBottom()) {
                    if (shouldLoadMore() && loader != null) {
                        // The loading flag is set in onPreExecute on the UI thread, which blocks
                        // repeat triggers until the result arrives.
                        new LoadMoreTask(this).execute(new ArrayList[]{});
                    } else {
                        hideFooter();
                    }
                }

                break;
        }
        if (listener != null) {
            listener.onScrollState(view, scrollState);
        }
    }

}
