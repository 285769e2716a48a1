/*
 * Loads the replies of one thread page by page, adds its hot posts on refresh, and appends
 * recommended threads once replies run out. refresh resets paging and calls loadPosts(true);
 * loadMore calls loadPosts(false). In list mode it posts to /forum/post_list with a cookie
 * carrying sort tokens that are kept in settings storage. It drops replies by blacklisted users
 * and remembers the last pid for the next request. When no pages remain, appendRecommend fetches
 * more recommendations and appends the accumulated list. hasMore stays true while either replies
 * or recommendations remain.
 */
package com.valrilio.az.biz.net.forum;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.entries.bbs.FHeatsThread;
import com.valrilio.az.entries.bbs.FPostItem;
import com.valrilio.az.entries.bbs.FPostObject;
import com.valrilio.az.entries.bbs.FThemeItem;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 加载帖子，包含热帖、跟帖
 */
public class FPostDataSource implements IDataSource<FPostObject> {

	private Context context;
	// 发送请求后返回的客户端帖子排序参数
	private String clientOrder;
	// 本地帖子排序参数,帖子请求参数之一
	private String dataOrder;
	// 只看楼主时的用户id
	private String uid;
	// 帖子Id
	private String tid;
	// 排序方式
	private String orderType;
	// 指定一楼某跟帖的楼层后精确位置获取跟帖
	private String postPosition;
	// 当前是否还有更多列表
	private boolean hasMorePages = true;

	/**
	 * loadPosts increments it before each non-refresh request in list mode. It is overwritten with
	 * the server's cur_page after a jump to postPosition.
	 */
	private int page = 1;
	/**
	 * The pid of the last reply kept after filtering, sent as last_pid; resetPaging clears it to
	 * "".
	 */
	private String lastPid = "";
	// 是否是普通列表状态，true表示是普通列表状态；否则，表示可能是推荐列表
	private boolean listMode = false;
	private BlacklistDao dao;

	/**
	 * The server's "mesg" from the post list, updated only on refresh requests.
	 */
	public String mesg;

	/**
	 * Set when any reply in the main list is removed by the blacklist. Hot posts and
	 * recommendations do not affect it, and resetPaging clears it.
	 */
	private boolean hasFiltered;

	// ------与推荐有关-------
	public List<FThemeItem> recommendList = new ArrayList<>();
	/**
	 * Every recommended thread fetched so far, unfiltered, carrying running mPos numbers.
	 * recommendList is the display copy, with a header placeholder and blocked authors removed,
	 * and is rebuilt from this list when marked dirty.
	 */
	public List<FThemeItem> recommendedItems = new ArrayList<>();

	// 推荐是否还有更多
	private boolean recommendHasMore = false;
	// 是否需要重新组装推荐列表
	private boolean recommendDirty;
	/**
	 * Ensures the mIsEmpty placeholder header is added to recommendList only once.
	 */
	private boolean hasRecommendHeader;

	/**
	 * Sort tokens saved by an earlier instance are restored, defaulting to "", so the first
	 * request's cookie already carries them.
	 */
	public FPostDataSource(Context context, String tid, String postPosition) {
		this.tid = tid;
		this.context = context;
		this.postPosition = postPosition;
		this.clientOrder = LocalStorageProvider.settingsStorage().get("bbs_post_string_client_order", "");
		this.dataOrder = LocalStorageProvider.settingsStorage().get("bbs_post_string_data_order", "");
		this.dao = new BlacklistDao(context);
	}

	private FPostObject loadPosts(boolean refresh) throws Exception {

		// The page advances before the request. Example: after refresh page is 1, so the first
		// loadMore asks for page 2. Outside list mode nothing advances, because no reply request
		// is made.
		if (!refresh && this.listMode) {
			++this.page;
		}

		// Starts as an empty object so the recommendation step below has a target even when no
		// replies are requested or returned.
		FPostObject ret = new FPostObject();
		Map<String, Object> params = new HashMap<>();
		if (this.listMode) {
			int page = this.page;
			if (!TextUtils.isEmpty(this.uid)) {
				params.put("uid", this.uid);
			}

			params.put("tid", this.tid);
			params.put("last_pid", this.lastPid);
			params.put("load_action", refresh ? "up" : "down");
			params.put("order_type", this.orderType);
			// A requested position replaces the page parameter, and the server chooses the page
			// that contains it.
			if (!TextUtils.isEmpty(this.postPosition)) {
				params.put("post_position", this.postPosition);
			} else {
				params.put("page", page);
			}

			Map<String, String> headers = new HashMap<>(1);
			headers.put("Cookie", ConfigManager.getCookieString() + ";client_order=" + this.clientOrder + ";mDataOrder="
					+ this.dataOrder);

			String send = HttpUtils.post(UrlUtils.buildBbsUrl(this.context, "/forum/post_list"), params, headers);
			String data = JsonUtils.parseJsonObject(send).getString("data");
			if (refresh) {
				this.mesg = JsonUtils.parseJsonObject(send).getString("mesg");
			}
			// An empty payload leaves ret empty and hasMorePages unchanged.
			if (TextUtils.isEmpty(data) || data.equals("[]")) {

			} else {
				ret = new Gson().fromJson(data, FPostObject.class);
				// Example: cur_page 5 of max_page 5 sets false, so recommendations are appended in
				// this same call.
				if (ret.cur_page >= ret.max_page) {
					this.hasMorePages = false;
				} else {
					this.hasMorePages = true;
				}

				// After a jump, the position is cleared so later calls page normally from the
				// server's cur_page. Example: landing on page 4 makes the next loadMore request
				// page 5.
				if (!TextUtils.isEmpty(this.postPosition)) {
					this.postPosition = "";
					this.page = ret.cur_page;
				}

				if (TextUtils.isEmpty(this.uid)) {
					ret.hasLookHostBbs = false;
				} else {
					ret.hasLookHostBbs = true;
				}

				// 保存排序相关
				this.clientOrder = ret.client_order;
				this.dataOrder = ret.data_order;
				LocalStorageProvider.settingsStorage().putAndCommit("bbs_post_string_data_order", ret.data_order);
				LocalStorageProvider.settingsStorage().putAndCommit("bbs_post_string_client_order",
						ret.client_order);
			}

			// 按黑名单过滤
			try {
				// A failed hot post request only leaves the hot list empty; any other failure here is
				// swallowed, so unfiltered items may remain and lastPid is not updated.
				List<String> labels = dao.getLabels();
				// Hot posts are fetched only on refresh and replace mHotList completely.
				if (refresh) {
					// 过滤热帖
					FPostObject detail;
					try {
						detail = loadHotPosts();
					} catch (Exception hotEx) {
						hotEx.printStackTrace();
						detail = new FPostObject();
					}
					Iterator<FPostItem> itemIterator = detail.list.iterator();
					while (itemIterator.hasNext()) {
						FPostItem item = itemIterator.next();
						// An item is dropped if its author, or the author of its quoted post
						// (upost), is blocked; the next check does the same for relation_uids.
						if (dao.isBlocked(labels, item.author_m_uid)
								|| (null != item.upost && dao.isBlocked(labels, item.upost.author_m_uid))) {
							itemIterator.remove();
							continue;
						}
						if (dao.isBlocked(labels, item.relation_uids)
								|| (null != item.upost && dao.isBlocked(labels, item.upost.relation_uids))) {
							itemIterator.remove();
							continue;
						}
					}
					ret.mHotList.clear();
					ret.mHotList.addAll(detail.list);
					ret.mHot_total = detail.mHot_total;
				}

				// 过滤跟帖
				Iterator<FPostItem> itemIterator = ret.list.iterator();
				while (itemIterator.hasNext()) {
					FPostItem item = itemIterator.next();
					if (dao.isBlocked(labels, item.author_m_uid)
							|| (null != item.upost && dao.isBlocked(labels, item.upost.author_m_uid))) {
						itemIterator.remove();
						hasFiltered = true;
						continue;
					}
					if (dao.isBlocked(labels, item.relation_uids)
							|| (null != item.upost && dao.isBlocked(labels, item.upost.relation_uids))) {
						hasFiltered = true;
						itemIterator.remove();
						continue;
					}
				}

				// 记录下最后一条的pid
				if (null != ret.list && ret.list.size() > 0) {
					// The value is taken after filtering. If every item was removed, lastPid keeps
					// its previous value.
					this.lastPid = ret.list.get(ret.list.size() - 1).pid;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// 不再加载更多数据列表，那么附加上推荐列表
		if (!this.hasMorePages || !this.listMode) {
			this.listMode = false;// 由于当前列表添加了推荐，所以记录下当前是进入推荐了，如果用户在添加推荐后再次上拉刷新，又没有别的跟帖了，那么将不再请求服务器了
			if (null == ret) {
				ret = new FPostObject();
			}
			appendRecommend(ret);
		}

		return ret;
	}

	/**
	 * Recommendation state is not reset, so a refresh that reaches the end appends the
	 * recommendations already held plus a new batch.
	 */
	private void resetPaging() {
		this.lastPid = "";
		this.page = 1;
		this.listMode = true;
		this.hasFiltered = false;
	}

	@Override
	public boolean hasMore() {
		// 根据情况，附加上已经加载好的推荐序列数据
		return this.hasMorePages || this.recommendHasMore;
	}

	@Override
	public FPostObject loadMore() throws Exception {
		return loadPosts(false);
	}

	@Override
	public FPostObject refresh() throws Exception {

		resetPaging();

		return loadPosts(true);
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public boolean isFiltered() {
		return hasFiltered;
	}

	// *****************************
	// 加载热帖
	// *****************************
	public FPostObject loadHotPosts() throws Exception {
		// The hot-post count comes from the top-level "total" field. An empty "data" returns a
		// blank object with no total.
		String send = HttpUtils.get(UrlUtils.buildBbsUrl(this.context, "/forum/hot_post?tid=" + this.tid));
		String data = JsonUtils.parseJsonObject(send).getString("data");
		String total = JsonUtils.parseJsonObject(send).getString("total");
		if (TextUtils.isEmpty(data) || data.equals("[]")) {
			return new FPostObject();
		}
		FPostObject detail = new Gson().fromJson(data, FPostObject.class);
		detail.mHot_total = total;

		return detail;
	}

	// *****************************
	// 加载推荐列表
	// *****************************

	public void markRecommendDirty() {
		this.recommendDirty = true;
	}

	public void appendRecommend(FPostObject data) {
		try {
			// 重新组装已加载的推荐数据
			if (this.recommendDirty) {
				this.hasRecommendHeader = false;
				this.recommendList.clear();
				if (this.recommendedItems.size() > 0) {
					this.hasRecommendHeader = true;
					FThemeItem item = new FThemeItem();
					item.mIsEmpty = true;
					this.recommendList.add(item);
				}
				this.recommendList.addAll(this.recommendedItems);
				filterBlocked(this.recommendList);
				this.recommendDirty = false;
			}

			Map<String, Object> params = new HashMap<>();
			params.put("tid", this.tid);
			String send = HttpUtils.post("http://bbs.zhibo8.cc/thread_recommend/nominate", params);
			// Any status other than "1" ends recommendations, but the items already held are still
			// appended.
			if (!TextUtils.equals(JsonUtils.parseJsonObject(send).getString("status"), "1")) {
				// 加载自动推荐失败
				this.recommendHasMore = false;

				// 加载完了,那么添加到结果集中
				data.mRecommendList.addAll(this.recommendList);
				return;
			}

			String thread = JsonUtils.parseJsonObject(send).getString("data");
			FHeatsThread feeds = new Gson().fromJson(thread, FHeatsThread.class);
			// Each successful call fetches another batch, so hasMore stays true until the server
			// returns an empty list.
			this.recommendHasMore = feeds.list.size() > 0;

			// 加载新的数据进入本列表
			if (this.recommendHasMore) {

				// 重新设置一下自定义的显示数字
				int begin = this.recommendedItems.size() + 1;
				for (FThemeItem item : feeds.list) {
					item.mPos = begin++;
				}
				// This copies the batch before filterBlocked removes items from feeds.list, so
				// recommendedItems keeps blocked entries for later rebuilds.
				this.recommendedItems.addAll(feeds.list);

				// 添加推荐列表头
				if (!this.hasRecommendHeader) {
					this.hasRecommendHeader = true;
					FThemeItem item = new FThemeItem();
					item.mIsEmpty = true;
					this.recommendList.add(item);
				}
				filterBlocked(feeds.list);
				this.recommendList.addAll(feeds.list);
			}

			// 加载完了,那么添加到结果集中
			data.mRecommendList.addAll(this.recommendList);

		} catch (Exception ex) {
			// 加载自动推荐失败
			this.recommendHasMore = false;

			// 加载完了,那么添加到结果集中
			data.mRecommendList.addAll(this.recommendList);
		}
	}

	/**
	 * Recommendations are checked by author_m_uid only, unlike replies, which also check the
	 * quoted post and relation_uids.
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
