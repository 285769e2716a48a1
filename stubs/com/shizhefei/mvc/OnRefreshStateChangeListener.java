/* Stand-in for MVCHelper's OnRefreshStateChangeListener: start and end of a refresh. */
package com.shizhefei.mvc;

public interface OnRefreshStateChangeListener<DATA> {

    void onStartRefresh(IDataAdapter<DATA> adapter);

    void onEndRefresh(IDataAdapter<DATA> adapter, DATA result);
}
