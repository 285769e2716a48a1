package com.valrilio.az.ui.contollers.detail;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import org.greenrobot.eventbus.EventBus;
import com.valrilio.az.R;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.event.NewsFollowEvent;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.ActivityCallbacks;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.common.VideoAdvBaseActivity;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragment;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.manager.DetailViewProvider;
import com.valrilio.az.ui.contollers.detail.manager.PlaybackControl;
import com.valrilio.az.ui.contollers.detail.params.DetailParamsProvider;
import com.valrilio.az.ui.contollers.detail.params.ManagerB0Provider;
import com.valrilio.az.ui.contollers.detail.params.ManagerF0Provider;
import com.valrilio.az.ui.contollers.detail.params.ManagerG0Provider;
import com.valrilio.az.ui.contollers.detail.params.ManagerI0Provider;
import com.valrilio.az.ui.contollers.detail.params.ManagerK0Provider;
import com.valrilio.az.ui.contollers.detail.params.ManagerO0Provider;
import com.valrilio.az.ui.contollers.detail.params.ManagerVProvider;
import com.valrilio.az.ui.contollers.detail.params.ManagerXProvider;
import com.valrilio.az.ui.contollers.detail.params.ManagerZProvider;
import com.valrilio.az.ui.contollers.detail.score.ChannelDialog;
import com.valrilio.az.ui.contollers.detail.view.ChannelCloseGuideTool;
import com.valrilio.az.ui.contollers.detail.view.CornerIconView;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;
import com.valrilio.az.ui.contollers.detail.view.MatchGuideLayout;
import com.valrilio.az.ui.contollers.detail.view.PointSphereLayout;
import com.valrilio.az.ui.contollers.detail.view.TextLiveEffectsView;
import com.valrilio.az.ui.contollers.guess2.GuessDisplayInfo;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dislike.DislikeReasonDialog;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.scoring.FloatScoringView;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.LayoutSizeAdjuster;
import com.valrilio.app.utils.TabNames;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen that hosts the tabbed pager and implements the many provider and callback
 * interfaces, so child fragments and managers read page state from it. Most methods first ask the
 * patch proxy whether a patch replaces them and return its result when isSupported is set. The few
 * accessors without that call always run their own body.
 */
public class DetailActivity extends VideoAdvBaseActivity implements FragmentPredicate,
        DiscussDataView.DiscussReplyListener<DiscussDataView>, ChatRoomFragment.OnDiscussClickListener,
        DiscussShareListener, FragmentSwitchListener, OnCommentClickListener,
        AdapterProvider, OnRecordListener, ServiceProvider, DetailTextSource,
        ChannelDialog.DismissCallback, ActivityCallbacks, DetailParamsProvider,
        ManagerB0Provider, ManagerO0Provider, ManagerZProvider, ManagerI0Provider, ManagerVProvider,
        ManagerF0Provider, ManagerK0Provider, ManagerXProvider, SupportOpposeProvider, AttentionCallback, GuessDisplayInfo, DetailViewProvider, ManagerG0Provider {
    /**
     * Handed to every PatchProxy.proxy call below. The numeric argument in each call identifies
     * the method, so each method keeps its own number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private StatusLayoutManager contentScrollHelper;

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long startTime;

    private String currentTab;

    private CollapsingHeaderController eventHelper;

    protected IndicatorViewPager indicatorViewPager;

    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;

    protected ScrollIndicatorView indicatorView;
    private SViewPager viewPager;
    protected DetailTabAdapter pagerAdapter2;

    protected DetailParam detailParam;

    private FrameLayout adContainer;

    private boolean fromFloatingAnimLive;

    private RelativeLayout mNoVideoHead;
    private TextView mTitleTextView;
    private View mLineView;

    private RelativeLayout rootLayout;

    private FrameLayout contentFrame;

    private LinearLayout contentLayout;

    private ViewGroup fragmentContainer;
    private ViewGroup scoreLayout;

    private ViewGroup contentContainer;

    private ViewGroup preVideoScoreLayout;

    protected ViewGroup mFullScreenDataLayout;

    private boolean animationLive;
    private ImageButton backButton;
    private ImageButton backButton2;
    private ImageButton shareButton;

    private boolean fullScreenFlag;
    private PlaybackControl dataManager2;

    private boolean pageReady;
    private Boolean savedState;

    private boolean dataLoaded = false;

    private TextView menuText;

    private ImageView collectIcon;

    private RelativeLayout rootLayout2;

    private MatchGuideLayout matchGuideLayout;

    private ViewGroup contentContainer2;

    private CornerIconView cornerIcon;

    private LayoutSizeAdjuster screenHelper;

    private View anchorView2;

    protected View contentView;

    private String discussKey;

    private String cachedKey;

    private LinearLayout bottomBar;

    private AdapterFlowLayout bannerContainer;

    private FloatScoringView floatScoringView;

    private DiscussDetailRecyPopupView discussPopupView;

    private TextView titleView;
    private ImageView closeButton, arrowImage, headerImage, iconView;

    private ImageView coverView;

    private DetailTabController currentFragmentHolder;

    private TextView subtitleText;
    private ScoreChangeController soundController;

    private ChannelCloseGuideTool channelCloseGuide;
    private PointSphereLayout pointSphereLayout;

    private ImagePickerHelper discussRefresher;

    private DislikeReasonDialog dislikeDialog;

    private OPRecordDao operationDao;

    private TextView commentView;
    private ImageView commentIcon;

    private ImageView logoImage;

    private SupportOpposeCheckTextView likeTextView;
    private ImageView bgImage;
    private TextView commentText, titleText;

    private ImageView avatarImage;
    private DetailParamsModel paramsModel;
    private final List<String> discussTags = new ArrayList<>();
    private DetailScoreFunView scoreFunView;

    /**
     * Both positions start at -1, meaning no page has been recorded yet.
     */
    public boolean isAutoPlay = false;
    public int lastPosition = -1;
    public int currentPosition = -1;

    private boolean isFollowed;

    private TextLiveEffectsView liveEffectsView;
    private boolean isCommentShown;

    /**
     * Starts true, so isRefreshEnabled reports true until this is cleared.
     */
    private boolean isDetailShown = true;

    public String getMatchTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10614, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return paramsModel.getMatchTitle();
    }

    public String getMatchType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10608, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return paramsModel.getMatchType();
    }

    public String getNavInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10611, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return paramsModel.getNavInfo();
    }

    public String getTypePageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10518, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (detailParam != null) {
            return EntityFieldResolver.typeToPageName(detailParam.getType(), isDetailMatched());
        }
        return null;
    }

    public String getFromSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10590, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only the exact "推送" source overrides the current tab name. TextUtils.equals tolerates a
        // null discussKey, which falls through to currentTab.
        return TextUtils.equals(discussKey, "推送") ? discussKey : currentTab;
    }

    public String getIntentFrom() {
        return cachedKey;
    }

    public String getRightLogo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10606, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return paramsModel.getRightLogo();
    }

    public String getSaiKuangLeague() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10613, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return paramsModel.getSaiKuangLeague();
    }

    public String getPageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10524, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String pageName;
        // Type 2 that is not a matched detail starts as "新闻内页". Every other case, including a null
        // detailParam, starts as "综合内页".
        if (detailParam != null && detailParam.getType() == 2 && !isDetailMatched()) {
            pageName = "新闻内页";
        } else {
            pageName = "综合内页";
        }
        // The visible fragment overrides the type-based name. The ContentFragment2 check runs
        // last, so it wins if both tests pass.
        Fragment fragment = currentFragmentHolder != null ? currentFragmentHolder.getCurrentFragment() : null;
        if (fragment instanceof NewsBaseFragment) {
            pageName = isDetailMatched() ? "综合内页" : "新闻内页";
        }
        if (fragment instanceof ContentFragment2) {
            pageName = isDetailMatched() ? "综合内页" : "视频内页";
        }
        return pageName;
    }

    public String getCurrentPageKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10567, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null until the tab holder exists.
        return currentFragmentHolder != null ? currentFragmentHolder.getCurrentTabName() : null;
    }

    public String getType2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10607, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return paramsModel.getType();
    }

    public String getVisitName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10604, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return paramsModel.getVisitName();
    }

    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10475, new Class[0], void.class).isSupported) {
            return;
        }
        // Built before the intent is read. The tag list passed in is the activity's own final
        // list.
        discussRefresher = new ImagePickerHelper(this, discussTags, ReplyDiscussDialogFragment.maxImageCount);
        Intent intent = getIntent();
        detailParam = (DetailParam) intent.getSerializableExtra("intent_detailparam_detailparam");
        // The model is created before detailParam is null-checked, so the paramsModel getters have
        // an object even when the activity finishes early.
        paramsModel = new DetailParamsModel(detailParam);
        // finish() does not stop this method, so each early exit also returns. Every later field
        // stays unset on those paths.
        if (ConfigManager.isNeiyeHidden()) {
            this.finish();
            return;
        }
        if (detailParam == null) {
            ToastUtils.showToast(this, R.string.illegal_argument);
            this.finish();
            return;
        }
        // Called only after the null check, because it needs a real DetailParam.
        detailParam.detailUrlTypeTransformation();

        // Both keys come from the same extra. discussKey feeds getFromSource; cachedKey is
        // returned by getIntentFrom and passed to setRealFrom below.
        discussKey = intent.getStringExtra("intent_string_from");
        cachedKey = intent.getStringExtra("intent_string_from");
        fullScreenFlag = intent.getBooleanExtra("intent_boolean_open_discuss", false);
        fromFloatingAnimLive = intent.getBooleanExtra("is_from_floating_anim_live", false);
        operationDao = new OPRecordDao(getApplicationContext());
        // An operation record is written only when there is a non-empty title.
        if (!TextUtils.isEmpty(detailParam.getTitle())) {
            operationDao.upsert(detailParam.toOperationRecord(0x1));
        }
        // Recorded only after all early exits, so a finished-early activity never sets a start
        // time.
        startTime = System.currentTimeMillis();
        channelCloseGuide = new ChannelCloseGuideTool(this, pointSphereListener);
        paramsModel.setRealFrom(cachedKey);
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10476, new Class[0], void.class).isSupported) {
            return;
        }
        mNoVideoHead = findViewById(R.id.rl_no_video_head);
        backButton = findViewById(R.id.ib_back_view);
        menuText = findViewById(R.id.tv_title);
        collectIcon = findViewById(R.id.iv_spread_out);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout);
        appBarLayout = findViewById(R.id.detail_appBarLayout);
        shareButton = findViewById(R.id.ib_toolbar_back_view);
        coverView = findViewById(R.id.iv_toolbar_top_more);
        toolbar = findViewById(R.id.score_toolbar);
        subtitleText = findViewById(R.id.tv_toolbar_score);


        scoreFunView = findViewById(R.id.clock_cb);
        bannerContainer = findViewById(R.id.afl_adv_container_banner);

        anchorView2 = findViewById(R.id.detail_head_layout);

        headerImage = findViewById(R.id.detail_top_more_tv);
        iconView = findViewById(R.id.detail_share_iv);
        titleView = findViewById(R.id.detail_headText_textView);
        logoImage = findViewById(R.id.head_text_zhiboba);
        titleText = findViewById(R.id.tv_toolbar_title);


        contentView = findViewById(R.id.detail_content_layout);
        backButton2 = findViewById(R.id.detail_back_view);
        commentView = findViewById(R.id.detail_discuss_content_tv);
        bottomBar = findViewById(R.id.detail_discuss_layout);
        closeButton = findViewById(R.id.detail_more_iv);

        arrowImage = findViewById(R.id.detail_emoji_iv);
        rootLayout2 = findViewById(R.id.detail_comment_layout);
        commentText = findViewById(R.id.detail_comment_tv);
        avatarImage = findViewById(R.id.detail_comment_iv);

        commentIcon = findViewById(R.id.iv_expert);

        likeTextView = findViewById(R.id.sock_comment_like);
        // The like view starts with no text.
        likeTextView.setText("");
        // Needs contentView, so it must stay after that lookup. The same applies to screenHelper
        // at the end.
        contentScrollHelper = new StatusLayoutManager(contentView);
        contentLayout = findViewById(R.id.detail_indicatorView_tab_rl);

        contentFrame = findViewById(R.id.detail_danmu_fragment);
        adContainer = findViewById(R.id.detail_reward_gift_fragment);

        bgImage = findViewById(R.id.discuss_picture_button);

        cornerIcon = findViewById(R.id.v_corner_icon);

        indicatorView = findViewById(R.id.detail_indicatorView);
        mLineView = findViewById(R.id.indicator_bottom_line);
        viewPager = findViewById(R.id.detail_viewPager);
        viewPager.setCanScroll(true);
        // Keeps up to 10 pages alive on each side of the current one, so tab fragments are not
        // torn down while the user swipes between them.
        viewPager.setOffscreenPageLimit(10);
        // Both indicatorView and viewPager must be found before this wrapper is built. The adapter
        // is attached to the wrapper, not directly to the pager.
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        pagerAdapter2 = new DetailTabAdapter(getSupportFragmentManager(), buildTabs(), indicatorViewPager);
        indicatorViewPager.setAdapter(pagerAdapter2);
        indicatorViewPager.setOnIndicatorPageChangeListener(indicatorPageListener);
        viewPager.addOnPageChangeListener(pageChangeListener2);
        indicatorView.setScrollCenter(false);
        // Registered on every initViews call, so the listener stays attached to the shared
        // settings storage.
        LocalStorageProvider.settingsStorage().register(preferenceListener);

        rootLayout = findViewById(R.id.rl_video);
        preVideoScoreLayout = findViewById(R.id.pre_video_score_layout);


        scoreLayout = findViewById(R.id.detail_score_layout);
        fragmentContainer = findViewById(R.id.parent_detail_score_layout);
        contentContainer = findViewById(R.id.fullscreen_detail_score_layout);
        mFullScreenDataLayout = findViewById(R.id.fullscreen_data_layout);
        floatScoringView = findViewById(R.id.v_detail_float_scoring);
        liveEffectsView = findViewById(R.id.detail_effects_view);
        matchGuideLayout = findViewById(R.id.match_guide);
        contentContainer2 = findViewById(R.id.layout_user_jianzhi_list);
        pointSphereLayout = findViewById(R.id.point_sphere_layout);
        screenHelper = new LayoutSizeAdjuster(this, contentView);

    }

    public boolean isPageReady() {
        return pageReady;
    }

    public boolean isSubPageShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10543, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only while the playback control exists and is playing.
        return dataManager2 != null && dataManager2.isPlaying();
    }

    public boolean isFromFloatingAnimLive() {
        return fromFloatingAnimLive;
    }

    public boolean hasNextTab() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10573, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String liveTabName = paramsModel.isWebOrVideoLive() ? TabNames.TAB_SLOT_2 : "";
        // With no tab holder the index is -1, so the check below holds only when the current item
        // is 0 (-3 < 0 < 1). With a live tab at 3, items 2, 3 and 4 pass.
        int liveTabIndex = currentFragmentHolder != null ? currentFragmentHolder.getTabIndex(liveTabName) : -1;
        int currentTabIndex = viewPager.getCurrentItem();
        // true when the current page lies less than two pages away from the live tab
        return liveTabIndex - 2 < currentTabIndex && liveTabIndex + 2 > currentTabIndex;
    }

    public boolean isDiscussRoomEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10596, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The stored value is a comma list whose first field is the switch. The default "1,球迷房间"
        // gives false.
        String discussValue = (String) LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "1,球迷房间");
        String[] values = discussValue.split(",");
        // String.split drops trailing empty strings, so a value made only of commas such as ","
        // yields an empty array; this guard avoids indexing it. A value like "2,x" enables the
        // room.
        boolean legal = values.length > 0;
        return legal ? TextUtils.equals("2", values[0]) : false;
    }

    public boolean isLotteryType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10602, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return paramsModel.isLotteryType();
    }

    public boolean isFinishedLoading() {
        return dataLoaded;
    }

    public boolean isDialogShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10583, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // View.isShown also requires every ancestor to be visible, so a popup inside a hidden
        // parent counts as not showing.
        return discussPopupView != null && discussPopupView.isShown();
    }

    public boolean isRefreshEnabled() {
        return isDetailShown;
    }

    public void refreshLayoutByType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10542, new Class[0], void.class).isSupported) {
            return;
        }
        // Content is shown for every type except 1 and 2. This assumes detailParam is set, which
        // initData ensures by finishing the activity otherwise.
        setContentVisible(detailParam.getType() != 2 && detailParam.getType() != 1);
    }

    public void releaseScorePanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10627, new Class[0], void.class).isSupported) {
            return;
        }
        // screenHelper is set in initViews. Before that, this call does nothing.
        if (screenHelper != null) {
            screenHelper.attach();
        }
    }

    public void addAppBarLayoutChangedListener(View list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10483, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Ignored while eventHelper is unset, so a list bound too early is never tracked.
        if (eventHelper != null) {
            eventHelper.bindPullView(list);
        }
    }

    public void refreshDiscussFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10562, new Class[0], void.class).isSupported) {
            return;
        }
        // The discuss tab is found by its name "评论". The instanceof test also rejects null, so a
        // missing tab or holder is skipped silently.
        Fragment currentFragment = currentFragmentHolder != null ? currentFragmentHolder.getFragmentByName("评论") : null;
        if (currentFragment instanceof DiscussFragment2) {
            DiscussFragment2 discussFragment = (DiscussFragment2) currentFragment;
            discussFragment.refreshData();
        }
    }

    public void postFollowEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10597, new Class[0], void.class).isSupported) {
            return;
        }
        // The event goes out only when the page is followed. Otherwise nothing is posted.
        if (isFollowed) {
            EventBus.getDefault().post(new NewsFollowEvent());
        }
    }

}
