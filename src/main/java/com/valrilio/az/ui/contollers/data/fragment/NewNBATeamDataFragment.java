/*
 * Shows a basketball team's statistics page. It downloads one JSON payload from the url given to
 * newInstance and spreads it over several expandable sections. onCreateViewLazy finds the views,
 * prepares the statistics fields and starts loadData. A successful response goes through bindTop,
 * which picks the active tab and binds the four tab-driven sections through bindTab, and then
 * through bindTips, bindRegular and bindPlayoff, which read the bean directly; a tab switch in the
 * indicator rebinds only the four tab-driven sections. The fields tabs and selectedTabIndex are
 * shared by the tab listener, bindTop and getCurrentTabTitle, while enterTimeMillis and
 * firstResumeDone link the resume, pause and load callbacks for page enter and exit reporting.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.NewBasketballPlayerDataBean;
import com.valrilio.az.entries.data.bean.NewBasketballTeamDataBean;
import com.valrilio.az.entries.data.bean.ScoreKingBean;
import com.valrilio.az.entries.data.bean.StatsBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.activity.NewNBAPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.adapter.BasketballTabIndicatorAdapter;
import com.valrilio.az.ui.contollers.data.adapter.FootballPlayerTotalAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewNbaPlayerTopAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewNbaPlayerTopRateAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewTeamScoreKingAdapter;
import com.valrilio.az.ui.contollers.data.adapter.TeamRadarDataAdapter;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.contollers.data.view.CommonPopExpandMoreLayout;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.List;

import okhttp3.Call;

public class NewNBATeamDataFragment extends LazyFragment implements View.OnClickListener, ReadyCheckable {

    /**
     * Shared by the PatchProxy guards of this class's own methods; each anonymous class below
     * declares its own field of the same name for its guard.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept only for isReady, which checks its vertical scroll offset.
     */
    private NestedScrollView scrollView;

    /**
     * Stores the page address in the arguments under the key "url", and onCreateViewLazy reads it
     * back from getArguments, so the fragment has to be built through this factory for loadData to
     * have an address.
     */
    public static NewNBATeamDataFragment newInstance(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 9354, new Class[]{String.class}, NewNBATeamDataFragment.class);
        if (result.isSupported) {
            return (NewNBATeamDataFragment) result.result;
        }
        NewNBATeamDataFragment fragment = new NewNBATeamDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Address that loadData requests each time, including on a retry.
     */
    private String url;

    private StatusLayoutManager stateLayout;
    private TextView tipsView;
    private CommonPopExpandMoreLayout regularLayout;
    private CommonPopExpandMoreLayout playoffLayout;
    private CommonExpandMoreLayout fixLayout;
    private CommonExpandMoreLayout baseLayout;
    private CommonExpandMoreLayout advanceLayout;
    private CommonExpandMoreLayout dataKingLayout;
    /**
     * Built once in initStatisticsParams and handed to the tab-driven sections and to the
     * tab-switch report; its tid and tab are empty strings when the host is not a
     * BaseDataActivity.
     */
    private StatisticsParams statisticsParams;
    /**
     * Set on every resume and read in onPauseLazy to measure how long the page was shown.
     */
    private long enterTimeMillis;
    private TeamRadarDataAdapter radarAdapter;
    private NewTeamScoreKingAdapter scoreKingAdapter;
    /**
     * The pending request, if any; loadData cancels it before starting another one, and
     * onDestroyViewLazy cancels it with the view, so a newer request replaces an older one.
     */
    private Call loadCall;
    /**
     * 15 dp converted to pixels in onCreateViewLazy and used as the list margins of the sections.
     */
    private int horizontalMargin;
    /**
     * False until the first onResumeLazy has run; it lets later resumes, and not the first, reset
     * the activity's from2 label.
     */
    private boolean firstResumeDone;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9355, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_new_nbateam_data);
        url = getArguments().getString("url");
        horizontalMargin = ScreenUtils2.dpToPx(getActivity(), 15);
        initStatisticsParams();
        initViews();
        loadData(true);
        initEmptyState();
    }

    /**
     * Tab strip, shown only when the payload has more than one tab.
     */
    private FixedIndicatorView tabIndicator;
    /**
     * Rounded background for the selected tab, built in initViews. bindTop hands the same drawable
     * to the indicator adapter and the tab listener reapplies it, so it has to exist before the
     * first response is bound.
     */
    private Drawable selectedBackground;
    /**
     * Index into tabs of the tab whose data the sections show; it is 0 at first and bindTop sets
     * it only when there are several tabs.
     */
    private int selectedTabIndex;
    /**
     * Tab list of the last bound payload; it stays null until bindTop finds at least one tab.
     */
    private List<NewBasketballTeamDataBean.Tab> tabs;

    /**
     * Wires the views of fragment_new_nbateam_data, installs the tab listener, builds
     * selectedBackground and configures each section before any data arrives.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9361, new Class[0], void.class).isSupported) {
            return;
        }
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        stateLayout = new StatusLayoutManager((View) findViewById(R.id.ll_root));
        tipsView = (TextView) findViewById(R.id.tv_season_title);
        tabIndicator = (FixedIndicatorView) findViewById(R.id.fiv_top_tab);
        tabIndicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                if (PatchProxy.proxy(new Object[]{selectItemView, new Integer(select), new Integer(preSelect)}, this, changeQuickRedirect, false, 9381, new Class[]{View.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                // Selecting the current tab again does nothing. If the indicator reports the
                // setCurrentItem call in bindTop to this listener, that call is skipped too,
                // because selectedTabIndex already holds that index.
                if (select == selectedTabIndex) return;
                selectedTabIndex = select;

                // The new tab is restyled bold, with the darker theme colour and the rounded
                // background, and the previous tab plain, with the lighter colour and the flat
                // page background, so only one tab looks selected.
                View selectedView = tabIndicator.getItemView(select);
                if (selectedView instanceof TextView) {
                    TextView textView = (TextView) selectedView;
                    textView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
                    TextPaint paint = textView.getPaint();
                    paint.setTypeface(Typeface.DEFAULT_BOLD);
                    selectedView.setBackground(selectedBackground);
                }
                View lastView = tabIndicator.getItemView(preSelect);
                if (lastView instanceof TextView) {
                    TextView textView = (TextView) lastView;
                    textView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff));
                    TextPaint paint = textView.getPaint();
                    paint.setTypeface(Typeface.DEFAULT);
                    lastView.setBackgroundColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_f7f9fb_121212));
                }

                // select indexes the same list the adapter was built from in bindTop, so the tab
                // read here is the one that was tapped; for example, tapping the third item
                // rebinds from tabs.get(2).
                NewBasketballTeamDataBean.Tab tab = tabs.get(select);
                bindTab(tab);

                // The report carries the chosen tab's title as its type and the tab value from
                // statisticsParams, or null when those params were never built.
                StatisticsReporter.reportClick("球队资料页", "切换数据类型", new StatisticsParams().setType(tab.getTitle()).setTab(statisticsParams != null ? statisticsParams.tab : null));
            }
        });

        // Built after the listener is attached, which works because the listener only runs once a
        // load has filled tabs.
        selectedBackground = new DrawableCreator.Builder()
                .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525))
                .setCornersRadius(ScreenUtils2.dpToPx(getContext(), 4))
                .build();

        // Each of these six calls configures only its own view, so their order carries no
        // dependency.
        initFixLayout();
        initBaseLayout();
        initAdvanceLayout();
        initDataKingLayout();
        initRegularLayout();
        initPlayoffLayout();


    }

    /**
     * The advanced section gets list margins and may expand; its title bar stays visible because
     * bindAdvance supplies a title and tips.
     */
    private void initAdvanceLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9364, new Class[0], void.class).isSupported) {
            return;
        }
        advanceLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout1);
        advanceLayout.setRecyclerViewMargin(horizontalMargin, 0, horizontalMargin, 0);
        advanceLayout.setCanExpand(true);
    }

    /**
     * Only list margins are set here; the layout manager and data come from bindPlayoff on each
     * load.
     */
    private void initPlayoffLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9362, new Class[0], void.class).isSupported) {
            return;
        }
        playoffLayout = (CommonPopExpandMoreLayout) findViewById(R.id.cpem_layout2);
        playoffLayout.setRecyclerViewMargin(horizontalMargin, 0, horizontalMargin, 0);
    }

    /**
     * The fixed-figures section hides its title bar and bottom line and is not made expandable,
     * unlike the base section.
     */
    private void initFixLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9366, new Class[0], void.class).isSupported) {
            return;
        }
        fixLayout = (CommonExpandMoreLayout) findViewById(R.id.radar_base_data);
        fixLayout.hideTitleBar();
        fixLayout.setBottomLineVisibility(false);
    }

    /**
     * The base section hides its title bar like the fixed section, but it also gets list margins
     * and may expand.
     */
    private void initBaseLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9365, new Class[0], void.class).isSupported) {
            return;
        }
        baseLayout = (CommonExpandMoreLayout) findViewById(R.id.radar_data_rate);
        baseLayout.hideTitleBar();
        baseLayout.setRecyclerViewMargin(horizontalMargin, 0, horizontalMargin, 0);
        baseLayout.setCanExpand(true);
    }

    /**
     * Set up the same way as the playoff section; bindRegular supplies its data.
     */
    private void initRegularLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9363, new Class[0], void.class).isSupported) {
            return;
        }
        regularLayout = (CommonPopExpandMoreLayout) findViewById(R.id.cpem_layout1);
        regularLayout.setRecyclerViewMargin(horizontalMargin, 0, horizontalMargin, 0);
    }

    private void initEmptyState() {
    }

    /**
     * horizontalMargin is passed only as the last of the four margin values, where the other
     * sections pass it as the first and third.
     */
    private void initDataKingLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9367, new Class[0], void.class).isSupported) {
            return;
        }
        dataKingLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout2);
        dataKingLayout.setRecyclerViewMargin(0, 0, 0, horizontalMargin);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * isRefresh is true only for the first load from onCreateViewLazy. The retry button passes
     * false, so the enter event from startStatistics is not sent again after a retry. Each outcome
     * of the callback reports it when isRefresh is true: bound data, empty data or failure.
     */
    private void loadData(final boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9368, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The loading view comes first, then any earlier request is cancelled and dropped so the
        // newer request replaces it.
        stateLayout.showLoading();
        if (loadCall != null && !loadCall.isCanceled()) {
            loadCall.cancel();
            loadCall = null;
        }

        loadCall = HttpClientProvider.newCallBuilder().url(url).execute(new GsonCallback<BaseDataModel<NewBasketballTeamDataBean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, BaseDataModel<NewBasketballTeamDataBean> data) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), data}, this, changeQuickRedirect, false, 9382, new Class[]{int.class, BaseDataModel.class}, void.class).isSupported) {
                    return;
                }
                // Content is shown first and then swapped for the empty view if nothing turns out
                // to be bindable.
                stateLayout.showContent();
                if (data != null && data.getStatus() == BaseDataModel.SUCCESS && data.getData() != null) {
                    NewBasketballTeamDataBean bean = data.getData();
                    if (bean == null) {
                        stateLayout.showEmpty(getString(R.string.data_empty));
                        if (isRefresh) startStatistics();
                        return;
                    }

                    // bindTop runs before startStatistics so that getCurrentTabTitle already sees
                    // the tabs and the selected index. For example, with two tabs and a position
                    // that matches the second key, the enter event carries the second tab's title.
                    bindTop(bean);

                    if (isRefresh) startStatistics();

                    // Tips, regular-season stats and playoff stats come from the bean itself, not
                    // from the selected tab, so a tab switch does not rebind them.
                    bindTips(bean);
                    bindRegular(bean);
                    bindPlayoff(bean);

                    // The page counts as empty only if all six sections are GONE after binding; a
                    // single visible section keeps the content view.
                    boolean isEmpty = fixLayout.getVisibility() == View.GONE
                            && baseLayout.getVisibility() == View.GONE
                            && advanceLayout.getVisibility() == View.GONE
                            && dataKingLayout.getVisibility() == View.GONE
                            && regularLayout.getVisibility() == View.GONE
                            && playoffLayout.getVisibility() == View.GONE;
                    if (isEmpty) {
                        stateLayout.showEmpty(getString(R.string.data_empty));
                    }
                } else {
                    // Covers a null model, a status other than BaseDataModel.SUCCESS and a missing
                    // payload in the same way.
                    stateLayout.showEmpty(getString(R.string.data_empty));
                    if (isRefresh) startStatistics();
                }
            }

            @Override
            public void onFailure(Throwable exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 9383, new Class[]{Throwable.class}, void.class).isSupported) {
                    return;
                }
                // Reported before the failure view is shown, so the enter event is still sent when
                // the first load fails; its subtab is then "" because tabs is still null.
                if (isRefresh) startStatistics();
                stateLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9384, new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        // Retries with isRefresh false, so the enter event is not sent a second
                        // time.
                        loadData(false);
                    }
                });
            }
        });
    }

    /**
     * Rebinds the four sections that depend on the selected tab: fixed figures, base rates,
     * advanced data and data kings. Called from bindTop on each load and from the tab listener on
     * each switch.
     */
    private void bindTab(NewBasketballTeamDataBean.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 9370, new Class[]{NewBasketballTeamDataBean.Tab.class}, void.class).isSupported) {
            return;
        }
        bindFix(tab);
        bindBase(tab);
        bindAdvance(tab);
        bindDataKing(tab);
    }

    /**
     * Picks the tab to show. With several tabs it takes the one whose key equals the payload's
     * position, or else the first; with exactly one tab it takes that tab and hides the strip.
     * With no top or no tabs it hides the strip and clears the four tab-driven sections, and tabs
     * keeps its earlier value.
     */
    private void bindTop(NewBasketballTeamDataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 9369, new Class[]{NewBasketballTeamDataBean.class}, void.class).isSupported) {
            return;
        }
        NewBasketballTeamDataBean.Top top = bean.getTop();
        if (top == null || CollectionUtils.isEmpty(top.getTab())) {
            tabIndicator.setVisibility(View.GONE);
            hideAllSections();
            return;
        }
        tabs = top.getTab();
        NewBasketballTeamDataBean.Tab tab = null;

        // Only more than one tab needs the strip; the adapter gets the selected index and
        // background so the first draw already highlights the right tab.
        if (tabs.size() > 1) {
            tab = findSelectedTab(bean);
            selectedTabIndex = tabs.indexOf(tab);

            tabIndicator.setVisibility(View.VISIBLE);
            tabIndicator.setAdapter(new BasketballTabIndicatorAdapter(getContext(), tabs, selectedBackground, selectedTabIndex));
            tabIndicator.setCurrentItem(selectedTabIndex);
        } else {
            tabIndicator.setVisibility(View.GONE);
            tab = tabs.get(0);
        }
        bindTab(tab);
    }

    /**
     * Clears the four tab-driven sections by passing null data; onSuccess binds the regular and
     * playoff sections separately afterwards.
     */
    private void hideAllSections() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9371, new Class[0], void.class).isSupported) {
            return;
        }
        fixLayout.setData(null, null, null, null, true);
        baseLayout.setData(null, null, null, null, true);
        advanceLayout.setData(null, null, null, null, true);
        dataKingLayout.setData(null, null, null, null, true);
    }

    /**
     * Returns the first tab whose key equals top.getPosition(), or the first tab when none
     * matches. For example, keys "a", "b", "c" with position "b" give the second tab. A null
     * position matches only a tab whose key is also null, since TextUtils.equals treats two nulls
     * as equal. bindTop calls this only when there is more than one tab, so get(0) exists.
     */
    private NewBasketballTeamDataBean.Tab findSelectedTab(NewBasketballTeamDataBean bean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 9372, new Class[]{NewBasketballTeamDataBean.class}, NewBasketballTeamDataBean.Tab.class);
        if (result.isSupported) {
            return (NewBasketballTeamDataBean.Tab) result.result;
        }
        NewBasketballTeamDataBean.Top top = bean.getTop();
        String position = top.getPosition();
        List<NewBasketballTeamDataBean.Tab> tabs = top.getTab();
        NewBasketballTeamDataBean.Tab tab = tabs.get(0);
        for (NewBasketballTeamDataBean.Tab t : tabs) {
            if (TextUtils.equals(t.getKey(), position)) {
                tab = t;
                break;
            }
        }
        return tab;
    }

    /**
     * A null or empty tips string hides the season title view; any other value is shown as its
     * text.
     */
    private void bindTips(NewBasketballTeamDataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 9373, new Class[]{NewBasketballTeamDataBean.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(bean.getTips())) {
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setText(bean.getTips());
            tipsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null base clears the section. Otherwise the items are laid out in four columns with
     * NewNbaPlayerTopRateAdapter, an untitled CommonTitleBean and 8 as the fourth argument. A new
     * layout manager and adapter are made on each bind, so a tab switch starts from fresh views.
     */
    private void bindBase(NewBasketballTeamDataBean.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 9378, new Class[]{NewBasketballTeamDataBean.Tab.class}, void.class).isSupported) {
            return;
        }
        NewBasketballPlayerDataBean.BasePlayerDataBean base = tab.getBase();

        if (base == null) {
            baseLayout.setData(null, null, null, null, true);
            return;
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        baseLayout.setLayoutManager(layoutManager);
        baseLayout.setStatisticsData(statisticsParams);
        baseLayout.setData(base.getList(), new NewNbaPlayerTopRateAdapter(true), new CommonTitleBean(), 8, true);
    }

    /**
     * Same four-column layout, adapter and value 8 as bindBase, but with a title and tips taken
     * from the advance data; null advance data clears the section.
     */
    private void bindAdvance(NewBasketballTeamDataBean.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 9376, new Class[]{NewBasketballTeamDataBean.Tab.class}, void.class).isSupported) {
            return;
        }
        NewBasketballPlayerDataBean.AdvanceBean advance = tab.getAdvance();

        if (advance == null) {
            advanceLayout.setData(null, null, null, null, true);
            return;
        }


        CommonTitleBean commonTitleBean = new CommonTitleBean();
        commonTitleBean.setTitle(advance.getTitle());
        commonTitleBean.setTipsBean(advance.getTips());

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        advanceLayout.setLayoutManager(layoutManager);
        advanceLayout.setStatisticsData(statisticsParams);
        advanceLayout.setData(advance.getList(), new NewNbaPlayerTopRateAdapter(true), commonTitleBean, 8, true);
    }

    /**
     * Lays out three columns and uses the show-more value from the payload instead of a fixed one.
     * The adapter is kept in scoreKingAdapter and gets its click listener right after setData. A
     * tap opens the player's home page with a from2 label built from the host activity.
     */
    private void bindDataKing(NewBasketballTeamDataBean.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 9379, new Class[]{NewBasketballTeamDataBean.Tab.class}, void.class).isSupported) {
            return;
        }
        NewBasketballTeamDataBean.DataKingBean data = tab.getData_king();

        if (data == null) {
            dataKingLayout.setData(null, null, null, null, true);
            return;
        }

        scoreKingAdapter = new NewTeamScoreKingAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(App.getContext(), 3);
        dataKingLayout.setLayoutManager(layoutManager);
        CommonTitleBean commonTitleBean = new CommonTitleBean();
        commonTitleBean.setTipsBean(data.getTips());
        commonTitleBean.setTitle(data.getTitle());
        dataKingLayout.setStatisticsData(statisticsParams);
        dataKingLayout.setData(data.getList(), scoreKingAdapter, commonTitleBean, data.getShow_more(), true);
        scoreKingAdapter.setOnScoreKingClickListener(new NewTeamScoreKingAdapter.OnScoreKingClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScoreKingClick(ScoreKingBean bean) {
                if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 9385, new Class[]{ScoreKingBean.class}, void.class).isSupported) {
                    return;
                }
                // Stays empty when the host is some other activity.
                String from2 = "";
                if (getActivity() instanceof BaseDataActivity) {
                    BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
                    from2 = "篮球球队资料页_" + dataActivity.initSwipeBack();
                }
                NewNBAPlayerHomeActivity.launch(getActivity(), bean.getPlayer_id(), from2);
            }
        });
    }

    /**
     * Shows regular-season totals in four columns through FootballPlayerTotalAdapter, and a null
     * stats bean clears the section. The last argument is false here, where the tab-driven
     * sections pass true.
     */
    private void bindRegular(NewBasketballTeamDataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 9375, new Class[]{NewBasketballTeamDataBean.class}, void.class).isSupported) {
            return;
        }
        StatsBean statsBean = bean.getRegular_stats();
        if (statsBean == null) {
            regularLayout.setData(null, null, false);
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false);
        regularLayout.setLayoutManager(gridLayoutManager);
        regularLayout.setData(statsBean, new FootballPlayerTotalAdapter(), false);
    }

    /**
     * Same as bindRegular, but for playoff totals.
     */
    private void bindPlayoff(NewBasketballTeamDataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 9374, new Class[]{NewBasketballTeamDataBean.class}, void.class).isSupported) {
            return;
        }
        StatsBean statsBean = bean.getPlayoff();
        if (statsBean == null) {
            playoffLayout.setData(null, null, false);
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false);
        playoffLayout.setLayoutManager(gridLayoutManager);
        playoffLayout.setData(statsBean, new FootballPlayerTotalAdapter(), false);
    }

    /**
     * Three columns with NewNbaPlayerTopAdapter, and null in place of the 8 that the base and
     * advanced sections pass; null fix data clears the section.
     */
    private void bindFix(NewBasketballTeamDataBean.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 9377, new Class[]{NewBasketballTeamDataBean.Tab.class}, void.class).isSupported) {
            return;
        }
        NewBasketballPlayerDataBean.BasePlayerDataBean fix = tab.getFix();
        if (fix == null) {
            fixLayout.setData(null, null, null, null, true);
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        fixLayout.setLayoutManager(gridLayoutManager);
        fixLayout.setData(fix.getList(), new NewNbaPlayerTopAdapter(true), new CommonTitleBean(), null, true);
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9386, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // The pending call is cancelled with the view, so its callback does not reach this
        // fragment once the page is left.
        if (loadCall != null && !loadCall.isCanceled()) {
            loadCall.cancel();
            loadCall = null;
        }
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9357, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResumeLazy();
        enterTimeMillis = System.currentTimeMillis();
        // The first resume is reported by startStatistics once the data has loaded
        if (firstResumeDone) {
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
                dataActivity.setFrom2("篮球球队资料页_" + dataActivity.initSwipeBack());
            }
        } else {
            firstResumeDone = true;
        }
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9358, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPauseLazy();
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
            long now = System.currentTimeMillis();
            String duration = StatisticsReporter.formatDuration(enterTimeMillis, now);
            StatisticsReporter.reportEvent("球队资料页", "退出页面", new StatisticsParams()
                    .setName(dataActivity.getShareContent())
                            .setNewDataTeam(dataActivity.getFromReferrer(),
                                "basketball", dataActivity.getPageId(), dataActivity.getEventAction())
                    .setDuration(duration)
                    .setSubtab(getCurrentTabTitle())
            );
        }
    }

    /**
     * Sends the enter event once the first load ends, whether it bound data, came back empty or
     * failed, and sets the activity's from2 label; onResumeLazy skips that label on the first
     * resume because this method sets it. Its fields come from getFrom and initSwipeBack, while
     * the exit event in onPauseLazy uses getFromReferrer and getPageId.
     */
    private void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9359, new Class[0], void.class).isSupported) {
            return;
        }
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
            StatisticsReporter.reportEvent("球队资料页", "进入页面", new StatisticsParams()
                    .setName(dataActivity.getShareContent())
                    .setNewDataTeam(dataActivity.getFrom(), "basketball", dataActivity.initSwipeBack(), dataActivity.getEventAction())
                    .setSubtab(getCurrentTabTitle())
            );
            dataActivity.setFrom2("篮球球队资料页_" + dataActivity.initSwipeBack());
        }
    }

    /**
     * Returns "" when tabs is null or empty, and also when selectedTabIndex is out of range, since
     * the lookup exception is caught and printed. For example, two tabs with index 1 give the
     * second tab's title.
     */
    private String getCurrentTabTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9360, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (CollectionUtils.isEmpty(tabs)) return "";
        try {
            return tabs.get(selectedTabIndex).getTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Links the statistics params to the host's event action and initSwipeBack value, or to empty
     * strings with any other host; the type is "basketball" in both branches.
     */
    private void initStatisticsParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9356, new Class[0], void.class).isSupported) {
            return;
        }
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
            String tid = dataActivity.getEventAction();
            String tab = dataActivity.initSwipeBack();
            statisticsParams = new StatisticsParams()
                    .setTid(tid)
                    .setTab(tab)
                    .setType("basketball");
        } else {
            statisticsParams = new StatisticsParams()
                    .setTid("")
                    .setTab("")
                    .setType("basketball");
        }
    }

    @Override
    public boolean isReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9380, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Ready only while the content is scrolled to the top
        return scrollView.getScrollY() <= 0;
    }
}
