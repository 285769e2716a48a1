/*
 * Fetches a list of app entries for a list screen: refresh downloads a JSON array over HTTP and
 * Gson maps it to ApkItem objects, while the paging methods report that no further page exists.
 */
package com.valrilio.az.biz.net.apk;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.ad.ApkItem;
import com.valrilio.az.utils.http.HttpUtils;

import java.lang.reflect.Type;
import java.util.List;

public class ApkListDataSource implements IDataSource<List<ApkItem>> {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public List<ApkItem> refresh() throws Exception {
		// When a hot patch registered through changeQuickRedirect claims this method, its result
		// is returned in place of the body below.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1322, new Class[0], List.class);
		if (proxyResult.isSupported) {
			return (List<ApkItem>) proxyResult.result;
		}

		String url = "http://a.sportsfeed.example/activities/apps/android/list/";
		String result = HttpUtils.get(url);
		// The anonymous TypeToken subclass keeps the generic List<ApkItem> type at runtime so Gson
		// builds typed elements.
		Type listType = new TypeToken<List<ApkItem>>() {
		}.getType();
		Gson gson = new Gson();
		List<ApkItem> list = gson.fromJson(result, listType);
		return list;
	}

	@Override
	public List<ApkItem> loadMore() throws Exception {
		return null;
	}

	@Override
	public boolean hasMore() {
		return false;
	}
}
