/*
 * Loads one more-list entity for a paged view from a caller-supplied URL as an RxJava Observable.
 * setUrl must be called before refresh. refresh requests that URL, parses the body with fastjson
 * into a BaseInfo wrapper and maps it to its data. There is only one page: hasMore is false and
 * loadMore returns null.
 */
package com.valrilio.az.biz.net.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.data.GameMoreListEntity;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class GameMoreListDataSource implements PagedDataSource<GameMoreListEntity> {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The value is copied into the call when refresh builds it, so a later setUrl does not change
	 * an Observable already returned.
	 */
	private String url;

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public Observable<GameMoreListEntity> refresh() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1333, new Class[0], Observable.class);
		if (proxyResult.isSupported) {
			return (Observable) proxyResult.result;
		}

		return HttpClientProvider.newCallBuilder()
                .url(url)
                .parseAs(new TypeReference<BaseInfo<GameMoreListEntity>>() {})
                .map(new Function<BaseInfo<GameMoreListEntity>, GameMoreListEntity>() {
					// The anonymous Function carries its own patch redirect field, separate from
					// the outer class's, so its apply can be patched on its own.
					public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public GameMoreListEntity apply(BaseInfo<GameMoreListEntity> baseInfo) throws Exception {
						PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{baseInfo}, this, changeQuickRedirect, false, 1334, new Class[]{BaseInfo.class}, GameMoreListEntity.class);
						if (applyResult.isSupported) {
							return (GameMoreListEntity) applyResult.result;
						}

                        return baseInfo.getData();
                    }
                });
	}

	@Override
	public boolean hasMore() {
		return false;
	}

	@Override
	public Observable<GameMoreListEntity> loadMore() {
		return null;
	}
}
