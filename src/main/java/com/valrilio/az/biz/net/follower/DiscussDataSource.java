/*
 * Pages through a user's discussion list. refresh fetches page 1 and loadMore fetches the page
 * after currentPage, and both go through loadPage. loadPage makes a synchronous request through
 * HttpUtils.getString with the session cookie and decodes the list with Gson. It records the
 * requested page and the server's page_max, which hasMore compares, so refresh should run before
 * loadMore for paging to start at 1.
 */
package com.valrilio.az.biz.net.follower;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.app.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscussDataSource implements IDataSource<List<DiscussBean>> {
    private Gson gson;
    private String userCode;
    private boolean hot;
    private int currentPage;
    /**
     * Starts at 1 while currentPage starts at 0, so hasMore is true before any load.
     */
    private int pageMax = 1;
    private String platform;

    public DiscussDataSource(String userCode, boolean hot, String platform) {
        this.userCode = userCode;
        this.hot = hot;
        this.platform = platform;
        gson = new Gson();
    }

    private List<DiscussBean> loadPage(int page) throws Exception {
        String url;
        // hot selects the hot endpoint; otherwise the recent one is used.
        if (hot) {
            url = "https://pl.livecast.example/usercenter/hot.php";
        } else {
            url = "https://pl.livecast.example/usercenter/recent.php";
        }
        Map<String, String> header = new HashMap<>();
        header.put("Cookie", ConfigManager.getCookieString());
        Map<String, Object> param = new HashMap<>();
        // platform is sent only together with a non-empty userCode; without a userCode neither is
        // sent.
        if (!TextUtils.isEmpty(userCode)) {
            param.put("usercode", userCode);
            param.put("platform", platform);
        }
        param.put("format", "json");
        param.put("page", page);
        String response = HttpUtils.getString(url, param, header);
        List<DiscussBean> list = new ArrayList<>();
        JSONObject jo = JsonUtils.parseJsonObject(response);
        if (jo != null) {
            // fastjson's getIntValue gives 0 for a missing key, which makes hasMore false.
            // Example: page_max 3 after refresh lets loadMore fetch pages 2 and 3, and then
            // hasMore turns false.
            pageMax = jo.getIntValue("page_max");
            String dataList = jo.getString("list");
            Type type = new TypeToken<List<DiscussBean>>() {
            }.getType();
            list = gson.fromJson(dataList, type);
        }
        // Set even when the response did not parse, in which case an empty list is returned and
        // pageMax keeps its previous value.
        currentPage = page;
        return list;
    }


    @Override
    public boolean hasMore() {
        return currentPage < pageMax;
    }

    @Override
    public List<DiscussBean> loadMore() throws Exception {
        return loadPage(currentPage + 1);
    }

    @Override
    public List<DiscussBean> refresh() throws Exception {
        return loadPage(1);
    }
}
