/*
 * Runs the search screen, which has three layers: a history and hot-word panel (`SearchHintView`
 * inside `searchHintLayout`), a live suggestion list that refreshes as the user types
 * (`hintContainer`), and a tabbed `ViewPager` of result fragments. Typing feeds the keyword to
 * `SearchSuggestDataSource` and refreshes the list. Picking a suggestion, a hint-panel entry, the
 * IME action or the search button all lead to `performSearch`, which saves history and hands the
 * keyword to the current fragment if it implements `SearchKeywordListener`. A polling loop over
 * live items runs only on the first two tabs and only while the hint panel is GONE. Every method
 * first asks `PatchProxy` and, when that reports support, returns its result instead of running
 * its own body. `onCreate` must call the init methods in order, because later ones read views and
 * the `dbExecutor` that earlier ones set.
 */
package com.valrilio.az.ui.contollers.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.db.DBExecutor;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.nordemex.dialog.bottompopupview.util.KeyboardUtils;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.live2.LiveListLoader;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.search.SearchHotInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.search.SearchWordAdapter;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.EditSearchView;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.biz.db.dao.SearchHistoryDao;
import com.valrilio.az.biz.net.api.SearchSuggestDataSource;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * 搜索
 */
public class SearchActivity extends SearchStaticsActivity implements AttentionCallback {
    public static final String KEY_TAB_INDEX = "tab_index";//默认第几个tab页面
    public static final String KEY_KEYWORD = "keyword";//输入的值
    public static final String KEY_SEARCH_HINT = "search_hint";//热搜点击过来的热搜词
    public static final String KEY_FROM = "from";//来源
    public static final String KEY_SEARCH_TEXT = "search_text";//直接带词搜索

    /**
     * These tab indexes also serve as source markers: `initFrom` turns each into a source label,
     * and `onCreate` passes the same extra to the pager as the starting page.
     */
    public static final int EXTRA_TAB_NEWS = 2;
    public static final int EXTRA_TAB_VIDEO = 3;
    public static final int EXTRA_TAB_POST = 5;
    public static final int EXTRA_NEWS_DETAIL = 8;

    /**
     * The static redirect handed to every `PatchProxy` call in this class; the nested classes each
     * hold their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewPager viewPager;
    private Indicator indicator;
    private IndicatorViewPager indicatorViewPager;
    private SearchPagerAdapter pagerAdapter;
    private EditText searchEditText;
    private DBExecutor dbExecutor;
    /**
     * Stays null when the configured live version is 0, so every loop start or stop call then does
     * nothing.
     */
    private LoopTaskHelper<ArrayMap2<String, LiveItem>> loopTaskHelper;
    private LiveListLoader liveRequest;
    private long startTime;

    /**
     * Drives the suggestion list: it owns the list's root view, its adapter and its data source,
     * and `refresh()` reloads suggestions for the current keyword.
     */
    private ListMvcHelper resultController;
    private SearchWordAdapter hintAdapter;
    private SearchSuggestDataSource hintDataSource;
    private EditSearchView headView;//搜索框


    private LinearLayout searchHintLayout;
    private SearchHintView searchHintView;
    private FrameLayout hintContainer;//搜索结果文件的总布局


    /**
     * Copied from config in `initLiveLoop`; a value of 0 turns the live polling loop off.
     */
    private int hotVersion = 0;
    /**
     * True after text was set by a chosen word or a submitted search; cleared by the next user
     * edit in `beforeTextChanged`.
     */
    private boolean fromHint = false;

    /**
     * Set just before a programmatic `setText` so the synchronous `afterTextChanged` call skips
     * the suggestion refresh and input analytics; that same call clears the flag.
     */
    private boolean ignoreTextChange = false;
    private int tabIndex = 0;
    /**
     * Counts explicit submissions in this activity instance and is reported with each search
     * click.
     */
    private int searchCount = 0;
    /**
     * Hot-word info passed in through the intent; it is null when absent or when the extra cannot
     * be cast.
     */
    private SearchHotInfo hotInfo;

    /**
     * When live items are muted, clearing the loader's list code changes what later polls request;
     * an unmute does nothing here.
     */
    LiveSectionBroadcaster.MuteListener liveListener = new LiveSectionBroadcaster.MuteListener() {
        @Override
        public void onMuteChanged(boolean mute) {
            if (PatchProxy.proxy(new Object[]{mute ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 24914, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mute) {
                if (liveRequest != null) {
                    liveRequest.setListCode(null);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24882, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The night-mode setting picks a dark status bar with light icons, or a white bar with
        // dark icons.
        Boolean mode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);

        if(mode){
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_252525).statusBarDarkFont(false).init();
        }else {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_ffffff).statusBarDarkFont(true).init();
        }

        setContentView(R.layout.activity_search);
        // A missing intent or extra gives tab 0.
        tabIndex = getIntent() != null ? getIntent().getIntExtra(KEY_TAB_INDEX, 0) : 0;
        hotInfo = null;
        if (getIntent() != null) {
            try {
                // A failed cast leaves `hotInfo` null instead of crashing the screen.
                hotInfo = (SearchHotInfo) getIntent().getSerializableExtra(KEY_SEARCH_HINT);
            } catch (Exception e) {
            }
        }
        // `initFrom` reads `tabIndex`, so it must run after the line above. `initHintView` runs
        // last because it needs the `dbExecutor` and `fromSource` set earlier, and `initView`
        // needs `hintContainer` from `initResultList` before any text change fires.
        initFrom();
        initResultList();
        initView();
        initLiveLoop();
        initHintView();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24911, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The loop may be null when live polling is disabled in config.
        if (loopTaskHelper != null) {
            loopTaskHelper.stop();
        }
        // Undoes the registration made in `initLiveLoop`.
        LiveSectionBroadcaster.removeMuteListener(liveListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 24890, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on the result or suggestion state clears the input and returns to the hint
            // panel, consuming the key. Only when the hint panel shows without suggestions does
            // the default handling close the screen.
            if (searchHintLayout.getVisibility() != View.VISIBLE || hintContainer.getVisibility() == View.VISIBLE) {
                hintContainer.setVisibility(View.GONE);
                searchEditText.setText(null);
                setHintVisibility(View.VISIBLE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24910, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (loopTaskHelper != null) {
            loopTaskHelper.stop();
        }
        // `startTime` is set in `onResume`, so the reported duration covers one visible stretch of
        // the page.
        long endTime = System.currentTimeMillis();
        String duration = Analytics.formatDuration(startTime, endTime);
        Analytics.onPageEvent("搜索", "退出页面", new StatisticsParams(getCurrentTab(), fromSource, duration));
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24909, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Start of the visible stretch that `onPause` measures.
        startTime = System.currentTimeMillis();
        if (loopTaskHelper != null && indicatorViewPager != null) {
            // Pages 0 and 1 are the ones that show live data, so only they restart polling;
            // `restartLoop` still skips if the hint panel is showing.
            if (indicatorViewPager.getCurrentItem() == 1 || indicatorViewPager.getCurrentItem() == 0) {
                restartLoop();
            }
        }
        Analytics.onPageEvent("搜索", "进入页面", new StatisticsParams(getCurrentTab(), fromSource, null).setType(getSearchType()).setTitle(getSearchText()));
        // The primary label is fixed to "搜索"; the secondary is the current text, or empty.
        GuessPayConfig.setPrimaryAndSecondary("搜索", searchEditText.getText() != null ? searchEditText.getText().toString() : "");
    }

    public String getFrom2() {
        return fromSource;
    }

    /** The tab left last, reported as the source of the next tab (SearchStaticsActivity's from). */
    public void setFrom(String from) {
        setFrom5(from);
    }

    public void setPreviousTab(String tab) {
        setFrom5(tab);
    }

    /**
     * The resolved source label, fixed once in `initFrom`; later writes to `from` (as in
     * `performSearch`) do not change it.
     */
    private String fromSource = null;

    @Override
    public String getStatisticsPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24899, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // While the hint panel is visible the page reports as "搜索"; otherwise, including before
        // the views exist, it reports as "搜索结果页".
        return searchHintLayout != null && searchHintLayout.getVisibility() == View.VISIBLE ? "搜索" : "搜索结果页";
    }

    public void initFrom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Precedence, lowest to highest: the default label, then the label for a known tab index,
        // then a non-empty `KEY_FROM` extra. For example, tab index 3 with no extra gives "视频频道".
        from = "左侧菜单";


        if (tabIndex == EXTRA_TAB_NEWS) {
            from = "新闻频道";
        } else if (tabIndex == EXTRA_TAB_VIDEO) {
            from = "视频频道";
        } else if (tabIndex == EXTRA_TAB_POST) {
            from = "论坛频道";
        } else if (tabIndex == EXTRA_NEWS_DETAIL) {
            from = "新闻内页";
        }
        Intent intent = getIntent();
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(KEY_FROM))) {
            from = intent.getStringExtra(KEY_FROM);
        }
        this.fromSource = from;
    }

    public void initResultList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24884, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The helper's root view becomes the only child added here, and its content view is the
        // pinned-header list cast below.
        resultController = MvcHelperFactory.create(this, null);
        hintContainer = (FrameLayout) findViewById(R.id.serch_hint_ly);
        // The container is made to fill its parent so the suggestion list overlays the screen area
        // when shown.
        hintContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hintContainer.addView(resultController.getRootView());
        hintAdapter = new SearchWordAdapter(getLayoutInflater(), hintContainer);
        resultController.setAdapter(hintAdapter);
        ListView contentView = (PinnedHeaderListView) resultController.getContentView();
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 24915, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Analytics runs before `setSearchText`, so the event's title still holds what the
                // user typed rather than the suggestion picked.
                String text = (String) hintAdapter.getItem(position);
                trackSuggestionClick(text, position);
                setSearchText(text);
                performSearch();
            }
        });


        // 调整间距
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // Gives the list 15 dp margins on both sides, converted to pixels for this screen's
        // density.
        int margin = ScreenUtils2.dpToPx(this, 15);
        params.leftMargin = params.rightMargin = margin;

        // The keyword on this data source is set from the text watcher before each `refresh`.
        hintDataSource = new SearchSuggestDataSource();
        resultController.setDataSource(hintDataSource);
    }

    private void trackSuggestionClick(String keyword, int position) {
        if (PatchProxy.proxy(new Object[]{keyword, new Integer(position)}, this, changeQuickRedirect, false, 24885, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsParams params = new StatisticsParams();
        params.keyword = keyword;
        params.title = searchEditText.getText().toString();
        // The position is reported 1-based, so the first suggestion (position 0) is sent as "1".
        params.list = String.valueOf(position + 1);
        Analytics.onEvent("搜索", "点击联想词", params);
    }

    /**
     * Receives each poll result from the loop: it keeps the latest map and broadcasts non-null
     * maps to listeners of live sections. `isEmpty` always reports false.
     */
    public class LiveDataAdapter implements IDataAdapter<ArrayMap2<String, LiveItem>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayMap2<String, LiveItem> data;

        /**
         * Private, so only this activity creates it, in `initLiveLoop`.
         */
        private LiveDataAdapter() {
        }

        @Override
        public void notifyDataChanged(ArrayMap2<String, LiveItem> liveItemArrayMap2, boolean isEmpty) {
            if (PatchProxy.proxy(new Object[]{liveItemArrayMap2, isEmpty ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 24924, new Class[]{ArrayMap2.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            data = liveItemArrayMap2;
            if (liveItemArrayMap2 != null) {
                LiveSectionBroadcaster.dispatchLiveItems(liveItemArrayMap2);
            }
        }

        @Override
        public ArrayMap2<String, LiveItem> getData() {
            return this.data;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    public boolean isFromHint() {
        return fromHint;
    }

    @Override
    public boolean isTabValid(String tabName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 24898, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // A tab is valid only while it is the one on screen; `TextUtils.equals` also treats two
        // nulls as equal.
        return TextUtils.equals(getCurrentTab(), tabName);
    }


    public void getPageName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24889, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The guard makes the delayed search below happen at most once per activity, although
        // every fragment creation calls this method.
        if (hintPosted) {
            return;
        }
        hintPosted = true;
        // The 100 ms delay lets the pager and its first fragment attach, so `performSearch` can
        // find the fragment. `isFinishing` drops the work if the screen is closing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24920, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                Intent intent = getIntent();
                // Only a `KEY_SEARCH_TEXT` extra triggers an automatic search; its absence makes
                // the runnable do nothing.
                String keyword = intent.getStringExtra(KEY_SEARCH_TEXT);
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                setSearchText(keyword);
                performSearch();
                ActivityUtils.hideSoftInput(searchEditText);
            }
        }, 100);
    }


    public String getInputKeyword() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24901, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Typed text wins. With no text, the hot word is used only when it carries no url, because
        // a url entry opens a page instead of searching.
        String keyword = searchEditText.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            // 没输入
            if (hotInfo != null && !TextUtils.isEmpty(hotInfo.word) && TextUtils.isEmpty(hotInfo.url)) {
                // 推荐词进来的
                keyword = hotInfo.word;
            }
        }
        return keyword;
    }

    public String getSearchText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24902, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Unlike `getInputKeyword`, this falls back to the hot word even when it has a url, and it
        // turns an empty result into null.
        String keyword = searchEditText.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            if (hotInfo != null) {
                keyword = hotInfo.word;
            }
        }
        return TextUtils.isEmpty(keyword) ? null : keyword;
    }

    public String getSearchType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24903, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Any typed text counts as "热词". With empty input, a hot entry with a url is "热榜" and one
        // without is "热词". No text and no hot info gives null.
        String text = searchEditText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            if (hotInfo != null) {
                // 没有输入，搜热词或者热榜
                return TextUtils.isEmpty(hotInfo.url) ? "热词" : "热榜";
            }
            return null;
        } else {
            // 直接输入
            return "热词";
        }

    }

    public void initSearchEditText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24894, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        searchEditText = (EditText) headView.findViewById(R.id.et_search);
        Intent intent = getIntent();
        // The preset keyword is set before the listeners below are attached, so it fires no text
        // watcher and loads no suggestions.
        String keyword = intent.getStringExtra(KEY_KEYWORD);
        searchEditText.setText(keyword);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionid, KeyEvent keyEvent) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView, new Integer(actionid), keyEvent}, this, changeQuickRedirect, false, 24921, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                } else if (actionid == 4 || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    suppressClick = true;
                    doSearch();
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (PatchProxy.proxy(new Object[]{charSequence, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 24922, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Any edit, typed or programmatic, first clears `fromHint`; `setSearchText` sets
                // it back to true after its own `setText`.
                fromHint = false;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 24923, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                String keyword = searchEditText.getText().toString();
                if (keyword != null) {
                    int length = keyword.length();
                    // Clearing the input always brings back the hint panel, even during a
                    // programmatic clear.
                    if (length <= 0) {
                        setHintVisibility(View.VISIBLE);
                    }
                }
                if (!ignoreTextChange) {
                    // An empty keyword still triggers a refresh; only the "输入内容" event is limited
                    // to non-empty input.
                    hintDataSource.setKeyword(keyword);
                    resultController.refresh();
                    if (!TextUtils.isEmpty(keyword)) {
                        Analytics.onEvent("搜索", "输入内容", new StatisticsParams().setFrom(getFrom()).setTab(getCurrentTab()));
                    }
                }
                // Reset on every call, so the skip applies to exactly one change.
                ignoreTextChange = false;
            }
        });
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24913, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                EditText editText = (EditText) view;
                Editable editable = editText.getText();
                String content = editable != null ? editable.toString() : null;
                // A tap on an empty box normally reopens the hint panel, unless the previous
                // editor action just ran a search. The flag is cleared after every tap.
                if (TextUtils.isEmpty(content)) {
                    if (!suppressClick) {
                        // 点击搜索，不需要显示推荐搜索界面
                        setHintVisibility(View.VISIBLE);
                    }
                }
                suppressClick = false;
            }
        });
    }

    /**
     * Set by an editor-action search and consumed by the next tap on the box.
     */
    private boolean suppressClick;

    public void setHintVisibility(int hintVisibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(hintVisibility)}, this, changeQuickRedirect, false, 24907, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // reportExit runs only on a change from GONE to VISIBLE. Going from INVISIBLE to VISIBLE,
        // or to VISIBLE again, does not fire it.
        if (searchHintLayout.getVisibility() == View.GONE && hintVisibility == View.VISIBLE) {
            reportExit();
        }
        searchHintLayout.setVisibility(hintVisibility);
    }

    public void initHintView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24883, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        searchHintLayout = (LinearLayout) findViewById(R.id.search_hint_layout);
        // Needs `dbExecutor` and `fromSource`, which `initView` and `initFrom` set earlier in
        // `onCreate`.
        searchHintView = new SearchHintView(this, getLayoutInflater(), dbExecutor, fromSource);
        searchHintView.setSearchListener(new SearchHintView.OnSearchListener() {
            @Override
            public void onSearch(String text, boolean fromSuggestion, boolean fromHot) {
                if (PatchProxy.proxy(new Object[]{text, fromSuggestion ? (byte) 1 : (byte) 0, fromHot ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 24912, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                setSearchText(text);
                performSearch();
            }
        });
        searchHintLayout.addView(searchHintView.getRootView());
        // Passing through `setHintVisibility` rather than setting the view directly means a panel
        // starting as GONE reports the exit event.
        setHintVisibility(View.VISIBLE);
    }

    public void performSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The current tab's title becomes the default tab before anything else, so even an empty
        // or url-only search records it.
        setDefaultTab(getCurrentTab());
        hintContainer.setVisibility(View.GONE);
        String keyword = searchEditText.getText().toString();
        GuessPayConfig.setSecondary(keyword);
        // With empty input: no usable hot word means nothing happens; a hot word with a url opens
        // a page and returns without saving history; a hot word without a url is searched as if
        // typed.
        if (TextUtils.isEmpty(keyword)) {
            if (hotInfo == null || TextUtils.isEmpty(hotInfo.word)) {
                // 没输入
                return;
            }
            if (!TextUtils.isEmpty(hotInfo.url)) {
                // 跳转url
                if (!WebToAppPage.openLocalPage(this, hotInfo.url, "搜索")) {
                    // 不识别的页面才跳内置浏览器
                    WebActivity.open(this, hotInfo.url);
                }
                return;
            } else {
                // 热词
                keyword = hotInfo.word;
            }
        } else {
            // Moves the cursor to the end of the typed text.
            searchEditText.setSelection(keyword.length());
        }
        // Spaces are stripped only for this check, so input made only of spaces is not saved,
        // while real text is saved as typed. For example, "a b" is saved as "a b".
        String replaceKeyword = keyword != null ? keyword.replaceAll(" ", "") : null;
        if (!TextUtils.isEmpty(replaceKeyword)) {
            SearchHistoryDao.saveHistory(dbExecutor, keyword, 2);
        }

        // Without the pager adapter, the history is saved but no tab receives the search.
        if (pagerAdapter == null) {
            return;
        }
        clearHintAdapter();
        int pos = viewPager.getCurrentItem();
        // Only a fragment that is already created and implements `SearchKeywordListener` gets the
        // keyword. An exception it throws is swallowed so the tracking below still runs.
        Fragment fragment = pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
        if (fragment instanceof SearchKeywordListener) {
            SearchKeywordListener searchKeywordListener = (SearchKeywordListener) fragment;
            try {
                searchKeywordListener.search(keyword);
            } catch (Exception e) {
            }
        }
        // Indexes 0 and 1 also restart live polling; other indexes only send their click event,
        // and index 3 also rewrites `from`.
        int index = pos;
        if (index == 0) {
            restartLoop();
            EventTracker.trackEvent(this, "click_search_all");
        } else if (index != 1) {
            if (index == 2) {
                EventTracker.trackEvent(this, "click_search_news");
            } else if (index == 3) {
                EventTracker.trackEvent(this, "click_search_video");
                from = "视频";
            } else if (index == 5) {
                EventTracker.trackEvent(this, "click_search_bbs");
            } else if (index == 6) {
                EventTracker.trackEvent(this, "click_search_guest");
            }
        } else {
            EventTracker.trackEvent(this, "click_search_live");
            restartLoop();
        }
    }

    private int getMaxPageCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24887, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // With the five tab titles this gives 4, so setting it as the offscreen limit keeps every
        // page's fragment alive. 8 is used only when no adapter exists yet.
        return pagerAdapter != null ? pagerAdapter.getCount() - 1 : 8;
    }

    public void restartLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loopTaskHelper != null) {
            // Polling starts only once the hint panel is GONE, so the hint screen never polls.
            if (searchHintLayout != null && searchHintLayout.getVisibility() == View.GONE) {
                loopTaskHelper.startImmediately();
            }
        }
    }

    public void initLiveLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24895, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The live version comes from config at creation time, and a zero value leaves
        // `loopTaskHelper` null. The `== null` check keeps a second call from replacing an
        // existing loop.
        hotVersion = ConfigManager.getConfig().bifen.version;
        if (hotVersion != 0 && loopTaskHelper == null) {
            liveRequest = new LiveListLoader();
            loopTaskHelper = new LoopTaskHelper<ArrayMap2<String, LiveItem>>(liveRequest, new LiveDataAdapter());
            // The config interval is scaled by 1000 for the loop; for example, 10 becomes 10000.
            loopTaskHelper.setInterval(ConfigManager.getConfig().bifen.interval * 1000);
        }
        // The listener is registered whether or not a loop exists, and `onDestroy` removes it.
        LiveSectionBroadcaster.addMuteListener(liveListener);
    }

    public void stopLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loopTaskHelper != null) {
            loopTaskHelper.stop();
        }
    }

    public String getCurrentTab() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24893, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Reads the title for the indicator's current item; it needs `pagerAdapter` and
        // `indicatorViewPager` from `initView`, and the index must fall inside the title array.
        return pagerAdapter.getTabTitle(indicatorViewPager.getCurrentItem());
    }

    public void setCurrentTab(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 24900, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        viewPager.setCurrentItem(index);
    }

    public void clearHintAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24906, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (searchHintView != null) {
            // Despite the method name, this asks the hint panel to reload its history, so a
            // keyword saved by `performSearch` appears there.
            searchHintView.refreshHistory();
        }
    }

    public void setSearchText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 24904, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Raised before `setText` so the synchronous watcher call skips the suggestion reload.
        // `fromHint` is set after `setText` because `beforeTextChanged` clears it during that
        // call.
        ignoreTextChange = true;
        searchEditText.setText(text);
        fromHint = true;
        if (!TextUtils.isEmpty(text)) {
            searchEditText.setSelection(text.length());
        }
        // The suggestion list hides because a chosen word is about to be searched.
        hintContainer.setVisibility(View.GONE);
    }

    /**
     * Guards the one-time delayed search in `getPageName`.
     */
    private boolean hintPosted;

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 头部输入框view
        headView = (EditSearchView) findViewById(R.id.head);


        if (hotInfo != null) {
            // Shows the hot word as the box's hint text; `getInputKeyword` and `performSearch` may
            // search it when the box is empty.
            headView.setStayHint(hotInfo.word);
        }

        View lineView = findViewById(R.id.line_below_indicator);
        headView.bindLineView(lineView, false);

        // 初始化搜索输入框
        initSearchEditText();

        // tab指示器
        viewPager = (ViewPager) findViewById(R.id.market_viewPager);
        indicator = (Indicator) findViewById(R.id.market_indicatorView);

        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        pagerAdapter = new SearchPagerAdapter(this, getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
        // Starts on the tab requested through the intent, without animation.
        indicatorViewPager.setCurrentItem(tabIndex, false);

        TabIndicatorStyles.applyPrimaryScrollBar(this, indicator);
        // Applied after the adapter is set, so `getMaxPageCount` uses the real tab count.
        viewPager.setOffscreenPageLimit(getMaxPageCount());

        // The starting tab is tracked as a tab click, the same as a later swipe or tap.
        trackTabClick(tabIndex);


        // Assigned here and used later by `initHintView` and by history saves in `performSearch`.
        dbExecutor = DatabaseProvider.getMainExecutor(this);

        // 返回按钮
        headView.findViewById(R.id.ib_edit_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24916, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This condition is the opposite of the one in `onKeyDown`, so the back arrow and
                // the system back key share the same two outcomes.
                if (searchHintLayout.getVisibility() == View.VISIBLE && hintContainer.getVisibility() != View.VISIBLE) {
                    Analytics.onEvent("搜索", "点击返回", new StatisticsParams());
                    // 返回箭头，可以退出当前界面
                    // 热词界面则直接退出
                    ActivityUtils.hideSoftInput(view);
                    finish();
                } else {
                    // 搜索结果界面则回到历史搜索词
                    searchEditText.setText(null);
                    hintContainer.setVisibility(View.GONE);
                    setHintVisibility(View.VISIBLE);
                }
            }
        });
        // 搜索按钮
        headView.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24917, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                doSearch();
            }
        });
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if (PatchProxy.proxy(new Object[]{new Integer(preItem), new Integer(currentItem)}, this, changeQuickRedirect, false, 24918, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                trackTabClick(currentItem);
                // Pages 0 and 1 show live data and resume polling; any other page stops it to save
                // requests.
                if (currentItem == 1 || currentItem == 0) {

                    restartLoop();
                } else {
                    stopLoop();
                }
            }
        });
        focusSearchInput();
    }

    private void focusSearchInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 打开键盘
        searchEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24919, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The keyboard opens after 50 ms only when no direct-search text was passed, since
                // that launch path hides the keyboard after its own delayed search.
                if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra(KEY_SEARCH_TEXT))) {
                    searchEditText.requestFocus();
                    KeyboardUtils.showSoftInput(searchEditText);
                }
            }
        }, 50);
    }

    private void doSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24892, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For example, the third submission in this activity reports content "3".
        searchCount++;
        StatisticsParams params = new StatisticsParams();
        params.setTitle(getSearchText());
        params.content = String.valueOf(searchCount);
        params.from = "搜索页";
        Analytics.onEvent("搜索", "点击搜索", params);

        // Set before `performSearch` so fragments reading `isFromHint` see this submission as
        // explicit.
        fromHint = true;
        performSearch();
        ActivityUtils.hideSoftInput(searchEditText);
    }

    /**
     * 埋点
     *
     * @param pos
     */
    public void trackTabClick(int pos) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 24891, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each tab position sends its own event; positions outside 0 to 6 send nothing.
        switch (pos) {
            case 0:
                EventTracker.trackEvent(this, "click_search_AllTab");
                break;
            case 1:
                EventTracker.trackEvent(this, "click_search_LiveTab");
                break;
            case 2:
                EventTracker.trackEvent(this, "click_search_NewsTab");
                break;
            case 3:
                EventTracker.trackEvent(this, "click_search_VideoTab");
                break;
            case 4:
                EventTracker.trackEvent(this, "click_search_result_recordTab");
                break;
            case 5:
                EventTracker.trackEvent(this, "click_search_BBSTab");
                break;
            case 6:
                EventTracker.trackEvent(this, "click_search_GuestTab");
                break;
        }
    }

    public static final class SearchPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Indicator显示的文字信息
         */
        private String[] tabTitles = new String[]{
                "综合","赛程","资讯","赛事","球队/球员"
        };

        private LayoutInflater inflater;
        private Context context;

        public SearchPagerAdapter(Context context, FragmentManager iviewpagerFragmentManager) {
            super(iviewpagerFragmentManager);
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        public String getTabTitle(int pos) {
            // Indexes the array directly, so a position outside 0 to 4 throws.
            return tabTitles[pos];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 24926, new Class[]{Integer.TYPE}, Fragment.class);
            if (proxyResult.isSupported) {
                return (Fragment) proxyResult.result;
            }
            String title = getTabTitle(position);
            Fragment simple;
            // Fragments are chosen by title text, not by index. Any title that matches no branch,
            // such as "综合", gets `SearchAllFragment`.
            if (TextUtils.equals(title, "赛程")) {
                // 赛程
                simple = SearchScheduleFragment.newInstance();
            }  else if (TextUtils.equals(title, "资讯")) {
                simple = SearchNewsFragment.newInstance();
            } else if (TextUtils.equals(title, "视频")) {
                simple = SearchVideoFragment.newInstance("video");
            } else if (TextUtils.equals(title, "录像")) {
                simple = SearchVideoFragment.newInstance("video_tape");
            } else if (TextUtils.equals(title, "赛事")) {
                simple = SearchMatchFragment.newInstance();
            }  else if (TextUtils.equals(title, "用户")) {
                simple = SearchUserFragment.newInstance();
            }  else if (TextUtils.equals(title, "球队/球员")) {
                simple = SearchDataFragment.newInstance();
            }  else {
                simple = SearchAllFragment.newInstance();
            }
            // Each fragment creation calls the host's `getPageName`, whose guard lets only the
            // first call schedule the direct search.
            if (context instanceof SearchActivity) {
                ((SearchActivity) context).getPageName();
            }
            return simple;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 24925, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            // A recycled tab view is reused when given, so style, text and padding are applied
            // again on every call.
            TextView textView = (TextView) (convertView == null ?
                    inflater.inflate(R.layout.tab_data_top_new, container, false) : convertView);
            TabIndicatorStyles.applyTextColorDefault(textView);
            textView.setText(tabTitles[position]);
            // The dimension resource is read in pixels and cast down to an int, then used as equal
            // left and right padding.
            int padding = (int) context.getResources().getDimension(R.dimen.tab_center_padding_15);
            textView.setPadding(padding, 0, padding, 0);
            return textView;
        }
    }
}
