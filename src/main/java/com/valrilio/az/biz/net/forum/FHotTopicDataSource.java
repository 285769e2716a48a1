/*
 * Fetches the hot-topic list in one unpaged request to a fixed URL. As a side effect it records
 * the response's topic image URL, which callers read through getTopicImg after refresh. hasMore is
 * constantly false, so loadMore has no page to load.
 */
package com.valrilio.az.biz.net.forum;

import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.BaseMesgTopic;
import com.valrilio.az.entries.bbs.FHotTopicItem;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.List;

/**
 * 热门话题数据加载
 */
public class FHotTopicDataSource implements IDataSource<List<FHotTopicItem>> {

	/**
	 * Set on each successful refresh; null until the first one succeeds.
	 */
	private String topicImg;

	public String getTopicImg() {
		return topicImg;
	}

	@Override
	public List<FHotTopicItem> refresh() throws Exception {
		return loadQiuMiBao();
	}

	/**
	 * One unpaged request; on failure throws and keeps the previous topicImg.
	 */
	private List<FHotTopicItem> loadQiuMiBao() {
		try {
			String send = HttpUtils.get("https://weiba.qiumibao.com/topic/hot", null);
			BaseMesgTopic ret = GsonUtils.getGson().fromJson(send, BaseMesgTopic.class);
			topicImg = ret.getTopic_img();
			return ret.getData();
		} catch (Exception e) {
			e.printStackTrace();
			// The exception is wrapped in a RuntimeException because this method declares no
			// checked exceptions; refresh passes it on to its caller.
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean hasMore() {
		// 热门话题不允许加载更多
		return false;
	}

	@Override
	public List<FHotTopicItem> loadMore() throws Exception {
		// There is never a second page, so this returns null.
		return null;
	}
}
