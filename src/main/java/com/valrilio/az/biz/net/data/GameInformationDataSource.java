/*
 * Supplies one game information entity to a paged view as an RxJava Observable. The caller sets
 * category and subCategory, and refresh turns them into a request URL. The reply is parsed by
 * fastjson into a BaseInfo wrapper and mapped to its data payload. Paging is off: hasMore is false
 * and loadMore gives no Observable.
 */
package com.valrilio.az.biz.net.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.data.GameInformationEntity;
import com.valrilio.az.ui.contollers.data.DataFragmentUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.Observable;

public class GameInformationDataSource implements PagedDataSource<GameInformationEntity> {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Both fields are read only when refresh builds the URL, so the setters must run before it.
	 */
	private String category;
	private String subCategory;

	public void setCategory(String category) {
		this.category = category;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	@Override
	public Observable<GameInformationEntity> refresh() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1331, new Class[0], Observable.class);
		if (proxyResult.isSupported) {
			return (Observable) proxyResult.result;
		}

		// 拼接资讯接口地址
		String dataUrl = DataFragmentUtils.buildDataWebUrl(category, subCategory);
		return HttpClientProvider.newCallBuilder().
                url(dataUrl)
                .parseAs(new TypeReference<BaseInfo<GameInformationEntity>>(){})
                .map(baseInfo -> {
                    // The lambda has its own patch hook. It is dispatched as static with a null
                    // receiver because the lambda uses no instance state.
                    PatchProxyResult lambdaResult = PatchProxy.proxy(new Object[]{baseInfo}, null, changeQuickRedirect, true, 1332, new Class[]{BaseInfo.class}, GameInformationEntity.class);
                    if (lambdaResult.isSupported) {
                        return (GameInformationEntity) lambdaResult.result;
                    }

                    // A null wrapper is replaced by an empty entity. Otherwise the wrapper's data
                    // is passed on as it is.
                    return baseInfo == null ? new GameInformationEntity() : baseInfo.getData();
                });
	}

	@Override
	public boolean hasMore() {
		return false;
	}

	@Override
	public Observable<GameInformationEntity> loadMore() {
		return null;
	}
}
