/*
 * Shows a player's shoe data page. initData reads the page url and origin from the launching
 * Intent, and requestData fetches a PlayerShoesHomeBean from that url. On success, bindHeadInfo
 * fills the head view and bindShoesList builds a RecyclerView list whose inflated header holds an
 * optional horizontal shoe strip above the vertical shoe list. The top background url is stored
 * locally, keyed by the page url, so initCallback can show it while a request is pending.
 * onOffsetChanged fades the title and toolbar background in and the feedback button out as the app
 * bar collapses, and records full expansion for the FlexibleLayout ready check.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.BaseHomeData;
import com.valrilio.az.entries.data.bean.PlayerShoesHomeBean;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.data.view.PlayerShoesHomeHead;
import com.valrilio.az.ui.contollers.data.view.flexible.FlexibleLayout;
import com.valrilio.az.ui.contollers.data.view.flexible.listener.ReadyChecker;
import com.valrilio.az.ui.contollers.data.viewholer.ShoesDetailInfoViewHolder;
import com.valrilio.az.ui.contollers.data.viewholer.ShoesInfoViewHolder;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.views.BackgroundTransitionImageView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import okhttp3.Call;

/**
 * Implements both listeners itself: it receives the app bar offsets and the clicks of the back
 * button, feedback view and toolbar, all routed to the two methods below.
 */
public class PlayerShoesHomeActivity extends BaseExtActivity<ViewBinding> implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    /**
     * Page name used for this screen's statistics events and passed as the origin when opening the
     * shoe page or the feedback chat.
     */
    private static final String PAGE_NAME = "球员球鞋资料页";
    /**
     * Static redirect slot handed to every PatchProxy.proxy guard in this class; whenever a guard
     * reports isSupported, the method returns the guard's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private TextView feedbackView;

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private FrameLayout toolbarContent;
    /**
     * Status bar height in pixels, added to the toolbar height and used as the toolbar content's
     * top margin and the head view's top height, because initView lets the layout draw under a
     * transparent status bar.
     */
    private int statusBarHeight;

    private StatusLayoutManager statusLayoutManager;

    /**
     * Pending data request; requestData cancels it before starting another, and onDestroy cancels
     * it too.
     */
    private Call call;
    private ImageButton backButton;

    private FlexibleLayout flexibleLayout;

    private BackgroundTransitionImageView topBackgroundView;
    private ImageView toolbarBackgroundView;
    /**
     * Background url stored for the current page url by the last successful load; initData reads
     * it with an empty-string default when none is stored.
     */
    private String cachedBgUrl;
    /**
     * True only while the app bar offset is exactly 0; it starts true so the ready check can pass
     * before the first offset callback arrives.
     */
    private boolean isAppBarExpanded = true;

    private PlayerShoesHomeHead headView;
    private RecyclerView recyclerView;
    private String from;
    private String url;
    /**
     * Last successfully loaded data; null until the first success, which onOffsetChanged and
     * getPlayerName both check for.
     */
    private PlayerShoesHomeBean homeBean;
    /**
     * Recreated by bindShoesList on every successful load, so the header from buildHeader is added
     * to a fresh adapter rather than stacked onto an old one.
     */
    private BaseRecyclerViewAdapter<PlayerShoesHomeBean.ShoeInfo, ShoesDetailInfoViewHolder> shoesAdapter;
    private long enterTime;

    /**
     * Builds the adapter for the vertical shoe list; it only supplies ShoesDetailInfoViewHolder
     * rows and sets no click handling.
     */
    private BaseRecyclerViewAdapter<PlayerShoesHomeBean.ShoeInfo, ShoesDetailInfoViewHolder> createShoesDetailAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7584, new Class[0], BaseRecyclerViewAdapter.class);
        if (result.isSupported) {
            return (BaseRecyclerViewAdapter) result.result;
        }
        BaseRecyclerViewAdapter<PlayerShoesHomeBean.ShoeInfo, ShoesDetailInfoViewHolder> adapter = new BaseRecyclerViewAdapter<PlayerShoesHomeBean.ShoeInfo, ShoesDetailInfoViewHolder>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ShoesDetailInfoViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result2 = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 7597, new Class[]{ViewGroup.class, int.class}, ShoesDetailInfoViewHolder.class);
                if (result2.isSupported) {
                    return (ShoesDetailInfoViewHolder) result2.result;
                }
                return new ShoesDetailInfoViewHolder(parent);
            }
        };
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_shoes_home;
    }

    @Override
    public ViewBinding applyTheme() {
        return null;
    }

    /**
     * Builds the adapter for the horizontal shoe strip inside the list header; tapping an item
     * reports a click event and opens ShoesHomeActivity for that item's id, with this page as the
     * origin.
     */
    private BaseRecyclerViewAdapter<PlayerShoesHomeBean.ShoeItem, ShoesInfoViewHolder> createShoesTabAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7585, new Class[0], BaseRecyclerViewAdapter.class);
        if (result.isSupported) {
            return (BaseRecyclerViewAdapter) result.result;
        }
        BaseRecyclerViewAdapter<PlayerShoesHomeBean.ShoeItem, ShoesInfoViewHolder> adapter = new BaseRecyclerViewAdapter<PlayerShoesHomeBean.ShoeItem, ShoesInfoViewHolder>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ShoesInfoViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result2 = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 7598, new Class[]{ViewGroup.class, int.class}, ShoesInfoViewHolder.class);
                if (result2.isSupported) {
                    return (ShoesInfoViewHolder) result2.result;
                }
                return new ShoesInfoViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(HFAdapter hfAdapter, RecyclerView.ViewHolder viewHolder, int position) {
                if (PatchProxy.proxy(new Object[]{hfAdapter, viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 7599, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
                    return;
                }
                StatisticsReporter.onEvent(PAGE_NAME, "点击球鞋", null);
                // The tapped item is looked up by the clicked position in this strip adapter's own
                // data list.
                PlayerShoesHomeBean.ShoeItem bean = adapter.getDataList().get(position);
                ShoesHomeActivity.start(PlayerShoesHomeActivity.this, bean.getId(), PAGE_NAME);
            }
        });
        return adapter;
    }

    /**
     * Returns the info's name_cn, or an empty string when no data or no info has been loaded; the
     * feedback click can reach this before any load succeeds.
     */
    private String getPlayerName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7591, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PlayerShoesHomeBean playerShoesHomeBean = this.homeBean;
        if (playerShoesHomeBean == null || playerShoesHomeBean.getInfo() == null) {
            return "";
        }
        return this.homeBean.getInfo().getName_cn();
    }

    /**
     * Needs homeBean to be non-null, which holds because only the success callback calls it, after
     * assigning the field. When the info block is absent it returns early, leaving the background,
     * the stored url and the head view untouched.
     */
    private void bindHeadInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7593, new Class[0], void.class).isSupported) {
            return;
        }
        BaseHomeData.InfoBean infoBean = this.homeBean.getInfo();
        if (infoBean == null) {
            return;
        }
        String bgUrl = infoBean.getBg_url();
        // The image is reloaded only when nothing was cached or the server url differs from the
        // cached one. This avoids a second load of the image initCallback already showed.
        if (TextUtils.isEmpty(this.cachedBgUrl) || !TextUtils.equals(bgUrl, this.cachedBgUrl)) {
            loadTopBackground(bgUrl);
        }
        // remember the background per page url so it can be shown before the next load finishes
        LocalStorageProvider.recordStorage().putAndCommit(this.url, bgUrl);
        headView.bindInfo(infoBean);
        flexibleLayout.refresh();
    }

    /**
     * Creates a fresh detail adapter, adds the header built from the two shoe sections, then fills
     * the rows. setAdapter comes last, so the RecyclerView receives an adapter that already holds
     * its header and data. When shoe_base is null, the list shows only the header.
     */
    private void bindShoesList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7583, new Class[0], void.class).isSupported || this.homeBean == null) {
            return;
        }
        PlayerShoesHomeBean.ShoeTop shoesTab = this.homeBean.getShoe_top();
        PlayerShoesHomeBean.ShoeBase shoesList = this.homeBean.getShoe_base();
        this.shoesAdapter = createShoesDetailAdapter();
        // shoesAdapter must be assigned before this call, because buildHeader returns without
        // adding anything while the field is null.
        buildHeader(shoesTab, shoesList);
        if (shoesList != null) {
            this.shoesAdapter.setDataList(shoesList.getList());
        }
        this.recyclerView.setAdapter(this.shoesAdapter);
    }

    /**
     * Cancels any pending call before starting a new one, so a retry does not leave two responses
     * competing to bind the page. An empty url shows the empty state and sends no request at all.
     */
    private void requestData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7582, new Class[0], void.class).isSupported) {
            return;
        }
        Call call = this.call;
        if (call != null && !call.isCanceled()) {
            this.call.cancel();
            this.call = null;
        }
        if (TextUtils.isEmpty(this.url)) {
            statusLayoutManager.showEmpty(getString(R.string.data_empty));
            return;
        }
        statusLayoutManager.showLoading();
        this.call = HttpClientProvider.getInstance().get(this.url).enqueue(new GsonCallback<BaseDataModel<PlayerShoesHomeBean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int requestId, BaseDataModel<PlayerShoesHomeBean> data) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false, 7594, new Class[]{int.class, BaseDataModel.class}, void.class).isSupported) {
                    return;
                }
                // Any of four conditions ends on the empty view: no response, a status other than
                // SUCCESS, that exact server message, or a bean with neither shoe section. For
                // example, status SUCCESS with shoe_top and shoe_base both null still shows the
                // empty state.
                if (data == null || data.getStatus() != BaseDataModel.SUCCESS || TextUtils.equals(data.getMessage(), "暂无数据") || PlayerShoesHomeActivity.this.isEmptyData(data.getData())) {
                    PlayerShoesHomeActivity.this.statusLayoutManager.showEmpty(PlayerShoesHomeActivity.this.getString(R.string.data_empty));
                    return;
                }
                PlayerShoesHomeActivity.this.feedbackView.setVisibility(View.VISIBLE);
                PlayerShoesHomeActivity.this.statusLayoutManager.showContent();
                // homeBean is assigned before the binding calls because getPlayerName,
                // bindHeadInfo and bindShoesList all read the field rather than take a parameter.
                PlayerShoesHomeActivity.this.homeBean = data.getData();
                PlayerShoesHomeActivity.this.titleView.setText(PlayerShoesHomeActivity.this.getPlayerName());
                PlayerShoesHomeActivity.this.bindHeadInfo();
                PlayerShoesHomeActivity.this.bindShoesList();
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 7595, new Class[]{Throwable.class}, void.class).isSupported) {
                    return;
                }
                // The retry button calls initData, not requestData, so the Intent extras and
                // stored background are read again and enterTime is reset before the new request.
                PlayerShoesHomeActivity.this.statusLayoutManager.showFailWithRetry(PlayerShoesHomeActivity.this.getString(R.string.load_error), PlayerShoesHomeActivity.this.getString(R.string.refresh_retry), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7596, new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        PlayerShoesHomeActivity.this.initData();
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7577, new Class[0], void.class).isSupported) {
            return;
        }
        super.initView();
        // The status bar is made transparent with light icons and the window does not fit system
        // windows, so the top image draws behind the status bar.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.color_00000000).statusBarDarkFont(false).init();
        this.flexibleLayout = (FlexibleLayout) findViewById(R.id.flexibleLayout);
        this.topBackgroundView = (BackgroundTransitionImageView) findViewById(R.id.iv_top_bg);
        // A default background is shown at once, before any image loads; a transition duration of
        // 0 is then set on the same view.
        this.topBackgroundView.setImageDrawable(getResources().getDrawable(R.drawable.data_bg_moren_nor));
        this.toolbarBackgroundView = (ImageView) findViewById(R.id.iv_toobar_bg);
        this.topBackgroundView.setTransitionDuration(0);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Loading, empty and failure-with-retry states are all driven through this manager, which
        // is built around the recycler view.
        this.statusLayoutManager = new StatusLayoutManager(this.recyclerView);
        this.backButton = (ImageButton) findViewById(R.id.ibt_tool_back);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.feedbackView = (TextView) findViewById(R.id.tv_feedback);
        this.statusBarHeight = ScreenUtils2.getStatusBarHeight((Context) this);
        this.headView = (PlayerShoesHomeHead) findViewById(R.id.layout_head_info);
        this.headView.setTopHeight(this.statusBarHeight);
        this.appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        this.toolbar = (Toolbar) findViewById(R.id.tool_bar);
        this.toolbar.setOnClickListener(this);
        this.toolbarContent = (FrameLayout) findViewById(R.id.fl_toolbar_content);
        // Grows the toolbar in place by mutating its existing LayoutParams; for example, a 144px
        // toolbar with a 72px status bar becomes 216px.
        this.toolbar.getLayoutParams().height += this.statusBarHeight;
        ViewGroup.LayoutParams params = this.toolbarContent.getLayoutParams();
        ((FrameLayout.LayoutParams) params).topMargin = this.statusBarHeight;
        this.toolbarContent.setLayoutParams(params);
        // Registers the top background view as the FlexibleLayout header; initListener later
        // supplies the check that decides when the layout may act.
        this.flexibleLayout.setHeader(this.topBackgroundView);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7578, new Class[0], void.class).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        this.from = intent.getStringExtra("from");
        this.url = intent.getStringExtra("url");
        this.cachedBgUrl = LocalStorageProvider.recordStorage().get(this.url, "");
        requestData();
        // enterTime is reset on every call, including retries, so the exit duration counts from
        // the latest load attempt.
        this.enterTime = System.currentTimeMillis();
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7588, new Class[0], void.class).isSupported) {
            return;
        }
        this.appBarLayout.addOnOffsetChangedListener(this);
        this.backButton.setOnClickListener(this);
        this.feedbackView.setOnClickListener(this);
        this.flexibleLayout.setReadyChecker(new ReadyChecker() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isReady() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7600, new Class[0], boolean.class);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                return PlayerShoesHomeActivity.this.isAppBarExpanded && PlayerShoesHomeActivity.this.recyclerView.canScrollVertically(1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7590, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        super.onClick(v);
        if (v == this.feedbackView) {
            // The feedback link carries the player name as its title with is_report false, and the
            // chat is opened with a fixed source string and this page as the origin.
            FeedBackLinkEntity linkEntity = new FeedBackLinkEntity();
            linkEntity.title = getPlayerName();
            linkEntity.is_report = false;
            ChatActivity.start(this, new FeedbackParams.FeedbackParamsBuilder().setFeedBackLink(linkEntity).setSource("player_shoes_data_page").setFrom(PAGE_NAME).create());
        } else if (v == this.backButton) {
            finish();
        } else if (v == this.toolbar) {
            // Tapping the toolbar expands the app bar back to full height.
            this.appBarLayout.setExpanded(true);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{layout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 7589, new Class[]{AppBarLayout.class, int.class}, void.class).isSupported) {
            return;
        }
        this.isAppBarExpanded = verticalOffset == 0;
        int offset = Math.abs(verticalOffset);
        // Feedback stays visible only when data has loaded and more than 10 px of scroll range
        // remain; before the first success it is always hidden.
        if (this.homeBean != null && layout.getTotalScrollRange() - offset > 10) {
            this.feedbackView.setVisibility(View.VISIBLE);
        } else {
            this.feedbackView.setVisibility(View.GONE);
        }
        float alpha = (((float) offset) * 1.0f) / ((float) layout.getTotalScrollRange());
        // Caps alpha at 1 so the feedback view's 1 minus alpha never goes below 0.
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        // Any exception from the alpha updates is ignored, which leaves the views at their
        // previous alpha.
        try {
            this.titleView.setAlpha(alpha);
            this.toolbarBackgroundView.setAlpha(alpha);
            this.feedbackView.setAlpha(1.0f - alpha);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7580, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        String time = StatisticsReporter.formatDuration(this.enterTime, System.currentTimeMillis());
        StatisticsReporter.onPageEvent(PAGE_NAME, "退出页面", new StatisticsParams().setFrom(this.from).setDuration(time));
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7579, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // Sends the enter event on every resume, which pairs with the exit event that onPause
        // sends.
        StatisticsReporter.onPageEvent(PAGE_NAME, "进入页面", new StatisticsParams().setFrom(this.from));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.call != null) {
            this.call.cancel();
            this.call = null;
        }
    }

    @Override
    public void initCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7581, new Class[0], void.class).isSupported) {
            return;
        }
        super.initCallback();
        if (!TextUtils.isEmpty(this.cachedBgUrl)) {
            loadTopBackground(this.cachedBgUrl);
        }
    }

    /**
     * Loads the same url into two views: into the top background through a target that falls back
     * to the default drawable on failure, and into the toolbar background with the default as its
     * placeholder. Both views therefore show one image, and the toolbar copy fades in through
     * onOffsetChanged.
     */
    private void loadTopBackground(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 7592, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        ImageSetting setting = new ImageSetting.ImageSettingBuilder().setPlaceholder(R.drawable.data_bg_moren_nor).build();
        ImageLoader.loadInto(this, new SimpleTarget<Drawable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 7601, new Class[]{Drawable.class, Transition.class}, void.class).isSupported) {
                    return;
                }
                PlayerShoesHomeActivity.this.topBackgroundView.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 7602, new Class[]{Drawable.class}, void.class).isSupported) {
                    return;
                }
                super.onLoadFailed(errorDrawable);
                PlayerShoesHomeActivity.this.topBackgroundView.setImageDrawable(PlayerShoesHomeActivity.this.getResources().getDrawable(R.drawable.data_bg_moren_nor));
            }
        }, url, ImageLoader.defaultOptions());
        ImageLoader.load(this, this.toolbarBackgroundView, url, setting, false, null, null);
    }

    /**
     * Static entry point: packs the page url and origin into the "url" and "from" extras that
     * initData reads back. The flag is added only when the context is not an Activity.
     */
    public static void start(Context context, String url, String from) {
        if (PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 7576, new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PlayerShoesHomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        intent.putExtra("from", from);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Inflates one header holding two optional sections, a titled horizontal strip from shoe_top
     * and a title for the shoe_base list, and adds it to shoesAdapter. The divider starts hidden
     * and is shown only further down.
     */
    private void buildHeader(PlayerShoesHomeBean.ShoeTop shoesTabTitle, PlayerShoesHomeBean.ShoeBase shoesListTitle) {
        if (PatchProxy.proxy(new Object[]{shoesTabTitle, shoesListTitle}, this, changeQuickRedirect, false, 7586, new Class[]{PlayerShoesHomeBean.ShoeTop.class, PlayerShoesHomeBean.ShoeBase.class}, void.class).isSupported || this.shoesAdapter == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_player_shoes_info_header, (ViewGroup) null);
        TextView shoesTitle = (TextView) view.findViewById(R.id.tv_title_top);
        View topSpace = view.findViewById(R.id.line_top);
        TextView listTitle = (TextView) view.findViewById(R.id.tv_title_base);
        View divSpace = view.findViewById(R.id.divider);
        divSpace.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listTitle.getLayoutParams();
        View baseSpace = view.findViewById(R.id.line_base);
        RecyclerView shoesListView = (RecyclerView) view.findViewById(R.id.rv_shoes_list);
        // Nested scrolling is turned off so drags inside the horizontal strip are not dispatched
        // as nested scrolls to the surrounding layout.
        shoesListView.setNestedScrollingEnabled(false);
        // The strip is hidden when shoe_top is null or its tab list is empty, and the list title
        // then loses its 15dp top margin. For example, a shoe_top with an empty tab list plus a
        // non-null shoe_base shows only the list title, with a margin of 0.
        if (shoesTabTitle == null || CollectionUtils.isEmpty(shoesTabTitle.getTab())) {
            shoesTitle.setVisibility(View.GONE);
            shoesListView.setVisibility(View.GONE);
            topSpace.setVisibility(View.GONE);
            layoutParams.topMargin = ScreenUtils2.dpToPx(this, 0);
        } else {
            shoesTitle.setVisibility(View.VISIBLE);
            shoesTitle.setText(shoesTabTitle.getTitle());
            shoesListView.setVisibility(View.VISIBLE);
            topSpace.setVisibility(View.VISIBLE);
            shoesListView.setLayoutManager(new LinearLayoutManager(this, 0, false));
            BaseRecyclerViewAdapter<PlayerShoesHomeBean.ShoeItem, ShoesInfoViewHolder> shoeTabsAdapter = createShoesTabAdapter();
            shoesListView.setAdapter(shoeTabsAdapter);
            shoeTabsAdapter.setDataList(shoesTabTitle.getTab());
            layoutParams.topMargin = ScreenUtils2.dpToPx(this, 15);
        }
        if (shoesListTitle != null) {
            listTitle.setVisibility(View.VISIBLE);
            // The margin chosen above takes effect only in this branch, when the list title is
            // shown.
            listTitle.setLayoutParams(layoutParams);
            listTitle.setText(shoesListTitle.getTitle());
            baseSpace.setVisibility(View.VISIBLE);
            // The divider appears only when shoe_base and shoe_top are both non-null; it checks
            // shoe_top itself, not whether its tab list is empty.
            if (shoesTabTitle != null) {
                divSpace.setVisibility(View.VISIBLE);
            }
        } else {
            listTitle.setVisibility(View.GONE);
            baseSpace.setVisibility(View.GONE);
        }
        this.shoesAdapter.addHeader(view);
    }

    /**
     * Counts data as empty only when the bean is null or both shoe sections are null. A section
     * that is present but has an empty list still counts as data, so the page shows content with
     * just the header.
     */
    private boolean isEmptyData(PlayerShoesHomeBean bean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 7587, new Class[]{PlayerShoesHomeBean.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (bean == null) {
            return true;
        }
        if (bean.getShoe_top() == null && bean.getShoe_base() == null) {
            return true;
        }
        return false;
    }
}
