/* Stand-in for MVCHelper's OnLoadMoreStateChangeListener: start and end of a next-page load. */
package com.shizhefei.mvc;

public interface OnLoadMoreStateChangeListener<DATA> {

    void onStartLoadMore(IDataAdapter<DATA> adapter);

    void onEndLoadMore(IDataAdapter<DATA> adapter, DATA result);
}
