// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry here): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh container as the listeners see it.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    /**
     * Ends the refresh after the given delay in milliseconds.
     */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    /**
     * Ends the load-more after the given delay in milliseconds.
     */
    RefreshLayout finishLoadMore(int delayed);

    /**
     * Starts a refresh as a pull-down would; false when refresh is disabled or busy.
     */
    boolean autoRefresh();

    /**
     * Starts a load-more as a pull-up would; false when load-more is disabled or busy.
     */
    boolean autoLoadMore();
}
