/*
 * Loads Olympic data for one view from a URL given at construction. refresh requests the URL,
 * parses the reply with Gson into a BaseDataModel wrapper and returns its data. It returns a fresh
 * OlympicDataBean instead when the data is null or any step throws, so the body never returns
 * null. There are no further pages.
 */
package com.valrilio.az.biz.net.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.OlympicDataBean;
import com.valrilio.az.utils.http.HttpUtils;

import java.lang.reflect.Type;

public class OlympicDataSource implements IDataSource<OlympicDataBean> {
	public static ChangeQuickRedirect changeQuickRedirect;

	private String dataUrl;

	public OlympicDataSource(String dataUrl) {
		this.dataUrl = dataUrl;
	}

	@Override
	public OlympicDataBean refresh() throws Exception {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1337, new Class[0], OlympicDataBean.class);
		if (proxyResult.isSupported) {
			return (OlympicDataBean) proxyResult.result;
		}

		try {
			final String url = dataUrl;
			String content = HttpUtils.get(url);
			Gson gson = new Gson();
			Type type = new TypeToken<BaseDataModel<OlympicDataBean>>() {
			}.getType();
			BaseDataModel<OlympicDataBean> listData = gson.fromJson(content, type);
			OlympicDataBean data = listData.getData();
			// Covers a wrapper whose data field is absent. A null wrapper instead throws on
			// getData and reaches the catch, which gives the same empty bean.
			if (data == null) {
				return new OlympicDataBean();
			}
			return data;
		} catch (Exception e) {
			return new OlympicDataBean();
		}
	}

	@Override
	public boolean hasMore() {
		return false;
	}

	@Override
	public OlympicDataBean loadMore() throws Exception {
		return null;
	}

}
