/*
 * Loads one coupon result through a blocking GET and parses it with Gson. With useScheme set, the
 * request goes to the scheme coupon list and carries whichever identifiers are non-empty;
 * otherwise it asks for the user's own coupons with no parameters. Parsing is wrapped in a Fetcher
 * and handed to GuessHelper.executeForResponse together with the response and its body text. There
 * is one page only: loadMore returns null and hasMore false.
 */
package com.valrilio.guess.datasource;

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
 * <p>描述:优惠券列表</p>
 */
public class CouponDataSource implements IDataSource<GuessCouponEntry> {
    private String schemeId;
    private String numberId;
    private String type;
    private String from;
    // true 时按方案查询可用优惠券，否则查询我的优惠券
    private boolean useScheme;
    private int selectPackage;

    private String dailyId;
    private String ryId;

    /**
     * Argument order differs from field order: ryId comes before dailyId, and selectPackage is
     * last.
     */
    public CouponDataSource(String schemeId, String numberId, String type, String from, boolean useScheme, String ryId,String dailyId,int selectPackage) {
        this.schemeId = schemeId;
        this.type = type;
        this.from = from;
        this.numberId = numberId;
        this.useScheme = useScheme;
        this.ryId=ryId;
        this.dailyId=dailyId;
        this.selectPackage=selectPackage;
    }

    @Override
    public GuessCouponEntry refresh() throws Exception {
        final Response response;
        if (useScheme) {
            Map<String, Object> params = new HashMap<>(4);
            // Each string id is sent only when non-null and non-empty; for example schemeId "s1"
            // with every other string empty sends just scheme_id and is_select_package.
            if (!TextUtils.isEmpty(schemeId)) {
                params.put("scheme_id", schemeId);
            }
            if (!TextUtils.isEmpty(numberId)) {
                params.put("number_id", numberId);
            }
            if (!TextUtils.isEmpty(ryId)) {
                params.put("ry_id", ryId);
            }
            if (!TextUtils.isEmpty(dailyId)) {
                params.put("daily_id", dailyId);
            }
            if (!TextUtils.isEmpty(type)) {
                params.put("type", type);
            }
            if (!TextUtils.isEmpty(from)) {
                params.put("from", from);
            }
            // Always sent, as text: selectPackage 1 becomes "1" and 0 becomes "0".
            params.put("is_select_package",String.valueOf(selectPackage));
            response = HttpClientProvider.newDataRequest()
                    .get()
                    .params(params)
                    .url("https://api.sports.example/api/coupon/schemeCouponList")
                    .execute();
        } else {
            response = HttpClientProvider.newDataRequest()
                    .get()
                    .url("https://api.sports.example/api/coupon/my")
                    .execute();
        }

        // OkHttp lets a body be read only once, so it is read into a final String that the
        // anonymous Fetcher can capture.
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessCouponEntry>() {
            @Override
            public GuessCouponEntry fetch() throws Exception {
                JSONObject json = new JSONObject(body);
                // getString throws JSONException when data is absent; the value is then parsed
                // again by Gson through a TypeToken.
                String data = json.getString("data");
                return (GuessCouponEntry) GsonUtils.fromJson(data, new TypeToken<GuessCouponEntry>() {
                }.getType());
            }
        }, response, body);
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
