/* Stand-in for MVCHelper's OnRefreshViewRefreshListener: told when the user pulls to refresh. */
package com.shizhefei.mvc;

public interface OnRefreshViewRefreshListener {

    void onRefresh();
}
