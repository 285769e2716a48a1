/*
 * Supplies the recent-hot list for a data tab and serves a list passed in at construction on the
 * first refresh. Later refreshes call the league list endpoint with the tab type and sub type.
 * They keep the parsed DataResultEntity for getResultEntity and update the tip from its rule.
 * Callers read getTip and getResultEntity after refresh; paging is not supported.
 */
package com.valrilio.az.biz.net.data;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.data.DataRecentHot;
import com.valrilio.az.entries.data.DataResultEntity;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentHotDataSource implements IDataSource<List<DataRecentHot>> {
	public static ChangeQuickRedirect changeQuickRedirect;

	private String type;
	private String subType;
	/**
	 * Used by the first refresh at most, then set to null so later refreshes go to the network.
	 */
	private List<DataRecentHot> cachedList;
	private DataResultEntity resultEntity;
	private DataResultEntity.Tip tip;

	public RecentHotDataSource(String mainTab, String subTab, List<DataRecentHot> favList, DataResultEntity.Tip tip) {
		this.type = mainTab;
		this.subType = subTab;
		cachedList = favList;
		this.tip = tip;
	}

	public DataResultEntity getResultEntity() {
		return resultEntity;
	}

	@Override
	public List<DataRecentHot> refresh() throws Exception {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1340, new Class[0], List.class);
		if (proxyResult.isSupported) {
			return (List<DataRecentHot>) proxyResult.result;
		}

		// The field is cleared before the emptiness check. A null or empty passed-in list
		// therefore leads straight to the request and is never tried again.
		List<DataRecentHot> cachedList = this.cachedList;
		this.cachedList = null;
		if (!CollectionUtils.isEmpty(cachedList)) {
			return cachedList;
		}

		try {
			// 拼接数据接口地址
			final String url = ConfigManager.getConfig().ziliao.stats.domain + "/shuju/public/index.php?_url=/list/leagueV2";
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("type", type);
			params.put("sub_type", subType);
			String result = HttpClientProvider.newCallBuilder().url(url).params(params).execute().body().string();
			BaseMesg<DataResultEntity> mesg = GsonUtils.getGson().fromJson(result, new TypeToken<BaseMesg<DataResultEntity>>() {
			}.getType());
			resultEntity = mesg.getData();
			if (resultEntity != null) {
				// The constructor's tip survives only when the response has no data. Otherwise it
				// is overwritten, even by a null rule.
				tip = resultEntity.getRecent_hot_rule();
			}
			return mesg.getData().getRecent_hot() == null ? new ArrayList<>() : mesg.getData().getRecent_hot();
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}

	@Override
	public List<DataRecentHot> loadMore() throws Exception {
		return null;
	}

	@Override
	public boolean hasMore() {
		return false;
	}

	public DataResultEntity.Tip getTip() {
		return tip;
	}
}
