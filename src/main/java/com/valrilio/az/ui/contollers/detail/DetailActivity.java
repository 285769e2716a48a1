package com.valrilio.az.ui.contollers.detail;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.ActivityCallbacks;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.common.VideoAdvBaseActivity;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragment;
import com.valrilio.az.ui.contollers.detail.floating.FloatingController;
import com.valrilio.az.ui.contollers.detail.manager.DetailActionCallback;
import com.valrilio.az.ui.contollers.detail.manager.DetailAdManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailAnimLiveManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailBottomBarCallback;
import com.valrilio.az.ui.contollers.detail.manager.DetailChatManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailCommentManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailFunctionManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailGuideManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailHeaderManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailRefreshManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailStatisticsCallback;
import com.valrilio.az.ui.contollers.detail.manager.DetailTopBarManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailViewProvider;
import com.valrilio.az.ui.contollers.detail.manager.DiscussInfoProvider;
import com.valrilio.az.ui.contollers.detail.manager.GuideViewProvider;
import com.valrilio.az.ui.contollers.detail.manager.HeaderOffsetCallback;
import com.valrilio.az.ui.contollers.detail.manager.PositionListener;
import com.valrilio.az.ui.contollers.detail.manager.UrlInfoCallback;
import com.valrilio.az.ui.contollers.detail.params.AdManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.AnimLiveManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.ChatManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.CommentManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.DetailParamsProvider;
import com.valrilio.az.ui.contollers.detail.params.FunctionManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.GuideManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.HeaderManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.PlayerManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.TopBarManagerProvider;
import com.valrilio.az.ui.contollers.detail.score.ChannelDialog;
import com.valrilio.az.ui.contollers.detail.view.CornerIconView;
import com.valrilio.az.ui.contollers.detail.view.DetailLayoutHelper;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;
import com.valrilio.az.ui.contollers.detail.view.MatchGuideLayout;
import com.valrilio.az.ui.contollers.detail.view.PointSphereLayout;
import com.valrilio.az.ui.contollers.detail.view.TextLiveEffectsView;
import com.valrilio.az.ui.contollers.guess2.GuessDisplayInfo;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dislike.DislikeReasonDialog;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.scoring.FloatScoringView;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.DisplayUtils;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.LayoutSizeAdjuster;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends VideoAdvBaseActivity implements FragmentPredicate,
        DiscussDataView.DiscussReplyListener<DiscussDataView>,
        ChatRoomFragment.OnDiscussClickListener, DiscussShareListener, FragmentSwitchListener, OnCommentClickListener,
        AdapterProvider, OnRecordListener, ServiceProvider, DetailTextSource, ChannelDialog.DismissCallback,
        ActivityCallbacks, DetailParamsProvider, TopBarManagerProvider, PlayerManagerProvider,
        CommentManagerProvider, ChatManagerProvider, HeaderManagerProvider, AnimLiveManagerProvider,
        FunctionManagerProvider, GuideManagerProvider, SupportOpposeProvider, AttentionCallback, GuessDisplayInfo,
        DetailViewProvider, AdManagerProvider {
    public static final int REQUEST_CODE_DISCUSS_FOR_LIKE_STATUS = 272;
    public static ChangeQuickRedirect changeQuickRedirect;
    private StatusLayoutManager statusLayoutManager;
    private long startTime;
    private DetailGuideManager guideManager;
    private DetailLoadTask loadTask;
    private SViewPager viewPager;
    private DiscussBean selectedDiscuss;
    private AsyncTask<?, ?, ?> currentTask;
    private ImageView headerImage;
    private DiscussBean replyDiscuss;
    private ArrayList<DiscussRoom> discussRooms;
    private DiscussDataView discussAdapter;
    private DislikeReasonDialog dislikeDialog;
    private ImagePickerHelper imagePickerHelper;
    private PointSphereLayout pointSphereLayout;
    private boolean hasResumed;
    private boolean guideShown;
    private Boolean disableStep;
    private DetailAdManager adManager;
    private RelativeLayout rootLayout;
    private ViewGroup headerContainer;
    private ViewGroup topBarContainer;
    private ViewGroup bottomContainer;
    private ViewGroup contentContainer;
    protected ViewGroup fullscreenDataLayout;
    private boolean isFullscreen;
    private RelativeLayout titleLayout;
    private ImageButton backButton;
    private TextView titleText;
    private ImageView logoImage;
    private View dividerView;
    private DetailShareHandler shareHandler;
    private TextLiveEffectsView liveEffectsView;
    private int headerHeight;
    private boolean discussEnabled;
    private boolean discussPopupShown;
    private MatchGuideLayout matchGuideLayout;
    private String discussContent;
    private DetailLayoutHelper layoutHelper;
    private ImageView guideImage;
    protected DetailParam detailParam;
    private FloatScoringView floatScoringView;
    protected IndicatorViewPager indicatorViewPager;
    private FloatingController floatingController;
    protected DetailTabAdapter tabAdapter;
    private DetailParamsModel paramsModel;
    private DiscussDetailRecyPopupView discussPopupView;
    private TextView scoreText;
    private CollapsingToolbarLayout collapsingToolbar;
    private BottomPopup bottomPopup;
    private ImageView homeLogo;
    private AppBarLayout appBarLayout;
    private String pendingCommentId;
    private TextView statusText;
    private Toolbar toolbar;
    private boolean keyboardShown;
    private ImageButton actionButton;
    private ImageButton shareButton;
    private ImageView moreButton;
    private ImageView awayLogo;
    private ImageView statusIcon;
    private TextView commentCountText;
    private View maskView;
    private ViewGroup commentBar;
    protected ScrollIndicatorView indicatorView;
    private boolean discussVisible;
    private TextView matchTimeText;
    private LayoutSizeAdjuster layoutSizeAdjuster;
    private LinearLayout contentLayout;
    private DetailScoreFunView scoreFunView;
    private DetailDataLoader dataLoader;
    private ImageView collectIcon;
    private ImageView bgImage;
    private DetailTopBarManager topBarManager;
    private AdapterFlowLayout tagFlowLayout;
    private RelativeLayout bottomEntryLayout;
    private DetailCommentManager commentManager;
    protected View headerView;
    private TextView liveCountText;
    private DetailPlayerManager playerManager;
    private LinearLayout tabLayout;
    private ImageView liveIcon;
    private DetailRefreshManager refreshManager;
    private FrameLayout videoContainer;
    private CornerIconView cornerIconView;
    private DetailChatManager chatManager;
    private FrameLayout adContainer;
    protected DetailUrlInfo urlInfo;
    private DetailLiveManager liveManager;
    private SupportOpposeCheckTextView supportOpposeView;
    private String fromSource;
    private DetailHeaderManager headerManager;
    private OPRecordDao opRecordDao;
    private String shareUrl;
    private DetailAnimLiveManager animLiveManager;
    private DownloadHelper downloadHelper;
    private boolean autoClickEntry;
    private DetailFunctionManager functionManager;
    private boolean isLoading = false;
    private boolean isLoaded = false;
    private final List<String> discussTags = new ArrayList<>();
    public boolean isAutoPlay = false;
    public int lastPosition = -1;
    public int currentPosition = -1;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    AccountManager.AccountListener accountListener = new AccountManager.AccountListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLogin(String account) {
            if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 10629, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            DetailActivity.this.refreshManager.refresh();
        }

        @Override
        public void onLogout() {}
    };
    private final HeaderOffsetCallback headerOffsetCallback = new HeaderOffsetCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCollapseStateChanged(boolean collapsed) {
            if (PatchProxy.proxy(new Object[]{new Byte(collapsed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                    10649, new Class[]{boolean.class}, void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.playerManager != null) {
                DetailActivity.this.playerManager.onHeaderCollapsed(collapsed);
            }
        }

        // Distance the header can scroll: app bar plus tab strip, minus the status bar.
        @Override
        public int getCollapseOffset() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10650,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return DetailActivity.this.appBarLayout.getHeight() + DetailActivity.this.indicatorView.getHeight()
                    - DisplayUtils.getStatusBarHeight(DetailActivity.this);
        }
    };
    private final GuideViewProvider guideViewProvider = new GuideViewProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean isPlaying() {
            boolean defaultValue = false;
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10669,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return DetailActivity.this.playerManager != null && DetailActivity.this.playerManager.isPlaying() ? true
                    : defaultValue;
        }

        @Override
        public View getMoreButton() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10665,
                    new Class[0], View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            return DetailActivity.this.moreButton;
        }

        @Override
        public DetailGuideAnchor getGuideAnchor() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10663,
                    new Class[0], DetailGuideAnchor.class);
            if (result.isSupported) {
                return (DetailGuideAnchor) result.result;
            }
            return DetailActivity.this.headerManager != null ? DetailActivity.this.headerManager.getGuideAnchor() : null;
        }

        @Override
        public ViewGroup getHeaderContainer() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10666,
                    new Class[0], ViewGroup.class);
            if (result.isSupported) {
                return (ViewGroup) result.result;
            }
            return DetailActivity.this.headerContainer;
        }

        @Override
        public View getClockView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10667,
                    new Class[0], View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            return DetailActivity.this.topBarContainer != null
                    ? DetailActivity.this.topBarContainer.findViewById(R.id.cb_clock) : null;
        }

        @Override
        public View getScoreTabView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10670,
                    new Class[0], View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            int tabIndex = DetailActivity.this.tabAdapter.indexOfTab("\u8bc4\u5206");
            if (tabIndex < 0) {
                return null;
            }
            return DetailActivity.this.indicatorView.getItemView(tabIndex);
        }

        @Override
        public View getScoreFunView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10664,
                    new Class[0], View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            return DetailActivity.this.scoreFunView;
        }

        @Override
        public View getShareView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10668,
                    new Class[0], View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            return DetailActivity.this.topBarContainer != null
                    ? (ImageView) DetailActivity.this.topBarContainer.findViewById(R.id.iv_top_share)
                    : null;
        }
    };
    private final DetailActionCallback actionCallback = new DetailActionCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void clickActionButton() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10671, new Class[0], void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.actionButton != null) {
                DetailActivity.this.actionButton.performClick();
            }
        }

        @Override
        public void clickMoreButton() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10672, new Class[0], void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.moreButton != null) {
                DetailActivity.this.moreButton.performClick();
            }
        }

        @Override
        public void onScrollStateChanged(boolean scrolling, int offset, int range) {}

        @Override
        public void onGuideDismissed() {}
    };
    private final DetailBottomBarCallback bottomBarCallback = new DetailBottomBarCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onDataReady() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10673, new Class[0], void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.paramsModel.getDetailParam().getType() == 2 && DetailActivity.this.autoClickEntry) {
                DetailActivity.this.bottomEntryLayout.performClick();
                DetailActivity.this.autoClickEntry = false;
            }
        }

        @Override
        public void setEntryVisible(boolean visible) {
            Object[] args = new Object[1];
            Byte flag = new Byte(visible ? (byte) 1 : (byte) 0);
            int visibility = 0;
            args[0] = flag;
            if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 10674, new Class[]{boolean.class}, void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.bottomEntryLayout == null) {
                return;
            }
            DetailActivity.this.bottomEntryLayout.setVisibility(!visible ? 8 : visibility);
        }

        @Override
        public void onStatusIconChanged(boolean selected) {
            if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                    10677, new Class[]{boolean.class}, void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.statusIcon == null) {}
        }

        @Override
        public void setSupportSelected(boolean selected) {
            if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                    10676, new Class[]{boolean.class}, void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.supportOpposeView == null) {
                return;
            }
            DetailActivity.this.supportOpposeView.setSelected(selected);
        }

        @Override
        public void setSupportVisible(boolean visible) {
            Object[] args = new Object[1];
            Byte flag = new Byte(visible ? (byte) 1 : (byte) 0);
            int visibility = 0;
            args[0] = flag;
            if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 10675, new Class[]{boolean.class}, void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.supportOpposeView == null) {
                return;
            }
            DetailActivity.this.supportOpposeView.setVisibility(!visible ? 8 : visibility);
        }

        @Override
        public void onInfoChanged(int position, String text) {}

        @Override
        public void onFullscreenChanged(boolean fullscreen) {}

        @Override
        public void onSidePanelChanged(boolean show) {}
    };
    private final UrlInfoCallback urlInfoCallback = new UrlInfoCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onUrlInfoLoaded(DetailUrlInfo info) {
            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10678,
                    new Class[]{DetailUrlInfo.class}, void.class).isSupported) {
                return;
            }
            DetailActivity.this.applyUrlInfo(info);
        }

        @Override
        public void onReload() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10679, new Class[0], void.class).isSupported) {
                return;
            }
            DetailActivity.this.refreshLayoutByType();
        }
    };
    private final DetailStatisticsCallback statisticsCallback = new DetailStatisticsCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void showDislikeDialog(StatisticsParams params) {
            if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10680,
                    new Class[]{StatisticsParams.class}, void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.dislikeDialog != null && DetailActivity.this.dislikeDialog.isShowing()) {
                DetailActivity.this.dislikeDialog.dismiss();
            }
            DetailActivity activity;
            DetailActivity.this.dislikeDialog = new DislikeReasonDialog(activity = DetailActivity.this,
                    activity.moreButton, DetailActivity.this.maskView, "live", DetailActivity.this.detailParam.getDetailUrl(),
                    "", false, DetailActivity.this.detailParam.getLabels());
            DetailActivity.this.dislikeDialog.setLiveMode(true);
            DetailActivity.this.dislikeDialog.setPageSource(DetailActivity.this.getPageSource());
            params.setFrom(DetailActivity.this.paramsModel.isAnimLiveOpen() ? "\u52a8\u753b\u76f4\u64ad"
                    : DetailActivity.this.fromSource);
            DetailActivity.this.dislikeDialog.show(params);
        }

        @Override
        public String getPageName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10681,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return DetailActivity.this.getTypePageName();
        }

        @Override
        public String getContentType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10683,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return DetailActivity.this.resolveContentType();
        }

        @Override
        public String getMatchId() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10682,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return DetailActivity.this.getMatchId();
        }
    };
    private final PositionListener positionListener = new PositionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPositionChanged(int position) {
            DetailActivity.this.lastPosition = position;
        }
    };
    private final DiscussInfoProvider discussInfoProvider = new DiscussInfoProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getDiscussPageKey() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10684,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return DetailActivity.this.getDiscussPageKey();
        }

        @Override
        public boolean isHeaderExpanded() {
            boolean defaultValue = false;
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10686,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return DetailActivity.this.headerManager != null ? DetailActivity.this.headerManager.isHeaderExpanded()
                    : defaultValue;
        }

        @Override
        public boolean isDiscussEnabled() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10685,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return DetailActivity.this.discussEnabled;
        }
    };
}
