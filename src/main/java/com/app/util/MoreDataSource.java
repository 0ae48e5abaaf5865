package com.app.util;

/**
 * Supplies more data for an EndlessScrollListener.
 *
 */
public interface MoreDataSource {

    /**
     * Load more data source
     *
     * @return result
     */
    public MoreDataLoadResult load();
}
