package com.valrilio.az.mvc;

import com.shizhefei.mvc.ISuperDataSource;

import io.reactivex.z;

/**
 * A paged source whose refresh and next-page loads return Rx streams, which
 * DataSourceRequestCreator routes to DataSourceRequest.
 */
public interface PagedDataSource<DATA> extends ISuperDataSource<DATA> {

    /**
     * 刷新
     */
    z<DATA> refresh();

    /**
     * 加载更多分页数据
     */
    z<DATA> loadMore();
}
