/*
 * Loads team squad data from a URL given at construction by the same steps as the delegation squad
 * source: GET the URL, parse a BaseDataModel with Gson, return its data. A null return means
 * parsing failed or the data field was missing. Network errors are not caught here.
 */
package com.valrilio.az.biz.net.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.OlympicTeamSquad;
import com.valrilio.az.utils.http.HttpUtils;

import java.lang.reflect.Type;

public class OlympicTeamSquadDataSource implements IDataSource<OlympicTeamSquad> {
	public static ChangeQuickRedirect changeQuickRedirect;

	private String dataUrl;

	public OlympicTeamSquadDataSource(String dataUrl) {
		this.dataUrl = dataUrl;
	}

	@Override
	public OlympicTeamSquad refresh() throws Exception {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1339, new Class[0], OlympicTeamSquad.class);
		if (proxyResult.isSupported) {
			return (OlympicTeamSquad) proxyResult.result;
		}

		final String url = dataUrl;
		// The request runs before the try, so a failed request throws out of refresh instead of
		// returning null.
		String content = HttpUtils.get(url);
		try {
			Gson gson = new Gson();
			Type type = new TypeToken<BaseDataModel<OlympicTeamSquad>>() {
			}.getType();
			BaseDataModel<OlympicTeamSquad> listData = gson.fromJson(content, type);
			OlympicTeamSquad data = listData.getData();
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
	public OlympicTeamSquad loadMore() throws Exception {
		return null;
	}

}
