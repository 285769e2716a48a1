/*
 * Loads delegation squad data from a URL given at construction and returns the payload of a
 * Gson-parsed BaseDataModel wrapper. The result may be null: a parse failure and a missing data
 * field both lead to null.
 */
package com.valrilio.az.biz.net.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.OlympicDelegationSquad;
import com.valrilio.az.utils.http.HttpUtils;

import java.lang.reflect.Type;

public class OlympicDelegationSquadDataSource implements IDataSource<OlympicDelegationSquad> {
	public static ChangeQuickRedirect changeQuickRedirect;

	private String dataUrl;

	public OlympicDelegationSquadDataSource(String dataUrl) {
		this.dataUrl = dataUrl;
	}

	@Override
	public OlympicDelegationSquad refresh() throws Exception {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1338, new Class[0], OlympicDelegationSquad.class);
		if (proxyResult.isSupported) {
			return (OlympicDelegationSquad) proxyResult.result;
		}

		// The HTTP call sits outside the try. Network errors therefore leave through the throws
		// clause, while parse errors are swallowed.
		final String url = dataUrl;
		String content = HttpUtils.get(url);
		try {
			Gson gson = new Gson();
			Type type = new TypeToken<BaseDataModel<OlympicDelegationSquad>>() {
			}.getType();
			// Empty content makes Gson return null, so getData throws and the method ends with
			// null.
			BaseDataModel<OlympicDelegationSquad> listData = gson.fromJson(content, type);
			OlympicDelegationSquad data = listData.getData();
			return data;
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public boolean hasMore() {
		return false;
	}

	@Override
	public OlympicDelegationSquad loadMore() throws Exception {
		return null;
	}

}
