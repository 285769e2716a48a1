/*
 * Loads upset-index detail for one saishiId from two endpoints. refresh resets page to 1 and asks
 * for the abnormal-odds detail when no selection is set, or for page 1 of the odds history once
 * setSelected has supplied one. loadMore increments page and always asks for the odds history.
 * Both paths parse the full body as BaseInfo only when its status is success, and set hasNext from
 * whether history_odds came back non-empty, so paging stops at the first empty page. Any
 * exception, or a body that yields no data, clears hasNext.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.guess.GuessUpsetIndexDetailEntity;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

public class GuessUpsetIndexDetailDataSource implements IDataSource<GuessUpsetIndexDetailEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String saishiId;
    /**
     * Null means nothing is selected, which makes refresh choose the abnormal-detail endpoint. The
     * value is also sent as the selected parameter.
     */
    private String selected;
    /**
     * One-based: refresh sets it to 1 and each loadMore increments it before sending, so the first
     * loadMore after a refresh asks for page 2.
     */
    private int page;
    /**
     * True only while the last successful response held a non-empty history_odds list.
     */
    private boolean hasNext;

    public GuessUpsetIndexDetailDataSource(String saishiId) {
        this.saishiId = saishiId;
    }

    /**
     * Issues no request. It changes the endpoint choice and the selected parameter of the next
     * refresh or loadMore.
     */
    public void setSelected(String selected) {
        this.selected = selected;
    }

    @Override
    public boolean hasMore() {
        return hasNext;
    }

    @Override
    public GuessUpsetIndexDetailEntity loadMore() throws Exception {
        // When the PatchProxy dispatch reports isSupported, its result replaces the paging logic
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3038, new Class[0], GuessUpsetIndexDetailEntity.class);
        if (result.isSupported) {
            return (GuessUpsetIndexDetailEntity) result.result;
        }
        // Incremented before the request is built, so the page sent is one past the last one
        // loaded.
        page++;
        try {

            Response response = HttpClientProvider.getInstance()
                    .configure(true).newRequest()
                    .url("https://guess.sportsdata.example/api/bd/historyOdds")
                    .param("saishi_id", saishiId)
                    .param("selected", selected)
                    .param("page", String.valueOf(page))
                    .execute();
            final String body = response.body().string();
            if (body != null) {
                GuessUpsetIndexDetailEntity data = GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessUpsetIndexDetailEntity>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public GuessUpsetIndexDetailEntity fetch() {
                        PatchProxyResult result1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3040, new Class[0], GuessUpsetIndexDetailEntity.class);
                        if (result1.isSupported) {
                            return (GuessUpsetIndexDetailEntity) result1.result;
                        }
                        // The status is checked before the typed parse. TextUtils.equals treats a
                        // null status as not equal to success.
                        String status = JsonUtils.parseJsonObject(body).getString("status");
                        BaseInfo<GuessUpsetIndexDetailEntity> baseInfo = null;
                        if (TextUtils.equals(status, "success")) {
                            Gson gson = new Gson();
                            baseInfo = gson.fromJson(body, new TypeToken<BaseInfo<GuessUpsetIndexDetailEntity>>() {
                            }.getType());

                            if (baseInfo != null) {
                                // False when data is null or history_odds has no entries, so an
                                // empty page ends paging.
                                hasNext = baseInfo.getData() != null && ListUtils.size(baseInfo.getData().history_odds) > 0;
                                // loadMore substitutes an empty entity for null data, so a success
                                // response always yields a non-null result here.
                                return baseInfo.getData() == null ? new GuessUpsetIndexDetailEntity() : baseInfo.getData();
                            }
                        }
                        // A status other than success, or a null BaseInfo, returns null. The code
                        // below turns that into hasNext false and an empty entity.
                        return null;
                    }
                }, response, body);
                if (data != null) {
                    return data;
                }
            }
            // Reached when no data was produced. loadMore returns an empty entity rather than
            // null.
            hasNext = false;
            return new GuessUpsetIndexDetailEntity();
        } catch (Exception e) {
            // hasNext is cleared before rethrowing, so hasMore reports false after a failed
            // request.
            hasNext = false;
            throw e;
        }
    }

    @Override
    public GuessUpsetIndexDetailEntity refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3037, new Class[0], GuessUpsetIndexDetailEntity.class);
        if (result.isSupported) {
            return (GuessUpsetIndexDetailEntity) result.result;
        }
        // Refresh always restarts at page 1. Both endpoints receive the same three parameters.
        page = 1;
        try {
            boolean isIndexDetail = false;
            /**
             * 未选中时请求异常赔率详情
             */
            if (selected == null) {
                isIndexDetail = true;
            }

            Response response = HttpClientProvider.getInstance()
                    .configure(true).newRequest()
                    .url(isIndexDetail ? "https://guess.sportsdata.example/api/bd/oddsAbnormalDetail" : "https://guess.sportsdata.example/api/bd/historyOdds")
                    .param("saishi_id", saishiId)
                    .param("selected", selected)
                    .param("page", String.valueOf(page))
                    .execute();
            final String body = response.body().string();

            if (body != null) {
                GuessUpsetIndexDetailEntity data = GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessUpsetIndexDetailEntity>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public GuessUpsetIndexDetailEntity fetch() {
                        PatchProxyResult result1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3039, new Class[0], GuessUpsetIndexDetailEntity.class);
                        if (result1.isSupported) {
                            return (GuessUpsetIndexDetailEntity) result1.result;
                        }
                        String status = JsonUtils.parseJsonObject(body).getString("status");
                        BaseInfo<GuessUpsetIndexDetailEntity> baseInfo = null;
                        if (TextUtils.equals(status, "success")) {
                            Gson gson = new Gson();
                            baseInfo = gson.fromJson(body, new TypeToken<BaseInfo<GuessUpsetIndexDetailEntity>>() {
                            }.getType());

                            if (baseInfo != null) {

                                // As in loadMore, an empty or missing history_odds list ends
                                // paging.
                                hasNext = baseInfo.getData() != null && ListUtils.size(baseInfo.getData().history_odds) > 0;
                                // Unlike loadMore, null data is returned as null. The caller then
                                // clears hasNext and refresh returns null.
                                return baseInfo.getData();
                            }
                        }
                        return null;
                    }
                }, response, body);
                if (data != null) {
                    return data;
                }
            }
            hasNext = false;
            // When no data was obtained, refresh returns null rather than an empty entity.
            return null;
        } catch (Exception e) {
            // Clearing hasNext before the rethrow keeps hasMore false after a failed refresh.
            hasNext = false;
            throw e;
        }
    }


}
