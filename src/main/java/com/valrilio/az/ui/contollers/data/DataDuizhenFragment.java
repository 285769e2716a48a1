/*
 * Shows a league's knockout bracket for a chosen season, with an optional rule web page above it.
 * onCreateViewLazy reads the year and tab arguments, finds the views and calls refreshData.
 * refreshData sets up the WebView, cancels any pending call and asks the base class to request
 * data. A successful response goes through updateData into bindData, which shows one of two lazily
 * inflated bracket layouts and fills the finals block and the top and bottom halves. Page enter
 * and exit events are reported only when one of three host activity types is recognized;
 * onDataYear reloads everything for another season.
 */
package com.valrilio.az.ui.contollers.data;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.data.DataDuizhen;
import com.valrilio.az.entries.data.DataItemObject;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.MyWebViewClient;
import com.valrilio.az.ui.contollers.common.webview.WebViewHelper;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.az.ui.contollers.live.worldcup.WorldCupDataActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.Templates;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class DataDuizhenFragment extends BaseDataItemFragment<DataItemObject<DataDuizhen>> implements
        DataYearListener {
    /**
     * Finals views are looked up again by bindViews on every bind, from whichever bracket layout
     * is currently shown.
     */
    private TextView finalsHomeScore;
    private TextView doubleHomeScore1;
    private TextView doubleHomeScore2;
    /**
     * Season substituted into the data and rule URLs; it comes from the arguments and is replaced
     * by onDataYear.
     */
    private String year;


    /**
     * Each bracket layout is null until its stub is first inflated, and both are reset to null
     * when the view is destroyed.
     */
    private View view8x4;
    private View view16x8;

    private StatusLayoutManager stateView;

    private LinearLayout finalsLayout;


    private ImageView bgImage;


    private ImageView homeLogo;

    private ImageView visitLogo;
    private TextView homeName;
    private TextView visitName;

    private LinearLayout doubleHomeLayout;

    private LinearLayout doubleVisitLayout;
    private TextView doubleVisitScore1;
    private TextView doubleVisitScore2;
    private TextView finalsVisitScore;

    private ImageView homeWin;
    private ImageView visitWin;
    private TextView finalsName;
    private TextView finalsTime;
    /**
     * Set by updateData from the response name and passed to bindDuizhenScores for both halves.
     */
    private boolean isNba;
    /**
     * Source value read from the host activity just before each page report.
     */
    private String from;
    private TextView overtimeScore;
    /**
     * Both come from the fragment arguments; whether tab is null decides how tab, subTab and the
     * league name map to the first, second and third reporting levels.
     */
    private String subTab = null;
    private String tab = null;
    private ViewStub stub16x8;
    private ViewStub stub8x4;
    /**
     * At most one host reference is set, by onCreateViewLazy according to the activity's type;
     * with none set, noStatistics suppresses all page reports.
     */
    private MainActivity mainActivity;
    private PullToRefreshNestedScrollView pullToRefresh;
    private DataMoreActivity dataMoreActivity;
    /**
     * Pending bracket request; it is cancelled before a new one is made and when the view is
     * destroyed.
     */
    private Call dataCall;
    /**
     * Supplies the name for reporting, the data URL and the optional rule page URL.
     */
    DataLeague.DataLeagueList league;
    private LinearLayout contentLayout;
    private WebView webView;
    /**
     * Turns true on the first refresh, so the full loading state appears only once and later
     * refreshes rely on the pull indicator.
     */
    private boolean loaded;
    /**
     * Set when the fragment starts and used by stopStatistics to compute the visit duration.
     */
    private long startTime;

    /**
     * Pull-down handler: it reloads first and then reports the refresh event with the same tab
     * levels that getPrimaryTab and getSecondaryTab produce.
     */
    PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener<ScrollView>() {


        @Override
        public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
            refreshData();
            // 统计事件
            if (refreshView != null) {
                // A third level exists only when tab is set: for example, tab "A", subTab "B" and
                // league "L" give levels A, B, L, while a null tab gives B, L and null.
                String threeTab = tab != null ? league.name : null;
                StatisticsReporter.reportEvent("事件", "下拉刷新",
                        new StatisticsParams(getPage(), 0, getPrimaryTab(), getSecondaryTab(), threeTab)
                                .setToptab(getParentTopTitle()));
            }
        }
    };

    private String getPrimaryTab() {
        return tab == null ? subTab : tab;
    }

    private String getSecondaryTab() {
        return tab != null ? subTab : league.name;
    }

    /**
     * Re-runs the enter report, prepares the rule page and then starts a fresh data request;
     * onCreateViewLazy, the pull listener, the retry button and onDataYear all call it.
     */
    private void refreshData() {
        startStatistics();
        if (!loaded) {
            stateView.showLoading();

        }
        loaded = true;
        if (webView != null) {
            // The cast assumes contentLayout's parent gives it FrameLayout parameters.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            if (league != null&&!TextUtils.isEmpty(league.rule_url)) {
                // With a rule page the content only wraps the bracket so the page can sit below
                // it; without one the bracket fills the area and the WebView is removed from
                // layout.
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                webView.setVisibility(View.VISIBLE);
                webView.setFocusable(false);
                WebViewHelper.initWebViewSettings(webView);
                Map<String, Object> par = new HashMap<>();

                // The stored night-mode setting is passed to the page as 1 or 0.
                int nightParams = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false) ? 1 : 0;
                par.put("night", nightParams);
                // The year is filled into the rule URL template first, and the night parameter is
                // appended to the built URL.
                String ruleurl = UrlUtils.appendParams(Templates.createWithYear(league.rule_url, year).build(), par);
                webView.loadUrl(ruleurl);
                webView.setWebViewClient(new DuizhenWebViewClient());

            } else {
                // A missing league or an empty rule_url skips the web page entirely.
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                webView.setVisibility(View.GONE);
            }
            contentLayout.setLayoutParams(layoutParams);
        }

        // Stops an earlier request, for example one for the previous year, before the new one is
        // issued.
        if (dataCall != null && !dataCall.isCanceled()) {
            dataCall.cancel();
            dataCall = null;
        }
        // requestData is inherited from the base fragment.
        requestData();
    }

    /**
     * Page name used in every report; a World Cup host wins over a rankings host, and anything
     * else counts as the data channel.
     */
    private String getPage() {
        if (isWorldCupPage()) {
            return "世界杯数据榜单";
        } else if (isDataMorePage()) {
            return "榜单排名";
        } else {
            return "数据频道";
        }

    }

    private WorldCupDataActivity worldCupActivity;

    private boolean isDataMorePage() {
        return dataMoreActivity != null;
    }

    private boolean isWorldCupPage() {
        return worldCupActivity != null;
    }

    /**
     * Type 0 shows the 16x8 bracket and type 1 the 8x4 one, hiding the other; any other type
     * changes nothing. Each stub is inflated on first use only, and a failed inflate is printed
     * and leaves that layout null.
     */
    private void showLayout(int type) {
        try {
            if (type == 0) {
                if (null != view8x4) {
                    view8x4.setVisibility(View.GONE);
                }
                if (null != view16x8) {
                    view16x8.setVisibility(View.VISIBLE);
                } else {
                    // inflate replaces the stub in the hierarchy and returns the new view, which
                    // is kept so the stub is never inflated twice.
                    view16x8 = stub16x8.inflate();
                }

            } else if (type == 1) {
                if (null != view16x8) {
                    view16x8.setVisibility(View.GONE);
                }
                if (null != view8x4) {
                    view8x4.setVisibility(View.VISIBLE);
                } else {
                    view8x4 = stub8x4.inflate();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the bracket JSON for the league URL and year; success goes straight to updateData, and
     * failure ends the pull, clears and hides the background and picks an error state.
     */
    @Override
    public void getDataFromServer() {
        String url = DataFragmentUtils.buildDataWebUrl(league.url, year);
        dataCall = HttpClientProvider.getInstance().get(url).enqueue(new GsonCallback<DataItemObject<DataDuizhen>>() {
            @Override
            public void onSuccess(int statusCode, final DataItemObject<DataDuizhen> duizhenDataItemObject) throws Exception {
                updateData(duizhenDataItemObject);
            }

            @Override
            public void onFailure(Throwable throwable) {
                pullToRefresh.onRefreshComplete();
                ImageLoader.loadImage(bgImage, null);
                bgImage.setVisibility(View.GONE);
                // An HTTP 404 means the season has no bracket, so an empty state is shown; every
                // other failure offers a retry that runs refreshData again.
                if (throwable instanceof NetworkExeption && ((NetworkExeption) throwable).getHttpCode() == 404) {
                    stateView.showEmpty("暂无数据");
                } else {
                    stateView.showFailWithRetry("网络连接失败", "重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refreshData();
                        }
                    });
                }
            }


        });
    }

    @Override
    public PullToRefreshBase<?> getPullToRefreshView() {
        return pullToRefresh;
    }

    /**
     * Order matters: the layout must be set before the lookups, the arguments before refreshData
     * builds URLs, and the host activity is resolved only after that first refresh.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_data_duizhen);

        Bundle bundle = getArguments();
        league = this.getLeague();
        // Without a league nothing is looked up or requested, so every view field stays null.
        if (league == null) {

            return;
        }
        year = bundle.getString("data_string_year");
        subTab = bundle.getString("data_sub_tab");
        tab = bundle.getString("data_tab");

        stateView = new StatusLayoutManager((View) findViewById(R.id.data_duizhen_ll));
        pullToRefresh = (PullToRefreshNestedScrollView) findViewById(R.id.data_duizhen_pullToRefreshScrollView);
        bgImage = (ImageView) findViewById(R.id.data_duizhen_bg);
        contentLayout = (LinearLayout) findViewById(R.id.data_content_ll);
        webView = (WebView) findViewById(R.id.webview);
        // Only pulling from the top triggers a refresh.
        pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefresh.setOnRefreshListener(refreshListener);

        stub16x8 = (ViewStub) findViewById(R.id.view_duizhen_16_8);
        stub8x4 = (ViewStub) findViewById(R.id.view_duizhen_8_4);

        // On first creation no host is recorded yet, so this refresh's startStatistics reports
        // nothing.
        refreshData();

        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        } else if (getActivity() instanceof WorldCupDataActivity) {
            worldCupActivity = (WorldCupDataActivity) getActivity();
        } else if (getActivity() instanceof DataMoreActivity) {
            dataMoreActivity = (DataMoreActivity) getActivity();
        }

    }

    @Override
    public void onDataYear(String year) {
        this.year = year;
        refreshData();
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // The start time is reset before the enter report, so the duration covers only this
        // visible period.
        startTime = System.currentTimeMillis();
        startStatistics();


    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        stopStatistics();
    }

    /**
     * The inflated brackets belong to the destroyed hierarchy; clearing them makes showLayout
     * inflate from the new view's stubs next time.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        if (dataCall != null && !dataCall.isCanceled()) {
            dataCall.cancel();
            dataCall = null;
        }
        view16x8 = null;
        view8x4 = null;
    }

    /**
     * Sends the enter-page event: World Cup and rankings hosts report the second and third levels
     * and their own source, while the main activity also adds the first level, the parent top tab
     * and a sport key derived from that title.
     */
    private void startStatistics() {
        if (noStatistics()) return;
        String primaryTab = tab == null ? subTab : tab;
        String secondaryTab = tab != null ? subTab : league.name;
        String threeTab = tab != null ? league.name : null;

        if (isWorldCupPage()) {
            from = worldCupActivity.getFrom();
            StatisticsReporter.reportPage(getPage(), "进入页面",
                    new StatisticsParams(from, null, secondaryTab, null, threeTab));
        } else if (isDataMorePage()) {
            from = dataMoreActivity.getFrom();
            StatisticsParams data = new StatisticsParams(from, null, secondaryTab, null, threeTab)
                    .setType(dataMoreActivity.getType());
            dataMoreActivity.applyStatistics(data);
            StatisticsReporter.reportPage(getPage(), "进入页面", data);
        } else {
            // The main activity's source is the tab key at position 4.
            from = mainActivity.getTabKeyAt(4);
            StatisticsReporter.reportPage(getPage(), "进入页面",
                    new StatisticsParams(from, null, primaryTab, secondaryTab, threeTab)
                            .setToptab(getParentTopTitle())
                            .setType(DataFragmentUtils.sportNameToKey(getParentTopTitle())));
        }
    }

    /**
     * True when no recognized host activity is attached, for example before onCreateViewLazy has
     * resolved one.
     */
    private boolean noStatistics() {
        return mainActivity == null && !isWorldCupPage() && !isDataMorePage();
    }

    /**
     * Sends the exit-page event with the duration since startTime. Each branch reads the host's
     * current source for this report and then stores a tag built from the current tab levels back
     * into that host.
     */
    private void stopStatistics() {
        if (noStatistics()) return;
        long now = System.currentTimeMillis();
        String backStatus = StatisticsReporter.getDuration(startTime, now);
        String primaryTab = tab == null ? subTab : tab;
        String secondaryTab = tab != null ? subTab : league.name;
        String threeTab = tab != null ? league.name : null;
        if (isWorldCupPage()) {
            from = worldCupActivity.getFrom();
            worldCupActivity.setFrom(getTag(secondaryTab, threeTab, null));
            StatisticsReporter.reportPage(getPage(), "退出页面",
                    new StatisticsParams(from, backStatus, secondaryTab, null, threeTab));
        } else if (isDataMorePage()) {
            from = dataMoreActivity.getFrom();
            dataMoreActivity.setFrom(getTag(secondaryTab, threeTab, null));
            StatisticsParams params = new StatisticsParams(from, backStatus, secondaryTab, null, threeTab)
                    .setType(dataMoreActivity.getType());
            dataMoreActivity.applyStatistics(params);
            StatisticsReporter.reportPage(getPage(), "退出页面", params);
        } else {
            from = mainActivity.getTabKeyAt(4);
            mainActivity.setFrom(getTag(primaryTab, secondaryTab, threeTab), 4);
            StatisticsReporter.reportPage(getPage(), "退出页面",
                    new StatisticsParams(from, backStatus, primaryTab, secondaryTab, threeTab)
                            .setToptab(getParentTopTitle())
                            .setType(DataFragmentUtils.sportNameToKey(getParentTopTitle()))
            );
        }
    }

    /**
     * Parses data handed over as JSON into the same type the network request produces; any parse
     * error is printed and yields null.
     */
    @Override
    public DataItemObject<DataDuizhen> getDataFromParent(String jsonObj) {
        DataItemObject<DataDuizhen> duizhenDataItemObject;
        try {
            Type token = new TypeToken<DataItemObject<DataDuizhen>>() {
            }.getType();
            duizhenDataItemObject = (DataItemObject<DataDuizhen>) GsonUtils.fromJson(jsonObj, token);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return duizhenDataItemObject;
    }

    /**
     * Shows content before checking, so an empty result switches back to the empty state. It is
     * empty when the object or its data is null, or when both the top and bottom lists have no
     * entries.
     */
    @Override
    public void updateData(DataItemObject<DataDuizhen> duizhenDataItemObject) {
        pullToRefresh.onRefreshComplete();
        stateView.showContent();
        bgImage.setVisibility(View.VISIBLE);
        if (duizhenDataItemObject == null || duizhenDataItemObject.data == null || (duizhenDataItemObject.data.bottom.size() == 0 && duizhenDataItemObject.data.top.size() == 0)) {
            stateView.showEmpty("暂无数据");
            ImageLoader.loadImage(bgImage, null);
            bgImage.setVisibility(View.GONE);
            return;
        }
        // Any name other than exactly "nba", including null, clears the flag, so it never carries
        // over from an earlier response.
        if (TextUtils.equals("nba", duizhenDataItemObject.name)) {
            isNba = true;
        } else {
            isNba = false;
        }
        bindData(duizhenDataItemObject.data);
    }

    /**
     * Fills the finals block only when it lists at least two teams; otherwise these views keep
     * what they showed before. When both info11 and info21 are present, two score rows per side
     * are shown; otherwise a single score per side uses info11 and info12.
     */
    private void bindFinals(DataDuizhen duizhen) {
        if (duizhen.finals.teams.size() > 1) {
            if (!TextUtils.isEmpty(duizhen.finals.info11) && !TextUtils.isEmpty(duizhen.finals.info21)) {
                doubleHomeLayout.setVisibility(View.VISIBLE);
                doubleVisitLayout.setVisibility(View.VISIBLE);
                finalsHomeScore.setVisibility(View.GONE);
                finalsVisitScore.setVisibility(View.GONE);
                doubleHomeScore1.setText(duizhen.finals.info11);
                doubleHomeScore2.setText(duizhen.finals.info21);
                doubleVisitScore1.setText(duizhen.finals.info12);
                doubleVisitScore2.setText(duizhen.finals.info22);
            } else {
                doubleHomeLayout.setVisibility(View.GONE);
                doubleVisitLayout.setVisibility(View.GONE);
                finalsHomeScore.setVisibility(View.VISIBLE);
                finalsVisitScore.setVisibility(View.VISIBLE);
                finalsHomeScore.setText(duizhen.finals.info11);
                finalsVisitScore.setText(duizhen.finals.info12);
            }
            if (duizhen.finals.showScoreBg()) {
                // The rounded score background gets 11dp of side padding, converted to pixels.
                int padding = ScreenUtils2.dpToPx(App.getContext(), 11);
                finalsLayout.setPadding(padding, 0, padding, 0);
                finalsLayout.setBackground(ThemeResolver.getThemeDrawableOrNull(finalsLayout.getContext(), R.attr.bg_corner_45_stroke_1_color_efefef_333333));
            } else {
                finalsLayout.setBackground(ThemeResolver.getThemeDrawableOrNull(finalsLayout.getContext(), R.drawable.transparent));
            }
            ImageLoader.loadImage(homeLogo.getContext(), homeLogo, duizhen.finals.teams.get(0).img, ImageLoader.dataDefaultSetting);
            homeName.setText(duizhen.finals.teams.get(0).name);
            homeWin.setVisibility(duizhen.finals.teams.get(0).is_winner ? View.VISIBLE : View.GONE);

            ImageLoader.loadImage(visitLogo.getContext(), visitLogo, duizhen.finals.teams.get(1).img, ImageLoader.dataDefaultSetting);
            visitWin.setVisibility(duizhen.finals.teams.get(1).is_winner ? View.VISIBLE : View.GONE);
            visitName.setText(duizhen.finals.teams.get(1).name);
            // season_type replaces the default finals label when present.
            finalsName.setText(TextUtils.isEmpty(duizhen.season_type) ? "决赛" : duizhen.season_type);

            DataFragmentUtils.bindFinalsScore(duizhen, finalsTime, getPrimaryTab(), getSecondaryTab());
            finalsName.setOnClickListener(DataFragmentUtils.createScheduleClickListener(duizhen.finals, getPrimaryTab(), getSecondaryTab()));
            // This view is null when the inflated bracket layout does not contain it.
            if (overtimeScore != null) {
                if (duizhen.isScoreShowCenter() && !CollectionUtils.isEmpty(duizhen.finals.score_msg_list)) {
                    // Joins the messages with " | " and colors only the bar: after appending " | "
                    // to "A", the length is 4 and the span covers index 2 to 3, the bar, before
                    // "B" follows.
                    SpannableStringBuilder overtime = new SpannableStringBuilder("");
                    for (String msg : duizhen.finals.score_msg_list) {

                        // An empty builder means this is the first message, so no separator goes
                        // before it.
                        if (!TextUtils.isEmpty(overtime.toString())) {
                            overtime.append(" | ");
                            overtime.setSpan(new ForegroundColorSpan(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_80999fac_39ffffff)), overtime.length() - 2, overtime.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        overtime.append(msg);
                    }
                    overtimeScore.setVisibility(View.VISIBLE);
                    overtimeScore.setText(overtime);
                } else {
                    overtimeScore.setVisibility(View.GONE);
                }
            }
            DataFragmentUtils.bindOpenUrl(homeLogo, duizhen.finals.teams.get(0).url);
            DataFragmentUtils.bindOpenUrl(visitLogo, duizhen.finals.teams.get(1).url);

        }


    }

    /**
     * Looks up the finals views inside the given bracket root, so they always point into the
     * layout that is currently shown.
     */
    private void bindViews(View root) {
        finalsLayout = root.findViewById(R.id.ll_final);
        homeLogo = root.findViewById(R.id.data_home_logo_tv);
        visitLogo = root.findViewById(R.id.data_visit_logo_tv);
        homeName = root.findViewById(R.id.data_home_name_tv);
        visitName = root.findViewById(R.id.data_visit_name_tv);

        finalsHomeScore = root.findViewById(R.id.data_finals_bifen_home_tv);
        finalsVisitScore = root.findViewById(R.id.data_finals_bifen_visit_tv);
        doubleHomeLayout = root.findViewById(R.id.finals_double_bifen_home_ll);
        doubleVisitLayout = root.findViewById(R.id.finals_double_bifen_visit_ll);
        doubleHomeScore1 = root.findViewById(R.id.finals_bifen_home_tv1);
        doubleHomeScore2 = root.findViewById(R.id.finals_bifen_home_tv2);
        doubleVisitScore1 = root.findViewById(R.id.finals_bifen_visit_tv1);
        doubleVisitScore2 = root.findViewById(R.id.finals_bifen_visit_tv2);


        homeWin = root.findViewById(R.id.data_home_win);
        visitWin = root.findViewById(R.id.data_visit_win);

        finalsName = root.findViewById(R.id.data_finals_name_tv);
        finalsTime = root.findViewById(R.id.tv_finals_time);
        overtimeScore = root.findViewById(R.id.tv_final_overtime_score);

    }

    /**
     * Shows the layout for the bracket type, rebinds the finals views inside it, then loads the
     * background and binds the finals block and both halves.
     */
    private void bindData(DataDuizhen duizhen) {
        showLayout(duizhen.getType());
        View view = duizhen.getType() == 0 ?
                view16x8 : view8x4;
        bindViews(view);

        ImageLoader.loadImage(bgImage.getContext(), bgImage, duizhen.bg_img, ImageLoader.defaultSetting, null, null);
        bindFinals(duizhen);
        // The top list is bound with position 0 and the bottom with 1, both using the same NBA
        // flag, tab levels, centered-score flag and icon size.
        DataFragmentUtils.bindDuizhenScores(view, duizhen.top, 0, 2, isNba, getPrimaryTab(), getSecondaryTab(), duizhen.isScoreShowCenter(), duizhen.getIconSizeDp());
        DataFragmentUtils.bindDuizhenScores(view, duizhen.bottom, 1, 2, isNba, getPrimaryTab(), getSecondaryTab(), duizhen.isScoreShowCenter(), duizhen.getIconSizeDp());
    }

    /**
     * Returns null; page reporting is handled by startStatistics and stopStatistics.
     */
    @Override
    public Statistics onStatistics() {
        return null;
    }


    /**
     * Keeps the rule page visible only while it loads or has loaded.
     */
    public class DuizhenWebViewClient extends MyWebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The rule page is shown as soon as loading starts and hidden again when it fails to
            // load.
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors for subresources are ignored; only a main-frame failure hides the page.
            if (!request.isForMainFrame()) {
                return;
            }
            if (null != view) {
                // Loads a blank page so the WebView's error page is not left in place.
                view.loadUrl("about:blank");
            }
            webView.setVisibility(View.GONE);
            super.onReceivedError(view, request, error);
        }
    }

}
