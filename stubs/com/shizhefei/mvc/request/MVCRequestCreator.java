/* Stand-in for MVCHelper's MVCRequestCreator: makes the request for a data source. */
package com.shizhefei.mvc.request;

import com.shizhefei.mvc.ICallback;
import com.shizhefei.mvc.ISuperDataSource;

public interface MVCRequestCreator<DATA> {

    MVCRequest createMVCRequest(ICallback<DATA> callback, ISuperDataSource<DATA> dataSource, boolean isRefresh);
}
