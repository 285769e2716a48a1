package com.valrilio.az.ui.contollers.detail;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.ActivityCallbacks;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.common.VideoAdvBaseActivity;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragment;
import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;
import com.valrilio.az.ui.contollers.detail.manager.DetailInfoView;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.manager.DetailPageView;
import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerView;
import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.manager.DetailView;
import com.valrilio.az.ui.contollers.detail.manager.ManagerHost;
import com.valrilio.az.ui.contollers.detail.manager.PlaybackControl;
import com.valrilio.az.ui.contollers.detail.manager.ServiceController;
import com.valrilio.az.ui.contollers.detail.params.DetailParamsProvider;
import com.valrilio.az.ui.contollers.detail.params.HostControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.InfoViewProvider;
import com.valrilio.az.ui.contollers.detail.params.LiveControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.PageViewProvider;
import com.valrilio.az.ui.contollers.detail.params.PlaybackProvider;
import com.valrilio.az.ui.contollers.detail.params.PlayerViewProvider;
import com.valrilio.az.ui.contollers.detail.params.ScreenViewProvider;
import com.valrilio.az.ui.contollers.detail.params.ServiceControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.TabControllerProvider;
import com.valrilio.az.ui.contollers.detail.score.ChannelDialog;
import com.valrilio.az.ui.contollers.detail.view.DetailLayoutHelper;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;
import com.valrilio.az.ui.contollers.detail.view.MatchGuideLayout;
import com.valrilio.az.ui.contollers.guess2.GuessDisplayInfo;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.scoring.FloatScoringView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.LayoutSizeAdjuster;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageTasks;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DetailActivity extends VideoAdvBaseActivity implements FragmentPredicate,
        DiscussDataView.DiscussReplyListener<DiscussDataView>, ChatRoomFragment.OnFragmentListener, DetailPageHost,
        DetailDataListener, FragmentSwitchListener, OnCommentClickListener, DiscussShareListener, DetailActionListener,
        OnRecordListener, ChannelDialog.DismissCallback, ActivityCallbacks,
        PlayerViewProvider, ScreenViewProvider,
        DetailParamsProvider, InfoViewProvider, LiveControllerProvider, HostControllerProvider, PlaybackProvider, PageViewProvider,
        TabControllerProvider, DetailFunCallback, AttentionCallback,
        GuessDisplayInfo, ManagerHost, ServiceControllerProvider {
    /**
     * Each method first passes this field and its own number to PatchProxy.proxy; when the result
     * is supported, the patch's result is returned and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    protected DetailParam detailParam;
    protected ScrollIndicatorView indicatorView;
    protected IndicatorViewPager indicatorViewPager;
    protected DetailTabAdapter pagerAdapter2;
    protected ViewGroup fullscreenDataLayout;


    private FrameLayout contentFrame;

    private TextView titleText;
    private ImageView iconView;

    private ImageView logoImage;
    private ImageButton backButton2;
    private ImageButton shareButton;
    private CollapsingToolbarLayout collapsingToolbar;

    private TextView commentView;
    private ImageView commentIcon;
    private SupportOpposeCheckTextView likeTextView;

    private SViewPager viewPager;
    private AsyncTask<?, ?, ?> currentTask;

    private DetailPlayerView contentManager;
    private DetailScreenView countManager;
    private DetailInfoView barManager;
    private PlaybackControl dataManager2;
    private ServiceController audioManager;

    private DetailLiveController videoManager;
    private DetailHostController shareManager;
    private CollapsingHeaderController eventHelper;
    private LayoutSizeAdjuster screenHelper;
    private DetailPageView tabManager;
    private DetailView dataManager;
    private DownloadHelper downloadManager;
    private DetailLoadTask dataTask;
    private BackPressListener backPressHandler;


    private boolean isLocked;
    private boolean animationLive;

    private boolean isCommentShown;
    private ViewGroup contentContainer;

    private DetailScoreFunView scoreFunView;
    private FloatScoringView floatScoringView;

    private DetailTabController currentFragmentHolder;

    private String discussKey;

    /**
     * Null counts as false in isDisableStep().
     */
    private Boolean disableStep;


    private MatchGuideLayout matchGuideLayout;

    private DetailLayoutHelper channelCloseGuide;

    private DiscussBean selectedDiscuss;

    /**
     * Image paths attached to the reply draft. A camera shot is added to the list, while a gallery
     * pick replaces the whole list.
     */
    private final List<String> discussTags = new ArrayList<>();

    /**
     * Used for the delayed keep-screen-on reset. onDestroy and scheduleAutoHide clear every
     * pending post on this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DiscussBean pendingDiscuss;
    private String replyContent;

    private boolean dataLoaded = false;

    private String cachedKey;

    private final Set<Integer> hiddenTabPositions = new HashSet<>();


    private DiscussDataView pagerAdapter;

    private DetailParamsModel paramsModel;


    @Override
    public boolean canAutoRotation(boolean startFromLauncher) {
        Object[] objArr = {new Byte(startFromLauncher ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10488, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // While the live controller is attached, rotation is always allowed, whatever
        // startFromLauncher says.
        DetailLiveController videoHolder = this.videoManager;
        if (videoHolder != null && videoHolder.isAttached()) {
            return true;
        }
        return super.canAutoRotation(startFromLauncher);
    }

    public void refreshCommentIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView textView = commentView;
        if (textView != null) {
            // The input icon with 4dp padding shows only while the field is empty. Once there is
            // text, both the icon and its padding are removed.
            if (textView.getText().length() == 0) {
                Drawable drawable = ThemeResolver.getThemeDrawableOrNull(this, R.attr.equip_ic_input);
                commentView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                commentView.setCompoundDrawablePadding(DisplayUtils2.dpToPx(this, 4));
                return;
            }
            commentView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
            commentView.setCompoundDrawablePadding(0);
        }
    }

    /**
     * detailParam, contentContainer and viewPager are used without null checks, so they must be
     * set before this is called.
     */
    public void dataFragmentSwitchToLandscape(View fmFull2) {
        if (PatchProxy.proxy(new Object[]{fmFull2}, this, changeQuickRedirect, false, 10569, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        setPortraitMode(false);
        if (this.dataManager != null) {
            this.dataManager.setFullscreen(true);
        }
        // Controls are shown again only for type 0.
        if (detailParam.getType() == 0) {
            refreshTabs();
        }
        this.contentContainer.setVisibility(View.GONE);
        if (fullscreenDataLayout != null) {
            if (fmFull2 != null) {
                // A view with no parent is not moved. One that already sits in
                // fullscreenDataLayout is left in place.
                if (fmFull2.getParent() != null) {
                    ViewGroup parent = (ViewGroup) fmFull2.getParent();
                    if (parent != fullscreenDataLayout) {
                        // This drops every child of the old parent, not just fmFull2. It leaves
                        // fmFull2 with no parent, so addView does not throw.
                        parent.removeAllViews();
                        fullscreenDataLayout.addView(fmFull2);
                    }
                }
            }
        }
        // Swiping between pages stays off while the data view is in landscape.
        viewPager.setCanScroll(false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10507, new Class[]{KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // D-pad left (21) and right (22) are handled by the tab controller
        if (DisplayUtils2.isTabletDevice(getApplicationContext())) {
            int keyCode = event.getKeyCode();
            if (keyCode == 21) {
                if (event.getAction() == 0) {
                    if (this.currentFragmentHolder != null) {
                        this.currentFragmentHolder.updateTabs();
                    }
                }
                // Returning false without calling super means these two keys never reach the
                // default dispatch or focus navigation.
                return false;
            } else if (keyCode == 22) {
                if (event.getAction() == 0) {

                    if (this.currentFragmentHolder != null) {
                        this.currentFragmentHolder.scrollToTop();
                    }
                }
                return false;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void saveReplyDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10531, new Class[0], Void.TYPE).isSupported) {
        } else if (detailParam == null) {
        } else {
            // Only one reply draft is kept. Each save overwrites "reply_detail_content", and the
            // detail URL inside the JSON records which page it belongs to.
            FReplyDraftObject object = new FReplyDraftObject();
            object.type = detailParam.getType();
            object.content = replyContent;
            object.id = detailParam.getDetailUrl();
            // The paths are serialized right away, so later changes to discussTags do not reach
            // the stored draft.
            object.paths = discussTags;
            String json = new Gson().toJson(object);
            LocalStorageProvider.settingsStorage().putAndCommit("reply_detail_content", json);
        }
    }

    public void startLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Keep-screen-on stays set until scheduleAutoHide's timer runs or onDestroy clears the
        // flag.
        setKeepScreenOn(true);
        isLocked = true;
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10498, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The task is brought to the front only when the score is ready. This happens before the
        // exit steps and before the activity actually finishes.
        if (isScoreReady()) {
            bringTaskToFront();
        }
        exitToMainActivity();
        super.finish();
        // Exit statistics are reported after finishing has been requested, in both exit paths.
        reportExitStatistics();
    }

    @Override
    public void finishAndRemoveTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10494, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // finishAndRemoveTask does not call the overridable finish(), so the exit steps from
        // finish() are repeated here, without the bring-to-front step.
        exitToMainActivity();
        super.finishAndRemoveTask();
        reportExitStatistics();
    }

    public void markDataLoaded() {
        this.dataLoaded = true;
    }

    public String getFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10564, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null key stays null. If the key contains both "评论" and "聊天室", "评论" wins because it is
        // checked first. Any other key is returned unchanged.
        String from = discussKey;
        if (from == null) {
            return null;
        }
        if (from.contains("评论")) {
            return "评论";
        }
        if (discussKey.contains("聊天室")) {
            return "聊天室";
        }
        return from;
    }

    public void openChatRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10620, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Analytics.StatisticsReporter.trackEvent("综合内页", "去聊一聊", null);
        if (currentFragmentHolder != null) {
            currentFragmentHolder.showChatTab(false, true);
        }
        // The speak tip is shown only once "live_discuss_room_value" holds a non-empty value.
        if (!TextUtils.isEmpty(LocalStorageProvider.settingsStorage().get("live_discuss_room_value", ""))) {
            showSpeakTip(false);
        }
    }

    @Override
    public boolean isDisableStep() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10548, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Boolean bool = disableStep;
        return bool != null && bool.booleanValue();
    }

    @Override
    public String getSourceUrl2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10559, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getPageTitle();
    }

    // Turns keep-screen-on off again after five minutes
    public void scheduleAutoHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling before posting means only the latest timer survives repeated calls. It also
        // drops any other post pending on mainHandler.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10662,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                setKeepScreenOn(false);
            }
        }, 300000L);
    }

    public void refreshLive() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dataManager2 != null) {
            dataManager2.play();
        }
    }

    public void refreshRank() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailHostController shareHost = this.shareManager;
        if (shareHost != null) {
            shareHost.resume();
        }
    }

    public void refreshTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailScreenView countHost = this.countManager;
        if (countHost != null) {
            countHost.showControls();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 10505, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is RESULT_OK. Cancelled picks and results without data are ignored.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE && resultCode == -1 && data != null) {
            boolean fromCamera = TextUtils.equals(data.getStringExtra("image_from"), "image_from_camera");
            // Declared final because the compression callback below reads it after this method
            // returns.
            final String photoPath = data.getStringExtra("result_String_take_photo_file");
            if (fromCamera) {
                TaskHelper helper = new TaskHelper();
                helper.setTask(new ImageTasks.ImageCompressTask(photoPath));
                helper.setCallback(new ImageTasks.ImageTaskCallback(this) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPostExecute(Code code, Exception exception, String result, Void input) {
                        if (PatchProxy.proxy(new Object[]{code, exception, result, input}, this, changeQuickRedirect, false, 10642, new Class[]{Code.class, Exception.class, String.class, Void.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onPostExecute(code, exception, result, input);
                        // This runs after compression finishes, so the gallery scan and the draft
                        // both see the processed file.
                        RatioUtils.notifyGallery(DetailActivity.this, photoPath);
                        discussTags.add(photoPath);
                        if (discussTags.size() > 0) {
                            showReplyDialog(3);
                        }
                        saveReplyDraft();
                    }
                });
                helper.execute();
            } else {
                // A null array leaves the list empty. The draft is then still saved, which clears
                // any image paths stored earlier.
                String[] filesPaths = data.getStringArrayExtra("result_StringArray_selected_files");
                discussTags.clear();
                if (filesPaths != null) {
                    discussTags.addAll(Arrays.asList(filesPaths));
                }
                if (discussTags.size() > 0) {
                    showReplyDialog(3);
                }
                saveReplyDraft();
            }
        } else if (requestCode == 272 && resultCode == 513 && data != null) {
            if (tabManager != null) {
                tabManager.setLiked(data.getBooleanExtra("intent_boolean_is_like", false));
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BackPressListener backPressListener = backPressHandler;
        // A listener that returns true consumes the press. In that case the activity stays open
        // and socket updates keep running.
        if (backPressListener != null && backPressListener.onBackPressed()) {
            return;
        }
        super.onBackPressed();
        // Socket updates stop only after the default back handling has run.
        stopSocketUpdates();
    }

    @Override
    public void onCommentClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10525, new Class[0], Void.TYPE).isSupported) {
        } else {
            // commentView is used without a null check, so this must not be called before the
            // views exist.
            commentView.performClick();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 10504, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        if (videoManager != null) {
            videoManager.onConfigurationChanged(newConfig);
        }
        if (countManager != null) {
            countManager.onConfigurationChanged(newConfig);
        }
        if (barManager != null) {
            barManager.onConfigurationChanged(newConfig);
        }
        if (contentManager != null) {
            contentManager.onConfigurationChanged(newConfig);
        }
        if (indicatorView != null) {
            // Posted so the tab adapter refreshes after the current configuration pass, once the
            // indicator has its new size. Nothing is refreshed if indicatorView is null.
            indicatorView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10641,
                            new Class[0], Void.TYPE).isSupported) {
                    } else if (pagerAdapter2 != null) {
                        pagerAdapter2.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10473, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // -3 is PixelFormat.TRANSLUCENT.
        getWindow().setFormat(-3);
        // The layout is inflated before the init steps so that they find its views.
        setContentView(R.layout.activity_detail);
        initData();
        initViews();
        initManagers();
        bindClickListeners();
        startDetailTask();
        initDownloadAndHint();
        restoreReplyDraft();
        // Resume-time work runs once here at creation, after the draft is restored.
        onResumeDetail();
        EventBus.getDefault().e(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10493, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LocalStorageProvider.settingsStorage().unregister(preferenceListener);
        // This cancels the pending keep-screen-on reset along with everything else on mainHandler.
        // The flag is cleared directly below for that reason.
        mainHandler.removeCallbacksAndMessages(null);
        if (videoManager != null) {
            videoManager.onDestroy();
        }
        if (downloadManager != null) {
            downloadManager.release();
        }
        // Tasks that have already finished are not cancelled. cancel(true) allows the running task
        // to be interrupted.
        if (dataTask != null && dataTask.getStatus() != AsyncTask.Status.FINISHED) {
            dataTask.cancel(true);
        }
        if (currentTask != null && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            currentTask.cancel(true);
        }
        if (tabManager != null) {
            tabManager.onDestroy();
        }
        if (audioManager != null) {
            audioManager.onDestroy();
        }
        if (barManager != null) {
            barManager.onDestroy();
        }
        if (countManager != null) {
            countManager.onDestroy();
        }
        // 128 is FLAG_KEEP_SCREEN_ON, which was set by startLoading and would otherwise have been
        // reset by the timer dropped above.
        getWindow().clearFlags(128);
        isCommentShown = false;
        if (shareManager != null) {
            shareManager.onDestroy();
        }
        if (matchGuideLayout != null) {
            matchGuideLayout.release();
        }
        if (channelCloseGuide != null) {
            channelCloseGuide.release();
        }
        if (dataManager != null) {
            dataManager.onDestroy();
        }
        if (screenHelper != null) {
            screenHelper.release();
        }
        AccountManager.removeListener(adListener);
        EventBus.getDefault().g(this);
        // The superclass is torn down last, after every helper and listener has been released.
        super.onDestroy();
    }
}
