package com.valrilio.az.ui.contollers.detail;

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

import androidx.annotation.NonNull;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.detail.DetailDataSource2;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.ActivityCallbacks;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.common.VideoAdvBaseActivity;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragment;
import com.valrilio.az.ui.contollers.detail.manager.DetailInfoView;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.manager.DetailPageView;
import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerView;
import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;
import com.valrilio.az.ui.contollers.detail.manager.DetailStateManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.manager.DetailView;
import com.valrilio.az.ui.contollers.detail.manager.DetailViewProvider;
import com.valrilio.az.ui.contollers.detail.manager.ServiceController;
import com.valrilio.az.ui.contollers.detail.params.DetailParamsProvider;
import com.valrilio.az.ui.contollers.detail.params.DetailViewManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.ExtraManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.InfoViewProvider;
import com.valrilio.az.ui.contollers.detail.params.LiveControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.PanelManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.PlayerViewProvider;
import com.valrilio.az.ui.contollers.detail.params.ScreenViewProvider;
import com.valrilio.az.ui.contollers.detail.params.ServiceControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.TabControllerProvider;
import com.valrilio.az.ui.contollers.detail.score.ChannelDialog;
import com.valrilio.az.ui.contollers.detail.tabs.DetailTabManager;
import com.valrilio.az.ui.contollers.detail.view.DetailLayoutHelper;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;
import com.valrilio.az.ui.contollers.detail.view.MatchGuideLayout;
import com.valrilio.az.ui.contollers.guess2.GuessDisplayInfo;
import com.valrilio.az.ui.service.NewsSpeechConnection;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.LayoutSizeAdjuster;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// This part of DetailActivity covers fragment callbacks, data binding of the
// detail page, tab and score-view updates, and the background loading task.
// Members used here that other parts declare:
//   private final ChatRoomNumPoller chatRoomHost
//   private final IndicatorViewPager.OnIndicatorPageChangeListener indicatorPageListener
//   private boolean isDetailMatched()
//   private void updateBottomBarVisibility()
//   private boolean handleDiscussPosition()
//   private void refreshScoreView()
//   private void updateInputVisibility()
//   public String getMatchTitle()
//   public String getType2()
//   public void refreshDiscussPanel()
//   public String getChatRoomText()
//   public String getMatchLabel()
//   private void refreshOnTab(int index)
//   public void setVideoControllerVisible(boolean visible)
//   public void setContentVisible(boolean visible)
//   public void setBottomBarVisible(boolean visible)
//   public void setSubtitle(String text)
//   public void setNested(boolean nested)
//   public String getPageTitle()
//   public boolean isCurrentFragment(Fragment fragment)
//   public void setCountVisible(boolean visible)
//   private void updateTabIndex(DetailObject object)
//   private void bindDetailObject(DetailObject object)
//   public void onFragmentSelected(Fragment fragment)
//   public void setTitle(String title)
//   public void onDiscussSwitch(String value)
//   public void onTabSelected(String first, String second)
//   public AdapterFlowLayout getFlowLayout()
//   public void setDiscussKey(String key)
//   public void setCallback(BackPressListener listener)
//   public void updateGuessIcon(Fragment fragment)
//   public void setToolbarState(boolean first, boolean second)
//   public void onDiscussRefresh(String value)
//   public void addOffsetListener(AppBarLayout.OnOffsetChangedListener listener)
//   public DetailScreenView getDiscussController()
//   private void applyDetailInfo(DetailObject object)
//   public void addCallback(AppBarOffsetController.Expandable expandable)
//   private boolean isExternalTask(ComponentName name)
//   public void replyToDiscuss(DiscussBean bean)
//   public void notifyFragmentShown(Fragment fragment)
//   public void forwardToFragment(String first, String second, int index)
//   private void updateBottomBar(boolean first, boolean second)
//   public String getDetailUrl2()
//   public void showSpeakTip(boolean visible)
//   public void showDiscussPopup(DiscussBean bean)
//   public String getMatchId()
public class DetailActivity extends VideoAdvBaseActivity implements FragmentPredicate, DiscussDataView.DiscussReplyListener<DiscussDataView>,
        ChatRoomFragment.OnDiscussClickListener, DiscussShareListener, FragmentSwitchListener, OnCommentClickListener, AdapterProvider, OnRecordListener,
        ServiceProvider, DetailTextSource, ChannelDialog.DismissCallback, ActivityCallbacks, DetailParamsProvider,
        DetailViewManagerProvider, LiveControllerProvider, PlayerViewProvider,ExtraManagerProvider,ScreenViewProvider,ServiceControllerProvider,TabControllerProvider,InfoViewProvider,SupportOpposeProvider,
        AttentionCallback, GuessDisplayInfo,DetailViewProvider ,PanelManagerProvider
{
    /**
     * Used by the Robust hot-patch library: when PatchProxy.proxy reports a registered patch as
     * supported, each method below returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewGroup contentContainer;
    private DetailInfoView barManager;

    private DetailParamsModel paramsModel;
    protected DetailParam detailParam;

    private DetailView dataManager;
    private DetailScreenView countManager;
    private DetailPageView tabManager;

    protected DetailUrlInfo urlInfo;


    /**
     * Set once the first non-null DetailObject has been applied. It makes applyDetailData a
     * one-time step per activity instance.
     */
    private boolean detailLoaded = false;

    private StatusLayoutManager contentScrollHelper;

    private DetailTabManager infoManager;
    /**
     * Tab index that scrollToTab records. It is 0 whenever the computed index is zero or negative.
     */
    private int initialTab;
    private MatchGuideLayout matchGuideLayout;
    private DetailLayoutHelper layoutHelper;

    protected DetailTabAdapter pagerAdapter2;

    protected IndicatorViewPager indicatorViewPager;
    private DetailLiveController videoManager;

    private boolean fullScreenFlag;
    private String pageTitle;

    private long startTime;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Integer> hiddenTabPositions = new HashSet<>();

    private DetailPlayerView contentManager;

    private ServiceController audioManager;

    private DetailLoadTask dataTask;
    private RelativeLayout rootLayout2;

    private SViewPager viewPager;
    private DetailStateManager dataManager2;
    private DetailTabController currentFragmentHolder;
    private DetailScoreFunView scoreFunView;
    private OPRecordDao operationDao;
    private DownloadHelper downloadHelper;
    private LayoutSizeAdjuster sizeAdjuster;
    private TextView titleView;
    private ImageView backView;
    private TextView subtitleView;
    private ImageButton actionButton;
    private ImageButton extraButton;
    private ImageView iconView;
    private TextView countView;
    private ViewGroup headerLayout;
    protected ScrollIndicatorView scrollIndicatorView;
    private boolean initialized;
    private LinearLayout bottomLayout;

    @Override
    public void refreshMatchGuide(boolean skip) {
        if (PatchProxy.proxy(new Object[]{skip ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, 10615, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A true skip leaves the guide and layout helper untouched. A false skip fills both from
        // the current match getters and then shows the layout helper.
        if (skip) {
            return;
        }
        matchGuideLayout.setMatchInfo(getDetailUrl2(), getType2());
        layoutHelper.setMatchInfo(getMatchLabel(), getDetailUrl2(), getMatchTitle(), getChatRoomText());
        layoutHelper.show();
    }

    @Override
    @NonNull
    public DetailParamsModel getParamsModel() {
        return paramsModel;
    }

    public void onFragmentChanged(Object f) {
        if (PatchProxy.proxy(new Object[]{f}, this, changeQuickRedirect, false, 10535, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a switch to the discuss fragment hides the tab manager's content. Any other
        // fragment, or null, is ignored.
        if (f instanceof DiscussFragment2) {
            if (tabManager == null) return;
            tabManager.hideContent();
        }
    }

    /**
     * Applies loaded detail data only the first time. A null DetailObject returns without setting
     * detailLoaded, so a later call can still apply a real object.
     */
    private void applyDetailData(DetailData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10536, new Class[]{DetailData.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailObject detailObject = data.getDetailObject();
        if (!detailLoaded) {
            if (detailObject != null) {
                // The object is stored in paramsModel before applyDetailInfo and
                // updateInputVisibility run, so both can read it from there.
                paramsModel.setDetailObject(detailObject);
                detailLoaded = true;
                applyDetailInfo(detailObject);
                updateInputVisibility();
                // Labels are copied from the launch parameters onto the object after those two
                // calls, so neither of them sees the copied labels.
                detailObject.labels = detailParam.getLabels();
            } else {
                return;
            }
            setTitle(detailObject.nav_info);
            bindDetailObject(detailObject);
            // Type 0 is the only type that sets team data, dispatches the initial tab info and
            // refreshes the score view here. Teams are set before dispatchInitial so listeners can
            // read them.
            if (detailParam.getType() == 0) {


                paramsModel.setDetailTeamLeft(detailObject.left_team);
                paramsModel.setDetailTeamRight(detailObject.right_team);
                infoManager.dispatchInitial();

                updateTabIndex(detailObject);

                refreshScoreView();
                updateManagers(detailObject);
            }
            if (dataManager2 != null) {
                dataManager2.release();
            }
            if (!isDetailMatched()) {
                handleDiscussPosition();
            }
            updateBottomBarVisibility();
            onDiscussSwitch(detailObject.disable_comment);
            // The old position is reported as -1. The new position is the controller's current
            // index, or -1 when there is no tab controller.
            indicatorPageListener.onIndicatorPageChange(-1, currentFragmentHolder != null ? currentFragmentHolder.getCurrentIndex() : -1);


        }
    }


    /**
     * Stores the URL info and updates the title record, team data, tabs and discuss count from it.
     * Fields of the previously applied DetailObject are used where one exists.
     */
    public void applyUrlInfo(DetailUrlInfo result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10545, new Class[]{DetailUrlInfo.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        paramsModel.setDetailUrlInfo(result);
        if (dataManager != null) {
            dataManager.showHeadSection(result.head_section);
        }


        String newTitle = paramsModel.getDetailObject()!=null ? paramsModel.getDetailObject().title : null;
        String defaultTab = null;
        // Type 6 overwrites a stored title whenever the object has a non-empty title that differs.
        // Other types only fill an empty title, preferring the object title over result.title. A
        // record is upserted only when the title is set in one of these branches.
        if (detailParam.getType() == 6 &&
                !TextUtils.isEmpty(newTitle) && !TextUtils.equals(detailParam.getTitle(), newTitle)) {
            detailParam.setTitle(newTitle);
            operationDao.upsert(detailParam.toOperationRecord(1));
        } else if (TextUtils.isEmpty(detailParam.getTitle())) {
            detailParam.setTitle(TextUtils.isEmpty(newTitle) ? result.title : newTitle);
            operationDao.upsert(detailParam.toOperationRecord(1));
        }


        urlInfo = result;
        paramsModel.setDetailTeamLeft(result.left_team);
        // Reads urlInfo, which was just set to result, so both teams come from the same source.
        paramsModel.setDetailTeamRight(urlInfo.right_team);
        if (videoManager != null) {
            videoManager.pausePlayback();
        }
        infoManager.dispatchDeferred();
        String oldTab = paramsModel.getDetailObject()!=null ? paramsModel.getDetailObject().disable_comment : null;
        // defaultTab stays null when no DetailObject has been applied yet.
        defaultTab = paramsModel.getDetailObject()!=null ? paramsModel.getDetailObject().default_tab : defaultTab;
        DetailObject detailObject = paramsModel.getDetailObject();
        pagerAdapter2.notifyDataSetChanged();

        this.contentManager.onHide();
        onTabSelected(oldTab, defaultTab) ;
        if (tabManager != null) {
            tabManager.showContent();
        }
        if (countManager != null) {
            countManager.exitFullScreen();
        }

        if (detailObject != null && detailObject.head_section != null){
            onDiscussRefresh(detailObject.head_section.bo_num);
        }

        // The chat room count is refreshed immediately only for non-zero types.
        if (detailParam.getType() != 0) {
            if (chatRoomHost != null){
                chatRoomHost.refreshNow();
            }
        }

    }

    /**
     * Chooses the tab to start on. restoreHistory takes precedence over isCurrentTab, and both
     * need a tab controller. For example, with restoreHistory set and a page count of 3,
     * initialTab becomes 3 and nothing is posted.
     */
    private void scrollToTab(int tabIndex, boolean isCurrentTab, boolean restoreHistory) {
        if (PatchProxy.proxy(new Object[]{tabIndex, isCurrentTab ? (byte)1 : (byte)0, restoreHistory ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, 10550, new Class[]{Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int index = tabIndex;
        if (restoreHistory && currentFragmentHolder != null) {
            index = currentFragmentHolder.getPageCount();
        } else if (isCurrentTab && currentFragmentHolder != null) {
            index = currentFragmentHolder.getTabCount();
        }
        if (index > 0) {
            this.initialTab = index;
        } else {
            this.initialTab = 0;
            rootLayout2.postDelayed(new Runnable() {


                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10656, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    refreshOnTab(0);
                }
            }, 300L);
        }
    }

    /**
     * Each manager is optional. Missing ones are skipped, so this is safe to call before all of
     * them exist.
     */
    public void updateManagers(DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 10556, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (countManager != null) {
            countManager.bindDetail(detailObject);
        }
        if (contentManager != null) {
            contentManager.onStart2();
        }
        if (audioManager != null) {
            audioManager.clearData();
        }
    }

    /**
     * Binds the score view through dataManager; a missing dataManager counts as a failed bind.
     * With needAnim, playback is muted at once and, 500 ms later, stopped after a successful bind
     * or shown after a failed one. Without needAnim, nothing is muted or scheduled.
     */
    public void updateScoreView(DetailObject matchInfoResult2, DetailScoreFunView view, boolean needAnim, boolean force) {
        if (PatchProxy.proxy(new Object[]{matchInfoResult2, view, needAnim ? (byte)1 : (byte)0, force ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, 10560, new Class[]{DetailObject.class, DetailScoreFunView.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        boolean success = dataManager != null && dataManager.bindScoreFunView(matchInfoResult2, view, force);
        if (success && needAnim) {
            if (contentManager != null) {
                contentManager.setMuted(true);
            }
            view.postDelayed(new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10657, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // contentManager is read again when the delayed task runs, so it is
                    // null-checked here as well.
                    if (contentManager != null) {
                        contentManager.onStop();
                    }
                }
            }, 500L);
            return;
        }
        if (needAnim) {
            if (contentManager != null) {
                contentManager.setMuted(true);
            }
            view.postDelayed(new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10658, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (contentManager != null) {
                        contentManager.onShow();
                    }
                }
            }, 500L);
        }
    }

    /**
     * Marks loading as done and reveals the content. It also makes the pager swipeable.
     */
    public void showContentView(ViewGroup viewGroup, View view) {
        if (PatchProxy.proxy(new Object[]{viewGroup, view}, this, changeQuickRedirect, false, 10570, new Class[]{ViewGroup.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        updateAdvState(true);
        if (this.dataManager != null) {
            this.dataManager.setLoading(false);
        }
        if (this.detailParam.getType() == 0) {
            refreshDiscussPanel();
        }

        contentContainer.setVisibility(View.VISIBLE);
        // The view is moved only when it already has a parent other than viewGroup. removeAllViews
        // also drops any siblings in that old parent. A view with no parent is not added.
        if (viewGroup != null && view != null && view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != viewGroup) {
                parent.removeAllViews();
                viewGroup.addView(view);
            }
        }
        viewPager.setCanScroll(true);
    }

    public void switchTabs(DetailHeader.TeamLogo logo, String nameStr, DetailHeader.TeamLogo logo2, String nameStr2) {
        if (PatchProxy.proxy(new Object[]{logo, nameStr, logo2, nameStr2}, this, changeQuickRedirect, false, 10577, new Class[]{DetailHeader.TeamLogo.class, String.class, DetailHeader.TeamLogo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataManager != null) {
            dataManager.showTeamInfo(logo, nameStr, logo2, nameStr2);
        }
    }

    /**
     * Returns null when no service controller exists.
     */
    @Override
    public NewsSpeechConnection getService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10589, new Class[0], NewsSpeechConnection.class);
        if (result.isSupported){
            return (NewsSpeechConnection) result.result;
        }
        if (audioManager != null) {
            return audioManager.getService();
        }
        return null;
    }


    public void setTags(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10594, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        barManager.setTabs(list);
    }

    public String getSourceUrl() {
        return null;
    }

    /**
     * Returns the label for entering the page when showAction is true, and the tab-switch label
     * otherwise.
     */
    public String getActionLabel(boolean showAction) {
        if (showAction) {
            return "进入页面";
        }
        return "切换tab";
    }

    public void onPageVisible(boolean value) {

    }

    @Override
    public Statistics onStatistics(){
        return null;
    }
    /**
     * Loads detail data off the main thread and switches the status layout between loading, error,
     * empty and content.
     */
    public class DetailLoadTask extends AsyncTask<Void, Void, DetailData>{

        public static ChangeQuickRedirect changeQuickRedirect;

        private DetailLoadTask() {
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10687, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();
            // 如果是播放模式,则模拟进行全屏效果,数据加载完毕后复原
            if (detailParam != null && detailParam.isVPlayerType() && videoManager != null) {
                videoManager.setFullscreen(true);
            }
            contentScrollHelper.showLoading();
        }

        @Override
        public DetailData doInBackground(Void... voids) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 10688, new Class[]{Void[].class}, DetailData.class);
            if (result.isSupported) {
                return (DetailData) result.result;
            }
            // Any exception from refresh is printed and turned into a null result, which
            // onPostExecute shows as a load error with retry.
            DetailData detailData = null;
            DetailDataSource2 dataSource = new DetailDataSource2(
                    getApplicationContext(),
                    detailParam.getDetailUrl(),
                    detailParam.getDiscussKey(),
                    detailParam.getLabels(),
                    detailParam.getType(),
                    1);
            try {
                detailData = dataSource.refresh();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return detailData;
        }

        @Override
        public void onPostExecute(DetailData data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10689, new Class[]{DetailData.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(data);
            // A null result shows the load-error view and an empty result shows the empty view.
            // Both retry by starting a new task and replacing dataTask.
            if (data == null || data.isEmpty()) {
                if (data == null) {
                    contentScrollHelper.showFailResources(R.string.load_error, R.string.refresh_retry, new View.OnClickListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10690, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dataTask = new DetailLoadTask();
                            dataTask.execute(new Void[0]);
                        }
                    });
                    return;
                } else {
                    if (data.isEmpty()) {
                        //数据为空显示重试
                        contentScrollHelper.showEmptyWithRetry(DetailActivity.this.getString(R.string.data_empty), DetailActivity.this.getString(R.string.retry), new View.OnClickListener() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10691, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                dataTask = new DetailLoadTask();
                                dataTask.execute(new Void[0]);
                            }
                        });
                        return;
                    }
                    return;
                }
            }
            // Reached only with non-null, non-empty data.
            contentScrollHelper.showContent();
            if (detailParam != null && detailParam.isVPlayerType() && videoManager != null) {
                videoManager.setFullscreen(false);
            }
            DetailObject detailObject = data.getDetailObject();
            if (detailObject != null) {
                // fromType is set to 0 before applyDetailData so the code it calls sees this
                // value.
                detailObject.fromType = 0;
            }
            applyDetailData(data);
            // Video detail objects skip the score view. Every other path, including a null object,
            // calls updateScoreView with animation on and force off.
            if (detailObject != null && detailObject.isVideoDetailType()) {
                return;
            }
            updateScoreView(detailObject, scoreFunView, true, false);
        }
    }
}
