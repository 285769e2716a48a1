/*
 * Shows the all-matches list for one tab; the grouped match data, filtered count and refresh flags
 * live in MatchScheduleManager and AllHomeFragment static fields. getMatchGroups picks a grouping
 * by the schedule-sort flag, switches between the empty view and the list, then refreshes the
 * count banner and the footer. One listener, onClick, handles the toolbar icons, the hint controls
 * and the footer button. EventBus events for refresh, reminders, sort, type, data and filter
 * changes re-render the list; they are received between onCreateViewLazy and onDestroyViewLazy.
 * Each method first lets PatchProxy take over the call and returns at once if it does.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.event.AllJumpFilterEvent;
import com.valrilio.az.entries.event.AllMatchDataChangeEvent;
import com.valrilio.az.entries.event.AllRefreshEvent;
import com.valrilio.az.entries.event.AllRemindEvent;
import com.valrilio.az.entries.event.AllSortChangeEvent;
import com.valrilio.az.entries.event.AllTypeChangeEvent;
import com.valrilio.az.entries.event.ScheduleFilterUpdateEvent;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.entries.live.MatchBean;
import com.valrilio.az.ui.contollers.live.all.adapter.CommMatchAdapter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleManager;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for one tab of the all-matches page, built through cancelMatchRemind with the tab name
 * in its arguments.
 */
public class HandingListFragment extends BaseAllListFragment implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy guard in this class, including the static factory, so one
     * value controls them all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView filterIcon;
    private ImageView settingIcon;
    private ImageView feedbackIcon;
    private ImageView typeIcon;
    private View footerView;
    private LinearLayout operatorLayout;

    /**
     * Last non-zero filtered count, copied in stopRotateAnimation and reused by refreshFooter, so
     * the footer shows the same number as the banner.
     */
    private int matchCount;

    private TextView hintText2;
    private Button showAllButton;

    /**
     * Shows the banner with the filtered count only if the user has not closed it and the count is
     * non-zero; otherwise it hides it. For example, hasPendingChange false and filteredCount 12
     * sets matchCount to 12 and shows the text formatted with 12. Once the close icon sets
     * hasPendingChange to true, this always hides the banner, because that flag is static and
     * shared.
     */
    private void stopRotateAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21126, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!MatchScheduleManager.hasPendingChange) {
            int filteredCount = MatchScheduleManager.filteredCount;
            if (filteredCount != 0) {
                this.matchCount = filteredCount;
                this.hintText.setText(String.format(getString(R.string.hint_match_num), this.matchCount));
                this.hintLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        this.hintLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the list before telling the adapter which date-header mode to use, so the new
     * header mode applies to the rebuilt data.
     */
    private void applySortChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateList(false);
        CommMatchAdapter matchAdapter = this.adapter;
        if (matchAdapter != null) {
            matchAdapter.setDateHeaderMode(AllHomeFragment.sMatchScheduleSort);
        }
    }

    /**
     * Only acts once an adapter exists; the type icon is refreshed in the same step so it matches
     * the adapter's compact setting.
     */
    private void applyTypeChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CommMatchAdapter matchAdapter = this.adapter;
        if (matchAdapter != null) {
            matchAdapter.setCompactAndRefresh(AllHomeFragment.sMatchIndexSort);
            this.typeIcon.setImageDrawable(getTabIcon(getActivity(), AllHomeFragment.sMatchIndexSort));
        }
    }

    /**
     * Clears the filter through the shared manager, which then refreshes the data; it is used by
     * the show-all controls and the empty-view button.
     */
    private void resetFilterState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MatchScheduleManager.getInstance().resetAndRefresh();
    }

    /**
     * Reads the stored "match_schedule_default" flag, which defaults to false; true selects the
     * all_match_filter2 theme drawable and false selects all_match_filter.
     */
    private void updateFilterIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21101, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.filterIcon.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(getActivity(), LocalStorageProvider.recordStorage().get("match_schedule_default", false).booleanValue() ? R.attr.all_match_filter2 : R.attr.all_match_filter));
    }

    /**
     * Posts the jump event with the manager before opening the filter screen, so subscribers get
     * the current manager first.
     */
    private void openFilterScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventBus.getDefault().post(new AllJumpFilterEvent(MatchScheduleManager.getInstance()));
        MatchScheduleFilterActivity.open(getActivity(), "type_all_match", getPageName());
    }

    /**
     * Does nothing until the adapter exists. With the default schedule filter on, it formats the
     * footer tip with matchCount and adds the footer; otherwise it removes the footer. It then
     * notifies the adapter in both cases.
     */
    private void refreshFooter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21127, new Class[0], Void.TYPE).isSupported || this.adapter == null) {
            return;
        }
        if (MatchScheduleManager.isScheduleDefault()) {
            this.hintText2.setText(String.format(getString(R.string.all_hind_data_tip), this.matchCount));
            this.adapter.addFooter(this.footerView);
        } else {
            this.adapter.removeFooter(this.footerView);
        }
        this.adapter.notifyDataSetChangedHF();
    }

    /**
     * Rewrites the shared empty view for the current filter mode. With the default schedule on, it
     * shows the no-data tip, hides the image and shrinks the retry button text to 13sp. Otherwise
     * it shows the plain empty text and image and hides the button.
     */
    private void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View inflate = this.mvcHelper.getLoadView().getViewHolder().getEmptyView();
        TextView textView = (TextView) inflate.findViewById(R.id.load_empty_textView);
        View findViewById = inflate.findViewById(R.id.load_empty_imageView);
        Button button = (Button) inflate.findViewById(R.id.load_empty_retry_button);
        if (MatchScheduleManager.isScheduleDefault()) {
            textView.setText(R.string.all_no_data_tip);
            findViewById.setVisibility(View.GONE);
            button.setTextSize(13.0f);
            return;
        }
        textView.setText(R.string.data_empty);
        findViewById.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
    }

    /**
     * Static factory: creates a new fragment and stores tabName under "current_tab_name" in its
     * arguments.
     */
    public static HandingListFragment cancelMatchRemind(String tabName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabName}, null, changeQuickRedirect, true, 21097, new Class[]{String.class}, HandingListFragment.class);
        if (result.isSupported) {
            return (HandingListFragment) result.result;
        }
        HandingListFragment cancelMatchRemindFragment = new HandingListFragment();
        Bundle args = new Bundle();
        args.putString("current_tab_name", tabName);
        cancelMatchRemindFragment.setArguments(args);
        return cancelMatchRemindFragment;
    }

    /**
     * Scroll state 0 is RecyclerView's idle state, so this is true only while the list is not
     * scrolling and the manager is not refreshing.
     */
    @Override 
    public boolean isListAtTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21106, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getRecyclerView().getScrollState() == 0 && !MatchScheduleManager.refreshing;
    }

    @Override 
    public String getSubtab() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21104, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getTabName();
    }

    /**
     * Chooses the league-grouped map when the schedule-sort flag is set and the begin-time map
     * otherwise. A null or empty map shows the empty view and the operator bar; any data restores
     * the list and hides the bar. stopRotateAnimation must run before refreshFooter because it
     * updates the matchCount that the footer text uses.
     */
    @Override 
    public Map<String, List<MatchBean>> getMatchGroups() {
        Map<String, List<MatchBean>> matchGroupMap;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21107, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        if (AllHomeFragment.sMatchScheduleSort) {
            matchGroupMap = MatchScheduleManager.getInstance().shamLeagueMatches;
        } else {
            matchGroupMap = MatchScheduleManager.getInstance().beginMatches;
        }
        if (matchGroupMap != null && !matchGroupMap.isEmpty()) {
            this.mvcHelper.getLoadView().restore();
            this.operatorLayout.setVisibility(View.GONE);
        } else {
            this.mvcHelper.getLoadView().showEmpty();
            this.operatorLayout.setVisibility(View.VISIBLE);
        }
        stopRotateAnimation();
        refreshFooter();
        return matchGroupMap;
    }

    /**
     * Routes every control to this fragment's onClick. It relies on initViews having already
     * assigned these view fields, or the calls hit null references.
     */
    @Override 
    public void registerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21105, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.registerListeners();
        this.feedbackIcon.setOnClickListener(this);
        this.typeIcon.setOnClickListener(this);
        this.filterIcon.setOnClickListener(this);
        this.settingIcon.setOnClickListener(this);
        this.refreshIcon.setOnClickListener(this);
        this.closeHintIcon.setOnClickListener(this);
        this.showAllText.setOnClickListener(this);
        this.showAllButton.setOnClickListener(this);
    }

    /**
     * Calls super first so the inherited views such as refreshIcon exist before use. The footer is
     * inflated with no parent and stays detached until refreshFooter adds it to the adapter. The
     * closing refresh starts the first load, so mvcHelper must already be set.
     */
    @Override 
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViews();
        this.operatorLayout = (LinearLayout) findViewById(R.id.ll_operatior);
        this.feedbackIcon = (ImageView) findViewById(R.id.iv_feekback);
        this.typeIcon = (ImageView) findViewById(R.id.iv_type);
        this.filterIcon = (ImageView) findViewById(R.id.iv_filter);
        this.settingIcon = (ImageView) findViewById(R.id.iv_setting);
        this.refreshIcon.setVisibility(View.VISIBLE);
        this.footerView = getLayoutInflater().inflate(R.layout.footer_all_filter, null);
        this.showAllButton = (Button) this.footerView.findViewById(R.id.btn_show_all_data);
        this.hintText2 = this.footerView.findViewById(R.id.tv_hind_tip);
        this.typeIcon.setImageDrawable(getTabIcon(getActivity(), AllHomeFragment.sMatchIndexSort));
        this.mvcHelper.refresh();
    }

    @Override
    public String getTab() {
        return "全部";
    }

    @Override
    public String getFrom() {
        return "主页频道";
    }

    @Override
    public boolean usePinnedHeader() {
        return true;
    }

    /**
     * Opens the feedback chat with a non-report link entity labelled with this tab's path, tagged
     * with source "all_match_tab".
     */
    @Override 
    public void onFeedbackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21117, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FeedBackLinkEntity entity = new FeedBackLinkEntity();
        entity.label = "赛程-全部-进行中";
        entity.is_report = false;
        ChatActivity.start(getActivity(), new FeedbackParams.FeedbackParamsBuilder().setFeedBackLink(entity).setSource("all_match_tab").setFrom("全部频道").create());
    }

    /**
     * Uses the application context, not the activity, to start the settings screen.
     */
    @Override 
    public void onSettingClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AllSettingActivity.start(getApplicationContext(), getPageName(), "全部频道设置");
    }

    /**
     * Opens the sort popup with this tab's label.
     */
    @Override 
    public void onTypeClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21118, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showSortPopup("进行中");
    }

    /**
     * Returns a new adapter each time it is called, created with mode 4.
     */
    @Override 
    public CommMatchAdapter getAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21103, new Class[0], CommMatchAdapter.class);
        if (result.isSupported) {
            return (CommMatchAdapter) result.result;
        }
        return new CommMatchAdapter(4);
    }

    /**
     * Scrolls to the top, records the refresh type, then reloads. The reload flag is true only
     * when operatorLayout exists and is GONE, which getMatchGroups sets when the last map had
     * data. A visible bar or a null layout reloads with false.
     */
    public void setSelectedIndex(int selectedIndex) {
        boolean hasData = true;
        if (PatchProxy.proxy(new Object[]{new Integer(selectedIndex)}, this, changeQuickRedirect, false, 21108, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        this.refreshType = selectedIndex;
        if (this.mvcHelper != null) {
            ListMvcHelper<AllBean> listMvcHelper = this.mvcHelper;
            if (this.operatorLayout == null || this.operatorLayout.getVisibility() != View.GONE) {
                hasData = false;
            }
            listMvcHelper.reload(hasData);
        }
    }

    /**
     * Reports exposure only when the parent is AllHomeFragment, its current page index is 1 and
     * the statistics helper exists.
     */
    @Override 
    public void reportExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21129, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Fragment fragment = getParentFragment();
        if (fragment instanceof AllHomeFragment) {
            int index = ((AllHomeFragment) fragment).getCurrentPageIndex();
            if (this.staticsHelper != null && index == 1) {
                this.staticsHelper.report();
            }
        }
    }

    /**
     * Logs the filter click, then opens the filter screen.
     */
    @Override 
    public void showFilterPanel(boolean filterByCountry) {
        if (PatchProxy.proxy(new Object[]{new Byte(filterByCountry ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21119, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsReporter.reportEvent("全部频道", "点击筛选", null);
        openFilterScreen();
    }

    /**
     * Reloads with false; the event is ignored while mvcHelper is still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllRefreshEvent(AllRefreshEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21114, new Class[]{AllRefreshEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mvcHelper != null) {
            this.mvcHelper.reload(false);
        }
    }

    /**
     * Has the adapter re-read its reminder ids; this needs the adapter to be set before the event
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllRemindEvent(AllRemindEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21113, new Class[]{AllRemindEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        this.adapter.refreshClockedIds();
    }

    /**
     * Also resets the type icon, since the sort change can affect the icon picked from
     * sMatchIndexSort.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllSortChangeEvent(AllSortChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21116, new Class[]{AllSortChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        applySortChange();
        this.typeIcon.setImageDrawable(getTabIcon(getActivity(), AllHomeFragment.sMatchIndexSort));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllTypeChangeEvent(AllTypeChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21115, new Class[]{AllTypeChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        applyTypeChange();
    }

    /**
     * Matches the clicked view by identity against the stored fields. Closing the hint sets the
     * static hasPendingChange flag, so stopRotateAnimation keeps the banner hidden from then on.
     * The show-all text and footer button both clear the filter.
     */
    @Override 
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21110, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == this.feedbackIcon) {
            onFeedbackClick();
        } else if (v == this.filterIcon) {
            showFilterPanel(false);
        } else if (v == this.settingIcon) {
            onSettingClick();
        } else if (v == this.refreshIcon) {
            manualRefresh("进行中");
        } else if (v == this.closeHintIcon) {
            MatchScheduleManager.hasPendingChange = true;
            this.hintLayout.setVisibility(View.GONE);
        } else if (v == this.showAllText || v == this.showAllButton) {
            resetFilterState();
        } else if (v == this.typeIcon) {
            onTypeClick();
        }
    }

    /**
     * Registers with EventBus before super runs, so the subscriptions are active during the base
     * setup.
     */
    @Override 
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21098, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        EventBus.getDefault().register(this);
        super.onCreateViewLazy(savedInstanceState);
    }

    /**
     * Rebuilds the list from the manager's current data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdate(AllMatchDataChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21111, new Class[]{AllMatchDataChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        updateList(false);
    }

    /**
     * Unregisters after super so events stop only once the view teardown is done; this pairs with
     * the registration in onCreateViewLazy.
     */
    @Override 
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-applies the new filter to the manager's cached AllBean instead of fetching again, then
     * updates the filter icon to match the stored default flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterUpdate(ScheduleFilterUpdateEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21112, new Class[]{ScheduleFilterUpdateEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        MatchScheduleManager.getInstance().refreshData(MatchScheduleManager.getInstance().allBean);
        updateFilterIcon();
    }

    /**
     * Updates the filter icon on each resume because the filter may have changed on another
     * screen.
     */
    @Override 
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        updateFilterIcon();
        reportExposure();
    }

    /**
     * Keeps the base behaviour, then tracks the click with this tab's label.
     */
    @Override 
    public void onMatchClick(MatchBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 21102, new Class[]{MatchBean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onMatchClick(bean);
        trackMatchClick(bean, "全部_进行中");
    }

    /**
     * Builds the list helper with a loading-view factory whose empty state is customised, then
     * sets the empty text, image and button.
     */
    @Override 
    public void bindDataHelper(PullToRefreshRecylerview ptr) {
        if (PatchProxy.proxy(new Object[]{ptr}, this, changeQuickRedirect, false, 21124, new Class[]{PullToRefreshRecylerview.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mvcHelper = MvcHelperFactory.create(ptr, new MvcHelperFactory.LoadingViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override 
            public void showEmpty() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21130, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.showEmpty();
                HandingListFragment.this.showEmptyView();
            }
        }, null);
        // The empty-view button clears the filter when the default schedule is on, and otherwise
        // refreshes if mvcHelper exists.
        this.mvcHelper.setEmptyConfig(getString(R.string.data_empty), ThemeResolver.getThemeResourceId(getContext(), R.attr.empty), getString(R.string.all_show_all_data_tip), new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override 
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21131, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (MatchScheduleManager.isScheduleDefault()) {
                    HandingListFragment.this.resetFilterState();
                } else if (HandingListFragment.this.mvcHelper != null) {
                    HandingListFragment.this.mvcHelper.refresh();
                }
            }
        });
    }
}
