/*
 * Contract for the four headline lists a match list draws from, as HeadlineCache2 implements them.
 */
package com.valrilio.az.biz.net.data.headline;

import com.valrilio.az.entries.live.HeadlineItem;

import java.util.List;

public interface HeadlineSource {
	public List<HeadlineItem> getRecommendList();
	public List<HeadlineItem> getTopList();
	public List<HeadlineItem> getHistoryList();
	public List<HeadlineItem> getPendingList();
}
