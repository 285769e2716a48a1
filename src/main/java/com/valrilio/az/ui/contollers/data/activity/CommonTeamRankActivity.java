/*
 * Shows a team league ranking screen driven by the url in the launching intent. start packs url
 * and from into extras, and buildRequest forwards that url's query string to the rank list
 * endpoint. getSportType, findScrollPosition and showPositionDialog each read parameters of the
 * same url: sport_type, id and the whole map. showPositionDialog caches its map in urlParams on
 * first use, and loadData reuses it for the page name and the fallback title, while getSportType
 * and findScrollPosition parse the url afresh on each call. Sport type 1 routes to football and 2
 * to basketball, both for the analytics data type and for team clicks.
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

public class CommonTeamRankActivity extends NbaTeamLeagueRankActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Query parameters of the intent url, filled lazily by showPositionDialog: null until first
     * use, and an empty map when the url is empty.
     */
    private HashMap<String, String> urlParams;

    @Override
    public String getIntentTitle() {
        return "";
    }

    private String loadData() {
        // When a loaded patch supports this method, PatchProxy returns the patch's result and the
        // body below is skipped; the same guard opens most methods in these classes.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7237, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty map means there was no url, so the empty string is returned; a url without a
        // type parameter gives null from the lookup below.
        HashMap<String, String> datas = showPositionDialog();
        if (datas.isEmpty()) {
            return "";
        }
        return datas.get("type");
    }

    public static void start(Context context, String url, String from) {
        if (PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 7234, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, CommonTeamRankActivity.class);
        // A non-Activity context, such as the application context, has no task to join, so
        // startActivity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("url", url);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public String getExitEventName() {
        return "退出页面";
    }

    @Override
    public String getEnterEventName() {
        return "进入页面";
    }

    @Override
    public String getStatisticsCategory2() {
        return "榜单排名";
    }

    @Override
    public String getDataType2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7242, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each comparison calls getSportType, which parses the url again; sport_type 1 gives
        // football, 2 gives basketball, and anything else gives the empty string.
        if (getSportType() == 1) {
            return "football";
        } else if (getSportType() == 2) {
            return "basketball";
        } else {
            return "";
        }
    }

    @Override
    public void onRankLoaded(LeagueRankingBean datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 7235, new Class[]{LeagueRankingBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parent handles the ranking first; this override only adjusts the title, and it does
        // nothing when the title view or the data is null.
        super.onRankLoaded(datas);
        if (titleView == null || datas == null) {
            return;
        }
        String title = datas.getTitle();
        // An empty server title falls back to the url's type parameter through loadData.
        if (TextUtils.isEmpty(title)) {
            title = loadData();
        }
        titleView.setText(title);
    }

    @Override
    public BaseRequest buildRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7239, new Class[0], BaseRequest.class);
        if (result.isSupported) {
            return (BaseRequest) result.result;
        }
        String url = getIntent().getStringExtra("url");
        String rankApi = "http://data.scoreboard.example/rank/list";
        if (!TextUtils.isEmpty(url)) {
            // carry the query string of the incoming url over to the rank api
            int start = url.indexOf("?");
            // Only the part from the first '?' on is appended, so an intent url ending in
            // ?sport_type=2&id=9 sends the request with ?sport_type=2&id=9; a url without '?'
            // leaves the bare endpoint.
            if (start != -1) {
                rankApi = rankApi + url.substring(start);
            }
        }
        return HttpClientProvider.getInstance().url(rankApi);
    }

    @Override
    public String getStatisticsFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7240, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null when the caller passed no from extra.
        return getIntent().getStringExtra("from");
    }

    @Override
    public String getPageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7241, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The page name is the url's type parameter, the same value onRankLoaded uses as its
        // fallback title.
        return loadData();
    }

    @Override
    public int findScrollPosition(List<LeagueRankingBean.LeagueRankItamBean> rankDatas) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rankDatas}, this, changeQuickRedirect, false, 7238, new Class[]{List.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns the index to scroll to, or -1 for an empty list, a url without an id, or an id
        // that matches no item.
        if (CollectionUtils.isEmpty(rankDatas)) {
            return -1;
        }
        String id = "";
        HashMap<String, String> datas = UrlParamParser.parse(getIntent().getStringExtra("url"));
        if (!datas.isEmpty()) {
            id = datas.get("id");
        }
        if (!TextUtils.isEmpty(id)) {
            // A linear scan returns the first match; for example, id=9 with item ids 3, 9, 9 gives
            // 1.
            for (int i = 0; i < rankDatas.size(); i++) {
                if (TextUtils.equals(id, rankDatas.get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onItemClick(View v, LeagueRankingBean.LeagueRankItamBean bean) {
        if (PatchProxy.proxy(new Object[]{v, bean}, this, changeQuickRedirect, false, 7244, new Class[]{View.class, LeagueRankingBean.LeagueRankItamBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items without a profile carry no team id, so the click is ignored.
        if (bean == null || bean.getProfile() == null) {
            return;
        }
        // Sport types other than 1 and 2 open nothing.
        if (getSportType() == 1) {
            NewFootBallTeamHomeActivity.launch(this, bean.getProfile().getId(), "球队排名详情页");
        } else if (getSportType() == 2) {
            NewNBATeamHomeActivity.launch(this, bean.getProfile().getId(), "球队排名详情页");
        }
    }

    private int getSportType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7243, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Parses the url on every call instead of reading the cached urlParams.
        String url = getIntent().getStringExtra("url");
        HashMap<String, String> datas = UrlParamParser.parse(url);
        if (datas.isEmpty()) {
            return 0;
        }
        // The sport_type value is parsed with 0 as the default, and an empty parameter map also
        // gives 0.
        return ParseUtils.parseIntOrDefault(datas.get("sport_type"), 0);
    }

    private HashMap<String, String> showPositionDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7236, new Class[0], HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // The url is parsed only once, so later calls return the same map and never see a newer
        // intent.
        if (urlParams == null) {
            String url = getIntent().getStringExtra("url");
            if (TextUtils.isEmpty(url)) {
                urlParams = new HashMap<>();
                return urlParams;
            }
            urlParams = UrlParamParser.parse(url);
        }
        return urlParams;
    }
}
