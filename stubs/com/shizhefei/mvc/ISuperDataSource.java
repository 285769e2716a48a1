/* Stand-in for MVCHelper's ISuperDataSource: the common root of every data source kind. */
package com.shizhefei.mvc;

public interface ISuperDataSource<DATA> {

    /** Whether a next page can be loaded after the last load. */
    boolean hasMore();
}
