/*
 * Pages through one of several quiz scheme lists. The constructor picks the endpoint from the
 * GuessSchemeType, and each request sends the type's value and an optional filter as query
 * parameters. refresh resets to page zero before fetchPage runs, and the parse step stores hasNext
 * and page from each response so that the next loadMore continues from there. setPreloaded lets a
 * caller hand in a first page that was already fetched, and the next refresh returns it without a
 * request. Types with no mapped endpoint get an empty url, so refresh and loadMore return null for
 * them, apart from a preloaded page.
 */
package com.valrilio.az.biz.net.guess;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessSchemeListEntity;
import com.valrilio.az.entries.guess.GuessSchemeType;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GuessSchemeListDataSource implements IDataSource<GuessSchemeListEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean hasNext = false;
    /**
     * Page number echoed from the last response. Zero means the first page, and in that case no
     * page parameter is sent.
     */
    private int page;
    private final String url;
    private final GuessSchemeType type;
    private final String filter;
    /**
     * One-shot first page, returned and cleared by the next refresh.
     */
    private GuessSchemeListEntity preloaded;

    public GuessSchemeListDataSource(GuessSchemeType type) {
        this(type, "");
    }

    /**
     * The endpoint is resolved once from the final type field, so one instance always calls the
     * same endpoint.
     */
    public GuessSchemeListDataSource(GuessSchemeType type, String filter) {
        this.type = type;
        this.filter = filter;
        this.url = resolveUrl();
    }

    public String resolveUrl() {
        // The four daily types share one endpoint and are told apart by the t parameter in
        // fetchPage. The two bought-list types each have an endpoint of their own.
        if (type == GuessSchemeType.PER_DAY_ONE
                || type == GuessSchemeType.PER_DAY_TWO
                || type == GuessSchemeType.PER_DAY_THREE
                || type == GuessSchemeType.GOALS_COUNT) {
            return "https://quiz.example/api/daily/list";
        } else if (type == GuessSchemeType.NINE_FOURTEEN) {
            return "https://quiz.example/api/ren914/index";
        } else if (type == GuessSchemeType.HAS_BUY_NINE_FOURTEEN) {
            return "https://quiz.example/api/ren914/buylist";
        } else if (type == GuessSchemeType.HAS_BUY_TEAM_RECOMMEND) {
            return "https://quiz.example/api/daily/buyList";
        }
        // Unmapped types fall through to an empty url, which refresh and loadMore treat as nothing
        // to load.
        return "";
    }

    @Override
    public GuessSchemeListEntity refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1750, new Class[0], GuessSchemeListEntity.class);
        if (result.isSupported) {
            return (GuessSchemeListEntity) result.result;
        }
        // A preloaded page takes priority over the network and skips the paging reset, so hasNext
        // and page keep the values setPreloaded copied from it.
        if (preloaded != null) {
            GuessSchemeListEntity pending = preloaded;
            preloaded = null;
            return pending;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Reset so that fetchPage omits the page parameter and asks for the first page.
        hasNext = false;
        page = 0;
        return fetchPage();
    }

    @Override
    public boolean hasMore() {
        // Taken from the last parsed response or preloaded page; a response without data leaves
        // the previous value.
        return hasNext;
    }

    @Override
    public GuessSchemeListEntity loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1751, new Class[0], GuessSchemeListEntity.class);
        if (result.isSupported) {
            return (GuessSchemeListEntity) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return fetchPage();
    }

    public void setPreloaded(GuessSchemeListEntity preloaded) {
        if (!PatchProxy.proxy(new Object[]{preloaded}, this, changeQuickRedirect, false, 1749, new Class[]{GuessSchemeListEntity.class}, Void.TYPE).isSupported) {
            // A null page is ignored, leaving any earlier preloaded page and the paging state in
            // place.
            if (preloaded == null) {
                return;
            }
            this.preloaded = preloaded;
            // Paging state is copied now, so loadMore can follow on from the preloaded page even
            // before refresh consumes it.
            this.hasNext = preloaded.isHas_next();
            this.page = preloaded.getPage();
        }
    }

    public GuessSchemeListEntity fetchPage() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1752, new Class[0], GuessSchemeListEntity.class);
        if (result.isSupported) {
            return (GuessSchemeListEntity) result.result;
        }
        Map<String, Object> params = new HashMap<>();
        // Daily types send their type value as t, and the filter, when present, as type.
        if (type == GuessSchemeType.PER_DAY_ONE
                || type == GuessSchemeType.PER_DAY_TWO
                || type == GuessSchemeType.PER_DAY_THREE
                || type == GuessSchemeType.GOALS_COUNT) {
            if (!TextUtils.isEmpty(filter)) {
                params.put("type", filter);
            }
            params.put("t", type.getValue());
        }

        // For the nine-fourteen list the filter is sent as a period id instead.
        if (type == GuessSchemeType.NINE_FOURTEEN) {
            if (!TextUtils.isEmpty(filter)) {
                params.put("period_id", filter);
            }
        }

        // Whatever page number the last response returned is sent back unchanged, so the server
        // decides what it means.
        if (page > 0) {
            params.put("page", page);
        }

        Response response =
                HttpClientProvider.newDataRequest().get().params(params).url(url).execute();

        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessSchemeListEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public GuessSchemeListEntity fetch() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1753, new Class[0], GuessSchemeListEntity.class);
                if (proxyResult.isSupported) {
                    return (GuessSchemeListEntity) proxyResult.result;
                }
                GuessSchemeListEntity listResult;
                if (TextUtils.isEmpty(body)) {
                    listResult = null;
                } else {
                    BaseMesg<GuessSchemeListEntity> baseMesg = GsonUtils.fromJson(body, new TypeToken<BaseMesg<GuessSchemeListEntity>>() {
                    }.getType());
                    if (baseMesg == null || baseMesg.getData() == null) {
                        listResult = null;
                    } else {
                        // Paging state is updated only when the envelope has data. An empty body
                        // or a missing envelope returns null and keeps the old values.
                        hasNext = baseMesg.getData().isHas_next();
                        page = baseMesg.getData().getPage();
                        List<GuessSchemeListEntity.Tab> tabs = baseMesg.getData().getType();
                        // With a filter set, every tab whose value equals the filter is marked
                        // default and all other tabs are unmarked. Without a filter, the server's
                        // defaults stand.
                        if (!CollectionUtils.isEmpty(tabs) && !TextUtils.isEmpty(filter)) {
                            for (GuessSchemeListEntity.Tab tab : tabs) {
                                tab.setIs_default(TextUtils.equals(tab.getValue(), filter));
                            }
                        }
                        listResult = baseMesg.getData();
                    }
                }
                return listResult;

            }
        }, response, body);
    }
}
