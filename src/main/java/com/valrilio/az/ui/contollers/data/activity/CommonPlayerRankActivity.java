/*
 * Configures an inherited player-ranking list screen from one link URL passed in the "url" extra.
 * The link's query parameters decide the request, the fallback title, the sport type and which row
 * to scroll to. The raw query string is appended to a fixed ranking endpoint, while a parsed copy
 * of the parameters is cached on first use for every other lookup. The parent class drives loading
 * and calls back into the hooks overridden here. A sport_type of 1 routes row clicks to the
 * football player page and 2 to the basketball one.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.bean.LeagueRankingBean;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.request.BaseRequest;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.util.HashMap;
import java.util.List;

public class CommonPlayerRankActivity extends NbaPlayerLeagueRankActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parsed query parameters of the "url" extra; filled on first getParamMap call and empty when
     * no URL was passed.
     */
    private HashMap<String, String> paramMap;

    /**
     * NEW_TASK is added only when the caller is not an Activity, so launches from an Activity stay
     * in its task.
     */
    public static void start(Context context, String url, String from) {

        if (PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 7223,
                new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, CommonPlayerRankActivity.class);
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("url",url);
        intent.putExtra("from",from);
        context.startActivity(intent);
    }

    /**
     * Falls back to the link's "type" parameter, which is null when the link has parameters but no
     * "type"; "" when there are none.
     */
    private String getDefaultTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7226, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        HashMap<String, String> paramMap = getParamMap();
        if (!paramMap.isEmpty()) {
            return paramMap.get("type");
        } else {
            return "";
        }
    }

    /**
     * Reads "sport_type" from the link: "sport_type=2" gives 2. A missing map or missing key gives
     * 0, which matches neither sport.
     */
    private int getSportType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7232, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        HashMap<String, String> paramMap = getParamMap();
        if (paramMap.isEmpty()) {
            return 0;
        }
        return ParseUtils.parseIntOrDefault(paramMap.get("sport_type"), 0);
    }

    /**
     * Parses the intent URL once and caches the result, so all later lookups share the same map.
     */
    private HashMap<String, String> getParamMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7225, new Class[0], HashMap.class);
        if (result.isSupported) {
            return (HashMap<String, String>) result.result;
        }
        if (paramMap == null) {
            String rankLinkUrl = getIntent().getStringExtra("url");
            if (TextUtils.isEmpty(rankLinkUrl)) {
                paramMap = new HashMap<>();
            } else {
                paramMap = UrlParamParser.parseParams(rankLinkUrl);
            }
        }
        return paramMap;
    }

    @Override
    public String getStatsName() {
        return "进入页面";
    }

    @Override
    public String getStatsType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7231, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // 1 maps to "football", 2 to "basketball", and anything else to "".
        return getSportType() == 1 ? "football" : getSportType() == 2 ? "basketball" : "";
    }

    @Override
    public String getStatsFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7229, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getIntent().getStringExtra("from");
    }

    @Override
    public String getIntentTitle() {
        return "";
    }

    @Override
    public String getStatsPage() {
        return "榜单排名";
    }

    @Override
    public String getPageTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7230, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDefaultTitle();
    }

    @Override
    public String getExitStatsName() {
        return "退出页面";
    }

    /**
     * After the parent's handling, the title is set from the response, or from the link's "type"
     * when the response title is empty.
     */
    @Override
    public void onBeanParsed(LeagueRankingBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7224, new Class[]{LeagueRankingBean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBeanParsed(data);
        if (titleView == null || data == null) {
            return;
        }
        String title = data.getTitle();
        title = TextUtils.isEmpty(title) ? getDefaultTitle() : title;
        titleView.setText(title);
    }

    /**
     * Returns the index of the first row whose id equals the link's "id" parameter. For example,
     * id=42 with row ids [7, 42] gives 1. An empty list, missing id or no match all give -1.
     */
    @Override
    public int findScrollPosition(List<LeagueRankingBean.LeagueRankItamBean> datas) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 7227, new Class[]{List.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (CollectionUtils.isEmpty(datas)) {
            return -1;
        }
        HashMap<String, String> paramMap = getParamMap();
        String itemId = "";
        if (!paramMap.isEmpty()) {
            itemId = paramMap.get("id");
        }
        if (!TextUtils.isEmpty(itemId)) {
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(itemId, datas.get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onItemClick(View itemView, LeagueRankingBean.LeagueRankItamBean item) {
        if (PatchProxy.proxy(new Object[]{itemView, item}, this, changeQuickRedirect, false, 7233, new Class[]{View.class, LeagueRankingBean.LeagueRankItamBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rows without a profile are ignored, as are clicks when the sport type is neither 1 nor
        // 2.
        if(item == null || item.getProfile() == null) {
            return;
        }
        if(getSportType() == 1) {//足球
            NewFootBallPlayerHomeActivity.start(this, item.getProfile().getId(), "球员排名详情页");
        }else if(getSportType() == 2){//篮球
            NewNBAPlayerHomeActivity.launch(this, item.getProfile().getId(), "球员排名详情页");
        }
    }

    /**
     * Copies the link's query string, including "?", onto the fixed endpoint. A link ending in
     * "?type=goals&sport_type=1" yields the endpoint plus "?type=goals&sport_type=1", while a
     * missing URL or one without "?" requests the bare endpoint.
     */
    @Override
    public BaseRequest buildRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7228, new Class[0], BaseRequest.class);
        if (result.isSupported) {
            return (BaseRequest) result.result;
        }
        String url = "http://db.sportsdata.example/rank/list";
        String rankLinkUrl = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(rankLinkUrl)) {
            int queryStart = rankLinkUrl.indexOf("?");
            if(queryStart != -1) {
                url += rankLinkUrl.substring(queryStart);
            }
        }
        return HttpClientProvider.get().url(url);
    }

}
