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
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.ActivityCallbacks;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.common.VideoAdvBaseActivity;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragment;
import com.valrilio.az.ui.contollers.detail.condition.ConditionFragment2;
import com.valrilio.az.ui.contollers.detail.manager.DanmuRewardManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;
import com.valrilio.az.ui.contollers.detail.manager.DetailInfoView;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.manager.DetailOverlayManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailPageView;
import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerView;
import com.valrilio.az.ui.contollers.detail.manager.DetailPresenterFactory;
import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;
import com.valrilio.az.ui.contollers.detail.manager.DetailShareManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailSpeechManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailToolbarManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailView;
import com.valrilio.az.ui.contollers.detail.manager.DetailViewProvider;
import com.valrilio.az.ui.contollers.detail.manager.DiscussCountManager;
import com.valrilio.az.ui.contollers.detail.manager.GuideDisplayManager;
import com.valrilio.az.ui.contollers.detail.manager.MatchDetailLoader;
import com.valrilio.az.ui.contollers.detail.manager.PlaybackControl;
import com.valrilio.az.ui.contollers.detail.manager.PositionListener;
import com.valrilio.az.ui.contollers.detail.manager.ServiceController;
import com.valrilio.az.ui.contollers.detail.manager.StringMatcher;
import com.valrilio.az.ui.contollers.detail.manager.TeamCardPopupManager;
import com.valrilio.az.ui.contollers.detail.params.DetailParamsProvider;
import com.valrilio.az.ui.contollers.detail.params.DetailViewOwner;
import com.valrilio.az.ui.contollers.detail.params.HostControllerOwner;
import com.valrilio.az.ui.contollers.detail.params.InfoViewOwner;
import com.valrilio.az.ui.contollers.detail.params.LiveControllerOwner;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.detail.params.PlayerViewOwner;
import com.valrilio.az.ui.contollers.detail.params.ScreenViewOwner;
import com.valrilio.az.ui.contollers.detail.params.ServiceControllerOwner;
import com.valrilio.az.ui.contollers.detail.params.StringMatcherOwner;
import com.valrilio.az.ui.contollers.detail.params.TabControllerOwner;
import com.valrilio.az.ui.contollers.detail.score.ChannelDialog;
import com.valrilio.az.ui.contollers.detail.tabs.DetailTabDispatcher;
import com.valrilio.az.ui.contollers.detail.tabs.DetailTabHelper;
import com.valrilio.az.ui.contollers.detail.view.CornerIconView;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;
import com.valrilio.az.ui.contollers.detail.view.DiscussAnimManager;
import com.valrilio.az.ui.contollers.detail.view.PointSphereLayout;
import com.valrilio.az.ui.contollers.detail.view.TextLiveEffectsView;
import com.valrilio.az.ui.contollers.guess2.GuessDisplayInfo;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsReminder;
import com.valrilio.az.ui.views.scoring.FloatScoringView;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.LayoutSizeAdjuster;
import com.valrilio.app.utils.WebGalleryLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Detail page host. It implements the many owner and provider interfaces so the managers built in
 * initManagers, and lookups such as ManagerLocator.findDetailParams(this), can reach shared state
 * through this activity.
 */
public class DetailActivity extends VideoAdvBaseActivity implements FragmentPredicate, DiscussDataView.DiscussReplyListener<DiscussDataView>, ChatRoomFragment.OnDiscussClickListener, DiscussShareListener, FragmentSwitchListener, OnCommentClickListener, AdapterProvider, OnRecordListener, ServiceProvider, DetailTextSource, ChannelDialog.DismissCallback, ActivityCallbacks, DetailParamsProvider, DetailViewOwner, LiveControllerOwner, PlayerViewOwner, HostControllerOwner, ScreenViewOwner, ServiceControllerOwner, TabControllerOwner, InfoViewOwner, SupportOpposeProvider, AttentionCallback, GuessDisplayInfo, DetailViewProvider, StringMatcherOwner {
    /**
     * PatchProxy reads this static field to look up patches for this class, so it must stay public
     * and static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean fromFloatingAnimLive;
    protected IndicatorViewPager indicatorViewPager;
    protected DetailTabAdapter pagerAdapter2;
    protected DetailParam detailParam;

    private DiscussBean replyTarget;
    public boolean isAutoPlay = false;
    /**
     * Callbacks from the reply dialog. Each one keeps replyContent, discussTags, the comment bar
     * text and the saved draft in step with each other.
     */
    ReplyDiscussDialogFragment.DiscussListener replyDialogListener = new ReplyDiscussDialogFragment.DiscussListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void discussCancel() {
            // If a patch is registered for this method, PatchProxy runs it and isSupported makes
            // the body return early. The number identifies the method to the patch, and every
            // guarded method in this class follows the same pattern.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10651, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The reply target is only dropped when isDialogShowing() is false, so an open popup
            // keeps the post it is replying to after a cancel.
            if (!isDialogShowing()) {
                replyTarget = null;
                pendingDiscuss = null;
            }
            // The input resets to an empty string rather than null. The comment bar, the saved
            // draft and the popup input are all then set from this value.
            replyContent = "";
            commentView.setText(replyContent);
            saveReplyDraft();
            refreshCommentIcon();
            if (discussPopupView != null) {
                discussPopupView.setInputContent(replyContent);
            }
        }

        @Override
        public void discussComplete(PostDiscussResult discussResult, String username, DiscussBean.ImageObject[] images, String discussId, VideoItemInfo videoItemInfo) {
            // A null result returns before anything else runs. Tabs, fragments and the draft are
            // left as they were.
            if (PatchProxy.proxy(new Object[]{discussResult, username, images, discussId, videoItemInfo}, this, changeQuickRedirect, false, 10652, new Class[]{PostDiscussResult.class, String.class, DiscussBean.ImageObject[].class, String.class, VideoItemInfo.class}, Void.TYPE).isSupported || discussResult == null) {
                return;
            }
            // Tab keys are updated before the bean is built, so they still refresh when
            // getDiscussBean returns null below.
            barManager.setTabs(DiscussAnimManager.getDiscussKeys(discussResult));
            DiscussBean discuss = PostDiscussResult.getDiscussBean(discussResult, username, images, discussId, videoItemInfo);
            if (discuss == null) {
                return;
            }
            Fragment fragment = null;
            if (currentFragmentHolder != null) {
                fragment = currentFragmentHolder.getCurrentFragment();
            }
            if (fragment instanceof ChatRoomFragment) {
                ChatRoomFragment.ChatRoomAdapter adapter = ((ChatRoomFragment) fragment).getChatRoomAdapter();
                // An empty discussId means a new top-level post. A non-empty one means a reply to
                // that discussion.
                if (TextUtils.isEmpty(discussId)) {
                    adapter.addLocalDiscuss(discuss);
                } else {
                    if (replyTarget != null && !TextUtils.isEmpty(replyTarget.getDiscussContent())) {
                        // For a reply, the content is rebuilt from the user_weibo_url template
                        // with these arguments in order: poster, target uid, target username, and
                        // the target text. The target text is cut at the first split marker, and
                        // the image and video markers are removed from it.
                        discuss.setContent(String.format(getString(R.string.user_weibo_url), username, replyTarget.m_uid, replyTarget.username, replyTarget.getDiscussContent().split(getString(R.string.user_weibo_url_split))[0].replace(getString(R.string.img_data_type), "").replace(getString(R.string.video_data_type), "")));
                    }
                    adapter.addLocalDiscuss(discuss);
                }
            } else if (pagerAdapter == null) {
                return;
            } else {
                if (TextUtils.isEmpty(discussId)) {
                    // addLocalDiscuss returns where the post was inserted, and the visible list
                    // scrolls to that position. A null fragment returns early and keeps the draft.
                    int position = pagerAdapter.addLocalDiscuss(discuss);
                    if (fragment == null) {
                        return;
                    } else if (fragment instanceof DiscussFragment2) {
                        ((DiscussFragment2) fragment).setSelection(position);
                    } else if (fragment instanceof ContentFragment2) {
                        ((ContentFragment2) fragment).setSelection(position);
                    } else if (fragment instanceof NewsBaseFragment) {
                        ((NewsBaseFragment) fragment).setSelection(position);
                    } else if (fragment instanceof ConditionFragment2) {
                        ((ConditionFragment2) fragment).setSelection(position);
                    }
                } else {
                    // Replies are only appended locally under a pending discussion that is not
                    // hot. Hot ones get no local child.
                    if (pendingDiscuss != null && !pendingDiscuss.is_hot) {
                        if (replyTarget != null && replyTarget.children == null) {
                            replyTarget.children = new ArrayList<>();
                        }
                        // The quoted prefix is only added when replying to a child reply, that is,
                        // when the target differs from the pending parent.
                        if (pendingDiscuss != replyTarget && replyTarget != null && !TextUtils.isEmpty(replyTarget.getDiscussContent())) {
                            discuss.setContent(String.format(getString(R.string.user_weibo_url), username, replyTarget.m_uid, replyTarget.username, replyTarget.getDiscussContent().split(getString(R.string.user_weibo_url_split))[0].replace(getString(R.string.img_data_type), "").replace(getString(R.string.video_data_type), "")));
                        }
                        if (pendingDiscuss != null) {
                            if (pendingDiscuss.children == null) {
                                pendingDiscuss.children = new ArrayList<>();
                            }
                            pendingDiscuss.children.add(discuss);
                        }
                        // The adapter is notified after the append so the new child shows in the
                        // list.
                        pagerAdapter.notifyDataSetChanged();
                    }
                    boolean isDisableStep = false;
                    if (fragment instanceof AdapterProvider) {
                        isDisableStep = ((AdapterProvider) fragment).isDisableStep();
                    }
                    // While the popup is open, the reply is added there. Otherwise the discussion
                    // detail page is opened for discussId.
                    if (isDialogShowing()) {
                        discussPopupView.addReply(discuss);
                    } else {
                        Intent intent = new Intent(DetailActivity.this, DiscussDetailActivity.class);
                        intent.putExtra("extra_params1", resolveContentType());
                        intent.putExtra("from", getTypePageName());
                        intent.putExtra("detail_param", detailParam);
                        intent.putExtra("discuss_id", discussId);
                        // This is false unless the current fragment is an AdapterProvider.
                        intent.putExtra("disable_step", isDisableStep);
                        intent.putExtra("disable_comment_img", detailParam != null && detailParam.isDisableCommentImg());
                        intent.putExtra("enable_comment_video", detailParam != null && detailParam.isEnableCommentVideo());
                        intent.putExtra("comment_param", getSupportOpposeParam());
                        startActivity(intent);
                    }
                }
            }
            // Every result that gets this far reaches this point, chat-room posts included.
            tabManager.removeFragment(fragment);
            // Quick answers leave the comment bar, the tags and the saved draft untouched.
            if (!discussResult.isQuickAnswer) {
                commentView.setText(replyContent);
                discussTags.clear();
                saveReplyDraft();
                refreshCommentIcon();
            }
        }

        @Override
        public void onDeleteImage(int position) {
            if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 10654, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // An index at or past the end of the tag list is ignored. The draft is still saved.
            if (position < discussTags.size()) {
                discussTags.remove(position);
            }
            saveReplyDraft();
        }

        @Override
        public void onClickAdd() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10655, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            discussRefresher.openImageChooser();
        }

        @Override
        public void saveContent(String discuss, List<String> tags) {
            if (PatchProxy.proxy(new Object[]{discuss, tags}, this, changeQuickRedirect, false, 10653, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            replyContent = discuss;
            commentView.setText(replyContent);
            // A null tags list keeps the current tags. A non-null list, even an empty one,
            // replaces them.
            if (tags != null) {
                discussTags.clear();
                discussTags.addAll(tags);
            }
            saveReplyDraft();
            refreshCommentIcon();
            if (discussPopupView != null) {
                discussPopupView.setInputContent(replyContent);
            }
        }
    };
    private ImageView logoImage;
    private Toolbar toolbar;
    protected View contentView;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private ImageView iconView;
    private FrameLayout contentFrame;
    private StringMatcher detailManager;
    private ViewGroup bottomContainer;
    private TextView commentText;
    private ImageView commentIcon;
    private TextView commentView;
    private ImageButton backButton2;
    private CornerIconView cornerIcon;
    private ServiceController audioManager;
    private FrameLayout adContainer;
    private PlaybackControl dataManager2;
    private TextLiveEffectsView liveEffectsView;

    private DiscussDataView pagerAdapter;
    private DetailInfoView barManager;
    private final List<String> discussTags = new ArrayList<>();
    public int currentPosition = -1;

    private ViewGroup contentContainer2;
    private ImageView avatarImage;
    private DetailTabController currentFragmentHolder;
    private DetailPageView tabManager;
    private RelativeLayout rootLayout2;
    private CollapsingHeaderController eventHelper;
    private LayoutSizeAdjuster screenHelper;
    private DiscussDetailRecyPopupView discussPopupView;
    private DetailLiveController videoManager;
    private DetailView dataManager;
    private DetailPlayerView contentManager;
    private DetailScreenView countManager;
    private TextView titleText;
    private DetailHostController shareManager;
    private FloatScoringView floatScoringView;
    private PointSphereLayout pointSphereLayout;
    private DetailScoreFunView scoreFunView;
    /**
     * This handler is bound to the main looper, so work posted to it runs on the UI thread
     * whichever thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImagePickerHelper discussRefresher;
    private String cachedKey;
    private DetailParamsModel paramsModel;
    private String discussKey;
    private boolean discussVisible;
    /**
     * Records the selected tab position in lastPosition.
     */
    private final PositionListener pageChangeListener = new PositionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPositionSelected(int position) {
            DetailActivity.this.lastPosition = position;
        }
    };
    private String replyContent;
    private DiscussBean pendingDiscuss;
    private DownloadHelper downloadManager;
    private boolean detailLoaded = false;
    private DetailLoadTask dataTask;
    private final Set<Integer> hiddenTabPositions = new HashSet<>();
    private DetailTabHelper infoManager;
    private boolean isDetailShown = true;

    /**
     * Only detail type 0 loads through DetailLoadTask. A null param or any other type does
     * nothing. Server time is requested before the task starts.
     */
    private void startDetailTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailParam detailParam = this.detailParam;
        if (detailParam == null || detailParam.getType() != 0) {
            return;
        }
        ConfigManager.requestServerTime();
        this.dataTask = new DetailLoadTask();
        this.dataTask.execute(new Void[0]);
    }

    /**
     * Must run after the views, paramsModel, the listeners and discussKey are assigned. Each
     * manager receives these references at construction, so a later reassignment of a field does
     * not reach it.
     */
    private void initManagers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.eventHelper = new CollapsingHeaderController(this, this.appBarLayout, this.toolbar, this.collapsingToolbar);
        this.dataManager = new DetailToolbarManager(this, this.paramsModel, this.pagerListener);
        this.contentManager = new GuideDisplayManager(this, this.paramsModel, this.headerListener);
        this.videoManager = DetailPresenterFactory.create(this, this.paramsModel, this.toolbarListener, this);
        this.tabManager = new DiscussCountManager(this, this.paramsModel, this.indicatorViewPager, this.pagerAdapter2, this.commentText, this.avatarImage, this.bottomListener, this.contentContainer2);
        this.shareManager = new DetailShareManager(this, this.paramsModel, this.indicatorViewPager, this.pagerAdapter2, this.iconView, this.shareListener);
        this.dataManager2 = new MatchDetailLoader(this.paramsModel, this.urlListener);
        this.countManager = new DanmuRewardManager(this, this.paramsModel, this.adContainer, this.contentFrame, this.indicatorViewPager, this.pagerAdapter2);
        this.audioManager = new DetailSpeechManager(this, this.paramsModel, this.discussKey);
        // infoManager is assigned inside the argument list. It is set exactly when the tab manager
        // is built and shares the same pagerAdapter2 and paramsModel.
        this.currentFragmentHolder = new DetailTabManager(this, this.paramsModel, this.rootLayout2, this.indicatorViewPager, this.pagerAdapter2, infoManager = new DetailTabHelper(this.pagerAdapter2, this.paramsModel, new DetailTabDispatcher(this, this.pagerAdapter2, this.paramsModel)), this.pageChangeListener);
        this.barManager = new DetailOverlayManager(this, this.paramsModel, this.indicatorViewPager, this.pagerAdapter2, this.floatScoringView, this.liveEffectsView, this.cornerIcon, this.scoreListener);
        this.detailManager = new TeamCardPopupManager(this);
    }

    /**
     * Each manager is null-checked separately, so this runs safely whether or not a given manager
     * exists yet.
     */
    private void onResumeDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailPageView detailPageView = this.tabManager;
        if (detailPageView != null) {
            detailPageView.hideLoading();
        }
        PlaybackControl playbackControl = this.dataManager2;
        if (playbackControl != null) {
            playbackControl.pause();
        }
        DetailView detailView = this.dataManager;
        if (detailView != null) {
            detailView.onRefresh();
        }
        WebGalleryLoader.preloadFirstImage(this, this.paramsModel.getDetailParamUrl());
        // Match updates are only subscribed when the ws config flag is on.
        if (ConfigManager.getConfig().ws.enable) {
            subscribeMatchUpdates();
        }
        LikeSportsReminder.getInstance().setEnabled(true);
        // Loading only starts here for lottery-type pages.
        if (isLotteryType()) {
            startLoading();
        }
    }

    private void restoreReplyDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A single draft is kept under this fixed key for all pages. An empty value means there is
        // nothing to restore.
        String draft = LocalStorageProvider.settingsStorage().get("reply_detail_content", "");
        if (TextUtils.isEmpty(draft) || this.detailParam == null) {
            return;
        }
        FReplyDraftObject object = new Gson().fromJson(draft, FReplyDraftObject.class);
        // The saved draft only applies to the same detail page and type
        if (object == null || TextUtils.isEmpty(object.id) || !object.id.equals(this.detailParam.getDetailUrl()) || object.type != this.detailParam.getType()) {
            return;
        }
        this.replyContent = object.content;
        // Tags are replaced, not merged. A draft with null paths leaves the tag list empty.
        this.discussTags.clear();
        List<String> list = object.paths;
        if (list != null) {
            this.discussTags.addAll(list);
        }
        this.commentView.setText(this.replyContent);
        refreshCommentIcon();
    }

    private boolean isDetailMatched() {
        // A patched boolean method returns the patch's value instead of running the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10601, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        DetailParamsModel detailParamsModel = this.paramsModel;
        // A null paramsModel counts as not a match.
        return detailParamsModel != null && detailParamsModel.isDetailMatch();
    }

    private boolean isSecondaryFragmentActive() {
        Fragment currentFragment;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10511, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (this.currentFragmentHolder == null) {
            currentFragment = null;
        } else {
            currentFragment = this.currentFragmentHolder.getCurrentFragment();
        }
        // Only fragments implementing DetailFlagSource can report themselves active. Any other
        // fragment, or no fragment, gives false.
        if (currentFragment instanceof DetailFlagSource) {
            return ((DetailFlagSource) currentFragment).isActive();
        }
        return false;
    }

    private void onRefreshRequested() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshBarManager();
    }

    private void openDiscussPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Fragment currentFragment = this.currentFragmentHolder == null ? null : this.currentFragmentHolder.getCurrentFragment();
        int type = this.detailParam.getType();
        // News and video pages open the separate discussion list unless the detail is a match
        if (type != 2 && this.detailParam.getType() != 1 || isDetailMatched()) {
            if (currentFragment instanceof DiscussView) {
                ((DiscussView) currentFragment).updateTitle();
            }
        } else {
            // Opened for result with request code 272. It carries the current page index as the
            // discussion count position.
            Intent intent = new Intent(getApplicationContext(), DiscussActivity.class);
            intent.putExtra("intent_detailparam_detailparam", this.detailParam);
            intent.putExtra("intent_discuss_int_count", this.tabManager.getPageIndex());
            intent.putExtra("intent_boolean_is_show_like", true);
            // The source label is the news label for type 2 and the video label otherwise. Only
            // types 1 and 2 reach this branch.
            intent.putExtra("extra_from", this.detailParam.getType() == 2 ? "新闻内页" : "视频内页");
            // discussVisible is passed as the swipe flag before it is reset below.
            intent.putExtra("extra_from_swipe", this.discussVisible);
            intent.putExtra("extra_params1", resolveContentType());
            DetailParamsModel findDetailParams = ManagerLocator.findDetailParams(this);
            if (findDetailParams != null && findDetailParams.getDetailObject() != null) {
                intent.putExtra("intent_string_create_time", findDetailParams.getDetailObject().createtime);
            }
            if (currentFragment instanceof AdapterProvider) {
                intent.putExtra("intent_boolean_is_disable_step", ((AdapterProvider) currentFragment).isDisableStep());
            }
            intent.putExtra("intent_boolean_is_disable_comment_img", this.detailParam != null && this.detailParam.isDisableCommentImg());
            intent.putExtra("intent_boolean_is_enable_comment_video", this.detailParam != null && this.detailParam.isEnableCommentVideo());
            intent.putExtra("comment_param", getSupportOpposeParam());
            startActivityForResult(intent, 272);
            // The discuss position is cleared once the list is launched, so a later open does not
            // reuse it.
            this.detailParam.setDiscussPostion(null);
        }
        // This is reset on both branches, so the swipe flag only applies to the next open.
        this.discussVisible = false;
    }

    private void clearSwipeState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing swipe state only tells the fragments they are no longer visible.
        notifyFragmentVisible(false);
    }
}
