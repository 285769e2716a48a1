/* Stand-in for MVCHelper's OnStateChangeListener: both refresh and load-more states. */
package com.shizhefei.mvc;

public interface OnStateChangeListener<DATA> extends OnRefreshStateChangeListener<DATA>, OnLoadMoreStateChangeListener<DATA> {
}
