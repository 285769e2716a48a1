/*
 * Loads coupon data from a URL given by the caller, in one blocking request. The useParams flag
 * set at construction decides between a request carrying query parameters built from the other
 * fields and a bare request to the same URL; either way the data field of the JSON reply is parsed
 * into a GuessCouponEntry. Paging is not supported, so only refresh fetches.
 */
package com.valrilio.az.biz.net.guess;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessCouponEntry;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 优惠券分为两个接口类型
 * 1、含请求参数
 *
 * 2、无请求参数
 */
public class GuessCouponSource implements IDataSource<GuessCouponEntry> {

    /**
     * Chosen once in the constructor; when false, every id, type and from field and selectPackage
     * are ignored.
     */
    private boolean useParams;
    private String schemeId;
    private String numberId;
    private String type;
    private String ryId;
    private String dailyId;
    private String from;
    /**
     * Sent as a string even when 0, and only when useParams is true.
     */
    private int selectPackage;
    private String url;

    public GuessCouponSource(String schemeId, String numberId,
                             String type,
                             String from,
                             boolean useParams, String ryId,
                             String dailyId, int selectPackage,
                             String url) {
        this.schemeId = schemeId;
        this.type = type;
        this.from = from;
        this.numberId = numberId;
        this.useParams = useParams;
        this.ryId = ryId;
        this.dailyId = dailyId;
        this.selectPackage = selectPackage;
        this.url = url;

    }

    @Override
    public GuessCouponEntry refresh() throws Exception {
        Response response;
        if (useParams) {
            // Each string field is added only if non-null and non-empty, so a blank id is omitted
            // rather than sent empty; for example, schemeId "12" with all other strings empty
            // gives just scheme_id=12 and is_select_package.
            Map<String, Object> map = new HashMap<>(4);

            if (!TextUtils.isEmpty(schemeId)) {
                map.put("scheme_id", schemeId);
            }

            if (!TextUtils.isEmpty(numberId)) {
                map.put("number_id", numberId);
            }

            if (!TextUtils.isEmpty(ryId)) {
                map.put("ry_id", ryId);
            }

            if (!TextUtils.isEmpty(dailyId)) {
                map.put("daily_id", dailyId);
            }

            if (!TextUtils.isEmpty(type)) {
                map.put("type", type);
            }

            if (!TextUtils.isEmpty(from)) {
                map.put("from", from);
            }
            // Unlike the other keys this one is always present when parameters are used;
            // selectPackage 1 is sent as "1".
            map.put("is_select_package", String.valueOf(selectPackage));

            response = HttpClientProvider.getInstance()
                        .newRequest()
                        .params(map)
                        .url(url)
                        .execute();
        } else {
            response = HttpClientProvider.getInstance()
                        .newRequest()
                        .url(url)
                        .execute();
        }

        final String json = response.body().string();

        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessCouponEntry>() {
            @Override
            public GuessCouponEntry fetch() throws Exception {
                JSONObject jsonObject = new JSONObject(json);
                // A reply without a data key throws a JSONException from getString inside the
                // fetcher.
                return GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<GuessCouponEntry>() {
                }.getType());
            }
        }, response, json);
    }

    @Override
    public GuessCouponEntry loadMore() throws Exception {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

}
