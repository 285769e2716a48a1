/*
 * Describes a paged data source whose refresh and load-more operations each return an Observable,
 * and DataSourceRequest subscribes to whichever one its refresh flag selects.
 */
package com.valrilio.az.mvc;

import com.shizhefei.mvc.ISuperDataSource;

import io.reactivex.Observable;

public interface PagedDataSource<DATA> extends ISuperDataSource<DATA> {

    /**
     * 刷新
     */
    Observable<DATA> refresh();

    /**
     * 加载更多分页数据
     */
    Observable<DATA> loadMore();
}
