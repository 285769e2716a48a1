/*
 * Runs a match search for a query string and serves the results page by page. refresh sends only
 * q, keeps the notice from the response, and records last_id and more_id. loadMore sends q
 * together with those two cursors to get the next page. Each call clears moreAvailable first and
 * sets it again only when a non-empty list comes back. Any non-success status or empty page yields
 * an empty list.
 */
package com.valrilio.az.biz.net.platform;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.entries.platform.MatchSquareEntity;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.app.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchSquareLoader implements IDataSource<List<MatchSquareEntity.ListBean>> {
    /**
     * Static hook passed to PatchProxy.proxy at the top of loadMore and refresh; when the proxy
     * reports isSupported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private SearchPublicityHintBean notice;

    /**
     * Cursors for loadMore. They are overwritten only when a non-empty page arrives, and refresh
     * does not clear them beforehand.
     */
    public String lastId;
    public String moreId;


    public boolean moreAvailable = true;

    public String query;

    public MatchSquareLoader(String query) {
        this.query = query;
    }

    /**
     * Notice from the latest refresh whose data parsed; null until then.
     */
    public SearchPublicityHintBean getNotice() {
        return notice;
    }

    /**
     * Takes effect on the next request. The cursors are not reset here, so refresh should follow a
     * new query before loadMore is called.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    @Override
    public List<MatchSquareEntity.ListBean> loadMore() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2008, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        moreAvailable = false;
        String searchUrl = ConfigManager.getConfig().pgame.domain + "/pg/search/";
        Map<String, Object> param = new HashMap<>();
        param.put("q", query);
        param.put("last_id", lastId);
        param.put("more_id", moreId);
        String jsonResult = HttpUtils.get(searchUrl, param);
        // The response text is parsed once for status and again for data.
        String status = JsonUtils.parseJsonObject(jsonResult).getString("status");
        if (status.equals("success")) {
            jsonResult = JsonUtils.parseJsonObject(jsonResult).getString("data");
            Gson gson = new Gson();
            MatchSquareEntity entity = gson.fromJson(jsonResult, new TypeToken<MatchSquareEntity>() {
            }.getType());
            if (entity != null && entity.list != null && entity.list.size() > 0) {
                lastId = entity.last_id;
                moreId = entity.more_id;
                moreAvailable = true;
                return entity.list;
            }
        }
        return new ArrayList<>();
    }

    @Override
    public List<MatchSquareEntity.ListBean> refresh() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2007, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        moreAvailable = false;
        String searchUrl = ConfigManager.getConfig().pgame.domain + "/pg/search/";
        Map<String, Object> param = new HashMap<>();
        param.put("q", query);
        String jsonResult = HttpUtils.get(searchUrl, param);
        String status = JsonUtils.parseJsonObject(jsonResult).getString("status");
        if (status.equals("success")) {
            jsonResult = JsonUtils.parseJsonObject(jsonResult).getString("data");
            Gson gson = new Gson();
            MatchSquareEntity entity = gson.fromJson(jsonResult, new TypeToken<MatchSquareEntity>() {
            }.getType());
            if (entity != null) {
                // Replaced whenever data parses, even when the list is empty or the response
                // carries no notice, in which case it becomes null.
                notice = entity.notice;
            }
            if (entity != null && entity.list != null && entity.list.size() > 0) {
                lastId = entity.last_id;
                moreId = entity.more_id;
                moreAvailable = true;
                return entity.list;
            }
        }
        // An empty list, never null, is returned on failure; hasMore is false at this point.
        return new ArrayList<>();
    }
}
