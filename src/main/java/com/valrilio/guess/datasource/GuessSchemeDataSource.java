/*
 * Serves a paged scheme list whose endpoint is chosen once, in the constructor, from the
 * GuessSchemeType, with an optional filterValue that becomes a request parameter and marks the
 * matching tab as default. requestPage sends the saved page number and copies has_next and page
 * from each reply, so loadMore continues from the last reply. restoreState can seed an earlier
 * result, which the next refresh returns once without a request; later refreshes go to the network
 * again. Types without an endpoint get an empty URL and load nothing.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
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

public class GuessSchemeDataSource implements IDataSource<GuessSchemeListEntity> {

    private int page;
    private boolean hasNext = false;
    private final String url;
    private final String filterValue;
    private final GuessSchemeType type;
    /**
     * Result handed over by restoreState, held until the next refresh returns it and clears it.
     */
    private GuessSchemeListEntity cachedResult;

    @Override
    public boolean hasMore() {
        return hasNext;
    }

    public GuessSchemeDataSource(GuessSchemeType type) {
        // An empty filter means no type or period_id parameter is sent and no tab is marked
        // default.
        this(type, "");
    }

    public GuessSchemeDataSource(GuessSchemeType type, String filterValue) {
        this.type = type;
        this.filterValue = filterValue;
        url = resolveUrl();
    }

    @Override
    public GuessSchemeListEntity loadMore() throws Exception {
        if (TextUtils.isEmpty(url)) {
            // No endpoint for this type, so null is returned without a request.
            return null;
        }
        return requestPage();
    }

    @Override
    public GuessSchemeListEntity refresh() throws Exception {
        if (cachedResult != null) {
            GuessSchemeListEntity ret = cachedResult;
            cachedResult = null;
            return ret;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // With page reset to 0, requestPage sends no page parameter and the server returns its
        // first page.
        hasNext = false;
        page = 0;
        return requestPage();
    }

    public String resolveUrl() {
        // The three per-day types and goals count share one endpoint; requestPage tells them apart
        // through the t parameter.
        if (this.type == GuessSchemeType.PER_DAY_ONE ||
                type == GuessSchemeType.PER_DAY_TWO ||
                type == GuessSchemeType.PER_DAY_THREE ||
                type == GuessSchemeType.GOALS_COUNT) {
            return "https://guess.api.example/api/daily/list";
        } else if (type == GuessSchemeType.NINE_FOURTEEN) {
            return "https://guess.api.example/api/ren914/index";

        } else if (type == GuessSchemeType.HAS_BUY_NINE_FOURTEEN) {
            return "https://guess.api.example/api/ren914/buylist";
        } else if (type == GuessSchemeType.HAS_BUY_TEAM_RECOMMEND) {
            return "https://guess.api.example/api/daily/buyList";
        }
        // Any other type maps to "", which loadMore and refresh treat as nothing to load.
        return "";
    }

    public void restoreState(GuessSchemeListEntity result) {
        if (result == null) {
            return;
        }
        cachedResult = result;
        // Copying the paging state here lets a later loadMore continue after the restored page
        // without a refresh first.
        hasNext = result.isHas_next();
        page = result.getPage();


    }

    public GuessSchemeListEntity requestPage() throws Exception {
        Map<String, Object> params = new HashMap<>();
        if (type == GuessSchemeType.PER_DAY_ONE ||
                type == GuessSchemeType.PER_DAY_TWO ||
                type == GuessSchemeType.PER_DAY_THREE ||
                type == GuessSchemeType.GOALS_COUNT) {
            if (!TextUtils.isEmpty(filterValue)) {
                params.put("type", filterValue);
            }
            // t carries the type's own value, so one endpoint can serve all four of these types.
            params.put("t", type.getValue());

        }
        if (type == GuessSchemeType.NINE_FOURTEEN) {
            if (!TextUtils.isEmpty(filterValue)) {
                params.put("period_id", filterValue);
            }
        }

        // page holds whatever the last reply reported and is sent back as is, with no increment on
        // this side.
        if (page > 0) {
            params.put("page", page);
        }
        final Response response = HttpClientProvider
                .newDataRequest()
                .get()
                .params(params)
                .url(url)
                .execute();
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessSchemeListEntity>() {
            @Override
            public GuessSchemeListEntity fetch() {
                if (TextUtils.isEmpty(body)) {
                    return null;
                }
                BaseMesg<GuessSchemeListEntity> mesg = GsonUtils.fromJson(body,
                        new TypeToken<BaseMesg<GuessSchemeListEntity>>() {
                        }.getType());

                if (mesg == null || mesg.getData() == null) {
                    return null;
                }

                // Paging state changes only on a parsed reply; a missing body or data leaves the
                // previous page and hasNext as they were.
                hasNext = mesg.getData().isHas_next();
                page = mesg.getData().getPage();
                List<GuessSchemeListEntity.Tab> tabList = mesg.getData().getType();
                // With a filter set, only tabs whose value equals it are flagged default and every
                // other tab is cleared; for filter "2" over tabs "1", "2", "3", only the second is
                // flagged.
                if (!CollectionUtils.isEmpty(tabList) && !TextUtils.isEmpty(filterValue)) {
                    for (int i = 0; i < tabList.size(); i++) {
                        GuessSchemeListEntity.Tab tab = tabList.get(i);
                        tab.setIs_default(TextUtils.equals(tab.getValue(), filterValue));
                    }
                }


                return mesg.getData();
            }
        }, response, body);
    }
}
