/*
 * A fragment that shows a schedule list with pinned section headers in one of three modes, chosen
 * by the EXTRA_TYPE argument: followed items (TYPE_CARE), the headline list (TYPE_IMPORT), or a
 * custom tab label (TYPE_OTHER and any other value). Each mode plugs its own data source into one
 * ListMvcHelper. onCreateViewLazy builds the views, picks the source, registers listeners with
 * broadcasters, preferences and EventBus, and starts the first refresh; onDestroyViewLazy removes
 * those same registrations. stateListener reacts to refresh and load-more results by updating
 * headers, the filter button and statistics, and by loading more when a page is short. The
 * calendar popup, team filter, sub-label tabs, item clicks and the long-press dislike dialog all
 * act back on the same mvcHelper and adapters.
 */
package com.valrilio.az.ui.contollers.live;

import static com.valrilio.az.utils.storage.preferences.LocalStorageProvider.recordStorage;
import static com.valrilio.az.utils.storage.preferences.LocalStorageProvider.settingsStorage;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.shizhefei.task.TaskHelper;
import com.nordemex.gray.GrayFrameLayout;
import com.nordemex.gray.IGrayStyleInterface;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.biz.db.dao.BifenPushDao;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.helper.PersonalRecTipHelper;
import com.valrilio.az.biz.helper.RecommendHelper;
import com.valrilio.az.biz.helper.UserConfHelper;
import com.valrilio.az.biz.net.ThemeResourceCache;
import com.valrilio.az.biz.net.live2.AttentionDataSource;
import com.valrilio.az.biz.net.live2.MatchListDataSource2;
import com.valrilio.az.biz.net.live2.MatchListDataSource3;
import com.valrilio.az.biz.net.live2.ParamProvider;
import com.valrilio.az.biz.net.live2.Resettable;
import com.valrilio.az.biz.net.data.headline.MatchListSource;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.live.FollowInfoBean;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchList;
import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.az.entries.live.PreLiveObject;
import com.valrilio.az.entries.search.SearchRefreshEvent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.AdvClickHandler;
import com.valrilio.az.ui.adapters.MatchListAdapter;
import com.valrilio.az.ui.adapters.SubLabelAdapter;
import com.valrilio.ui.adapters.adv.SectionedDataAdapter;
import com.valrilio.ui.callback.SafeTask;
import com.valrilio.az.ui.contollers.common.EmptyDataController;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.common.base.AppLaunchState;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarManager;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarPopupWindow;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarPopupWindow2;
import com.valrilio.az.ui.contollers.detail.view.calendar.TeamFilterLayout;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.live.cell.CareHeadFollowLayout;
import com.valrilio.az.ui.contollers.live.cell.MatchBoxLayout;
import com.valrilio.az.ui.contollers.live.cell.RefreshGuidePopView;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.MainTabRefreshFragment;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsReminder;
import com.valrilio.az.ui.contollers.news.NewsContentCache;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.CareFollowLoadMoreView;
import com.valrilio.az.ui.views.LiveOlympicMedalItemView;
import com.valrilio.az.ui.views.PersonalRecTipLayout;
import com.valrilio.az.ui.views.RefreshTipUtils;
import com.valrilio.az.ui.views.SubLabelAttentionView;
import com.valrilio.az.ui.views.TickTimer;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dislike.DislikeReasonDialog;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ExposureReporter;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.MatchViewHelper;
import com.valrilio.app.utils.PageRouter;
import com.valrilio.app.utils.PreLoadHelper;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * @description 赛程列表
 */
public class LiveTypeFragment extends MainTabRefreshFragment implements TabScrollable, MatchListAdapter.OnFilterActionListener,
        SectionedDataAdapter.OnViewReadyListener, MatchBoxLayout.MatchBoxClickListener, MatchListSource {
    /**
     * Read once when the fragment is constructed. It picks between the two statistics module names
     * and between tab index 1 and 0 whenever mainActivity is asked for its tab key or given a from
     * string.
     */
    private boolean isEsports = FeatureFlags.isSupported();
    public static final String EXTRA_TYPE = "intent_int_type";
    public static final String EXTRA_TAB_LABEL = "intent_String_tab_lable";
    public static final String EXTRA_FROM_GAME_CENTER = "intent_boolean_from_game_center";
    public static final String EXTRA_SUB_LABEL = "intent_string_sub_label";
    public static final int TYPE_CARE = 0;
    public static final int TYPE_IMPORT = 1;
    /**
     * Any EXTRA_TYPE value other than 0 or 1 takes the default branch in onCreateViewLazy and gets
     * a MatchListDataSource3. Checks elsewhere compare listType against TYPE_OTHER exactly, so
     * only the value 3 gets the extra load-more behaviour in onEndLoadMore.
     */
    public static final int TYPE_OTHER = 3;
    /**
     * onActivityResult refreshes the list only when this request code comes back with result code
     * 101.
     */
    public static final int REQUEST_CODE_BLACK_LIST = 257;
    /**
     * Upper bound on how many match rows after section 0 get the gray style. isSectionWithinLimit
     * applies it to headers and isGrayAllowed applies it to rows.
     */
    public static final int MAX_GRAY_STYLE_MATCHES = 4;
    /**
     * sectionAdapter holds the match data and is bound into pinnedAdapter, which the list displays
     * unless the fragment was opened from the game center.
     */
    private MatchListAdapter sectionAdapter;
    private SectionedDataAdapter pinnedAdapter;
    /**
     * Set in onFragmentStartLazy; stopStatistics measures the visit duration from this value.
     */
    private long startTime;
    /**
     * Only the source that matches listType is created in onCreateViewLazy and the other two stay
     * null, which is why methods that use them check for null first.
     */
    private AttentionDataSource careDataSource;
    private MatchListDataSource2 headlineDataSource;
    private MatchListDataSource3 liveDataSource;
    /**
     * Created on the first requestHeadlines call and then reused; each call only replaces its
     * task.
     */
    private TaskHelper<List<HeadlineItem>, Object> headlineTaskHelper;
    private PinnedHeaderListView listView;
    /**
     * Set when a team filter leaves no matches while more pages exist. onEndLoadMore then jumps to
     * headlinePosition + 2 again. It is cleared at each refresh start and in reFilter.
     */
    private boolean scrollToHeadline;
    private ListMvcHelper<MatchList> mvcHelper;
    /**
     * 关注列表页或者重要列表页
     */
    private int listType;
    /**
     * 自定义频道的标签
     */
    private String tabLabel;
    /**
     * When true, the list uses sectionAdapter directly, without pinned headers, and page
     * statistics go to the game-center events instead of the channel events.
     */
    private boolean fromGameCenter;
    private EmptyDataController guideHelper;
    private LiveOlympicMedalItemView olympicMedalView;
    private PersonalRecTipLayout personalRecTipLayout;
    private MainActivity mainActivity;
    private int normalTextColor;
    private int selectedTextColor;
    private NewsContentCache.NewsPreLoader newsStateHelper;
    /**
     * Reset to 0 at the end of every refresh. onEndLoadMore uses it to allow at most five
     * automatic load-more calls in TYPE_OTHER.
     */
    private int loadMoreCount;
    private CalendarPopupWindow2 calendarPopup;
    private Drawable dateIconNormal;
    private Drawable filterNoFilterIcon;
    private Drawable filterHasFilterIcon;
    private DislikeReasonDialog dislikeDialog;
    private String savedLabel;
    /**
     * 刷新的类型
     */
    private int refreshType;
    /**
     * 提示是否已经显示
     */
    private static boolean headlineTipShown;
    /**
     * True when ScreenUtils2 reports this tab label as blacked for "main". It is passed to the
     * adapter, and while it is true the long-press dialog is turned off.
     */
    private boolean cacheKey = false;
    /**
     * 刷新ing
     */
    private boolean refreshing = false;
    private CareHeadFollowLayout careHeadLayout;
    /**
     * Caches the stored guide flag. Once it is true, shouldShowGuide returns false at once without
     * reading storage again.
     */
    private boolean guideShown;
    /**
     * 筛选
     */
    private TextView filterTextView;
    /**
     * 日历旁的筛选图标
     */
    private ImageView dateImageView;
    /**
     * 是否有队伍筛选
     */
    private final boolean hasTeamFilter = !TextUtils.isEmpty(ConfigManager.getConfig().all_sections.match_sections.api.team_select);
    /**
     * 日历
     */
    private View dateLayout;
    private ExposureReporter liveHelper;
    /**
     * 首次刷新完成后才统计下拉刷新
     */
    private boolean statisticsPending;
    private SubLabelAttentionView subLabelView;
    private SubLabelAttentionView subLabelViewSecond;
    private String selectedSubLabel;
    /**
     * A 32dp top offset used by every setSelectionFromTop call, so restored rows sit a little
     * below the top edge.
     */
    private final int scrollOffset = ScreenUtils2.dpToPx(App.getContext(), 32);
    private String statisticsPageCode = null;
    /**
     * Marks that an item click has already reported the page exit, so onFragmentStopLazy does not
     * report it a second time. It is cleared on every fragment start.
     */
    private boolean itemClicked = false;

    /**
     * Created only for TYPE_CARE. It is passed to the helper factory, and the empty and login
     * views are shown inside it.
     */
    private CareFollowLoadMoreView careAdapter;

    /**
     * 赛程列表中渐变区域不能超过4个赛事卡片
     */
    private boolean isSectionWithinLimit(int section) {
        if (section <= 1) {
            return true;
        }

        int nMatches = 0;
        for (int i = 1; i < section; ++i) {
            nMatches += pinnedAdapter.getCountForSection(i);
            if (nMatches >= MAX_GRAY_STYLE_MATCHES) {
                return false;
            }
        }
        return true;
    }
    /**
     * Runs only for TYPE_IMPORT when fading is enabled. It must run after mvcHelper exists,
     * because it reads the helper's refresh view.
     */
    private void applyGrayHeader() {
        if (listType != TYPE_IMPORT || !ThemeResourceCache.isFadeEnabled()) {
            return;
        }

        LoadingLayout headerLayout = mvcHelper.getRefreshView().getHeaderLayout();
        if (headerLayout != null && headerLayout.getInnerLayout() != null) {
            try {
                FrameLayout innerLayout = headerLayout.getInnerLayout();
                GrayFrameLayout grayLayout = new GrayFrameLayout(getActivity());
                ViewGroup innerLayoutParent = (ViewGroup) innerLayout.getParent();

                // Re-parents the header's inner layout: it is taken out of its parent, placed
                // inside a new GrayFrameLayout, and the gray wrapper is added to the old parent.
                // Any exception is printed and the header stays unwrapped.
                if (innerLayoutParent != null) {
                    innerLayoutParent.removeView(innerLayout);
                    grayLayout.addView(innerLayout);
                    innerLayoutParent.addView(grayLayout);
                    grayLayout.openGray(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The date bar is grayed only when its view implements IGrayStyleInterface; otherwise this
        // step does nothing.
        if (dateLayout instanceof IGrayStyleInterface) {
            ((IGrayStyleInterface) dateLayout).openGray(true);
        }
    }

    /**
     * 判断是否需要显示使用刷新的指引
     */
    private boolean shouldShowGuide() {
        if (guideShown) {
            clearGoNewsFlag();
            return false;
        }
        // The value read here is kept in memory, so once it is true later calls return at the top
        // without consulting isGuideNeeded.
        guideShown = settingsStorage().get("guide_main_tab_refresh_v2", false);
        boolean guideNeeded = isGuideNeeded();
        boolean leaveSplash = AppLaunchState.hasLeftSplash();
        boolean fromHeadline = listType == TYPE_IMPORT;
        boolean fromNews = settingsStorage().get("has_go_news_from_top_line", false);
        // The flag is cleared only after both this method and isGuideNeeded have read it; clearing
        // it earlier would make both reads see false.
        clearGoNewsFlag();
        return (!guideShown || guideNeeded) && leaveSplash && fromHeadline && fromNews;
    }

    /**
     * Clears the team selection in the shared CalendarManager slot 0, resets the filter button,
     * and redraws from the headline source's cached list. Nothing is redrawn when there is no
     * cache.
     */
    private void reloadCachedList() {
        CalendarManager.get(0).clearSelection();

        updateFilterButton();

        MatchList list = headlineDataSource.getCachedList();
        if (list == null) {
            return;
        }

        sectionAdapter.updateMatchList(list, headlineDataSource.hasMore());
    }

    /**
     * Loads headlines in a background task through headlineDataSource. The callback opens the
     * refresh guide only when the result is non-empty and the fragment is still resumed.
     */
    private void requestHeadlines() {
        if (headlineTaskHelper == null) {
            headlineTaskHelper = new TaskHelper<>();
            headlineTaskHelper.setCallback(new Callback<List<HeadlineItem>, Object>() {
                @Override
                public void onPreExecute() {

                }

                @Override
                public void onPostExecute(Code code, Exception e, List<HeadlineItem> result, Object extra) {
                    if (!CollectionUtils.isEmpty(result)) {
                        if (isResumeLazy()) {
                            showRefreshGuide(result);
                        }
                    }
                }

                @Override
                public void onProgressUpdate(int what, long progress, long max, Object extra) {

                }
            });
        }
        headlineTaskHelper.setTask(new Task<List<HeadlineItem>, Object>() {
            @Override
            public Data<List<HeadlineItem>, Object> execute(ProgressSender sender) throws Exception {
                // With no headline source the task still succeeds, with null, and the callback
                // treats that as empty.
                List<HeadlineItem> headlines = headlineDataSource != null ? headlineDataSource.getHeadlines() : null;
                return Data.madeSuccess(headlines);
            }

            @Override
            public void cancle() {

            }
        });
        headlineTaskHelper.execute(true);
    }

    /**
     * The tip stays visible only for TYPE_IMPORT before the splash has been left. In every other
     * case it is hidden.
     */
    private void updatePersonalRec() {
        if (listType != TYPE_IMPORT || AppLaunchState.hasLeftSplash()) {
            personalRecTipLayout.setVisibility(View.GONE);
            return;
        }
        PersonalRecTipHelper.updateTipVisibility(personalRecTipLayout, "主页_" + tabLabel);
    }

    /**
     * Builds two sub-label views with the same labels and selection. The first is added as a list
     * header in onEndRefresh; the second goes into the empty view, so the tabs can still be
     * reached when a label has no data. Later calls return at once because subLabelView is already
     * set.
     */
    private void setupSubLabel() {
        List<String> subLabel = ConfigManager.getConfig().all_sections.match_sections.labels.getSubLabel(tabLabel);
        if (subLabel == null || subLabel.isEmpty() || subLabelView != null) {
            return;
        }

        subLabelView = new SubLabelAttentionView(getContext());
        int selected = 0;

        if (!TextUtils.isEmpty(selectedSubLabel)) {
            for (int i = 0; i < subLabel.size(); i++) {
                if (TextUtils.equals(subLabel.get(i), selectedSubLabel)) {
                    selected = i;
                    break;
                }
            }
        }

        // Stores the actual label chosen. For example, with labels [A, B, C] and a saved label X
        // that is not in the list, index 0 is used and selectedSubLabel becomes A.
        selectedSubLabel = subLabel.get(selected);

        subLabelView.setUp(subLabel, selected);
        subLabelView.setCallback(createSubLabelListener(subLabelView));

        subLabelViewSecond = new SubLabelAttentionView(getContext());
        subLabelViewSecond.setUp(subLabel, selected);
        subLabelViewSecond.setCallback(createSubLabelListener(subLabelViewSecond));

        // Only non-care, non-headline tabs have liveDataSource. The current sub-label is set as
        // its section date here, before the first refresh in onCreateViewLazy, so the first
        // request is already filtered by it.
        if (liveDataSource != null) {
            liveDataSource.setSectionDate(subLabelView.getCurrentSubLabel());
        }
    }

    /**
     * Adds the medal header at most once, only for TYPE_IMPORT and only when a medal URL exists.
     * It is retried at the end of every refresh until it succeeds.
     */
    private void addOlympicHeader() {
        if (listType != TYPE_IMPORT || olympicMedalView != null) {
            return;
        }
        if (!LiveOlympicMedalItemView.hasMedalUrl()) {
            return;
        }
        listView.addHeaderView(olympicMedalView = new LiveOlympicMedalItemView(getContext()));
    }

    /**
     * Turns pull-from-start back on, since refresh() may have disabled it. For a Resettable source
     * it also zeroes scrollPosition, so the scrollToSavedPosition after the next refresh goes back
     * to the top.
     */
    private void resetDataSource() {
        if (mvcHelper == null) {
            return;
        }

        setRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);

        final ISuperDataSource<MatchList> dataSource = mvcHelper.getDataSource();
        if (dataSource instanceof Resettable) {
            scrollPosition = 0;
            ((Resettable) dataSource).reset();
        }
    }

    /**
     * Set from onPositionChanged as a position without list headers; scrollToPosition adds the
     * header count back.
     */
    private int scrollPosition;

    /**
     * Re-anchors the first visible row at scrollOffset, so the view does not jump after a match
     * box expands.
     */
    private void keepScrollPosition() {
        final ListView currentList = this.listView;
        if (currentList == null) {
            return;
        }

        int firstVisibleItemPosition = currentList.getFirstVisiblePosition();
        listView.setSelectionFromTop(firstVisibleItemPosition, scrollOffset);
    }

    private void scrollToSavedPosition() {
        scrollToPosition(scrollPosition);
    }

    /**
     * For example, with three teams selected the button reads 筛选(3) in the selected color and
     * shows the has-filter icon. Without a team filter, the button is hidden and the plain
     * calendar icon is shown.
     */
    private void updateFilterButton() {
        if (listType == TYPE_IMPORT && hasTeamFilter) {
            filterTextView.setVisibility(View.VISIBLE);
            int selectedCount = CalendarManager.get(0).getSelectedTeams().size();
            if (selectedCount > 0) {
                filterTextView.setText("筛选(" + selectedCount + ")");
                filterTextView.setTextColor(selectedTextColor);
                dateImageView.setImageDrawable(filterHasFilterIcon);
            } else {
                filterTextView.setText("筛选");
                filterTextView.setTextColor(normalTextColor);
                dateImageView.setImageDrawable(filterNoFilterIcon);
            }
        } else {
            filterTextView.setVisibility(View.GONE);
            dateImageView.setImageDrawable(dateIconNormal);
        }
    }

    /**
     * 头条一周后新用手刷新
     */
    private void tryShowGuide() {
        if (!shouldShowGuide()) {
            return;
        }
        requestHeadlines();
    }

    /**
     * For TYPE_IMPORT this loads the team list for the filter into CalendarManager slot 0 before
     * the popup opens. Other types only log the calendar click.
     */
    private void prepareCalendarData() {
        if (listType == TYPE_IMPORT) {
            CalendarManager.get(0).loadTeams(tabLabel);
        } else {
            //日历
            StatisticsReporter.onEvent("赛程日历", "点击日历按钮", new StatisticsParams(null, tabLabel, null));
        }
    }

    /**
     * Builds the source tag from the esports flag, listType and tabLabel. For example, a
     * non-esports custom tab labelled X gives 主页_X. The item click listener repeats the same
     * mapping.
     */
    private String getFrom() {
        String from;
        if (isEsports) {
            if (listType == TYPE_CARE) {
                from = "赛程_关注";
            } else if (listType == TYPE_IMPORT) {
                from = "赛程_重要";
            } else {
                from = "赛程_" + tabLabel;
            }
        } else {
            if (listType == TYPE_CARE) {
                from = "主页_关注";
            } else if (listType == TYPE_IMPORT) {
                from = "主页_重要";
            } else {
                from = "主页_" + tabLabel;
            }
        }
        return from;
    }

    /**
     * 统计进入页面
     */
    private void startStatistics() {
        if (fromGameCenter) {
            StatisticsReporter.onPageEvent("游戏中心", "进入电竞赛程页面", null);
            return;
        }

        String from;
        if (listType == TYPE_CARE) {
            EventTracker.onPageEvent(getApplicationContext(), "page_livelist_care");
            from = "关注";
        } else if (listType == TYPE_IMPORT) {
            EventTracker.onPageEvent(getApplicationContext(), "page_livelist_import");
            from = "重要";
        } else {
            from = tabLabel;
        }

        if (mainActivity == null) {
            return;
        }

        // Tab index 1 is used under esports and 0 otherwise, the same index stopStatistics uses
        // with setFrom.
        statisticsPageCode = mainActivity.getTabKeyAt(isEsports ? 1 : 0);
        String moduleName =isEsports ? "赛程频道":"主页频道";
        StatisticsReporter.onPageEvent(moduleName, "进入页面", new StatisticsParams(from, statisticsPageCode, null).setSubtab(subLabelView != null ? subLabelView.getCurrentSubLabel() : null));
    }

    /**
     * 统计页面退出
     */
    private void stopStatistics() {
        long endTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(startTime, endTime);

        if (fromGameCenter) {
            StatisticsReporter.onPageEvent("游戏中心", "退出电竞赛程页面", new StatisticsParams(null, null, duration));
            return;
        }

        final String from;
        if (listType == TYPE_CARE) {
            from = "关注";
        } else if (listType == TYPE_IMPORT) {
            from = "重要";
        } else {
            from = tabLabel;
        }

        if (mainActivity == null) {
            return;
        }
        statisticsPageCode = mainActivity.getTabKeyAt(isEsports ? 1 : 0);
        String subTab = subLabelView != null ? subLabelView.getCurrentSubLabel() : null;
        String moduleName =isEsports ? "赛程频道":"主页频道";
        // 页面统计
        StatisticsReporter.onPageEvent(moduleName, "退出页面",
                new StatisticsParams(from, statisticsPageCode, duration)
                        .setSubtab(subTab));

        mainActivity.setFrom(from + (subTab == null ? "" : ("_" + subTab)), isEsports ? 1 : 0);
    }

    /**
     * A sticky subscriber on the main thread, so the last PreLiveObject posted before EventBus
     * registration in onCreateViewLazy is still delivered. It is ignored when null, when this tab
     * has a label that differs from object.label, or while a refresh is running. Otherwise it goes
     * to whichever source matches the 重要 or 关注 label.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LaunchAdvEventBus(PreLiveObject object) {
        if (object == null || (!TextUtils.isEmpty(tabLabel) && !tabLabel.equals(object.label))
                || refreshing) {
            return;
        }
        if (object.label.equals("重要")) {
            if (headlineDataSource != null) {
                headlineDataSource.setPreLive(object);
                return;
            }
        }
        if (object.label.equals("关注")) {
            if (careDataSource != null) {
                careDataSource.setPreLive(object);
            }
        }
    }

    /**
     * Only the care and headline sources report paging. Other tabs return false, so the calendar's
     * onLoadMore never loads more for them.
     */
    public boolean hasMoreData() {
        if (listType == TYPE_IMPORT && headlineDataSource != null) {
            return headlineDataSource.hasMore();
        }
        if (listType == TYPE_CARE && careDataSource != null) {
            return careDataSource.hasMore();
        }
        return false;
    }

    /**
     * True only for TYPE_IMPORT with the news flag set, when the guide has been shown before, at
     * least 7 days of server time have passed, and no pull-refresh has happened since. The window
     * is 604,800,000 ms. For example, guide shown at T with a pull at T+1 day gives false at T+8
     * days; with no pull after T it gives true.
     */
    public boolean isGuideNeeded() {
        if (listType != TYPE_IMPORT) {
            return false;
        }

        if (!settingsStorage().get("has_go_news_from_top_line", false)) {
            return false;
        }

        long lastPullRequestTime = recordStorage().get("last_head_line_pull_refresh_time", 0L);
        long guideShownTime = settingsStorage().get("guide_main_tab_refresh_time", 0L);

        // 尚未显示过
        if (guideShownTime == 0) {
            return false;
        }

        long intervalToLastShowing = ConfigManager.getServerTime() - guideShownTime;
        return intervalToLastShowing >= 7 * 24 * 3600 * 1000L && lastPullRequestTime <= guideShownTime;
    }

    /**
     * Uses refresh type 4 for statistics and always returns false.
     */
    public boolean refreshOnScroll() {
        scrollToTopAndRefresh(4);
        return false;
    }

    /**
     * Commits at once, so the next read in shouldShowGuide or isGuideNeeded sees false.
     */
    public void clearGoNewsFlag() {
        settingsStorage().putAndCommit("has_go_news_from_top_line", false);
    }

    /**
     * Does nothing while a popup is showing. TYPE_IMPORT with a team filter gets the
     * filter-capable CalendarPopupWindow; every other list gets CalendarPopupWindow2. Both restore
     * the last picked date and receive the current match objects.
     */
    public void showCalendarPopup() {
        if (this.calendarPopup != null && this.calendarPopup.isShowing()) {
            return;
        }

        final FragmentActivity activity = getActivity();
        if (listType == TYPE_IMPORT && hasTeamFilter) {
            CalendarPopupWindow teamPopup = new CalendarPopupWindow(activity, tabLabel, 0);
            teamPopup.setOnFilterConfirmListener(new TeamFilterLayout.OnFilterConfirmListener() {
                @Override
                public void onConfirm() {
                    // Jumps to the first row of section 1. Header views plus the headline rows in
                    // section 0 give the section-1 header offset, and +2 skips the two section
                    // header rows. For example, 3 header views and 5 headlines give 8, so row 10
                    // is selected.
                    int headlineSectionPosition = pinnedAdapter != null ? pinnedAdapter.getCountForSection(0) : 0;
                    LiveTypeFragment.this.headlinePosition = headlineSectionPosition + LiveTypeFragment.this.listView.getHeaderViewsCount();
                    LiveTypeFragment.this.listView.setPinnedSelection(headlinePosition + 2);

                    // Waits 50 ms, then redraws from the cached list. If the filter leaves no
                    // matches while more pages exist, it sets scrollToHeadline and loads more, so
                    // onEndLoadMore repeats the jump once data arrives.
                    LiveTypeFragment.this.listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateFilterButton();

                            MatchList list = headlineDataSource.getCachedList();
                            if (list == null) {
                                return;
                            }

                            sectionAdapter.updateMatchList(list, headlineDataSource.hasMore());

                            if (CollectionUtils.isEmpty(list.mMatchObjects) && headlineDataSource.hasMore()) {
                                scrollToHeadline = true;
                                mvcHelper.loadMore();
                            }
                        }
                    }, 50);
                }
            });
            calendarPopup = teamPopup;
        } else {
            calendarPopup = new CalendarPopupWindow2(activity, tabLabel, 0);
        }
        calendarPopup.setSelectedDate(calendarPickedFirst, calendarPickedSecond, calendarPickedThird);
        calendarPopup.setMatchObjects(sectionAdapter.getMatchObjects());
        calendarPopup.setDateSelectListener(new CalendarPopupWindow2.DateSelectListener() {
            @Override
            public boolean onLoadMore() {
                try {
                    if (hasMoreData()) {
                        mvcHelper.loadMore();
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public void onDateSelected(int year, int month, int day, int sectionIndex) {
                calendarPickedFirst = year;
                calendarPickedSecond = month;
                calendarPickedThird = day;

                int position = listView.getHeaderViewsCount();
                for (int i = 0; i < sectionIndex; ++i) {
                    position += sectionAdapter.getCountForSection(i);
                }
                listView.setPinnedSelection(position + sectionIndex + 1);
            }
        });

        calendarPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    /**
     * Start at 0 before any date is picked and persist across popups for as long as the fragment
     * lives.
     */
    private int calendarPickedFirst = 0;
    private int calendarPickedSecond = 0;
    private int calendarPickedThird = 0;
    /**
     * The adapter's refresh callback opens the calendar, exactly as the date bar click does.
     */
    MatchListAdapter.OnRefreshListener refreshClickListener = new MatchListAdapter.OnRefreshListener() {
        @Override
        public void onRefresh() {
            prepareCalendarData();
            showCalendarPopup();
        }
    };

    /**
     * Headline actions open the dislike dialog with section and position fixed at 0.
     */
    MatchListAdapter.OnHeadlineActionListener sectionItemClickListener = new MatchListAdapter.OnHeadlineActionListener() {
        @Override
        public void onHeadlineAction(View view, MatchItem matchItem) {
            showItemDialog(0, 0, view, matchItem);
        }
    };
    /**
     * After the default empty view is shown, its ll_other_parent container is emptied and the
     * second sub-label view is placed in it, so the user can switch sub-labels while nothing is
     * listed. Any exception, such as a missing container, is swallowed.
     */
    MvcHelperFactory.LoadingViewFactory emptyViewListener = new MvcHelperFactory.LoadingViewFactory() {
        @Override
        public void showEmpty() {
            super.showEmpty();
            try {
                View view = getLoadView().getEmptyView();
                if (view == null) {
                    return;
                }
                ViewGroup llOtherParent = (ViewGroup) view.findViewById(R.id.ll_other_parent);
                llOtherParent.removeAllViews();
                if (subLabelViewSecond != null) {
                    llOtherParent.addView(subLabelViewSecond, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Returns the adapter's current data, or null before the helper and its adapter exist.
     */
    @Override
    public MatchList getMatchList() {
        if (mvcHelper == null || mvcHelper.getAdapter() == null) {
            return null;
        }
        return mvcHelper.getAdapter().getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BLACK_LIST && resultCode == 101) {
            scrollToTopAndRefresh(1);
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_live_list);
        dateIconNormal = ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.nav_ic_calendar_nor);
        filterNoFilterIcon = ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.attr_ic_home_no_filter);
        filterHasFilterIcon = ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.attr_ic_home_has_filter);
        normalTextColor = ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_333333_d9ffffff);
        selectedTextColor = ThemeResolver.getThemeColor(getActivity(), R.attr.primary_color_f44236_ac3830);
        final Bundle arguments = getArguments();
        findViewById(android.R.id.content);
        tabLabel = arguments.getString(EXTRA_TAB_LABEL);
        final String labelArgument = arguments.getString(EXTRA_SUB_LABEL);
        if (!TextUtils.isEmpty(labelArgument)) {
            selectedSubLabel = labelArgument;
        }
        // Falls back to TYPE_CARE when the argument is missing.
        listType = getArguments().getInt(EXTRA_TYPE, TYPE_CARE);
        if (listType == TYPE_IMPORT) {
            // A non-null saved state means the fragment was recreated; for the headline list this
            // is recorded in record storage.
            if (savedInstanceState != null) {
                recordStorage().putAndCommit("head_line_page_recycle", true);
            }
        }
        fromGameCenter = getArguments().getBoolean(EXTRA_FROM_GAME_CENTER, false);
        FrameLayout ly_list = (FrameLayout) findViewById(R.id.ly_list);

        personalRecTipLayout = (PersonalRecTipLayout) findViewById(R.id.personal_rec_tip_layout);
        personalRecTipLayout.setFrom("主页_" + tabLabel);
        dateLayout = findViewById(R.id.ly_date);
        filterTextView = (TextView) findViewById(R.id.tv_filter);
        dateImageView = (ImageView) findViewById(R.id.iv_date);
        dateLayout.setOnClickListener(dateClickListener);

        cacheKey = ScreenUtils2.isLabelBlacked("main", tabLabel);

        // The care list gives the factory a CareFollowLoadMoreView. All other lists give it
        // emptyViewListener, which inserts the sub-label tabs into the empty view.
        if (listType == 0) {
            careAdapter = new CareFollowLoadMoreView();
            mvcHelper = MvcHelperFactory.create(getActivity(), careAdapter, new MvcHelperFactory.DefaultLoadViewFactory());
        } else {
            mvcHelper = MvcHelperFactory.create(getActivity(), emptyViewListener, new MvcHelperFactory.DefaultLoadViewFactory());
        }

        applyGrayHeader();

        PullToRefreshBase refreshBase = mvcHelper.getRefreshView();
        refreshBase.setBackground(null);
        // The pull listener is attached only when the refresh view is an adapter-view based one.
        if (refreshBase instanceof PullToRefreshAdapterViewBase) {
            refreshBase.setOnPullEventListener(pullListener);
        }

        ly_list.addView(mvcHelper.getRefreshView());

        pinnedAdapter = new SectionedDataAdapter<>(getActivity(), true);
        sectionAdapter = new MatchListAdapter(getActivity(), listType, cacheKey, tabLabel) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
            }
        };

        // Match box callbacks are wired only for TYPE_IMPORT, so onItemClick, onPickUpChanged and
        // onExpand fire only there.
        if (listType == TYPE_IMPORT) {
            sectionAdapter.setMatchBoxClickListener((MatchBoxLayout.MatchBoxClickListener) this);
        }

        sectionAdapter.setFilterEnabled(hasTeamFilter);
        pinnedAdapter.bindAdapter(sectionAdapter);
        sectionAdapter.setRefreshListener(refreshClickListener);
        sectionAdapter.setHeadlineActionListener(sectionItemClickListener);

        switch (listType) {
            case TYPE_CARE:
                careDataSource = new AttentionDataSource(getApplicationContext(), this, tabLabel);
                mvcHelper.setDataSource(careDataSource);
                guideHelper = new EmptyDataController(getActivity(),getFrom());
                mvcHelper.setEmptyController(guideHelper);
                // The care list reloads whenever attention changes. The listener is removed again
                // in onDestroyViewLazy.
                AttentionManager.addListener(refreshCallback);
                break;
            case TYPE_IMPORT:
                if (!isEsports) {
                    EventTracker.onEvent(getContext(), "主页_重要_pv");
                }
                headlineDataSource = new MatchListDataSource2(getApplicationContext(), this, tabLabel);

                // When the current pending event has not been sent yet, the headline source
                // receives a new PendingEvent(2).
                PendingEvent event = EventManager.getInstance().getCurrentEvent();
                if (event != null && !event.sent) {
                    PendingEvent liveViewEvent = new PendingEvent(2);
                    headlineDataSource.setLiveView(liveViewEvent);
                }
                mvcHelper.setDataSource(headlineDataSource);
                // Clears the news-from-headline flag whenever the headline list is created.
                clearGoNewsFlag();
                break;
            case TYPE_OTHER:
            default:
                if (!isEsports) {
                    EventTracker.onEvent(getContext(), "主页_"+tabLabel+"_pv");
                }
                liveDataSource = new MatchListDataSource3(getApplicationContext(), this, tabLabel, !fromGameCenter);
                liveDataSource.setFrom("home");
                mvcHelper.setDataSource(liveDataSource);
                break;
        }

        // The content view is cast to PinnedHeaderListView, so the item click listener receives
        // section and position directly.
        listView = (PinnedHeaderListView) mvcHelper.getContentView();
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(longClickListener);
        listView.setDividerHeight(0);

        // The game center shows the flat sectionAdapter; the click, long-press and gray logic
        // still read rows through pinnedAdapter.
        if (!fromGameCenter) {
            mvcHelper.setAdapter(pinnedAdapter);
        } else {
            mvcHelper.setAdapter(sectionAdapter);
        }

        PreLoadHelper.attach(mvcHelper);

        newsStateHelper = new NewsContentCache.NewsPreLoader(getContext());
        // stateListener is registered wrapped by the news preloader rather than directly.
        mvcHelper.setOnStateChangeListener(newsStateHelper.wrapListener(mvcHelper, stateListener));

        // Each of these registrations is undone in onDestroyViewLazy. Leaving one registered would
        // keep calls going into this fragment after its view is gone.
        LiveSectionBroadcaster.addLiveListener(liveListener);
        LiveSectionBroadcaster.addHideable(hideListener);
        RecordAlarmManager.addChangeListener(changeListener);
        settingsStorage().register(prefListener);

        mvcHelper.addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (listType == TYPE_OTHER) {
                }
            }
        });
        settingsStorage().register(fontSizeListener);

        if (getActivity() instanceof MainActivity) {
            mainActivity = ((MainActivity) getActivity());
        }
        setupSubLabel();
        // Registering delivers any sticky PreLiveObject at once, so the data source receives it
        // before the refresh on the next line.
        EventBus.getDefault().register(this);
        mvcHelper.refresh();
        // Created after the refresh has started, with the statisticsPageCode held at this moment.
        liveHelper = new ExposureReporter(mvcHelper, listView, tabLabel, statisticsPageCode,isEsports ? "赛程频道" : "主页频道赛程");
        updateFilterButton();
        // The adapter reports reFilter and clearFilter to this fragment only when a team filter is
        // configured.
        if (hasTeamFilter) {
            sectionAdapter.setFilterListener(this);
        }
        RefreshTipUtils.ensureRefreshTip(mvcHelper);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        settingsStorage().unregister(prefListener);
        LiveSectionBroadcaster.removeLiveListener(liveListener);
        LiveSectionBroadcaster.removeHideable(hideListener);
        AttentionManager.removeListener(refreshCallback);
        RecordAlarmManager.removeChangeListener(changeListener);
        EventBus.getDefault().unregister(this);
        mvcHelper.destory();
        sectionAdapter.destroy();
        settingsStorage().unregister(fontSizeListener);

        if (liveHelper != null) {
            liveHelper.release();
        }
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        itemClicked = false;
        if (mvcHelper != null) {
            if (mvcHelper.getLoadDataTime() != -1 && System.currentTimeMillis() - mvcHelper.getLoadDataTime() > 14400000) {
                resetDataSource();
                mvcHelper.refreshWithLoading(true);
            }
        }
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (!itemClicked) {
            stopStatistics();
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        TickTimer.getInstance().stopTicking();
        if (olympicMedalView != null) {
            olympicMedalView.stopLoop();
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        updatePersonalRec();
        // The shared TickTimer is tagged with this tab's label on every resume.
        TickTimer.getInstance().setTickTag("tick_tag_live_" + tabLabel);
        if (olympicMedalView != null) {
            olympicMedalView.resumeLoop();
        }
        // 点击电竞tab是弹框
        if (TextUtils.equals("电竞", tabLabel)) {
            LikeSportsReminder.getInstance().showGameDialogForTab(getActivity(), "主页_电竞");
        }


        if (!TextUtils.isEmpty(tabLabel)) {
            GuessPayConfig.setPrimary(tabLabel + "频道");
        }
        tryShowGuide();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 保存头条缓存
        if (listType == TYPE_IMPORT && sectionAdapter != null) {
            List<MatchItem> headlines = sectionAdapter.getFirstSectionItems();
            if (!CollectionUtils.isEmpty(headlines)) {
                try {
                    String text = GsonUtils.toJson(headlines);
                    recordStorage().putAndCommit("head_line_catch", text);
                    recordStorage().putAndCommit("recycler_catch_pid", String.valueOf(android.os.Process.myPid()));
                } catch (Exception ignored) {
                }
            }
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public Statistics onStatistics() {
        int cur = listType;
        switch (cur) {
            case 1:
                return new Statistics("首页界面", "重要");
            case 0:
                return new Statistics("首页界面", "关注");
        }
        return null;
    }

    @Override
    public void refresh() {
        final ListView listView = this.listView;
        if (listView == null) {
            return;
        }

        listView.post(new SafeTask() {
            @Override
            public void execute() {
                ToastUtils.showShort(App.getContext(), "没有更多内容");
                setRefreshMode(PullToRefreshBase.Mode.DISABLED);
            }
        });
    }

    @Override
    public void scrollToTopAndRefresh(int type) {
        if (mvcHelper == null || mvcHelper.isLoading()) {
            return;
        }

        refreshType = type;
        ActivityUtils.stopScroll(listView);
        resetDataSource();

        mvcHelper.refreshWithLoading(false);
    }

    @Override
    public void reFilter() {
        scrollToHeadline = false;
        recordCalendarEvent("重新选择");
        showCalendarPopup();
    }

    @Override
    public void clearFilter() {
        recordCalendarEvent("清除筛选条件");
        reloadCachedList();
    }

    /**
     * Set when a team filter is confirmed and reused by onEndLoadMore while scrollToHeadline is
     * set.
     */
    private int headlinePosition;

    @Override
    public void onPositionChanged(int position) {
        this.scrollPosition = position;
    }

    /**
     * Shows the headlines in a bottom popup whose action refreshes with type 3. The shown flag,
     * the server time and the cleared news flag are stored in one commit; isGuideNeeded later
     * measures its 7 days from that time.
     */
    private void showRefreshGuide(List<HeadlineItem> headlines) {
        RefreshGuidePopView pop = new RefreshGuidePopView(getContext());
        pop.setData(headlines);
        pop.setListener(() -> {
            //下拉刷新
            scrollToTopAndRefresh(3);
            pop.dismiss();
        });

        BottomPopup.with(getContext())
                .setPopupView(pop)
                .setFullScreen(false)
                .show();

        settingsStorage()
                .put("guide_main_tab_refresh_v2", true)
                .put("guide_main_tab_refresh_time", ConfigManager.getServerTime())
                .put("has_go_news_from_top_line", false)
                .commit();
    }

    /**
     * Care list only. The header view is added once and then reused, the follow list goes to the
     * header and to the load-more view, and each call logs an impression with the follow count.
     */
    private void updateCareHeader(List<FollowInfoBean> followList) {
        if (listType != TYPE_CARE) {
            return;
        }

        if (careHeadLayout == null) {
            careHeadLayout = new CareHeadFollowLayout(getActivity());
            listView.addHeaderView(careHeadLayout);
        }

        careHeadLayout.setData(followList);

        if (careAdapter != null) {
            careAdapter.setFollowList(followList);
        }

        StatisticsParams params = new StatisticsParams();
        params.setTab(tabLabel).setNumber(String.valueOf(ListUtils.count(followList)));
        StatisticsReporter.reportImpressView("曝光", "主页关注球队", params);
    }

    /**
     * Tabs cannot be clicked while the pull header is visible. The clicked label comes from the
     * view tag, and a tag that is not a String becomes null, which onSubLabelSelected ignores.
     */
    private SubLabelAdapter.SubLabelCallback createSubLabelListener(final SubLabelAttentionView targetView) {
        return new SubLabelAdapter.SubLabelCallback() {
            @Override
            public boolean canClick() {
                return !mvcHelper.getRefreshView().isHeaderLayoutVisible();
            }

            @Override
            public void onClick(View view) {
                onSubLabelSelected(view.getTag() instanceof String ? (String) view.getTag() : null, targetView);
            }
        };
    }

    /**
     * The old section date is read before the new one is set, so mainActivity's from string names
     * the label being left. Lists without liveDataSource give label_ with an empty date.
     */
    private void onSubLabelSelected(String label, View targetView) {
        if (TextUtils.isEmpty(label)) {
            return;
        }

        String originDate = "";
        if (liveDataSource != null) {
            originDate = liveDataSource.getSectionDate();
            liveDataSource.setSectionDate(label);
        }

        if (mainActivity != null) {
            mainActivity.setFrom(tabLabel + "_" + originDate, isEsports ? 1 : 0);
        }

        // Mirrors the selection to the other sub-label view, so the list header and the empty-view
        // tabs stay in step.
        if (targetView == subLabelView && subLabelViewSecond != null) {
            subLabelViewSecond.select(label);
        } else if (targetView == subLabelViewSecond) {
            if (subLabelView != null) {
                subLabelView.select(label);
            }
        }

        mvcHelper.refreshWithLoading(true);
    }

    /**
     * Care list only. When the adapter is empty, the login view is shown if login is required,
     * otherwise the empty view.
     */
    private void updateEmptyState(IDataAdapter<MatchList> adapter) {
        if (listType != TYPE_CARE) {
            return;
        }

        if (guideHelper != null && adapter != null && adapter.isEmpty()) {
            if (guideHelper.isLoginRequired()) {
                guideHelper.showLoginView(careAdapter);
            } else {
                guideHelper.showEmptyView(careAdapter);
            }
        }
    }

    /**
     * Dismisses any open dialog and builds a new one. Its callback removes the item at the given
     * section and position from the adapter.
     */
    private void showItemDialog(int section, int position, View view, MatchItem item) {
        DislikeReasonDialog dialog = this.dislikeDialog;
        if (dialog != null && dialog.isShowing()) {
            this.dislikeDialog.dismiss();
        }
        String model = item.model;
        this.dislikeDialog = new DislikeReasonDialog(getActivity(), view, listView, model, item.getUrl(), "",
                item.label);
        this.dislikeDialog.setItemId(item.id);
        this.dislikeDialog.setStatisticsParams(new StatisticsParams()
                .setBlackList(getFrom(), item.getUrl(), item.type, null,
                        EntityFieldResolver.modelToName(item.model), item.model, item.title));
        this.dislikeDialog.setCallback(() -> sectionAdapter.removeHeadline(section, position, item));
    }

    @Override
    public void onItemViewReady(int section, int position, View view, ViewGroup parent) {
        if (listType == TYPE_IMPORT && view instanceof IGrayStyleInterface && ThemeResourceCache.isFadeEnabled()) {
            ((IGrayStyleInterface) view).openGray(isGrayAllowed(section, position));
        }

        if (view instanceof IGrayStyleInterface) {
            final View xmlDivider = view.findViewById(R.id.item_sectioned_adapter_divider);
            if (xmlDivider != null) {
                Object adapterItem = pinnedAdapter.getItem(section, position);
                if (adapterItem instanceof MatchItem && !(adapterItem instanceof HeadlineItem)) {
                    xmlDivider.setBackground(ThemeResolver.getThemeDrawableOrNull(getActivity(),
                            R.attr.listview_divider_inset_15));
                } else {
                    xmlDivider.setBackground(ThemeResolver.getThemeDrawableOrNull(getActivity(),
                            R.attr.listview_divider_news_inset_15));
                }
            }
        }
    }

    @Override
    public void onSectionHeaderReady(int section, View view, ViewGroup parent) {
        if (listType == TYPE_IMPORT && view instanceof IGrayStyleInterface && ThemeResourceCache.isFadeEnabled()) {
            ((IGrayStyleInterface) view).openGray(isSectionWithinLimit(section));
        }
    }

    /**
     * Section 0 is always allowed. Otherwise rows of sections 1 to section-1 are added, plus this
     * row's position. For example, with 3 rows in section 1, section 2 position 0 totals 3 and
     * returns true, while position 1 reaches 4 and returns false.
     */
    private boolean isGrayAllowed(final int section, final int position) {
        if (section <= 0) {
            return true;
        }

        int totalNumberOfChildren = 0;
        for (int i = 1; i <= section; ++i) {
            if (i == section) {
                totalNumberOfChildren += position;
            } else {
                totalNumberOfChildren += pinnedAdapter.getCountForSection(i);
            }

            if (totalNumberOfChildren >= MAX_GRAY_STYLE_MATCHES) {
                return false;
            }
        }

        return true;
    }

    /**
     * A change to the user time zone refreshes the list with type 1.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("user_set_time_zone".equals(key)) {
                scrollToTopAndRefresh(1);
            }
        }
    };

    /**
     * Live updates are applied by the adapter against the current list view.
     */
    private final LiveSectionBroadcaster.LiveListListener liveListener = new LiveSectionBroadcaster.LiveListListener() {
        @Override
        public void onLiveItemsChanged(ArrayMap2<String, LiveItem> liveItems) {
            sectionAdapter.updateLiveItems(((ListView) mvcHelper.getContentView()),
                    liveItems, true);
        }
    };

    /**
     * A hide broadcast makes the adapter refresh its record-score setting on the visible list.
     */
    private final LiveSectionBroadcaster.Hideable hideListener = new LiveSectionBroadcaster.Hideable() {
        @Override
        public void hide() {
            sectionAdapter.refreshRecordScoreSetting(((ListView) mvcHelper.getContentView()));
        }
    };

    private final OnStateChangeListener<MatchList> stateListener = new OnStateChangeListener<MatchList>() {
        @Override
        public void onStartRefresh(IDataAdapter<MatchList> adapter) {
            scrollToHeadline = false;
            startHomeTabAnimation();
            startStatistics(); //开始统计
            refreshing = true;
        }

        @Override
        public void onEndRefresh(IDataAdapter<MatchList> adapter, MatchList result) {
            refreshing = false;
            //更新筛选按钮
            updateFilterButton();

            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            boolean isEmpty = adapter.isEmpty();
            statisticsFooterView(isEmpty);
            refreshTabIcon();
            LiveSectionBroadcaster.dispatchMute(true);
            loadMoreCount = 0;
            // Runs until the flag is committed: stored records of type 2 that carry extra data are
            // copied into the push table, all of them are uploaded, then the flag is set.
            boolean shownRec2V217 = settingsStorage().get("live_saishi2_remind_update", false);
            if (!shownRec2V217) {
                BifenPushDao bifenDao = new BifenPushDao(getApplicationContext());
                OPRecordDao recordDao = new OPRecordDao(activity);
                List<OPRecord> bifenRecords = recordDao.listByTypeAndIds(2, new int[0]);
                for (OPRecord record : bifenRecords) {
                    if (TextUtils.isEmpty(record.getExraData())) {
                        continue;
                    }
                    bifenDao.insertRecordWithConfig(record, false);
                }
                UserConfHelper.getInstance().uploadAllBifenRecords();
                settingsStorage().putAndCommit("live_saishi2_remind_update", true);
            }
            if (result != null && sectionAdapter != null) {

                int hlCount = sectionAdapter.getHeadlineLoadedCount();

                // The tag marks the sub-label view as already added, so later refreshes do not add
                // it as a header again.
                if (listView != null && subLabelView != null && subLabelView.getTag() == null) {
                    listView.addHeaderView(subLabelView);
                    subLabelView.setTag("isAdded");
                }

                updateCareHeader(result.followInfoBeans);

                final IDataSource dataSource = (IDataSource) mvcHelper.getDataSource();
                if (hlCount == 0) {
                    TextUtils.isEmpty(dataSource instanceof ParamProvider ? ((ParamProvider) dataSource).getDate() : null);
                } else if (TextUtils.isEmpty(dataSource instanceof ParamProvider ? ((ParamProvider) dataSource).lookup(hlCount, tabLabel) : null)) {
                    String tipText = RecommendHelper.selectByLoginState("成功为您推荐", "已更新") + hlCount + "条新内容";
                }

                addOlympicHeader();
            }

            // A short page triggers one more load. For example, match objects holding 3 and 4 rows
            // give 7, below 10, so loadMore runs when the source has more. An empty care list is
            // skipped.
            if ((listType != TYPE_CARE || !adapter.isEmpty()) && result != null) {
                int count = 0;
                List<MatchObject> matchObjects = result.mMatchObjects;
                if (matchObjects != null) {
                    for (MatchObject matchObject : matchObjects) {
                        count += matchObject.list.size();
                    }
                    if (count < 10 && mvcHelper != null && mvcHelper.getDataSource() != null && mvcHelper.getDataSource().hasMore()) {
                        mvcHelper.loadMore();
                    }
                }
            }

            if (listType == TYPE_IMPORT) {
                // Stores the server time in seconds, as a string.
                recordStorage().putAndCommit("headline_last_request_time", String.valueOf(ConfigManager.getServerTime() / 1000));
            }

            // 显示提示消息
            if (result != null && result.mMatchObjects != null && result.mMatchObjects.size() > 0) {
                String msg = result.mMatchObjects.get(0).tip;
                if (!TextUtils.isEmpty(msg) && !headlineTipShown) {
                    headlineTipShown = true;
                    ToastUtils.showTip(getApplicationContext(), msg);
                }
            }
            if (liveHelper != null) {
                liveHelper.scheduleReport();
            }
            updateEmptyState(adapter);
            // Restores the saved position after every refresh. resetDataSource zeroes it, so
            // refreshes triggered by the user go back to the top.
            scrollToSavedPosition();
        }

        @Override
        public void onStartLoadMore(IDataAdapter<MatchList> adapter) {
        }

        @Override
        public void onEndLoadMore(IDataAdapter<MatchList> adapter, MatchList result) {
            // TYPE_OTHER keeps loading while pages hold fewer than 10 rows. The post-increment
            // reads the old count, so the values 0 to 4 pass, which allows five extra loads per
            // refresh.
            if (listType == TYPE_OTHER && result != null) {
                int count = 0;
                List<MatchObject> matchObjects = result.mMatchObjects;
                if (matchObjects != null) {
                    for (MatchObject matchObject : matchObjects) {
                        count += matchObject.list.size();
                    }
                    int loadMoreCount = LiveTypeFragment.this.loadMoreCount++;
                    boolean was2 = loadMoreCount < 5;
                    if (was2 && count < 10 && mvcHelper != null && mvcHelper.getDataSource() != null && mvcHelper.getDataSource().hasMore()) {
                        mvcHelper.loadMore();
                    }
                }
            }

            // Keeps an open calendar popup's match list in step with newly loaded pages.
            if (calendarPopup != null && calendarPopup.isShowing() && sectionAdapter != null) {
                calendarPopup.setMatchObjects(sectionAdapter.getMatchObjects());
            }
            if (liveHelper != null) {
                liveHelper.scheduleReport();
            }
            // Repeats the jump set up by a team filter that left nothing visible.
            if (scrollToHeadline) {
                listView.setPinnedSelection(headlinePosition + 2);
            }
        }

        // Runs at every refresh end. The pull event is logged only after the first refresh and
        // only when results are non-empty; the headline list also adds the counter pair as list
        // and number.
        private void statisticsFooterView(boolean isEmpty) {
            final String tab;
            if (listType == TYPE_CARE) {
                EventTracker.onEvent(getApplicationContext(), "main_attention_pull");
                tab = "关注";
            } else if (listType == TYPE_IMPORT) {
                EventTracker.onEvent(getApplicationContext(), "main_important_pull");
                tab = "重要";
            } else {
                tab = tabLabel;
            }

            if (statisticsPending && !isEmpty && mainActivity != null) {
                StatisticsParams params = new StatisticsParams(isEsports ? "赛程频道" : "主页频道", refreshType, tab, null, null);
                // 刷新赛程
                if (listType == TYPE_IMPORT) {
                    Pair data = HeadlineRefreshCounter.recordRefresh();
                    params.setList(String.valueOf(data.first));
                    params.setNumber(String.valueOf(data.second));
                }
                StatisticsReporter.onEvent("事件", "下拉刷新", params);
            }

            // 下次加载完毕之后才开始统计
            statisticsPending = true;

            // 重置刷新类型
            refreshType = 0;
        }


    };
    /**
     * On both refreshing states it posts a SearchRefreshEvent. The headline list also stores the
     * pull time, which isGuideNeeded compares with the guide time.
     */
    PullToRefreshBase.OnPullEventListener<View> pullListener = new PullToRefreshBase.OnPullEventListener<View>() {
        @Override
        public void onPullEvent(PullToRefreshBase<View> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
            if (state == PullToRefreshBase.State.MANUAL_REFRESHING
                    || state == PullToRefreshBase.State.REFRESHING) {

                EventBus.getDefault().post(new SearchRefreshEvent());

                if (listType == TYPE_IMPORT) {
                    recordStorage().putAndCommit("last_head_line_pull_refresh_time", ConfigManager.getServerTime());
                }
            }
        }
    };
    /**
     * Alarm changes only redraw rows; no data is reloaded.
     */
    private final RecordAlarmManager.ChangeListener changeListener = new RecordAlarmManager.ChangeListener() {
        @Override
        public void onChange() {
            sectionAdapter.notifyDataSetChanged();
        }
    };
    /**
     * An attention change resets the source, reloads, and clears the adapter's headlines.
     */
    private final AttentionManager.OnChangeListener refreshCallback = new AttentionManager.OnChangeListener() {
        @Override
        public void onChanged(boolean isFirst) {
            resetDataSource();
            mvcHelper.refresh();
            sectionAdapter.clearHeadlines();
        }
    };
    /**
     * 长按 赛事
     */
    AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (cacheKey) {
                return false;
            }
            position -= listView.getHeaderViewsCount();

            int section = pinnedAdapter.getSectionForPosition(position);
            int pos = pinnedAdapter.getPositionInSectionForPosition(position);
            final Object adapterItem = pinnedAdapter.getItem(section, pos);
            if (adapterItem == null || !(adapterItem instanceof MatchItem) || adapterItem instanceof HeadlineItem) {
                return false;
            }
            final MatchItem item = ((MatchItem) adapterItem);

            showItemDialog(section, position, view, item);
            return true;
        }
    };

    /**
     * 列表item点击
     */
    private final PinnedHeaderListView.OnItemClickListener itemClickListener = new PinnedHeaderListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, SectionedBaseAdapter adapter, View view, int section, int position, long id) {
            Object adapterItem = pinnedAdapter.getItem(section, position);
            if (adapterItem == null || !(adapterItem instanceof MatchItem)) {
                return;
            }
            if (AppUtils.isFastClick()) {
                return;
            }
            MatchItem item = ((MatchItem) adapterItem);
            if (item.isFilterEmpty) {
                return;
            }
            itemClicked = true;
            stopStatistics(); //离开页面统计
            String from;
            if (!fromGameCenter) {
                if (isEsports) {
                    if (listType == TYPE_CARE) {
                        from = "赛程_关注";
                    } else if (listType == TYPE_IMPORT) {
                        from = "赛程_重要";
                    } else {
                        from = "赛程_" + tabLabel;
                    }
                } else {
                    if (listType == TYPE_CARE) {
                        from = "主页_关注";
                    } else if (listType == TYPE_IMPORT) {
                        from = "主页_重要";
                    } else {
                        from = "主页_" + tabLabel;
                    }
                }
            } else {
                from = "游戏中心";
            }
            // When AdvClickHandler takes the click, nothing else runs, statistics included.
            boolean intercepted = AdvClickHandler.handleClick(getActivity(), item.title, item.op_type, item.op_ext, item.thumbnail);
            if (!intercepted) {
                if (TextUtils.isEmpty(item.getUrl())) {
                    ToastUtils.showError(getApplicationContext(), getString(R.string.no_game));
                    return;
                }

                String statisticsName;
                if (listType == TYPE_CARE) {
                    EventTracker.onPageEvent(getApplicationContext(), "page_livelist_care");
                    statisticsName = "关注";
                } else if (listType == TYPE_IMPORT) {
                    EventTracker.onPageEvent(getApplicationContext(), "page_livelist_import");
                    statisticsName = "重要";
                } else {
                    statisticsName = tabLabel; //自定义频道统计
                }

                // A headline opens with its list position. For video, news and web models a read
                // record is saved and the clicked row is rebound in place through getItemView.
                if (item instanceof HeadlineItem) {
                    HeadlineItem headlineItem = (HeadlineItem) item;
                    if (TextUtils.equals("重要", tabLabel)) {
                        GuessPayConfig.setPrimary("主页频道_头条");
                    }
                    PageRouter.openHeadlineWithPosition(getActivity(), headlineItem, from,
                            String.valueOf(sectionAdapter.getHeadlinePosition(headlineItem)));
                    if ("video".equals(headlineItem.model) || "news".equals(headlineItem.model)) {
                        // The video model maps to detail type 1 and the news model to 2.
                        int type = "video".equals(headlineItem.model) ? 1 : 2;
                        DetailParam param = new DetailParam(type, headlineItem.getUrl(), null, headlineItem.title, headlineItem.label);
                        OPRecordDao recordDao = new OPRecordDao(getApplicationContext());
                        recordDao.upsert(param.toOperationRecord(1).setImg(headlineItem.thumbnail));
                        pinnedAdapter.getItemView(section, position, view, parent);
                    } else if ("web".equals(headlineItem.model)) {
                        OPRecord op = new OPRecord(1, 5, headlineItem.getUrl(), "", headlineItem.title, headlineItem.label, 0, System.currentTimeMillis(), headlineItem.tag);
                        op.setImg(headlineItem.thumbnail);
                        OPRecordDao recordDao = new OPRecordDao(getApplicationContext());
                        recordDao.upsert(op);
                        pinnedAdapter.getItemView(section, position, view, parent);
                    }
                    if (listType == TYPE_CARE) {
                        EventTracker.onEvent(getApplicationContext(), "live_care_click_head");
                    } else if (listType == TYPE_IMPORT) {
                        EventTracker.onEvent(getApplicationContext(), "live_import_click_head");
                    }
                } else {
                    // For an obsolete item with a redirect URL, a local page is tried first, then
                    // a WebActivity with that URL. Any other match opens the detail page and saves
                    // a read record.
                    if (item.obsolete != null && item.obsolete.isObsolete(getApplicationContext()) && !TextUtils.isEmpty(item.obsolete.getGoToUrl())) {
                        String url = item.obsolete.getGoToUrl();
                        if (!WebToAppPage.openLocalPage(getActivity(), url, from)) {
                            Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                            intent.putExtra("web_parameter", new WebParameter(url));
                            startActivity(intent);
                        }
                    } else {
                        DetailParam param = new DetailParam(item.getUrl());
                        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                                .setContext(getActivity())
                                .setDetailParam(param)
                                .setFrom(from)
                                .build());
                        OPRecordDao recordDao = new OPRecordDao(getApplicationContext());
                        recordDao.upsert(param.toOperationRecord(1).setImg(item.thumbnail));
                        pinnedAdapter.getItemView(section, position, view, parent);
                    }
                }

                StatisticsParams sp = new StatisticsParams()
                        .setUrl(item.url).setType(item.type);
                sp.tab = statisticsName;

                if (item instanceof HeadlineItem) {
                    //点击头条
                    HeadlineItem news = (HeadlineItem) item;
                    sp.setUserCode(settingsStorage().get("account_String_userCode",""));
                    sp.tag = news.forever_show ? "置顶" : "";
                    // 首屏 when the adapter's cleared count is exactly 1, otherwise 刷新.
                    sp.filter_type = sectionAdapter.getClearedCount() == 1 ? "首屏" : "刷新";
                    // The model alone, or the model and detail_type joined by an underscore when
                    // detail_type is present.
                    sp.content_type = TextUtils.isEmpty(news.detail_type) ? news.model : news.model + "_" + news.detail_type;
                    sp.list = String.valueOf(sectionAdapter.getHeadlinePosition(news));
                    sp.title = news.title;
                    if (news.impressTime != 0) {
                        sp.impress_time = String.valueOf(news.impressTime);
                    }
                    if (news.videoItemInfo != null) {
                        sp.video_id = news.videoItemInfo.video_id;
                        sp.report_info = news.videoItemInfo.report_info;
                    }
                    String moduleName = isEsports ? "赛程频道" : "主页频道";
                    StatisticsReporter.onEvent(moduleName, "点击头条", sp);
                } else {
                    sp.matchid = item.id;
                    sp.content_type = "赛事";
                    if (item.matchTop()) {
                        sp.plan = "置顶";
                    }
                    sp.list = String.valueOf(sectionAdapter.getMatchPosition(item));
                    String moduleName = isEsports ? "赛程频道" : "主页频道";
                    StatisticsReporter.onEvent(moduleName, "点击赛程", sp);
                }
            }
        }

        @Override
        public void onSectionClick(AdapterView<?> parent, SectionedBaseAdapter adapter, View view, int section, long id) {

        }
    };

    /**
     * A news font-size change reloads the adapter's font scale and redraws.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener fontSizeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("detail_int_news_fontsize".equals(key)) {
                sectionAdapter.initFontScale();
                sectionAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * 日历按钮
     */
    public View.OnClickListener dateClickListener = view -> {
        switch (view.getId()) {
            case R.id.ly_date:
                prepareCalendarData();
                showCalendarPopup();
                break;
            default:
                break;
        }
    };

    /**
     * Logs the action with the tab label and the names of the teams currently selected in slot 0.
     */
    private void recordCalendarEvent(String actionName) {
        StatisticsParams params = new StatisticsParams();
        params.setTab(tabLabel);
        params.setContent(CalendarManager.joinNames(CalendarManager.get(0).getSelectedTeams()));
        StatisticsReporter.onEvent("赛程日历", actionName, params);
    }

    /**
     * Does nothing before the helper or its refresh view exists.
     */
    private void setRefreshMode(PullToRefreshBase.Mode mode) {
        ListMvcHelper<MatchList> mvcHelper = this.mvcHelper;
        if (mvcHelper == null) {
            return;
        }

        PullToRefreshBase<?> refreshBase = mvcHelper.getRefreshView();
        if (refreshBase != null) {
            refreshBase.setMode(mode);
        }
    }

    /**
     * Posted so the selection is applied after the pending layout. Header views are added back to
     * the data position.
     */
    private void scrollToPosition(final int position) {
        final ListView currentList = this.listView;
        if (currentList == null) {
            return;
        }

        currentList.post(new SafeTask() {
            @Override
            public void execute() {
                listView.setSelectionFromTop(position + listView.getHeaderViewsCount(), scrollOffset);
            }
        });
    }

    @Override
    public void onItemClick(MatchItem matchItem, MatchItem clickedItem, String source) {
        itemClicked = true;
        stopStatistics();

        if (AdvClickHandler.handleClick(getContext(), clickedItem.title, clickedItem.op_type, clickedItem.op_ext, clickedItem.thumbnail)) {
            return;
        }

        if (TextUtils.isEmpty(clickedItem.getUrl())) {
            ToastUtils.showError(App.getContext(), getContext().getString(R.string.no_game));
            return;
        }

        EventTracker.onPageEvent(App.getContext(), "page_livelist_import");

        if (clickedItem.obsolete != null && clickedItem.obsolete.isObsolete(App.getContext()) && !TextUtils.isEmpty(clickedItem.obsolete.getGoToUrl())) {
            String url = clickedItem.obsolete.getGoToUrl();
            if (!WebToAppPage.openLocalPage(getContext(), url, "主页_重要")) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("web_parameter", new WebParameter(url));
                startActivity(intent);
            }
        } else {
            DetailParam param = new DetailParam(clickedItem.getUrl());
            DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                    .setContext(getActivity())
                    .setDetailParam(param)
                    .setFrom("主页_重要")
                    .build());
            OPRecordDao recordDao = new OPRecordDao(getApplicationContext());
            recordDao.upsert(param.toOperationRecord(1).setImg(clickedItem.thumbnail));
        }

        StatisticsParams sp = new StatisticsParams()
                .setUrl(clickedItem.url).setType(clickedItem.type);
        sp.tab = "重要";
        sp.matchid = clickedItem.id;
        sp.content_type = "赛事";
        sp.position = source;
        sp.url = clickedItem.url;
        if (sectionAdapter != null) {
            sp.list = String.valueOf(sectionAdapter.getMatchPosition(matchItem));
        }
        String moduleName = isEsports ? "赛程频道" : "主页频道";
        StatisticsReporter.onEvent(moduleName, "点击赛程", sp);
    }

    @Override
    public void onPickUpChanged(MatchItem matchBox, boolean expanded) {
        trackMatchEvent(matchBox,"点击收起赛事盒子");
        if (!expanded) {
            return;
        }

        keepScrollPosition();
    }

    @Override
    public void onExpand(MatchItem matchBox) {
        trackMatchEvent(matchBox,"点击展开赛事盒子");
        if (liveHelper == null || sectionAdapter == null) {
            return;
        }

        liveHelper.reportMatchBox(matchBox.list, sectionAdapter.getMatchPosition(matchBox));
    }

    /**
     * Null items are skipped. The name sent is the first title word from MatchViewHelper, always
     * under the 重要 tab.
     */
    private void trackMatchEvent(MatchItem matchItem, String name) {
        if (matchItem == null) {
            return;
        }

        StatisticsParams params = new StatisticsParams()
                .setType(matchItem.type).setTab("重要")
                .setName(MatchViewHelper.firstTitleWord(matchItem.title))
                .setId(matchItem.id);
        String moduleName = isEsports ? "赛程频道" : "主页频道";
        StatisticsReporter.onEvent(moduleName, name, params);
    }
}
