package com.valrilio.az.biz.net.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.data.GameMoreListEntity;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.convert.type.TypeReference;

import io.reactivex.s0.o;
import io.reactivex.z;

public class GameMoreListDataSource implements PagedDataSource<GameMoreListEntity> {
	public static ChangeQuickRedirect changeQuickRedirect;

	private String url;

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public z<GameMoreListEntity> refresh() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1333, new Class[0], z.class);
		if (proxyResult.isSupported) {
			return (z) proxyResult.result;
		}

		return HttpClientProvider.newCallBuilder()
                .url(url)
                .parseAs(new TypeReference<BaseInfo<GameMoreListEntity>>() {})
                .v(new o<BaseInfo<GameMoreListEntity>, GameMoreListEntity>() {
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
	public z<GameMoreListEntity> loadMore() {
		return null;
	}
}
