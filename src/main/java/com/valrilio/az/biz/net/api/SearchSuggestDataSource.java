/*
 * Fetches keyword suggestions as one list of strings in a single request. refresh puts the encoded
 * keyword into the suggest URL, and parseSuggestions fetches that URL and parses it with Gson.
 * hasMore is always false and loadMore returns null, so there is only ever one page.
 */
package com.valrilio.az.biz.net.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.search.SearchWoldInfo;
import com.valrilio.az.utils.http.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SearchSuggestDataSource implements IDataSource<List<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String keyword;
    private Gson gson = new Gson();

    /**
     * Fetches the url and parses the body as SearchWoldInfo. It returns the list only when status
     * is success, otherwise null; fetch errors go to the caller.
     */
    private List<String> parseSuggestions(String url) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 2036,
                new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        String json = HttpUtils.fetchString(url);
        SearchWoldInfo info = (SearchWoldInfo) this.gson.fromJson(json, new TypeToken<SearchWoldInfo>() {}.getType());
        if ("success".equals(info.status)) {
            return info.list;
        }
        return null;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public List<String> refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2035, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return this.parseSuggestions("http://api.sports-data.example/application/search/?_url=/suggest&word="
                + encodeParam(this.keyword));
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public List<String> loadMore() throws Exception {
        return null;
    }

    /**
     * Null stays null; on UnsupportedEncodingException the raw value is used.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
