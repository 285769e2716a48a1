/*
 * Pages through a follow or fans list, chosen by TYPE_FOLLOW or TYPE_FANS, using page numbers the
 * server reports. loadPage sends type and page with the session cookie and converts the reply with
 * RequestParamsDecryptor. It then stores page_max, current_page and tip in fields and maps list to
 * Follower objects. refresh asks for page 1, loadMore for the page after the one the server last
 * reported, and hasMore compares the two counters. getTip exposes the tip from the latest
 * successful page.
 */
package com.valrilio.az.biz.net.follower;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.ResponseErrors;
import com.valrilio.az.entries.space.Follower;
import com.valrilio.az.ui.contollers.menu.account.RequestParamsDecryptor;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.okhttp.log.ReportLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class FollowerListDataSource implements IDataSource<List<Follower>>{

    private String type;
    private String  platform;
    private String  userCode;
    /**
     * Both counters come from the server reply, not from the requested page. They start at 0, so
     * hasMore is false until a page has loaded.
     */
    private int currentPage;
    private int pageMax;
    private String tip;
    private Gson gson;

    public static final String  TYPE_FOLLOW = "follow";
    public static final String  TYPE_FANS = "fans";

    public FollowerListDataSource(String type, String userCode, String  platform) {
        this.type = type;
        this.platform = platform;
        this.userCode = userCode;
        gson = new Gson();
    }

    private List<Follower> loadPage(int page) throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", ConfigManager.getCookieString());
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        // When userCode is null or empty, neither usercode nor platform is sent; the two are added
        // or omitted together.
        if (!TextUtils.isEmpty(userCode)) {
            params.put("usercode", userCode);
            params.put("platform", platform);
        }

        Response response = HttpClientProvider.newParamsBuilder()
                                    .url("https://plapi.sportsdata.example/friend/list")
                                    .headers(headers)
                                    .params(params)
                                    .execute();
        String body = response.body().string();

        try {
            String replyParams = RequestParamsDecryptor.parseParams(body).toString();
            // A reply recognised as an error yields an empty list and leaves the page counters and
            // tip untouched, so hasMore keeps its previous answer.
            if (ResponseErrors.parseError(replyParams) != null) {
                return new ArrayList<>();
            }

            JSONObject jsonObject = JsonUtils.parseJsonObject(replyParams);
            // For example, page_max 5 with current_page 2 makes hasMore true and the next loadMore
            // request page 3. Once current_page reaches 5, hasMore is false.
            pageMax = jsonObject.getIntValue("page_max");
            currentPage = jsonObject.getIntValue("current_page");
            String list = jsonObject.getString("list");
            tip = jsonObject.getString("tip");
            Type typeToken = new TypeToken<List<Follower>>() {}.getType();
            return gson.fromJson(list, typeToken);
        } catch (Exception e) {
            ReportLogger.getInstance().reportException(response, e, body);
            throw e;
        }
    }

    @Override
    public List<Follower> refresh() throws Exception {
        return loadPage(1);
    }

    @Override
    public List<Follower> loadMore() throws Exception {
        return loadPage(currentPage+1);
    }

    @Override
    public boolean hasMore() {
        return currentPage < pageMax;
    }

    public String getTip() {
        return tip;
    }
}
