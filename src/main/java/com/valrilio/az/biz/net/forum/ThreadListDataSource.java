/*
 * Pages through threads tied to a user, ten per page, and picks one of two server paths by
 * heatsMode. refresh loads page 1, and loadMore loads the next page, advancing the counter only
 * after loadPage returns. loadPage adds uid, platform and the viewer's m_uid only when they are
 * non-empty. It unwraps the data field from the response, deserializes it with Gson and sets
 * hasMorePages by comparing cur_page with max_page. No filtering or cursor is kept; paging rests
 * on the page number alone.
 */
package com.valrilio.az.biz.net.forum;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.bbs.FThemeObject;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发出去的帖子数据源
 */
public class ThreadListDataSource implements IDataSource<FThemeObject> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int page = 1;
    private Gson gson;
    private String uid;
    /**
     * Sent as m_uid, separate from the uid whose threads are listed, and left out when empty.
     */
    private String viewerUid;
    private String platform;
    private Context context;
    private boolean hasMorePages = true;
    /**
     * Chooses the endpoint in loadPage: /forum/thread_threadheats when true, /forum/thread_list
     * otherwise.
     */
    private boolean heatsMode;

    public ThreadListDataSource(Context context, String uid, String platform, String viewerUid, boolean heatsMode) {
        this.uid = uid;
        this.platform = platform;
        this.context = context;
        this.viewerUid = viewerUid;
        this.heatsMode = heatsMode;
        this.gson = new Gson();
    }

    @Override
    public boolean hasMore() {
        return hasMorePages;
    }

    @Override
    public FThemeObject loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1631, new Class[0], FThemeObject.class);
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1630, new Class[0], FThemeObject.class);
        if (result.isSupported) {
            return (FThemeObject) result.result;
        }
        // Only the counter is reset here. hasMorePages changes only when loadPage gets a response
        // that carries data.
        page = 1;
        return loadPage(page);
    }

    private FThemeObject loadPage(int curPage) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(curPage)}, this, changeQuickRedirect, false, 1632, new Class[]{Integer.TYPE}, FThemeObject.class);
        if (result.isSupported) {
            return (FThemeObject) result.result;
        }
        // 加载发出帖子的列表页
        Map<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("page", curPage);
        mapParams.put("per_page_num", 10); // 每页帖子数量10个
        if (!TextUtils.isEmpty(uid)) {
            mapParams.put("uid", uid);
        }
        if (!TextUtils.isEmpty(platform))
            mapParams.put("platform", platform);
        if (!TextUtils.isEmpty(viewerUid)) {
            mapParams.put("m_uid", viewerUid);
        }

        String resultStr = JsonUtils.parseJsonObject(
                HttpUtils.fetch(UrlUtils.buildBbsUrl(
                        context, heatsMode ? "/forum/thread_threadheats" : "/forum/thread_list"), mapParams))
                .getString("data");
        // An empty data string or "[]" returns an empty FThemeObject and leaves hasMorePages as it
        // was.
        if (!TextUtils.isEmpty(resultStr) && !resultStr.equals("[]")) {
            FThemeObject themeObject = gson.fromJson(resultStr,
                    FThemeObject.class);
            if (themeObject == null) {
                return new FThemeObject();
            }
            // Example: cur_page 1 with max_page 4 keeps loadMore available; once cur_page reaches
            // 4, paging stops.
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
