/*
 * Loads a topic's threads page by page from one of two endpoints, chosen by topicType (GOOD or
 * LATEST). load asks for page 1 on refresh, or for the stored detail's cur_page + 1 otherwise. It
 * parses a BaseMesg wrapper, keeps its message and detail, and removes threads by blacklisted
 * authors. A failed request returns null and leaves the stored detail unchanged. Because paging
 * continues from the stored detail, changing the type with setTopicType should be followed by
 * refresh rather than loadMore.
 */
package com.valrilio.az.biz.net.forum;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.bbs.FThemeItem;
import com.valrilio.az.entries.bbs.FTopicDetailObject;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 话题数据加载
 */
public class FTopicDataSource implements IDataSource<List<FThemeItem>> {

	public static enum TopicType {
		GOOD, LATEST
	}

	private String topicId;
	/**
	 * Never null: it starts as an empty object so buildParams and hasMore work before the first
	 * load, and load replaces it only with non-null results.
	 */
	private FTopicDetailObject detail = new FTopicDetailObject();
	private BlacklistDao dao;
	private String mesg;
	/**
	 * True when the loaded detail has an empty id. It is reset to false at the start of each load,
	 * so a failed load reports not empty.
	 */
	private boolean empty;

	private TopicType topicType = TopicType.GOOD;

	public FTopicDataSource(String topicId, Context context) {
		this.topicId = topicId;
		dao = new BlacklistDao(context);
	}

	private FTopicDetailObject loadGoodTopic(boolean refresh) {
		try {
			String path = "http://bbs.zhibo8.cc/topic/good";
			String send = HttpUtils.get(path, buildParams(refresh));
			Gson gson = GsonUtils.getGson();
			// The anonymous TypeToken subclass keeps the generic BaseMesg<FTopicDetailObject> type
			// for Gson at runtime.
			BaseMesg<FTopicDetailObject> mesg = gson.fromJson(send, new TypeToken<BaseMesg<FTopicDetailObject>>() {
			}.getType());
			this.mesg = mesg.getMesg();
			return mesg.getData();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Returning null on any exception lets load return null without replacing the stored
		// detail.
		return null;
	}

	private FTopicDetailObject loadLatestTopic(boolean refresh) {
		try {
			String path = "https://weiba.qiumibao.com/topic/latest";
			String send = HttpUtils.get(path, buildParams(refresh));
			Gson gson = GsonUtils.getGson();
			BaseMesg<FTopicDetailObject> mesg = gson.fromJson(send, new TypeToken<BaseMesg<FTopicDetailObject>>() {
			}.getType());
			this.mesg = mesg.getMesg();
			return mesg.getData();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private Map<String, Object> buildParams(boolean refresh) {
		Map<String, Object> params = new HashMap<>();
		// Example: a stored cur_page of 2 makes the next loadMore request page 3.
		params.put("page", refresh ? 1 : detail.getCur_page() + 1);
		params.put("id", topicId);
		return params;
	}

	public List<FThemeItem> load(boolean refresh) {

		empty = false;

		FTopicDetailObject detail = null;
		if (topicType == TopicType.GOOD) {
			detail = loadGoodTopic(refresh);
		} else if (topicType == TopicType.LATEST) {
			detail = loadLatestTopic(refresh);
		}
		// Because the stored detail is kept, the next loadMore asks for the same page again.
		if (detail == null) {
			return null;
		}

		empty = TextUtils.isEmpty(detail.getId());

		this.detail = detail;
		// Filtering changes the list held by this.detail, so getDetail also sees the filtered
		// list.
		filterBlocked(detail.getList());
		return this.detail.getList();
	}

	public String getMesg() {
		return this.mesg;
	}

	public boolean isEmpty() {
		return this.empty;
	}

	@Override
	public boolean hasMore() {
		if (this.detail != null) {
			// Example: cur_page 2 with max_num 2 gives false; cur_page 1 with max_num 2 gives
			// true.
			return this.detail.getCur_page() < this.detail.getMax_num();
		}
		return true;
	}

	@Override
	public List<FThemeItem> loadMore() throws Exception {
		return load(false);
	}

	@Override
	public List<FThemeItem> refresh() throws Exception {
		return load(true);
	}

	public void setTopicType(TopicType topicType) {
		this.topicType = topicType;
	}

	public FTopicDetailObject getDetail() {
		return this.detail;
	}

	/**
	 * Threads are removed by author_m_uid only, checked against labels read once per call.
	 */
	private void filterBlocked(List<FThemeItem> list) {
		if (list == null) {
			return;
		}

		List<String> labels = dao.getLabels();
		Iterator<FThemeItem> iter = list.iterator();
		while (iter.hasNext()) {
			FThemeItem item = iter.next();
			if (this.dao.isBlocked(labels, item.author_m_uid)) {
				iter.remove();
			}
		}
	}
}
