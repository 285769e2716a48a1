/*
 * Fetches hero information from a URL fixed at construction, and the body never throws. refresh
 * downloads the content, Gson parses it into a BaseDataModel wrapper, and refresh returns the
 * wrapped data. If the request, the parsing or the data field fails, it returns a new empty
 * LOLHeroInfoEntity instead. Paging is not supported.
 */
package com.valrilio.az.biz.net.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.lpl.LOLHeroInfoEntity;
import com.valrilio.az.utils.http.HttpUtils;

import java.lang.reflect.Type;

public class LOLHeroInfoDataSource implements IDataSource<LOLHeroInfoEntity> {
	public static ChangeQuickRedirect changeQuickRedirect;

	private final String dataUrl;

	public LOLHeroInfoDataSource(String dataUrl) {
		this.dataUrl = dataUrl;
	}

	@Override
	public LOLHeroInfoEntity refresh() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1335, new Class[0], LOLHeroInfoEntity.class);
		if (proxyResult.isSupported) {
			return (LOLHeroInfoEntity) proxyResult.result;
		}

		// Errors from the HTTP call and from parsing are printed and replaced by the empty-entity
		// fallback. This includes a null wrapper from empty content, which makes getData throw.
		try {
			final String url = dataUrl;
			String content = HttpUtils.get(url);
			Gson gson = new Gson();
			Type type = new TypeToken<BaseDataModel<LOLHeroInfoEntity>>() {
			}.getType();
			BaseDataModel<LOLHeroInfoEntity> listData = gson.fromJson(content, type);
			LOLHeroInfoEntity data = listData.getData();
			if (data != null) {
				return data;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new LOLHeroInfoEntity();
	}

	@Override
	public LOLHeroInfoEntity loadMore() {
		return null;
	}

	@Override
	public boolean hasMore() {
		return false;
	}
}
