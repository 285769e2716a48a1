/*
 * Pages through the user's favorited threads (idtype "tid", ten per request) from the forum's
 * favorite-list endpoint. The consumer calls refresh, then calls loadMore while hasMore is true.
 * loadPage parses the response's "data" field with Gson and sets the moreAvailable flag by
 * comparing cur_page with max_page. refresh resets the page counter to 1, and each successful
 * loadMore advances it by one.
 */
package com.valrilio.az.biz.net.forum;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.bbs.FFavObject;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏帖子分页加载
 */
public class FFavoriteDataSource implements IDataSource<FFavObject> {

	private Context context;
	private int page = 1;
	/**
	 * Starts true so the first loadMore is allowed before any response has been seen; only
	 * loadPage changes it.
	 */
	private boolean moreAvailable = true;

	public FFavoriteDataSource(Context context) {
		this.context = context;
	}

	public FFavObject loadPage(int page) throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put("idtype", "tid");
		params.put("page", page);
		params.put("per_page_num", 10);
		String send = HttpUtils.get(UrlUtils.buildBbsUrl(this.context, "/favorite/list"), params);
		String data = JsonUtils.parseJsonObject(send).getString("data");
		// An empty or "[]" payload returns a blank object and leaves moreAvailable at its previous
		// value.
		if (TextUtils.isEmpty(data) || data.equals("[]")) {
			return new FFavObject();
		}

		FFavObject ret = new Gson().fromJson(data, FFavObject.class);
		// Example: cur_page 3 with max_page 3 gives false, so hasMore stops further loads;
		// cur_page 2 with max_page 3 keeps it true.
		if (ret.cur_page >= ret.max_page) {
			this.moreAvailable = false;
		} else {
			this.moreAvailable = true;
		}
		return ret;
	}

	@Override
	public boolean hasMore() {
		return this.moreAvailable;
	}

	@Override
	public FFavObject loadMore() throws Exception {
		// The counter advances only after the request succeeds, so a retry asks for the same
		// page.
		FFavObject ret = loadPage(this.page + 1);
		this.page++;
		return ret;
	}

	@Override
	public FFavObject refresh() throws Exception {
		this.page = 1;
		return loadPage(1);
	}

}
