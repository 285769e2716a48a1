/*
 * Shows a list of themed news items loaded from a configured URL and opens the matching screen for
 * each tapped item. onCreate first decides whether the separate-page theme applies, then inflates
 * the layout, sets up the header in initView, and starts the first load in initList through the
 * MVC helper, adapter and inner data source. The data source parses the response into the
 * adapter's items and posts the title image load through runOnUiThread. Item taps choose a target
 * screen from the item's model string and may save an OPRecord to the local database. onResume and
 * onPause report page enter and exit, with the time spent between them.
 */
package com.valrilio.az.ui.contollers.live.worldcup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.net.ThemeResourceCache;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.config.ThemeConfig;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.live.WorldCupSubjectBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.NewsListAdapter2;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.NewsWeiboDetailActivity;
import com.valrilio.az.ui.contollers.detail.SubjectActivity;
import com.valrilio.az.ui.contollers.image.GifPreviewActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;

/**
 * @Description: 世界杯专题列表
 */
public class WorldCupSubjectActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Used as the page name in statistics reports and as the source tag passed to most of the
     * screens launched from this list.
     */
    public static final String PAGE_NAME = "世界杯专题列表";

    private ImageView titleImage;
    private PullToRefreshListView listView;

    private NewsListAdapter2 adapter;
    private View backView;
    /**
     * Read from the "from" intent extra in onCreate and attached to both the enter and exit
     * reports; it is null when the caller gave no extra.
     */
    private String from;

    /**
     * Set on each onResume and read on the next onPause, so every resume and pause pair reports
     * its own duration.
     */
    private long enterTime;
    /**
     * Set once in onCreate before initView runs; initView and the data source both read it to
     * decide whether to use the themed header.
     */
    private boolean useSeparatePage;
    /**
     * Zero means no colour was parsed, and initView then skips setting it; a parsed "#00000000"
     * also yields 0, so a fully transparent colour is treated the same as no colour.
     */
    private int bgColor;
    private String bgImageUrl;

    /**
     * 是否使用独立页面主题
     */
    private boolean initSwipeBack() {
        // Returns false when the theme config, its separate_pages or its single_page is null, so
        // the theme is parsed only when the whole chain exists.
        boolean result = false;
        ThemeConfig themeConfig = ThemeResourceCache.getThemeConfig();
        if (themeConfig != null && themeConfig.separate_pages != null
                && themeConfig.separate_pages.single_page != null) {
            result = loadSinglePageTheme();
        }
        return result;
    }

    /**
     * 解析独立主题
     * @return 是否成功
     */
    private boolean loadSinglePageTheme() {
        boolean result = false;

        // Depends on initSwipeBack having checked the config chain for null first.
        ThemeConfig.SeparatePageItemBean singlePageTheme = ThemeResourceCache.getThemeConfig().separate_pages.single_page;
        // Either a background image or a colour is enough to use the theme. When only bg is set,
        // parseColor throws on the missing colour, the catch swallows it, and bgColor stays 0
        // while the image URL is still used.
        if (!TextUtils.isEmpty(singlePageTheme.bg) || !TextUtils.isEmpty(singlePageTheme.bg_color)) {
            try {
                bgColor = Color.parseColor(singlePageTheme.bg_color);
            } catch (Exception ignored) {}
            bgImageUrl = singlePageTheme.bg;
            result = true;
        }

        return result;
    }

    /**
     * Must run after setContentView and after useSeparatePage is set, because it looks up views
     * and branches on that flag.
     */
    private void initView() {
        ImageView ivBack = findViewById(R.id.iv_back);
        backView = findViewById(R.id.view_back);
        ImageView ivTopBg = findViewById(R.id.iv_top_bg);
        titleImage = findViewById(R.id.iv_top_title);
        TextView tvTitle = findViewById(R.id.tv_title);

        listView = findViewById(R.id.pullToRefreshRecylerview);
        ListView mRefreshableView = listView.getRefreshableView();
        // The divider comes from a theme attribute; a null result leaves the list without a
        // divider.
        mRefreshableView.setDivider(ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.listview_divider_inset_15));
        mRefreshableView.setFooterDividersEnabled(false);

        listView.setOnItemClickListener(itemClickListener);

        backView.setOnClickListener(this);

        // Themed header: transparent status bar, top background, white back icon, and an image
        // title in place of the text title. The title image itself is loaded later by the data
        // source.
        if (useSeparatePage) {
            initStatusBar();

            if (bgColor != 0) {
                ivTopBg.setBackgroundColor(bgColor);
            }
            if (!TextUtils.isEmpty(bgImageUrl)) {
                ImageLoader.loadImage(this, ivTopBg, bgImageUrl, ImageLoader.getDefaultSetting(), false);
            }
            ivTopBg.setVisibility(View.VISIBLE);
            ivBack.setImageDrawable(ContextCompat.getDrawable(App.getContext(), R.drawable.ic_theme_white_back));
            tvTitle.setVisibility(View.GONE);
            titleImage.setVisibility(View.VISIBLE);
        } else {
            ivBack.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(this, R.attr.def_ic_balckback_nor));
            tvTitle.setVisibility(View.VISIBLE);
            titleImage.setVisibility(View.GONE);
            ivTopBg.setVisibility(View.GONE);
        }
    }

    private void initList() {
        // The helper binds the pull-to-refresh list to its loading and load-state views and drives
        // the data source.
        ListMvcHelper mMvcHelper = MvcHelperFactory.create(listView, new MvcHelperFactory.LoadingViewFactory(), new MvcHelperFactory.DefaultLoadViewFactory());

        adapter = new NewsListAdapter2(this);
        mMvcHelper.setAdapter(adapter);
        mMvcHelper.setDataSource(new WorldCupSubjectDataSource());
        // Starts the first load, which calls WorldCupSubjectDataSource.refresh.
        mMvcHelper.refresh();
    }

    /**
     * 透明状态栏
     */
    private void initStatusBar() {
        // Any failure while setting up the immersive bar is ignored, leaving the default status
        // bar.
        try {
            ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.color_00000000).statusBarDarkFont(false).keyboardEnable(false).init();
        } catch (Exception ignored) {}
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignores taps that come too soon after the previous one.
            if (AppUtils.isFastClick()) return;

            NewsInfoItem newsInfoItem = (NewsInfoItem) adapter.getItem(position);

            OPRecord record = null;

            // Chooses the screen from the model string. Only news, video, web, topic, gallery and
            // other models set an OPRecord; weibo never does. For video, the record is set only
            // when openLocalPage does not handle the URL.
            if ("news".equals(newsInfoItem.model)) {
                DetailParam param = new DetailParam(2,
                        newsInfoItem.url, newsInfoItem.pinglun, newsInfoItem.title, newsInfoItem.label);
                record = param.toOperationRecord(1);

                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                        .setContext(getActivity())
                        .setDetailParam(param)
                        .setFrom(PAGE_NAME)
                        .build());
            } else if ("video".equals(newsInfoItem.model)) {
                DetailParam detailParam = new DetailParam(1,
                        newsInfoItem.url, newsInfoItem.pinglun, newsInfoItem.title, newsInfoItem.label);
                // When openLocalPage handles the detail URL, no detail screen is launched and no
                // record is made.
                boolean localH5Handled = WebToAppPage.openLocalPage(getActivity(), detailParam.getDetailUrl(), PAGE_NAME);
                if (!localH5Handled) {
                    record = detailParam.toOperationRecord(1);

                    DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                            .setContext(getActivity())
                            .setDetailParam(detailParam)
                            .setFrom(PAGE_NAME)
                            .build());
                }
            } else if ("web".equals(newsInfoItem.model)) {
                // Unlike video, the web record is created before openLocalPage, so it is saved
                // whether or not the page opens locally.
                record = new OPRecord(1, 5, newsInfoItem.url, "", newsInfoItem.title, newsInfoItem.label, 0L, System.currentTimeMillis(), newsInfoItem.tag);
                boolean localH5Handled = WebToAppPage.openLocalPage(getActivity(), newsInfoItem.url, PAGE_NAME);
                if (!localH5Handled) {
                    WebParameter param = new WebParameter(newsInfoItem.url);

                    Intent i = new Intent(getApplicationContext(), WebActivity.class);
                    i.putExtra("web_parameter", param);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            } else if ("topic".equals(newsInfoItem.model)) {
                Intent i = new Intent(getActivity(), SubjectActivity.class);
                i.putExtra("intent_string_topicurl", newsInfoItem.url);
                i.putExtra("intent_string_from", PAGE_NAME);
                startActivity(i);
                record = new OPRecord(1, 4, newsInfoItem.url, "", newsInfoItem.title, newsInfoItem.label, 0L, System.currentTimeMillis());

            } else if ("gallery".equals(newsInfoItem.model)) {
                Intent i = new Intent(getApplicationContext(), GifPreviewActivity.class);
                i.putExtra("intent_gif_string_url", newsInfoItem.gallery_url);
                i.putExtra("intent_string_from", PAGE_NAME);
                startActivity(i);
                record = new OPRecord(1, 6, newsInfoItem.url, "", newsInfoItem.title, newsInfoItem.label, 0L, System.currentTimeMillis(), newsInfoItem.tag);
            } else if ("weibo".equals(newsInfoItem.model)) {
                String weiboId = newsInfoItem.id;

                Intent i = new Intent(getActivity(), NewsWeiboDetailActivity.class);
                i.putExtra("intent_param_weibo_id", weiboId);
                i.putExtra("intent_param_from", PAGE_NAME);
                startActivity(i);
            } else if (!TextUtils.equals("web", newsInfoItem.model)) {
                DetailParam param = new DetailParam(newsInfoItem.url);
                record = param.toOperationRecord(1);

                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                        .setContext(getActivity())
                        .setFrom(PAGE_NAME)
                        .setDetailParam(param)
                        .build());
            }

            // Saves the record with the item's thumbnail, then re-binds the tapped row on its
            // current view after the write.
            if (record != null) {
                OPRecordDao opRecordDao = new OPRecordDao(getApplicationContext());
                opRecordDao.upsert(record.setImg(newsInfoItem.thumbnail));
                adapter.getView(position, view, parent);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The back view is the only view that registers this listener.
        if (v == backView) {
            finish();
        }
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
     * context, so the flag is added only in that case.
     */
    public static void start(Context context, String from) {
        Intent i = new Intent(context, WorldCupSubjectActivity.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.putExtra("from", from);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Decided before the layout is inflated and before initView and initList, both of which
        // depend on the result.
        useSeparatePage = initSwipeBack();
        setContentView(R.layout.activity_world_cup_subject);

        from = getIntent().getStringExtra("from");

        initView();
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with trackPageExit in onPause; each visible period sends one enter report and one
        // exit report.
        trackPageEnter();
    }

    @Override
    public void onPause() {
        super.onPause();
        trackPageExit();
    }

    private void trackPageEnter() {
        enterTime = System.currentTimeMillis();
        Analytics.StatisticsReporter.report(PAGE_NAME, "进入页面",
                new StatisticsParams().setFrom(from));
    }

    private void trackPageExit() {
        // The duration covers the time from the last onResume to now, formatted by the reporter.
        String duration = Analytics.StatisticsReporter.formatDuration(enterTime, System.currentTimeMillis());
        Analytics.StatisticsReporter.report(PAGE_NAME, "退出页面",
                new StatisticsParams().setFrom(from).setDuration(duration));
    }

    /**
     * Gives the anonymous click listener direct access to this activity where an Activity is
     * needed.
     */
    private Activity getActivity() {
        return this;
    }

    /**
     * Single-page source: refresh replaces the whole list, loadMore returns null and hasMore is
     * always false, so paging never happens.
     */
    public class WorldCupSubjectDataSource implements IDataSource<ArrayList<NewsInfoItem>> {

        /**
         * Private, so only this activity creates it, in initList.
         */
        private WorldCupSubjectDataSource() {}

        @Override
        public ArrayList<NewsInfoItem> refresh() throws Exception {
            ArrayList<NewsInfoItem> result = null;

            // Fetches the topics URL from the app config and parses it as a BaseMesg wrapping
            // WorldCupSubjectBean; the cast is unchecked.
            BaseMesg<WorldCupSubjectBean> baseMesg = (BaseMesg<WorldCupSubjectBean>) GsonUtils.fromJson(HttpUtils.get(ConfigManager.getConfig().world_cup.topics_url), new TypeToken<BaseMesg<WorldCupSubjectBean>>() {
            }.getType());
            // Returns null unless there is a message with data and its status equals "success".
            if (baseMesg != null && baseMesg.getData() != null && TextUtils.equals(baseMesg.getStatus(), "success")) {
                WorldCupSubjectBean subjectBean = baseMesg.getData();

                // The title image is loaded only for the themed header and only when top_text_img
                // is non-empty; the ImageView update goes through runOnUiThread.
                if (useSeparatePage && !TextUtils.isEmpty(subjectBean.top_text_img)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader.loadImage(titleImage.getContext(), titleImage, subjectBean.top_text_img, ImageLoader.getDefaultSetting(), false);
                        }
                    });
                }

                // The list is returned as parsed and may be null if the response has none.
                result = subjectBean.list;
            }

            return result;
        }

        @Override
        public ArrayList<NewsInfoItem> loadMore() throws Exception {
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }
}
