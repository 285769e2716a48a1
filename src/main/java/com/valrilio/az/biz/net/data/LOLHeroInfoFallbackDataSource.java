/*
 * Loads hero information by the same path as LOLHeroInfoDataSource: GET the constructor URL, parse
 * a BaseDataModel with Gson and return its data. Any failure or missing data yields a new empty
 * LOLHeroInfoEntity, and the exception is dropped without being printed. There is a single page
 * only.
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

public class LOLHeroInfoFallbackDataSource implements IDataSource<LOLHeroInfoEntity> {
	public static ChangeQuickRedirect changeQuickRedirect;

	private String dataUrl;

	public LOLHeroInfoFallbackDataSource(String dataUrl) {
		this.dataUrl = dataUrl;
	}

	@Override
	public LOLHeroInfoEntity refresh() throws Exception {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1336, new Class[0], LOLHeroInfoEntity.class);
		if (proxyResult.isSupported) {
			return (LOLHeroInfoEntity) proxyResult.result;
		}

		// refresh declares throws Exception, but every error in this block is caught. A failure
		// therefore reaches callers only as the empty entity.
		try {
            String content = HttpUtils.get(dataUrl);
			Gson gson = new Gson();
			Type type = new TypeToken<BaseDataModel<LOLHeroInfoEntity>>() {
			}.getType();
			BaseDataModel<LOLHeroInfoEntity> listData = gson.fromJson(content, type);
			LOLHeroInfoEntity data = listData.getData();
			if (data != null) {
				return data;
			}
		} catch (Exception e) {
		}
		return new LOLHeroInfoEntity();
	}

	@Override
	public LOLHeroInfoEntity loadMore() throws Exception {
		return null;
	}

	@Override
	public boolean hasMore() {
		return false;
	}
}
