package com.valrilio.az.ui.contollers.detail;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.MatchGuideBean;
import com.valrilio.az.entries.guess.EpLiveInfoEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.ActivityCallbacks;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.common.VideoAdvBaseActivity;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomCallback;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragment;
import com.valrilio.az.ui.contollers.detail.live.ChatRoomHost;
import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;
import com.valrilio.az.ui.contollers.detail.manager.DetailIndicatorManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailPageView;
import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerView;
import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.manager.DetailViewProvider;
import com.valrilio.az.ui.contollers.detail.manager.ServiceController;
import com.valrilio.az.ui.contollers.detail.params.DetailParamsProvider;
import com.valrilio.az.ui.contollers.detail.provider.ExtraManagerProvider;
import com.valrilio.az.ui.contollers.detail.provider.GuideManagerProvider;
import com.valrilio.az.ui.contollers.detail.provider.HostControllerProvider;
import com.valrilio.az.ui.contollers.detail.provider.IndicatorManagerProvider;
import com.valrilio.az.ui.contollers.detail.provider.OverlayManagerProvider;
import com.valrilio.az.ui.contollers.detail.provider.PageViewProvider;
import com.valrilio.az.ui.contollers.detail.provider.PlayerViewProvider;
import com.valrilio.az.ui.contollers.detail.provider.ScreenViewProvider;
import com.valrilio.az.ui.contollers.detail.provider.ServiceControllerProvider;
import com.valrilio.az.ui.contollers.detail.score.ChannelDialog;
import com.valrilio.az.ui.contollers.detail.view.DetailLayoutHelper;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;
import com.valrilio.az.ui.contollers.detail.view.MatchGuideLayout;
import com.valrilio.az.ui.contollers.detail.view.PointSphereLayout;
import com.valrilio.az.ui.contollers.guess2.BaseGuessForecastDetailFragment;
import com.valrilio.az.ui.contollers.guess2.EpLivePopupView;
import com.valrilio.az.ui.contollers.guess2.GuessDisplayInfo;
import com.valrilio.az.ui.contollers.guess2.GuessForecastBasketballDetailFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.dialog.ChannelCloseGuideImgDialog;
import com.valrilio.app.ui.views.swipeback.SwipeBackLayout;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.LayoutSizeAdjuster;
import com.valrilio.app.utils.TabNames;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Detail screen that hosts the tabbed pager, the player area and the bottom comment bar. It
 * implements the provider and callback interfaces itself, so its managers reach one another
 * through this activity.
 */
public class DetailActivity extends VideoAdvBaseActivity
        implements FragmentPredicate, DiscussDataView.DiscussReplyListener<DiscussDataView>,
        ChatRoomFragment.OnDiscussClickListener, DiscussShareListener, FragmentSwitchListener,
        OnCommentClickListener, AdapterProvider, OnRecordListener, ServiceProvider,
        DetailTextSource, ChannelDialog.DismissCallback, ActivityCallbacks,
        DetailParamsProvider, GuideManagerProvider, OverlayManagerProvider, IndicatorManagerProvider,
        HostControllerProvider, PlayerViewProvider, ServiceControllerProvider, PageViewProvider, ExtraManagerProvider,
        SupportOpposeProvider, AttentionCallback, GuessDisplayInfo, DetailViewProvider, ScreenViewProvider {

    /**
     * PatchProxy consults this field at the start of each method below. Each anonymous class
     * declares its own, so each is redirected on its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView bgImage;
    private ImagePickerHelper discussRefresher;
    private PointSphereLayout pointSphereLayout;
    private DetailScreenView detailManager;
    private ImageButton shareButton;
    private TextView menuText;
    private ImageView collectIcon;
    private boolean hasPendingPop;
    private MatchGuideLayout matchGuideLayout;
    private DetailLayoutHelper channelCloseGuide;
    private ImageView commentIcon;
    protected DetailParam detailParam;
    protected IndicatorViewPager indicatorViewPager;
    protected DetailTabAdapter pagerAdapter2;
    private DetailParamsModel paramsModel;
    private TextView titleView;
    private ImageView logoImage;
    private AppBarLayout appBarLayout;
    private String currentTab;
    private TextView titleText;
    private Toolbar toolbar;
    private ImageButton backButton2;
    private ImageButton backButton;
    private ImageView headerImage;
    private ImageView coverView;
    private ImageView iconView;
    private ViewGroup contentContainer2;
    protected ScrollIndicatorView indicatorView;
    private boolean openedBySwipe;
    private TextView commentView;
    private LayoutSizeAdjuster sizeAdjuster;
    private LinearLayout bottomBar;
    private DetailScoreFunView scoreFunView;
    private ImageView closeButton;
    private ImageView arrowImage;
    private RelativeLayout rootLayout2;
    private DetailIndicatorManager indicatorManager;
    private TextView commentText;
    private DetailTabController tabManager;
    private DetailHostController shareManager;
    private SupportOpposeCheckTextView likeTextView;
    private DetailPlayerView countManager;
    private String pageTag;
    private ServiceController serviceController;
    private DetailPageView currentFragmentHolder;
    private boolean isDiscussClosed = false;
    /**
     * Its size is checked against the reply dialog's image limit before the image chooser opens.
     */
    private final List<String> discussTags = new ArrayList<>();
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // tab indexes on which the bottom comment bar stays hidden
    private final Set<Integer> hiddenBarTabs = new HashSet<>();

    DetailLayoutHelper.GuideCallback pointSphereListener = new DetailLayoutHelper.GuideCallback() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onGuideImage(String imgUrl, int width, int height) {
            if (PatchProxy.proxy(new Object[]{imgUrl, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 10630, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The guide image dialog is anchored to this activity.
            ChannelCloseGuideImgDialog.showGuideImg(DetailActivity.this, imgUrl, width, height);
        }

        @Override
        public void onMatchGuide(MatchGuideBean bean) {
            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 10631, new Class[]{MatchGuideBean.class}, Void.TYPE).isSupported) {
                return;
            }
            matchGuideLayout.bind(bean);//指路视图
        }
    };

    // 获取聊天室数据源
    private final ChatRoomNumPoller chatRoomHost = new ChatRoomNumPoller(new ChatRoomNumPoller.ChatRoomNumSource() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ChatRoomCallback getChatController() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10633, new Class[0], ChatRoomCallback.class);
            if (result.isSupported) {
                return (ChatRoomCallback) result.result;
            }
            // The chat fragment is looked up by tab name. This returns null when there is no
            // holder or that tab is not a ChatRoomFragment.
            Fragment fragment = currentFragmentHolder != null ? currentFragmentHolder.getFragmentByName("\u804a\u5929") : null;
            if (fragment instanceof ChatRoomFragment) {
                return (ChatRoomFragment) fragment;
            }
            return null;
        }

        @Override
        public ChatRoomHost getLiveController() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10632, new Class[0], ChatRoomHost.class);
            if (result.isSupported) {
                return (ChatRoomHost) result.result;
            }
            // Null until countManager exists.
            return countManager != null ? countManager.getLiveView() : null;
        }

        @Override
        public String getRoomPath() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10635, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The poller uses the same discussion key as the rest of the screen.
            return resolveDiscussKey();
        }

        @Override
        public void onRoomNumLoaded(Discuss.ChatRoomNum chatRoomNum) {
            if (PatchProxy.proxy(new Object[]{chatRoomNum}, this, changeQuickRedirect, false, 10634, new Class[]{Discuss.ChatRoomNum.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null count or a missing tab manager leaves the chat count as it was.
            if (chatRoomNum != null && tabManager != null) {
                tabManager.updateChatNum(chatRoomNum.chat_num, chatRoomNum.chat_num_display);
            }
        }
    });

    SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, str}, this, changeQuickRedirect, false, 10636, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only the discussion room preference key triggers a refresh. TextUtils.equals treats
            // a null key as no match.
            if (TextUtils.equals(str, "live_discuss_room_value")) {
                scheduleDelayedRefresh();
            }
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener2 = new ViewPager.OnPageChangeListener() {

        public static ChangeQuickRedirect changeQuickRedirect;
        private int scrollState;
        // -1 and 0 until the first onPageScrolled arrives. A state change before that reports
        // these defaults.
        private int position = -1;
        private float positionOffset = 0.0F;

        // All three pager callbacks funnel through here, so countManager sees every scroll step
        // with the latest state, position and offset cached in the fields above.
        private void notifyPageChanged() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10640, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (countManager != null) {
                countManager.onProgressChanged(scrollState, position, positionOffset);
            }
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                // Tab-specific refresh runs only once the pager settles to idle, not on every
                // scroll tick. With no page holder it gets -1.
                refreshOnTab(currentFragmentHolder != null ? currentFragmentHolder.getCurrentIndex() : -1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 10639, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.scrollState = state;
            notifyPageChanged();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 10638, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.position = position;
            this.positionOffset = positionOffset;
            notifyPageChanged();
        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10637, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The selected index is not stored here. The position field keeps the value from the
            // last onPageScrolled.
            notifyPageChanged();
        }
    };

    SwipeBackLayout.SwipeListener swipeListener = new SwipeBackLayout.SwipeListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSwipeOpen() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10644, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (TeenModeHelper.getInstance().isTeenMode()) {
                return;
            }
            // Swipe-open applies only to detail types 1 and 2, and only while the detail is not
            // matched and discussion is open. Teen mode above blocks it first.
            if ((detailParam.getType() == 2 || detailParam.getType() == 1)
                    && !isDetailMatched() && !isDiscussClosed) {
                // The flag is set before openDiscussPage runs, so that call already sees it.
                openedBySwipe = true;
                openDiscussPage();
            }
        }

        @Override
        public void onSwipeBack() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10643, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            finish();
        }
    };

    private final IndicatorViewPager.OnIndicatorPageChangeListener indicatorPageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            if (PatchProxy.proxy(new Object[]{new Integer(preItem), new Integer(currentItem)}, this, changeQuickRedirect, false, 10645, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Fragment fragment = currentFragmentHolder != null ? currentFragmentHolder.getFragmentAt(currentItem) : null;
            // With discussion closed, the hint, bottom bar and tab callbacks are left as they are.
            // The player and indicator managers below are still told about the change.
            if (!isDiscussClosed) {
                String inputTip = ConfigManager.getConfig().getComment().input_tip;
                boolean isChatRoom = fragment instanceof ChatRoomFragment;
                // Chat room tabs use their own input tip. If the chosen tip is empty the hint is
                // left unchanged, with no fallback to the general tip.
                if (isChatRoom) {
                    inputTip = ConfigManager.getConfig().getComment().chat_input_tip;
                }
                if (!TextUtils.isEmpty(inputTip)) {
                    commentView.setHint(inputTip);
                    updateInputHint();
                }
                int liveTabLimit = currentFragmentHolder != null ? currentFragmentHolder.getLiveTabLimit() : -1;
                // The chat room check must stay ahead of the CommentBarPage branch, since the chat
                // room bar is always shown.
                if (isChatRoom) {
                    bottomBar.setVisibility(View.VISIBLE);
                } else if (fragment instanceof CommentBarPage) {
                    // Comment pages sitting before the live tab limit hide the bar while the
                    // player is shown. Example: with the limit 2 and the player shown, tab 1 hides
                    // the bar and tab 2 falls through to the checks below. With no holder the
                    // limit is -1, so this never applies.
                    if (countManager != null && countManager.isPlayerShown() && currentItem < liveTabLimit) {
                        bottomBar.setVisibility(View.GONE);
                    } else if (fragment instanceof DiscussFragment2) {
                        bottomBar.setVisibility(View.VISIBLE);
                    } else if (!hiddenBarTabs.contains(currentItem)) {
                        bottomBar.setVisibility(View.VISIBLE);
                    } else if (hiddenBarTabs.contains(currentItem)) {
                        bottomBar.setVisibility(View.GONE);
                    }
                } else {
                    // Any other page, including a null fragment when no holder exists, hides the
                    // bar.
                    bottomBar.setVisibility(View.GONE);
                }
                if (tabManager != null) {
                    tabManager.onFragmentSelected(fragment);
                }
                onTabFragmentChanged(fragment);
            }
            if (countManager != null) {
                countManager.onIndicatorChanged();
            }
            if (indicatorManager != null) {
                indicatorManager.onTabSelected(currentItem);
            }
        }
    };

    private final View.OnClickListener clickListener = new View.OnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10646, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Clicks are handled only when the detail is matched or no secondary fragment is
            // active. Otherwise only backButton2 responds, and it closes the screen.
            if (isDetailMatched() || !isSecondaryFragmentActive()) {
                // These three views all close the screen.
                if (view == backButton || view == backButton2 || view == shareButton) {
                    finish();
                } else if (view == menuText || view == collectIcon) {
                    setLiveExpanded(true);
                } else if (view == closeButton || view == headerImage || view == coverView) {
                    if (shareManager != null) {
                        shareManager.refresh();
                    }
                } else if (view == rootLayout2) {
                    // The bottom bar text is compared with the sofa tip string. When it matches,
                    // the reply dialog opens in mode 1. Any other text opens the discussion page
                    // instead.
                    if (TextUtils.equals(getString(R.string.tip_grap_sofa), commentText.getText().toString())) {
                        showReplyDialog(1);
                        updateBottomBar(false, true);
                    } else {
                        openDiscussPage();
                        updateBottomBar(false, false);
                    }
                } else if (view == commentView || view == arrowImage) {
                    // The arrow opens the reply dialog in mode 2 and the comment field in mode 1.
                    int i = view == arrowImage ? 2 : 1;

                    showReplyDialog(i);
                } else if (view == iconView) {
                    updateBottomBar(true, false);
                    if (shareManager != null) {
                        shareManager.hide();
                    }
                } else if (view == titleView || view == logoImage) {
                    throttleFragmentBack();
                } else if (view == bgImage) {

                    // Adding an image needs an auth cookie. Without one the account dialog opens
                    // and nothing else happens.
                    if (!ConfigManager.hasAuthCookie()) {
                        AccountDialogActivity.open(DetailActivity.this, getDiscussPageKey());
                        return;
                    }
                    // Once the picked image tags reach the reply dialog's image limit, the reply
                    // dialog opens in mode 3 instead of the chooser.
                    if (discussTags.size() == ReplyDiscussDialogFragment.maxImageCount) {
                        showReplyDialog(3);
                        return;
                    }
                    String key = resolveTitleText();
                    // An empty title key skips the image step silently.
                    if (!TextUtils.isEmpty(key)) {
                        new ReplyDiscussDialogFragment.ImageAuthTask(DetailActivity.this, key, new ReplyDiscussDialogFragment.AuthCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void callback(boolean pass) {
                                if (PatchProxy.proxy(new Object[]{new Byte(pass ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10647, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The chooser opens only after the auth task reports a pass.
                                if (pass) {
                                    discussRefresher.openImageChooser();
                                }
                            }
                        }, getDiscussPageKey()).executeTask(new Void[0]);
                    }
                } else if (view == likeTextView) {
                    refreshCurrentFragment();
                } else if (view == commentIcon) {
                    // Without a match id the popup is not opened and no analytics event is sent.
                    if (TextUtils.isEmpty(getMatchId())) return;

                    DetailObject detailObject = paramsModel.getDetailObject();
                    EpLiveInfoEntity epV2 = detailObject != null ? paramsModel.getDetailObject().getEp_v2() : null;
                    // A missing detail object or ep_v2 entry falls back to an empty user code for
                    // both the event and the popup.
                    String usercode = epV2 != null ? epV2.commentary_usercode : "";
                    Analytics.INSTANCE.onEvent("\u7efc\u5408\u5185\u9875_\u804a\u5929\u5ba4", "\u70b9\u51fb\u65b9\u6848", new StatisticsParams().setUserCode(usercode));

                    boolean isMatched = false;
                    int samplePosition = -1;

                    // Page type 1 counts as matched only with a basketball forecast fragment in
                    // slot 4, giving sample position 1. Page type 2 accepts any
                    // BaseGuessForecastDetailFragment there, giving position 2. Otherwise the
                    // values stay false and -1.
                    if (detailParam != null && detailParam.getPageType() == 1) {
                        Fragment fragmentByName = currentFragmentHolder != null ? currentFragmentHolder.getFragmentByName(TabNames.TAB_SLOT_4) : null;
                        if (fragmentByName instanceof GuessForecastBasketballDetailFragment) {
                            isMatched = true;
                            samplePosition = 1;
                        }
                    } else if (detailParam != null && detailParam.getPageType() == 2) {
                        Fragment fragmentByName = currentFragmentHolder != null ? currentFragmentHolder.getFragmentByName(TabNames.TAB_SLOT_4) : null;

                        if (fragmentByName instanceof BaseGuessForecastDetailFragment) {
                            isMatched = true;
                            samplePosition = 2;
                        }

                    }

                    // The ep_live switch in the config is passed as "1" when on and as null when
                    // off.
                    EpLivePopupView.newInstance(getMatchId(), getContentOffsetY(), ConfigManager.getConfig().ab_mode.ep_live ? "1" : null, isMatched, samplePosition, usercode).show(getSupportFragmentManager(), "EpLivePopupView");
                } else if (view == toolbar) {

                    setToolbarState(true, true);
                } else if (view == contentContainer2) {

                    tabManager.showLoading();
                }
            } else if (view == backButton2) {
                finish();
            }
        }
    };
    private volatile boolean isLoading = false;
    private int lastTabIndex = -1;
}
