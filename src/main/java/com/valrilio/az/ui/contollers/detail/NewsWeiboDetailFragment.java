/*
 * Shows one Weibo post: a header with the author's logo, HTML content, time, source and images,
 * above a pull-to-refresh list of DetailData that a ListMvcHelper drives. onCreateViewLazy reads
 * the post id and source from the arguments, builds the header, then wires a
 * WeiboDetailDataSource, an anonymous DetailAdapter subclass and a refresh-state listener before
 * starting the first refresh. When data arrives, the adapter's notifyDataChanged fills the header
 * from the data source's NewsInfoItem; on the first post name seen it also records the name and
 * filename, passes the discuss key to the activity and sends the page-enter statistic. Lazy start
 * and stop timestamps give the stay duration for the exit event. The text size comes from the
 * settings key "detail_int_news_fontsize" and is reapplied through a preference listener that is
 * registered while the view exists.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.detail.WeiboDetailDataSource;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.DetailAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.DetailFooterController;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.ui.views.htmlview.ImageFactory;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * Serves as DiscussView2 and AdapterProvider, so the host can read the comment flags, scroll back
 * to the top and reach the adapter.
 */
public class NewsWeiboDetailFragment extends LazyFragment implements DiscussView2,AdapterProvider {

    public static final String ARG_URL = "intent_param_url";
    public static final String ARG_FROM = "intent_param_from";
    public static final String ARG_WEIBO_ID = "intent_param_weibo_id";
    /**
     * Robust patch hook: each method passes this to PatchProxy.proxy first and returns at once
     * when the result reports the call as supported, skipping the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private DownloadHelper downloadHelper;

    private ListMvcHelper<DetailData> pullController;
    private WeiboDetailDataSource weiboData;
    private DetailAdapter detailAdapter;
    private PinnedHeaderListView listView;
    private CircleImageView logoImage;
    private ScaleHtmlView contentHtmlView;
    private TextView nameText;
    private FixGridView imageGrid;
    private TextView createTimeText;
    private TextView sourceText;
    private ImageView repeatImage;
    private TextView gifText;
    private DetailFooterController stateHelper;

    private DetailParam detailParam;
    private String weiboId;
    /**
     * Stays null until the first data with a news item arrives; notifyDataChanged uses its
     * emptiness to run the first-load bookkeeping once.
     */
    private String weiboName = null;
    private String fromSource = null;
    /**
     * Default 1.0 until updateFontScale maps the stored font size to a scale.
     */
    private float fontScale = 1.0f;

    /**
     * Sends the page-enter event only once a post name is known, so it is called from
     * notifyDataChanged after weiboName and fileName are set.
     */
    private void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11617, new Class[0], void.class).isSupported) return;
        if (TextUtils.isEmpty(weiboName)) return;
        StatisticsReporter.trackPageEvent("微博内页", "进入页面",
                new StatisticsParams(weiboName, fileName, null, null, fromSource, null));
    }

    private String fileName = null;
    /**
     * Set on each lazy start; onFragmentStopLazy measures the stay from this value.
     */
    public long fragmentStartTime;

    public interface NewsInfoListener {
        void onNewsInfoLoaded(NewsInfoItem newsItem);
    }

    private NewsInfoListener newsInfoListener;

    public NewsInfoListener getNewsInfoListener() {
        return newsInfoListener;
    }

    /**
     * Copied from the loaded NewsInfoItem in onEndRefresh; isDisableStep and the adapter's
     * DisableStepCallback read disableStep at call time, so they see the latest value.
     */
    private boolean disableStep;
    private boolean disableCommentImg;
    private boolean enableCommentVideo;

    public void updateFontScale() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11611, new Class[0], void.class).isSupported) return;
        // Falls back to 18 when the setting has never been stored.
        int fontSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
        fontScale = FontSizeUtils.getFontScale(fontSize);
    }

    public boolean isDisableCommentImg2() {
        return disableCommentImg;
    }

    public boolean isEnableCommentVideo2() {
        return enableCommentVideo;
    }

    @Override
    public boolean isDisableStep() {
        return disableStep;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11610, new Class[]{Bundle.class},
                void.class).isSupported) return;
        super.onCreate(savedInstanceState);
        // Bound in onCreate rather than with the view, so the helper outlives view recreation and
        // is released only in onDestroy.
        downloadHelper = new DownloadHelper(getApplicationContext());
        downloadHelper.doBindService();
    }


    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11612, new Class[]{Bundle.class},
                void.class).isSupported) return;
        super.onCreateViewLazy(savedInstanceState);
        updateFontScale();

        // getArguments() must be non-null here; either string may still be null when the caller
        // did not set it.
        weiboId = getArguments().getString(ARG_WEIBO_ID);
        fromSource = getArguments().getString(ARG_FROM);

        setContentView(R.layout.pulltofrefreshheadlistview);

        PullToRefreshPinnedHeaderListView ptrPinnedHeaderListView = (PullToRefreshPinnedHeaderListView) findViewById(R.id.ptrPinnedHeaderListView);

        // The host activity must implement OnCommentClickListener, or this cast throws
        // ClassCastException.
        stateHelper = new DetailFooterController((OnCommentClickListener) getActivity());

        pullController = MvcHelperFactory.create(ptrPinnedHeaderListView, new MvcHelperFactory.LoadingViewFactory(), stateHelper);

        // Also kept in the field so reloadDiscuss can scroll the list.
        PinnedHeaderListView listView = (PinnedHeaderListView) pullController.getContentView();
        this.listView = listView;
        listView.setDividerHeight(0);
        // A zero-height divider and a transparent selector remove the separators and the pressed
        // highlight from rows.
        listView.setSelector(new ColorDrawable(0));

        // Inflated against the list with attachToRoot false, so the list's layout params apply
        // while addHeaderView does the actual attaching.
        final View headerView = inflater.inflate(R.layout.fragment_news_weibo_detail_header, listView, false);
        listView.addHeaderView(headerView);

        logoImage = (CircleImageView) headerView.findViewById(R.id.item_weibo_logo_iv);
        contentHtmlView = (ScaleHtmlView) headerView.findViewById(R.id.item_weibo_content_textView);
        nameText = (TextView) headerView.findViewById(R.id.item_weibo_name_textView);
        imageGrid = (FixGridView) headerView.findViewById(R.id.item_weibo_img_gridView);
        createTimeText = (TextView) headerView.findViewById(R.id.item_weibo_createTime_textView);
        sourceText = (TextView) headerView.findViewById(R.id.item_weibo_source_textView);
        repeatImage = (ImageView) headerView.findViewById(R.id.item_weibo_repeat_img);
        gifText = (TextView) headerView.findViewById(R.id.item_weibo_gif_tv);
        // weiboData holds the loaded NewsInfoItem and filename that the adapter, the empty check
        // and both refresh callbacks read.
        weiboData = new WeiboDetailDataSource(getApplicationContext(), weiboId, 16);
        int fontSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
        contentHtmlView.setScaleTextSize(FontSizeUtils.getFontScale(fontSize));
        // Placeholder parameters; the discuss key is filled in from the news item's filename on
        // the first load.
        detailParam = new DetailParam(-1, "", "", "", "");
        detailAdapter = new DetailAdapter(getActivity(), pullController, downloadHelper, detailParam, 272) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isEmpty() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11619,
                        new Class[0], boolean.class);
                if (result.isSupported) return (Boolean) result.result;
                // The list counts as empty until the data source has a filename, whatever rows the
                // adapter holds.
                return TextUtils.isEmpty(weiboData.getFilename());
            }


            @Override
            public void notifyDataChanged(DetailData data, boolean isRefresh) {
                if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11620,
                        new Class[]{DetailData.class, boolean.class}, void.class).isSupported) return;
                final NewsInfoItem newsItem = weiboData.getNewsItem();
                // Returning here also skips super.notifyDataChanged, so no data reaches the base
                // adapter while there is no news item.
                if (newsItem == null) {
                    return;
                }
                stateHelper.setEmptyCommentMode(newsItem.isDisableComment());
                String logoUrl = newsItem.head_img;
                final String homePage = newsItem.homepage;
                final List<GifItem> gifItems = newsItem.img_list;
                NewsWeiboDetailActivity activity = (NewsWeiboDetailActivity) getActivity();

                // Runs only for the first load that carries a post; later refreshes update the
                // header but not the name, discuss key or enter event.
                if (TextUtils.isEmpty(weiboName)) {
                    weiboName = newsItem.weibo_name;
                    fileName = newsItem.filename;
                    detailParam.setDiscussKey(newsItem.filename);
                    if (activity != null) {
                        activity.setDiscussKey(newsItem.filename);
                    }
                    startStatistics();
                }
                ImageLoader.loadImage(logoImage.getContext(), logoImage, logoUrl, ImageLoader.getThemeSetting(), null, null);

                contentHtmlView.setScaleTextSize(mFontScale);
                contentHtmlView.setHtml(newsItem.content);

                // Inline images are sized from the text's line height (descent minus ascent); for
                // example ascent -28 and descent 7 give 35, and 35 * 3/4 = 26.25, truncated to 26,
                // so the factory receives 35 and 26.
                Paint.FontMetricsInt fm = contentHtmlView.getPaint().getFontMetricsInt();
                int lineHeight = fm.descent - fm.ascent;
                double tan = 3d / 4d; //w/h
                contentHtmlView.setmDrawableFactory(new ImageFactory(lineHeight, (int) (lineHeight * tan)));
                nameText.setText(newsItem.weibo_name);
                createTimeText.setText(DateTimeUtils.formatRelativeShortDateTime(newsItem.createtime));
                sourceText.setText(newsItem.source_name);

                // A null or empty image list, or a null first item, hides the grid, the single
                // image and the badge together.
                if (gifItems != null && !gifItems.isEmpty() && gifItems.get(0) != null) {
                    if (activity != null) {
                        // The activity is given the first image's url.
                        activity.setPendingText(gifItems.get(0).url);
                    }
                    // A repeat post shows only its first image, large and with an optional badge
                    // text; otherwise every image goes into the grid.
                    if (newsItem.repeat) {
                        repeatImage.setVisibility(View.VISIBLE);
                        imageGrid.setVisibility(View.GONE);
                        repeatImage.setScaleType(TextUtils.isEmpty(gifItems.get(0).url) ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
                        ImageLoader.loadImage(repeatImage.getContext(), repeatImage, gifItems.get(0).url, ImageLoader.getThemeSetting());
                        // The badge appears only when the first image has img_icon text.
                        gifText.setVisibility(TextUtils.isEmpty(gifItems.get(0).img_icon) ? View.GONE : View.VISIBLE);
                        gifText.setText(gifItems.get(0).img_icon);
                        repeatImage.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11621,
                                        new Class[]{View.class}, void.class).isSupported) return;
                                // Opens the image browser on the first image's url, taken from the
                                // list captured when data was bound.
                                ImageBrowserActvity.start(context, repeatImage, gifItems.get(0).url);
                            }
                        });
                    } else {
                        imageGrid.setVisibility(View.VISIBLE);
                        repeatImage.setVisibility(View.GONE);
                        gifText.setVisibility(View.GONE);
                        // Three parallel arrays with the same indexes as gifItems: full urls,
                        // thumbnails and badge texts, which bindImageGrid receives together.
                        String[] images = new String[gifItems.size()];
                        String[] littleImages = new String[gifItems.size()];
                        String[] gifTexts = new String[gifItems.size()];
                        for (int i = 0; i < gifItems.size(); i++) {
                            images[i] = gifItems.get(i).url;
                            littleImages[i] = gifItems.get(i).thumbnail_url;
                            gifTexts[i] = gifItems.get(i).img_icon;
                        }
                        RatioUtils.bindImageGrid(context, imageGrid, 42, inflater, littleImages, images, gifTexts);
                    }

                } else {
                    imageGrid.setVisibility(View.GONE);
                    repeatImage.setVisibility(View.GONE);
                    gifText.setVisibility(View.GONE);
                }

                logoImage.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11622,
                                new Class[]{View.class}, void.class).isSupported) return;
                        // The homepage is first offered to the in-app page router; only when that
                        // returns false is it opened in WebActivity.
                        if (WebToAppPage.openLocalPage(context, homePage)) {
                            return;
                        }
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("web_parameter", new WebParameter(homePage));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                // The base adapter is updated only after the header has been filled.
                super.notifyDataChanged(data, isRefresh);
            }
        };
        stateHelper.setAdapter(detailAdapter);
        // The callback reads the field on each call rather than a copy, so later updates in
        // onEndRefresh take effect.
        detailAdapter.setObtainDisableStepCallback(new DetailAdapter.DisableStepCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isDisableStep() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11623,
                        new Class[0], boolean.class);
                if (result.isSupported) return (Boolean) result.result;
                return disableStep;
            }
        });
        // Setup order: data source, state listener and adapter are all attached before refresh()
        // starts the first load.
        pullController.setDataSource(weiboData);

        pullController.setOnStateChangeListener(new OnRefreshStateChangeListener<DetailData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onEndRefresh(IDataAdapter<DetailData> adapter,
                                     DetailData data) {
                if (PatchProxy.proxy(new Object[]{adapter, data}, this, changeQuickRedirect, false, 11625,
                        new Class[]{IDataAdapter.class, DetailData.class}, void.class).isSupported)
                    return;
                // Each finished refresh at once requests the next page through loadMore.
                pullController.loadMore();
                if (newsInfoListener != null) {
                    // The listener receives the news item, which may be null; the three flags are
                    // recomputed only inside this branch, so they are updated only when a listener
                    // has been set.
                    newsInfoListener.onNewsInfoLoaded(weiboData.getNewsItem());
                    disableStep = weiboData != null && weiboData.getNewsItem() != null && weiboData.getNewsItem().isDisableStep();
                    disableCommentImg = weiboData != null && weiboData.getNewsItem() != null && weiboData.getNewsItem().isDisableCommentImg();
                    enableCommentVideo = weiboData != null && weiboData.getNewsItem() != null && weiboData.getNewsItem().isEnableCommentVideo();
                }
            }

            @Override
            public void onStartRefresh(IDataAdapter<DetailData> adapter) {
                if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 11624,
                        new Class[]{IDataAdapter.class}, void.class).isSupported) return;
                {
                    // If a refresh starts before any filename is known, loadMore is requested as
                    // well.
                    if (TextUtils.isEmpty(weiboData.getFilename())) {
                        pullController.loadMore();
                    }
                }
            }
        });
        pullController.setAdapter(detailAdapter);
        pullController.refresh();

        // Registered with the view and unregistered in onDestroyViewLazy, so font changes reach
        // contentHtmlView only while it exists.
        LocalStorageProvider.settingsStorage().register(preferenceListener);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11615, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Paired with the binding made in onCreate.
        downloadHelper.release();
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11614, new Class[0], void.class).isSupported) return;
        super.onDestroyViewLazy();
        // Tears down the list helper, the adapter and the footer controller built in
        // onCreateViewLazy, then removes the font listener.
        pullController.destory();
        detailAdapter.destroy();
        stateHelper.unregister();
        LocalStorageProvider.settingsStorage().unregister(preferenceListener);
    }

    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11616, new Class[0], void.class).isSupported) return;
        super.onFragmentStartLazy();
        // Marks the start of this visible stretch for the duration in the exit event.
        fragmentStartTime = System.currentTimeMillis();
    }

    @Override
    public void onFragmentStopLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11618, new Class[0], void.class).isSupported) return;
        super.onFragmentStopLazy();
        // The exit event reuses the name and filename from the first load; both are still null if
        // no post was loaded.
        long endTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(fragmentStartTime, endTime);
        StatisticsReporter.trackPageEvent("微博内页", "退出页面",
                new StatisticsParams(weiboName, fileName, null, null, fromSource, duration));
    }

    @Override
    public void closeDiscuss() {

    }

    @Override
    public void reloadDiscuss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11613, new Class[0], void.class).isSupported) return;
        if (listView != null) {
            // Scrolls back to the first position, which is the post header.
            listView.setSelection(0);
        }
    }

    @Override
    public DetailAdapter getAdapter() {
        return detailAdapter;
    }

    public void setNewsInfoListener(NewsInfoListener newsInfoListener) {
        this.newsInfoListener = newsInfoListener;
    }

    /**
     * Reacts only to the font-size key and applies the new scale straight to contentHtmlView; the
     * fontScale field is left unchanged.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 11626,
                    new Class[]{SharedPreferences.class, String.class}, void.class).isSupported) return;
            if ("detail_int_news_fontsize".equals(key)) {

                int fontSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
                contentHtmlView.setScaleTextSize(FontSizeUtils.getFontScale(fontSize));
            }
        }
    };

}
