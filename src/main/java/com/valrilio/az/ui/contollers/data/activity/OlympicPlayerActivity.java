/*
 * Shows a profile page for an athlete, team or delegation, chosen by the "type" extra. onCreate
 * reads the intent extras, paints any background URL stored for this id and league, builds the
 * views and listeners, then calls loadData to request the header data. A good response fills the
 * title, the header view and a tab pager that opens on the tab the server names as its position;
 * picking a league in the header view sets selectedLeague and calls loadData again. As the app bar
 * collapses, onOffsetChanged fades the title, the toolbar background and the feedback button, and
 * startTime records whether the page-enter event has been sent to StatisticsReporter.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.OlympicHeadBean;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.data.adapter.DataTabPagerAdapter;
import com.valrilio.az.ui.contollers.data.fragment.DataShortVideoFragment;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.contollers.data.view.OlympicHeadView;
import com.valrilio.az.ui.contollers.data.view.flexible.FlexibleLayout;
import com.valrilio.az.ui.contollers.data.view.flexible.listener.ReadyChecker;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.views.BackgroundTransitionImageView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OlympicPlayerActivity extends SwipeBackActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    /**
     * Passed to every PatchProxy.proxy guard in this class, including those in the anonymous
     * listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private FlexibleLayout flexibleLayout;
    private BackgroundTransitionImageView backgroundImage;
    private ImageView toolbarBackground;

    private ViewPager viewPager;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private ImageButton backButton;
    private TextView titleView;
    private TextView feedbackView;
    /**
     * The header request in flight; loadData and onDestroy cancel it while it is still active.
     */
    private Call request;
    private StatusLayoutManager stateLayout;

    private ScrollIndicatorView indicatorView;
    private IndicatorViewPager indicatorViewPager;
    private DataTabPagerAdapter tabAdapter;
    private String id;
    /**
     * onCreate turns a missing extra into "", and a good response after a league was picked in the
     * header sets it to that league's id.
     */
    private String leagueId = "";
    private String fromSource;
    /**
     * Background URL stored for this id and league; loadData clears it once a league has been
     * picked, which makes bindHeader load the new background.
     */
    private String cachedBgUrl;
    /**
     * The storage key is this prefix followed by id and leagueId, so id "123" with leagueId "45"
     * gives "olympic_bng_v212345".
     */
    private final String cacheKeyPrefix = "olympic_bng_v2";
    public static final int TYPE_PLAYER = 0;  //运动员资料页
    public static final int TYPE_TEAM = 1;  //运动队资料页
    public static final int TYPE_DELEGATION = 2;  //代表团资料页
    /**
     * Taken from the "type" extra, with TYPE_PLAYER as the default; it picks the request path in
     * loadData and the page name used for statistics.
     */
    private int type;
    /**
     * Tab list from the last good response; getCurrentTabName and onClick read from it.
     */
    private TabBean tabBean;
    private int statusBarHeight;
    /**
     * Stays 0 until the first enter event; onPause measures the stay from it, and onResume sends a
     * new enter event only when it is non-zero.
     */
    private long startTime;
    /**
     * Null until a league is picked in the header; once set, loadData uses its id instead of
     * leagueId, and errors show a toast rather than replacing the page.
     */
    private OlympicHeadBean.LeagueItem selectedLeague;
    private String leagueName;
    private OlympicHeadBean headBean;
    private OlympicHeadView headView;
    /**
     * True only while the app bar offset is exactly 0; the flexible layout's ready check reads it.
     */
    private boolean appBarExpanded = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the method returns at once and its own
        // body is skipped; most methods below open with the same guard.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7553, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_olympic_home);
        // getStringExtra gives null for a missing key, and a missing "type" falls back to 0, which
        // is TYPE_PLAYER.
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            fromSource = getIntent().getStringExtra("from");
            type = getIntent().getIntExtra("type", 0);
            leagueId = getIntent().getStringExtra("leagueId");
        }
        // Nulls become "" so the storage key below and the empty check in loadData never see null.
        if (leagueId == null) {
            leagueId = "";
        }
        if (id == null) {
            id = "";
        }
        // Read before initView so the stored background can be shown right away, before the
        // network answers.
        cachedBgUrl = LocalStorageProvider.settingsStorage().get(cacheKeyPrefix + id + leagueId, "");
        StatusBarHelper.setTranslucentStatusBar(this);
        // initView must run first, because setListeners attaches to the views it finds and
        // loadData uses indicatorView and stateLayout.
        initView();
        setListeners();
        loadData();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        flexibleLayout = findViewById(R.id.flexibleLayout);
        backgroundImage = findViewById(R.id.iv_top_bg);
        toolbarBackground = findViewById(R.id.iv_toobar_bg);
        backgroundImage.setTransitionDuration(0);
        // With nothing stored, the header stays blank until bindHeader loads the background from
        // the response.
        if (!TextUtils.isEmpty(cachedBgUrl)) {
            loadBackground(cachedBgUrl);
        }
        viewPager = findViewById(R.id.view_pager);
        // Empty, error and content states are all shown through this manager in place of the
        // pager.
        stateLayout = new StatusLayoutManager(viewPager);
        backButton = findViewById(R.id.ibt_tool_back);
        titleView = findViewById(R.id.tv_title);
        feedbackView = findViewById(R.id.tv_feedback);
        headView = findViewById(R.id.head_view);
        headView.setPageName(getPageName());
        // Picking a league stores it and reloads the whole header for that league.
        headView.setLeagueChangeListener(new OlympicHeadView.LeagueChangeListener() {
            @Override
            public void onLeagueChanged(OlympicHeadBean.LeagueItem curMatch) {
                if (PatchProxy.proxy(new Object[]{curMatch}, this, changeQuickRedirect, false, 7569, new Class[]{OlympicHeadBean.LeagueItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                selectedLeague = curMatch;
                loadData();
            }
        });
        appBarLayout = findViewById(R.id.app_bar_layout);
        indicatorView = findViewById(R.id.indicator_view);
        TabIndicatorStyles.applyWhiteScrollBar(this, indicatorView);
        toolbar = findViewById(R.id.tool_bar);
        View rlToolbarContent = findViewById(R.id.rl_toolbar_content);
        // Keeps up to six pages on each side of the current tab alive, so switching tabs does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(6);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        // The status bar is made translucent in onCreate, so the toolbar grows by its height and
        // its content moves down by the same amount; for example, a 24 px status bar with 44 dp at
        // density 3 (132 px) gives a 156 px toolbar and a 24 px top margin.
        statusBarHeight = ScreenUtils2.getStatusBarHeight(this);
        int toolbarHeight = (int) getResources().getDimension(R.dimen.common_dp_44);
        toolbar.getLayoutParams().height = toolbarHeight + statusBarHeight;
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) rlToolbarContent.getLayoutParams();
        rlParams.topMargin = statusBarHeight;
        rlToolbarContent.setLayoutParams(rlParams);
        // Reports ready only when the app bar is fully expanded and the fragment on the current
        // tab says it is ready.
        flexibleLayout.setReadyListener(new ReadyChecker() {
            @Override
            public boolean isReady() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7570, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return appBarExpanded && isCurrentFragmentReady();
            }
        });
        flexibleLayout.setHeaderView(backgroundImage);

    }

    private String getLeagueName() {
        return leagueName;
    }

    /**
     * Asks the fragment on the current page through tabAdapter.findExitFragment. A fragment that
     * does not implement ReadyCheckable counts as not ready. Any exception also gives false,
     * including the one raised when tabAdapter is still null before the first good load.
     */
    private boolean isCurrentFragmentReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7556, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            Object fragment = tabAdapter.findExitFragment(viewPager, indicatorViewPager.getCurrentItem());
            if (fragment instanceof ReadyCheckable) {
                return ((ReadyCheckable) fragment).isReady();
            }
        } catch (Exception ex) {
            return false;
        }

        return false;
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An id of "0" or "" never reaches the network and shows the empty state straight away.
        if (TextUtils.equals("0", id) || TextUtils.isEmpty(id)) {
            indicatorView.setVisibility(View.GONE);
            stateLayout.showEmpty(getString(R.string.data_empty));
            return;
        }

        // Makes sure only one header request runs at a time, for example after quick league
        // switches.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        // The id is sent as a request parameter, while the league goes into the URL query; the
        // path depends on type, with team and delegation as special cases and player as the
        // fallback.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        String url;
        if (type == TYPE_TEAM) {
            url = "https://db.sportsdata.example/f/olympic/team/base";
        } else if (type == TYPE_DELEGATION) {
            url = "https://db.sportsdata.example/f/olympic/delegation/base";
        } else {
            url = "https://db.sportsdata.example/f/olympic/player/base";
        }
        // A picked league takes priority over the intent's leagueId. For example, intent leagueId
        // "7" with league "9" picked gives a URL ending in "?league_id=9". Clearing cachedBgUrl
        // makes bindHeader reload the background.
        String realLeagueId = "";
        if (selectedLeague != null) {
            realLeagueId = selectedLeague.league_id;
            cachedBgUrl = "";
        } else if (!TextUtils.isEmpty(leagueId)) {
            realLeagueId = leagueId;
        }
        // With no league at all, the base URL is sent without a query string.
        if (!TextUtils.isEmpty(realLeagueId)) {
            url = url + "?league_id=" + realLeagueId;
        }
        request = HttpClientProvider.newCallBuilder()
                .url(url)
                .params(params)
                .enqueue(new GsonCallback<BaseDataModel<OlympicHeadBean>>() {
                    @Override
                    public void onSuccess(int code, BaseDataModel<OlympicHeadBean> data) throws Exception {
                        if (PatchProxy.proxy(new Object[]{code, data}, this, changeQuickRedirect, false, 7571, new Class[]{int.class, BaseDataModel.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Counts as content only when the response is non-null, has SUCCESS
                        // status, carries data, and its message is not that fixed text; any other
                        // response takes the else branch.
                        if (data != null && data.getStatus() == BaseDataModel.SUCCESS && !TextUtils.equals(data.getMessage(), "暂无数据") && data.getData() != null) {
                            feedbackView.setVisibility(View.VISIBLE);
                            indicatorView.setVisibility(View.VISIBLE);
                            stateLayout.showContent();
                            headBean = data.getData();
                            tabBean = headBean.tab;
                            if (headBean.info != null) {
                                leagueName = headBean.info.getName();
                                titleView.setText(leagueName);
                            }
                            // Must happen before bindHeader, which stores the background under a
                            // key built from leagueId.
                            if (selectedLeague != null) {
                                leagueId = selectedLeague.league_id;
                            }
                            bindHeader(headBean);
                            if (tabBean != null && tabBean.getList() != null) {
                                List<TabBean.ListBean> tabList = tabBean.getList();
                                // Every good load builds a new adapter, so the tabs are replaced
                                // to match the league just loaded.
                                tabAdapter = new DataTabPagerAdapter(getSupportFragmentManager(), tabList, type);
                                indicatorViewPager.setAdapter(tabAdapter);
                                // Opens on the tab whose key matches the server's position, with
                                // no animation; if no key matches, the selection is left as it is.
                                for (int i = 0; i < tabList.size(); i++) {
                                    if (TextUtils.equals(tabList.get(i).getKey(), tabBean.getPosition())) {
                                        indicatorViewPager.setCurrentItem(i, false);
                                        break;
                                    }
                                }
                            }
                            // The first enter event waits for the response so the tab and league
                            // names can be filled in when data arrived.
                            if (startTime == 0) {
                                recordEnterStatistics();
                            }
                            // Returns early so the enter-event check after the if block does not
                            // run for good responses.
                            return;
                        } else {
                            // On the first load, a bad response replaces the page with the empty
                            // state; after a league pick, the current page stays and a toast shows
                            // the server message, or the no-network text when there is no message.
                            if (selectedLeague == null) {
                                indicatorView.setVisibility(View.GONE);
                                stateLayout.showEmpty(getString(R.string.data_empty));
                            } else {
                                String tip = data != null && !TextUtils.isEmpty(data.getMessage()) ? data.getMessage() : getString(R.string.reupload_no_network);
                                ToastUtils.show(OlympicPlayerActivity.this, tip);
                            }
                        }
                        if (startTime == 0) {
                            recordEnterStatistics();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7572, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The enter event is sent even when loading fails, so onPause and onResume
                        // still have a start time.
                        if (startTime == 0) {
                            recordEnterStatistics();
                        }
                        // Only the first load shows the retry state; its button calls loadData
                        // again with the same id and league.
                        if (selectedLeague == null) {
                            indicatorView.setVisibility(View.GONE);
                            stateLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7573, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    loadData();
                                }
                            });
                        } else {
                            ToastUtils.show(OlympicPlayerActivity.this, getString(R.string.reupload_no_network));
                        }
                    }
                });


    }

    /**
     * The activity itself handles app bar offsets and all three clicks, and onClick tells the
     * views apart by identity.
     */
    private void setListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(this);
        backButton.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        toolbar.setOnClickListener(this);
    }

    /**
     * Resets startTime before reporting, so each later exit event measures from the most recent
     * enter or resume.
     */
    private void recordEnterStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7568, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startTime = System.currentTimeMillis();
        StatisticsReporter.onPageEvent(getPageName(),
                "进入页面",
                new StatisticsParams().setFrom(fromSource).setId(id).setTab(getCurrentTabName()).setName(getLeagueName()));
    }

    /**
     * Returns the name of the tab at the current pager position, or "" before any tab list has
     * loaded.
     */
    public String getCurrentTabName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7565, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (tabBean != null && tabBean.getList() != null && tabBean.getList().size() != 0) {
            return tabBean.getList().get(indicatorViewPager.getCurrentItem()).getName();
        }
        return "";
    }

    /**
     * Null until the first good load creates tabAdapter.
     */
    public Fragment getCurrentFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7563, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        if (tabAdapter == null) {
            return null;
        }
        return tabAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
    }

    public String getLeagueId() {
        return leagueId;
    }

    /**
     * TYPE_PLAYER and TYPE_TEAM each have their own name, and any other type gets the delegation
     * name; it serves as the statistics page name and the feedback source.
     */
    public String getPageName() {
        return type == TYPE_PLAYER ? "奥运选手资料页" : (type == TYPE_TEAM ? "奥运运动队资料页" : "奥运代表团资料页");
    }

    @Override
    public void onClick(@NonNull View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7561, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Back closes the page, feedback opens a chat about the current tab, and tapping the
        // toolbar expands the app bar again with animation.
        if (v == backButton) {
            finish();
        } else if (v == feedbackView) {
            // Feedback does nothing until a response with both tab and info has arrived.
            if (headBean != null && headBean.tab != null && headBean.info != null) {
                // Any exception while building the link ends the click without opening the chat or
                // sending the click event.
                try {
                    FeedBackLinkEntity linkEntity = new FeedBackLinkEntity();
                    linkEntity.title = headBean.info.getName();
                    linkEntity.label = getCurrentTabName();
                    // The link is the current tab's api url, so the feedback points at the data
                    // the user is looking at.
                    linkEntity.link_url = headBean.tab.getList().get(indicatorViewPager.getCurrentItem()).getApi_url();
                    linkEntity.is_report = false;
                    ChatActivity.start(this, new FeedbackParams.FeedbackParamsBuilder()
                            .setFeedBackLink(linkEntity)
                            .setFrom(getPageName())
                            .create());
                    StatisticsReporter.onClickEvent(getPageName(),
                            "点击反馈",
                            new StatisticsParams().setId(id).setName(getLeagueName()));
                } catch (Exception ex) {
                    return;
                }
            }
        } else if (v == toolbar) {
            appBarLayout.setExpanded(true, true);
        }
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(offset)}, this, changeQuickRedirect, false, 7560, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The offset is 0 when the bar is fully expanded and grows negative as it collapses.
        appBarExpanded = 0 == offset;
        offset = Math.abs(offset);
        int scrollRange = appBarLayout.getTotalScrollRange();
        // The feedback button stays visible while more than 10 px of scroll range remains; with a
        // range of 300, offset 280 keeps it and offset 295 hides it.
        if (scrollRange - offset > 10) {
            feedbackView.setVisibility(View.VISIBLE);
        } else {
            feedbackView.setVisibility(View.GONE);
        }
        // Collapse fraction; for example, offset 150 of 300 gives 0.5, so the title and toolbar
        // background are half visible and the feedback button is half faded. The value is capped
        // at 1.
        float alpha = offset * 1.0f / appBarLayout.getTotalScrollRange();
        if (alpha > 1) {
            alpha = 1;
        }
        try {
            titleView.setAlpha(alpha);
            toolbarBackground.setAlpha(alpha);
            feedbackView.setAlpha(1 - alpha);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Sends an exit event with the time spent since startTime, but only once an enter event
        // has been sent.
        if (startTime > 0) {
            StatisticsReporter.onPageEvent(getPageName(),
                    "退出页面",
                    new StatisticsParams().setFrom(fromSource).setId(id).setTab(getCurrentTabName()).setName(getLeagueName())
                            .setDuration(StatisticsReporter.calcDuration(startTime, System.currentTimeMillis())));
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7567, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Coming back to the page starts a new timed visit; the first resume is skipped because
        // startTime is still 0 until the load callback runs.
        if (startTime > 0) {
            recordEnterStatistics();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Cancels a header request still running when the activity goes away.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public boolean shouldOpenSwipeByDefault() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 7562, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A short-video tab gets the first chance at key events; if it does not consume the key,
        // normal handling follows.
        Fragment fragment = getCurrentFragment();
        if (fragment != null && fragment instanceof DataShortVideoFragment) {
            if (((DataShortVideoFragment) fragment).onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The extra keys here must match the ones onCreate reads. FLAG_ACTIVITY_NEW_TASK lets callers
     * start the page from a context that is not an activity.
     */
    public static void start(Context context, String id, String from, int type, String leagueId) {
        if (PatchProxy.proxy(new Object[]{context, id, from, new Integer(type), leagueId}, null, changeQuickRedirect, true, 7552, new Class[]{Context.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, OlympicPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        intent.putExtra("type", type);
        intent.putExtra("leagueId", leagueId);
        context.startActivity(intent);
    }

    private void loadBackground(String bg) {
        if (PatchProxy.proxy(new Object[]{bg}, this, changeQuickRedirect, false, 7558, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty URL paints both backgrounds and the tab strip in plain colors instead of
        // loading an image.
        if (TextUtils.isEmpty(bg)) {
            backgroundImage.setImageDrawable(getResources().getDrawable(R.color.color_6c232b));
            toolbarBackground.setImageDrawable(getResources().getDrawable(R.color.color_6c232b));
            indicatorView.setBackgroundColor(getResources().getColor(R.color.color_89202f));
        } else {
            ImageSetting toolbarImageSetting = new ImageSetting.ImageSettingBuilder().placeholder(R.color.color_6c232b).build();
            // The header image goes through a custom target that sets the drawable directly on
            // backgroundImage; the toolbar background is loaded separately, with a color
            // placeholder.
            ImageLoader.loadIntoTarget(this, new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 7574, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    backgroundImage.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 7575, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onLoadFailed(errorDrawable);
                    // A failed header load falls back to the plain colors for the header and tab
                    // strip, and leaves the toolbar image alone.
                    backgroundImage.setImageDrawable(getResources().getDrawable(R.color.color_6c232b));
                    indicatorView.setBackgroundColor(getResources().getColor(R.color.color_89202f));
                }
            },
                    bg,
                    ImageLoader.getDefaultSetting());
            ImageLoader.loadImage(this, toolbarBackground, bg,
                    toolbarImageSetting,
                    false,
                    null,
                    null);
        }
    }

    private void bindHeader(OlympicHeadBean headBean) {
        if (PatchProxy.proxy(new Object[]{headBean}, this, changeQuickRedirect, false, 7559, new Class[]{OlympicHeadBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Color.parseColor throws on a malformed string such as "red1", and a null tab throws
            // as well; both fall back to the default tab-strip color, while "#1A2B3C" would be
            // applied as given.
            indicatorView.setBackgroundColor(Color.parseColor(headBean.tab.getBg_color()));
        } catch (Exception ex) {
            indicatorView.setBackgroundColor(getResources().getColor(R.color.color_89202f));
        }
        //头部背景
        if (headBean.info != null && (TextUtils.isEmpty(cachedBgUrl) || !TextUtils.equals(cachedBgUrl, headBean.info.getBg()))) {
            loadBackground(headBean.info.getBg());
        }
        if (headBean.info != null && !TextUtils.isEmpty(headBean.info.getBg())) {
            // Saves the URL under the current id and leagueId, so the next visit to the same page
            // can show it before the network answers.
            LocalStorageProvider.settingsStorage().putAndCommit(cacheKeyPrefix + id + leagueId, headBean.info.getBg());
        }
        // The first load sets up the whole header; after a league pick, only the current match in
        // the header view is updated.
        if (selectedLeague == null) {
            headView.setUp(headBean, type);
        } else {
            headView.setCurMatch(selectedLeague);
        }
    }
}
