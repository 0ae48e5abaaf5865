/*
 * Runs one page load for an EndlessScrollListener off the main thread. onPreExecute marks the
 * owner as loading, and doInBackground asks the owner's data source for a result. onPostExecute
 * clears the flag and then takes one of two paths. It either restores the scroll position and, for
 * a non-null result, shows its error message, or it passes the new counts back so the footer is
 * shown or hidden.
 */
package com.app.util;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

class LoadMoreTask extends AsyncTask {
    final EndlessScrollListener owner;

    LoadMoreTask(EndlessScrollListener owner) {
        this.owner = owner;
    }

    protected MoreDataLoadResult loadMore(ArrayList... data) {
        return owner.loader.load();
    }

    @Override
    protected Object doInBackground(Object... args) {
        return loadMore((ArrayList[])args);
    }
    
    protected void handleResult(MoreDataLoadResult result) {
        Logger.info(null, EndlessScrollListener.TAG, "onPostExecute(MoreDataLoadResult result)");
        if (result != null) {
            Logger.debug(null, EndlessScrollListener.TAG, "result.getErrorCode() = " + result.getErrorCode());
            Logger.debug(null, EndlessScrollListener.TAG, "result.getErrorMessage() = " + result.getErrorMessage());
            Logger.debug(null, EndlessScrollListener.TAG, "result.getTotalItemCount() = " + result.getTotalItemCount());
            Logger.debug(null, EndlessScrollListener.TAG, "result.getLoadedItemCount() = " + result.getLoadedItemCount());
        }
        // The flag is cleared before either branch, so a failed or null load still lets the next
        // scroll start another.
        owner.setLoading(false);

        // if loaded on error
        if (result == null || result.getErrorCode() != 0) {
            // show Toast with error message (a null result has none)
            owner.restoreScrollPosition();
            if (result != null) {
                ToastUtils.show(owner.context, result.getErrorMessage(), Toast.LENGTH_SHORT);
            }
        } else { // if loaded without error
            // setItemCounts may show the footer again; hideFooterIfDone then removes it once the
            // loaded count reaches the total.
            owner.setItemCounts(result.getLoadedItemCount(), result.getTotalItemCount());
            owner.hideFooterIfDone();
            if (owner.listView != null) {
                owner.listView.requestLayout();
            }
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((MoreDataLoadResult) result);
    }

    @Override
    protected void onPreExecute() {
        owner.setLoading(true);
        super.onPreExecute();
    }
    
    
}
