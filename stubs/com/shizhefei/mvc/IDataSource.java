/* Stand-in for MVCHelper's IDataSource: a source loaded synchronously, off the main thread. */
package com.shizhefei.mvc;

public interface IDataSource<DATA> extends ISuperDataSource<DATA> {

    DATA refresh() throws Exception;

    DATA loadMore() throws Exception;
}
