/*
 * Pages through a forum's thread list, ten threads per page, and strips threads whose authors are
 * on the local block list. refresh resets the page counter and the filtered flag, then loads page
 * 1. loadMore loads the next page and only afterwards advances the counter. Both go through
 * loadPage, which builds the query, fetches and unwraps the data field, removes blocked authors,
 * saves the last kept thread as a cursor and sets hasMorePages. Because the cursor is shared
 * between calls, pages are meant to be requested in order after a refresh.
 */
package com.valrilio.az.biz.net.forum;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.entries.bbs.FThemeItem;
import com.valrilio.az.entries.bbs.FThemeObject;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.UrlUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 帖子数据源
 */
public class ThemeListDataSource implements IDataSource<FThemeObject> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int page = 1;
    private Gson gson;
    private String forumId;
    private String uid;
    private String platform;
    private Context context;
    private boolean hasMorePages = true;

    /**
     * Set once any thread is removed for a blocked author, and kept true until the next refresh
     * clears it.
     */
    private boolean filtered; // 是否过滤了屏蔽列表中的数据

    /**
     * Cursor taken from the last thread kept on the previous page; it is sent in place of uid for
     * pages after the first.
     */
    private String lastPostTime;
    private String lastTid;
    private String sortOrder = "reply"; // 默认按照回复排序

    // 黑名单数据库操作
    private BlacklistDao blockDao;

    public ThemeListDataSource(Context context, String forumId, String uid, String platform) {
        this.forumId = forumId;
        this.uid = uid;
        this.platform = platform;
        this.context = context;
        this.gson = new Gson();
        this.blockDao = new BlacklistDao(context);
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isFiltered() {
        return filtered;
    }

    @Override
    public boolean hasMore() {
        return hasMorePages;
    }

    @Override
    public FThemeObject loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1628, new Class[0], FThemeObject.class);
        if (result.isSupported) {
            return (FThemeObject) result.result;
        }
        // The counter advances only after the request succeeds, so a retry asks for the same
        // page.
        FThemeObject ret = loadPage(page + 1);
        page += 1;
        return ret;
    }

    @Override
    public FThemeObject refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1627, new Class[0], FThemeObject.class);
        if (result.isSupported) {
            return (FThemeObject) result.result;
        }
        page = 1;
        filtered = false;
        return loadPage(page);
    }

    private FThemeObject loadPage(int curPage) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(curPage)}, this, changeQuickRedirect, false, 1629, new Class[]{Integer.TYPE}, FThemeObject.class);
        if (result.isSupported) {
            return (FThemeObject) result.result;
        }
        // 加载帖子列表页
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("fid", forumId);
        mapParams.put("page", curPage);
        mapParams.put("per_page_num", 10); // 每页帖子数量10个
        // With a uid, the server pages by number alone. Without one, every page after 1 also sends
        // the cursor saved by the previous loadPage.
        if (!TextUtils.isEmpty(uid)) {
            mapParams.put("uid", uid);
        } else if (curPage != 1) {
            mapParams.put("last_tid", lastTid);
            mapParams.put("last_post_time", lastPostTime);
        }

        if (!TextUtils.isEmpty(platform))
            mapParams.put("platform", platform);
        // An empty or null sort order falls back to reply, so it behaves like the default.
        mapParams.put("sort", TextUtils.isEmpty(sortOrder) ? "reply" : sortOrder);

        String resultStr = JsonUtils.parseJsonObject(
                HttpUtils.fetch(UrlUtils.buildBbsUrl(
                        context, "/thread/list"), mapParams))
                .getString("data");

        // An empty data field or an empty JSON array both give an empty FThemeObject and leave
        // hasMorePages unchanged.
        if (!TextUtils.isEmpty(resultStr) && !resultStr.equals("[]")) {
            FThemeObject themeObject = gson.fromJson(resultStr,
                    FThemeObject.class);
            if (themeObject == null) {
                return new FThemeObject();
            }
            // 屏蔽用户发表的帖子
            if (themeObject.list != null && themeObject.list.size() > 0) {
                // The block list is read once per page and each author_m_uid is checked against
                // it. Removal goes through the iterator so the list can shrink while it is walked.
                List<String> uids = blockDao.getLabels();
                Iterator<FThemeItem> iterator = themeObject.list.iterator();
                while (iterator.hasNext()) {
                    FThemeItem next = iterator.next();
                    if (blockDao.isBlocked(uids, next.author_m_uid)) {
                        iterator.remove();
                        filtered = true;
                    }
                }
                // The cursor moves only when at least one thread survives filtering. A page whose
                // threads were all blocked keeps the previous cursor.
                if (!themeObject.list.isEmpty()) {
                    lastTid = themeObject.list.get(themeObject.list.size() - 1).tid;
                    lastPostTime = themeObject.list.get(themeObject.list.size() - 1).lastpost;
                }
            }
            // Example: cur_page 3 with max_page 3 turns hasMore off, while cur_page 2 of 3 keeps
            // it on.
            if (themeObject.cur_page >= themeObject.max_page) {
                hasMorePages = false;
            } else {
                hasMorePages = true;
            }
            return themeObject == null ? new FThemeObject() : themeObject;
        } else {
            return new FThemeObject();
        }
    }
}
