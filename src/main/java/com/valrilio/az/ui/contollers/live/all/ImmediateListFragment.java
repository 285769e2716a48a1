/*
 * Shows the immediate match list of the all-matches channel: a pinned-header list whose groups
 * come from the shared MatchScheduleManager singleton, plus a toolbar of feedback, sort, filter,
 * settings, refresh and competitive-toggle controls. initViews finds the views and builds the
 * footer. registerListeners wires every click to onClick, starts the first load and hands the
 * fragment to record storage as a listener. onCreateViewLazy and onDestroyViewLazy join and leave
 * the EventBus, whose events trigger reloads and icon updates. Filter state lives in
 * MatchScheduleManager statics and local storage keys. Each method first offers the call to
 * PatchProxy, and when it reports isSupported the redirect's result replaces the method body.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.db.DBExecutor;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.VendorUtils;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.event.AllJumpFilterEvent;
import com.valrilio.az.entries.event.AllMatchDataChangeEvent;
import com.valrilio.az.entries.event.AllRefreshEvent;
import com.valrilio.az.entries.event.AllRemindEvent;
import com.valrilio.az.entries.event.AllSortChangeEvent;
import com.valrilio.az.entries.event.AllTypeChangeEvent;
import com.valrilio.az.entries.event.ScheduleFilterUpdateEvent;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.guess.EpNoticeAllEntity;
import com.valrilio.az.entries.live.BaseDataModel;
import com.valrilio.az.entries.live.DBMatchScheduleRecorder;
import com.valrilio.az.entries.live.MatchBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.guess2.EpAbBlackBackDialog;
import com.valrilio.az.ui.contollers.guess2.EpFailBackDialog;
import com.valrilio.az.ui.contollers.guess2.EpNormalDialog;
import com.valrilio.az.ui.contollers.guess2.EpNoticeBackCouponDialog;
import com.valrilio.az.ui.contollers.guess2.EpOldUserBackDialog;
import com.valrilio.az.ui.contollers.live.all.adapter.CommMatchAdapter;
import com.valrilio.az.ui.contollers.live.all.helper.BasketballMatchScheduleHelper;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleHelper;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleManager;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 即时赛程列表
 */
public class ImmediateListFragment extends BaseAllListFragment implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Redirect slot passed to every PatchProxy.proxy call in this class; the anonymous classes
     * below each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used as this tab's name, as the toggle text while the competitive filter is on, and as the
     * statistics tab when the toggle is turned off.
     */
    public static final String TAB_ALL = "全部";
    private ImageView feedbackIcon;
    private ImageView typeIcon;

    private ImageView filterIcon;
    private ImageView settingIcon;
    /**
     * Competitive toggle; updateTabText sets its text and background from the stored
     * match_schedule_quick_select_competitive flag.
     */
    private TextView changeTabView;

    /**
     * Inflated once in initViews; updateFooter adds it to the adapter while the default schedule
     * filter is active and removes it otherwise.
     */
    private View footerView;
    private Button showAllButton;
    private TextView hintText3;

    /**
     * Notice kept by showNoticeDialog when no usable activity existed; onResumeLazy retries it
     * once and then clears it.
     */
    private EpNoticeAllEntity pendingNotice;

    /**
     * Toggle backgrounds read from theme attributes: selected while the competitive flag is on,
     * unselected otherwise; getThemeDrawableOrNull may leave either null.
     */
    private Drawable selectedBackground;
    private Drawable unselectedBackground;
    /**
     * Only in-flight notice request; it is cancelled before a new one starts and when the view is
     * destroyed, so no late callback shows a dialog.
     */
    private Call noticeCall;
    /**
     * Visible only while getMatchGroups finds no data; resetScrollTo reads its GONE state to
     * choose the reload argument.
     */
    private LinearLayout operatorLayout;
    /**
     * Last nonzero filteredCount captured by stopRotateAnimation; updateFooter formats it into the
     * footer tip, and it keeps its old value when the count drops to zero.
     */
    private int matchCount;

    /**
     * Builds a new instance whose arguments hold tabName under current_tab_name; fragment
     * arguments survive recreation, unlike constructor parameters.
     */
    public static ImmediateListFragment cancelMatchRemind(String tabName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabName}, null, changeQuickRedirect, true, 21132, new Class[]{String.class}, ImmediateListFragment.class);
        if (result.isSupported) {
            return (ImmediateListFragment) result.result;
        }
        ImmediateListFragment fragment = new ImmediateListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("current_tab_name", tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getFrom() {
        return "主页频道";
    }

    @Override
    public String getTab() {
        return TAB_ALL;
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21138, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // When VendorUtils reports disabled, the method returns before the toggle text is set;
        // initViews has already made the toggle visible by then.
        if (VendorUtils.isDisabled()) {
            return;
        }

        changeTabView.setVisibility(View.VISIBLE);
        updateTabText();
    }

    @Override
    public boolean usePinnedHeader() {
        return true;
    }

    @Override
    public void registerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21140, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The base class wires its own parts first; refreshIcon, closeHintIcon and showAllText are
        // base fields, and all listed views route to onClick.
        super.registerListeners();
        feedbackIcon.setOnClickListener(this);
        typeIcon.setOnClickListener(this);
        filterIcon.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        changeTabView.setOnClickListener(this);
        refreshIcon.setOnClickListener(this);
        closeHintIcon.setOnClickListener(this);
        showAllText.setOnClickListener(this);
        showAllButton.setOnClickListener(this);
        // Starts the first load; mvcHelper must already be set by bindDataHelper, or this call
        // throws a NullPointerException.
        mvcHelper.refresh();
        // Registers this fragment with record storage; onSharedPreferenceChanged only reacts to
        // the competitive flag key.
        LocalStorageProvider.recordStorage().register(this);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21134, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The base views, including refreshIcon used below, are set up by super before this class
        // looks up its own.
        super.initViews();
        selectedBackground = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.all_change_bg);
        unselectedBackground = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.all_change_bg2);
        operatorLayout = (LinearLayout) findViewById(R.id.ll_operatior);
        feedbackIcon = (ImageView) findViewById(R.id.iv_feekback);
        typeIcon = (ImageView) findViewById(R.id.iv_type);
        filterIcon = (ImageView) findViewById(R.id.iv_filter);
        settingIcon = (ImageView) findViewById(R.id.iv_setting);
        changeTabView = (TextView) findViewById(R.id.tv_change);
        changeTabView.setVisibility(View.VISIBLE);

        // Inflated with a null parent, so it stays detached until updateFooter adds it to the
        // adapter.
        footerView = getLayoutInflater().inflate(R.layout.footer_all_filter, null);
        showAllButton = footerView.findViewById(R.id.btn_show_all_data);
        hintText3 = footerView.findViewById(R.id.tv_hind_tip);

        // The icon follows the static sMatchIndexSort on AllHomeFragment, the same value
        // refreshTypeIcon and onAllSortChangeEvent read later.
        typeIcon.setImageDrawable(getTabIcon(getActivity(), AllHomeFragment.sMatchIndexSort));
        // Called here as well as on first show, so the toggle text matches storage as soon as the
        // views exist.
        onFirstShow();
        refreshIcon.setVisibility(View.VISIBLE);

    }


    @Override
    public void onFeedbackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21156, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The label and the source all_match_tab mark this list as the entry point when the chat
        // screen opens.
        FeedBackLinkEntity feedBackLinkEntity = new FeedBackLinkEntity();
        feedBackLinkEntity.label = "赛程-全部-即时";
        feedBackLinkEntity.is_report = false;
        ChatActivity.open(getActivity(), new FeedbackParams.FeedbackParamsBuilder().setFeedBackLink(feedBackLinkEntity).setSource("all_match_tab").setFrom("全部频道").create());
    }

    @Override
    public void onSettingClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21162, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        AllSettingActivity.start(getApplicationContext(), getPageName(), "全部频道设置");
    }


    @Override
    public void onTypeClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21158, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Opens the base sort popup with this tab's label.
        showSortPopup("即时");
    }

    @Override
    public CommMatchAdapter getAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21139, new Class[0], CommMatchAdapter.class);
        if (result.isSupported) {
            return (CommMatchAdapter) result.result;
        }

        // A fresh adapter is built on each call with the constant 3.
        return new CommMatchAdapter(3);
    }

    /**
     * Scrolls the list back to the top and reloads it.
     */
    public void resetScrollTo(int pos) {
        if (PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 21143, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        // getRecyclerView is checked for null here, so the call is skipped when no list exists
        // yet.
        RecyclerView rv = getRecyclerView();
        if (rv != null) {
            rv.scrollToPosition(0);
        }
        // The scroll always goes to position 0; pos is only stored as refreshType for the base
        // class.
        this.refreshType = pos;
        if (mvcHelper != null) {
            // Passes true only when the operator layout exists and is GONE, which getMatchGroups
            // leaves after a pass that found data; while the empty state shows, false is passed.
            mvcHelper.reload(operatorLayout != null && operatorLayout.getVisibility() == View.GONE);
        }
    }

    @Override
    public void showFilterPanel(boolean allButton) {
        // The boolean is boxed as a Byte, 1 or 0, for PatchProxy's argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(allButton ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21157, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        StatisticsReporter.trackEvent("全部频道", "点击筛选", null);

        // The flag only chooses the source label in openFilterPage; the filter icon click passes
        // false.
        openFilterPage(allButton);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllRemindEvent(AllRemindEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21150, new Class[]{AllRemindEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the adapter's reminder marks are refreshed; the list is not reloaded.
        adapter.refreshClockedIds();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllRefreshEvent(AllRefreshEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21151, new Class[]{AllRefreshEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mvcHelper != null) {
            // EventBus registration happens before super.onCreateViewLazy, so an event can arrive
            // while mvcHelper is still null.
            mvcHelper.reload(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllTypeChangeEvent(AllTypeChangeEvent changeEvent) {
        if (PatchProxy.proxy(new Object[]{changeEvent}, this, changeQuickRedirect, false, 21152, new Class[]{AllTypeChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // refreshTypeIcon does nothing, not even the icon update, while the adapter is null.
        refreshTypeIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllSortChangeEvent(AllSortChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21153, new Class[]{AllSortChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // The list is rebuilt and the header mode switched first, then the icon is set from the
        // static sMatchIndexSort.
        refreshSortOrder();
        typeIcon.setImageDrawable(getTabIcon(getActivity(), AllHomeFragment.sMatchIndexSort));
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21154, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Dispatch is by reference equality against the stored views; any other view is ignored.
        if (view == feedbackIcon) {
            onFeedbackClick();
        } else if (view == filterIcon) {
            showFilterPanel(false);
        } else if (view == settingIcon) {
            onSettingClick();
        } else if (view == changeTabView) {
            toggleCompetitiveFilter();
        } else if (view == refreshIcon) {
            manualRefresh("即时");
        } else if (view == closeHintIcon) {
            // Setting the shared static hasPendingChange makes stopRotateAnimation hide the hint
            // on every later pass while it stays true.
            MatchScheduleManager.hasPendingChange = true;
            hintLayout.setVisibility(View.GONE);
        } else if (view == showAllText || view == showAllButton) {
            // The base show-all link and the footer button both clear the filters through
            // MatchScheduleManager.
            resetFilter();
        } else if (view == typeIcon) {
            onTypeClick();
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21133, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Registered before super, so events posted during base setup already reach this fragment;
        // onDestroyViewLazy unregisters, and EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
        super.onCreateViewLazy(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdate(AllMatchDataChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21148, new Class[]{AllMatchDataChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // reload list
        updateList(false);
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21147, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
        // Cancelling the outstanding notice request keeps its callback from reaching a destroyed
        // view; the reference is cleared so createDataSource starts clean.
        if (noticeCall != null && !noticeCall.isCanceled()) {
            noticeCall.cancel();
            noticeCall = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterUpdate(ScheduleFilterUpdateEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21149, new Class[]{ScheduleFilterUpdateEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // reload and refresh
        MatchScheduleManager.getInstance().refreshData(MatchScheduleManager.getInstance().allBean);
        updateFilterIcon();
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21136, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResumeLazy();
        // The default-schedule flag is stored outside this fragment, so the icon is re-read on
        // each resume.
        updateFilterIcon();
        // The deferred notice is tried once and then cleared, whatever showNoticeDialog does with
        // it.
        if (pendingNotice != null) {
            showNoticeDialog(pendingNotice, true);
            pendingNotice = null;
        }
        reportExposure();
    }

    private void updateFilterIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21135, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A missing key reads as false; true selects the all_match_filter2 attribute, false the
        // plain one.
        Boolean isDefaultSchedule = LocalStorageProvider.recordStorage().get("match_schedule_default", false);
        filterIcon.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(getActivity(), isDefaultSchedule ? R.attr.all_match_filter2 : R.attr.all_match_filter));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 21141, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Other keys are ignored; TextUtils.equals also accepts a null key.
        if (TextUtils.equals(key, "match_schedule_quick_select_competitive")) {
            updateTabText();
        }
    }

    @Override
    public void onMatchClick(MatchBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 21137, new Class[]{MatchBean.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onMatchClick(bean);
        // After the base handling, the click is reported with this list's tracking label.
        trackMatchClick(bean, "全部_即时");
    }

    /**
     * Requests the notice data and tells callback whether a dialog was shown; when VendorUtils
     * reports disabled it finishes at once with false and sends no request.
     */
    public void createDataSource(LoadCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 21164, new Class[]{LoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        if (VendorUtils.isDisabled()) {
            callback.onLoadFinished(false);
            return;
        }

        // A previous request is cancelled first, so two responses can never each show a dialog.
        if (noticeCall != null && !noticeCall.isCanceled()) {
            noticeCall.cancel();
            noticeCall = null;
        }
        noticeCall = HttpClientProvider.newDataRequest().url("https://guess.sports.example/api/c/notice").enqueue(new GsonCallback<BaseDataModel<EpNoticeAllEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, BaseDataModel<EpNoticeAllEntity> body) {
                if (PatchProxy.proxy(new Object[]{statusCode, body}, this, changeQuickRedirect, false, 21171, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A null data field makes showNoticeDialog clear pendingNotice and return false,
                // so the loader finishes with false.
                boolean hasDialog = showNoticeDialog(body.getData(), true);
                if (callback != null) {
                    callback.onLoadFinished(hasDialog);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 21172, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Failures are not retried; the loader only learns that no dialog was shown.
                if (callback != null) {
                    callback.onLoadFinished(false);
                }
            }
        });
    }

    /**
     * Shows at most one dialog and returns true only if one was shown. The first matching check
     * wins: an entity flagged coupon-back with an empty list fails the size check and falls
     * through to the old-user, fail-back, black-back and universal checks in that order.
     */
    public boolean showNoticeDialog(EpNoticeAllEntity entity, boolean showDialog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Byte(showDialog ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21165, new Class[]{EpNoticeAllEntity.class, boolean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Stored first so that, without a usable activity, the entity stays pending for
        // onResumeLazy; once an activity is present it is cleared even if no dialog type matches.
        pendingNotice = entity;
        if (getActivity() != null && !getActivity().isFinishing() && entity != null) {
            pendingNotice = null;
            if (entity.isCouponBack() && ListUtils.size(entity.list) > 0) {
                new EpNoticeBackCouponDialog(getActivity(), entity).show();
            } else if (entity.isGuessOldUserBack()) {
                new EpOldUserBackDialog(getActivity(), entity, "全部频道新老用户弹窗", "老用户回归").show();
            } else if (entity.isGuessFailBackCoupon()) {
                new EpFailBackDialog(getActivity(), entity, "全部频道新老用户弹窗", "黑单返券").show();
            } else if (entity.isAbBlackBack()) {
                new EpAbBlackBackDialog(getActivity(), entity).show();
            } else if (entity.isUniversalDialog()) {
                new EpNormalDialog(getActivity(), entity).show();
            } else {
                // No known dialog type matched, so nothing is shown and nothing is kept pending.
                return false;
            }
            return true;

        }
        return false;
    }

    @Override
    public void bindDataHelper(PullToRefreshRecylerview rv) {
        if (PatchProxy.proxy(new Object[]{rv}, this, changeQuickRedirect, false, 21166, new Class[]{PullToRefreshRecylerview.class}, Void.TYPE).isSupported) {
            return;
        }

        // The loading factory overrides showEmpty so that updateEmptyView rewrites the empty view
        // each time the default empty state appears.
        mvcHelper = MvcHelperFactory.create(rv, new MvcHelperFactory.LoadingViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void showEmpty() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21173, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                super.showEmpty();
                updateEmptyView();
            }
        }, null);
        // Retry click: when the default schedule filter is on it clears the filter, otherwise it
        // only refreshes the list.
        mvcHelper.setupEmptyView(getString(R.string.data_empty), ThemeResolver.getThemeResourceId(getContext(),R.attr.empty),getString(R.string.all_show_all_data_tip), new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21174, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (MatchScheduleManager.isScheduleDefault()) {
                    resetFilter();
                } else {
                    if (mvcHelper != null) {
                        mvcHelper.refresh();
                    }
                }
            }
        });
    }

    @Override
    public boolean isListAtTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21144, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Reports true when the list is not scrolling and the manager is not refreshing; the
        // scroll offset itself is not checked.
        return getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !MatchScheduleManager.refreshing;
    }

    @Override
    public String getSubtab() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21163, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return getTabName();
    }

    @Override
    public Map<String, List<MatchBean>> getMatchGroups() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21145, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }

        Map<String, List<MatchBean>> matchBeanMap;
        // The static sMatchScheduleSort picks the manager's league grouping, else its all-matches
        // map; either may be null.
        if (AllHomeFragment.sMatchScheduleSort) {
            matchBeanMap = MatchScheduleManager.getInstance().leagueMatches;
        } else {
            matchBeanMap = MatchScheduleManager.getInstance().allMatches;
        }

        // Null and empty maps are treated alike: empty view plus operator bar; otherwise the list
        // is restored and the bar hidden, which resetScrollTo later reads.
        if (matchBeanMap == null || matchBeanMap.isEmpty()) {
            mvcHelper.getLoadView().showEmpty();
            operatorLayout.setVisibility(View.VISIBLE);
        } else {
            mvcHelper.getLoadView().restore();
            operatorLayout.setVisibility(View.GONE);
        }
        // Each call also refreshes the count hint and then the footer, in that order, so
        // updateFooter sees the matchCount set in the same pass.
        stopRotateAnimation();
        updateFooter();
        return matchBeanMap;
    }

    private void stopRotateAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21146, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The hint shows only when it was not closed, the count is nonzero and the default filter
        // is on. Example: filteredCount 12 sets matchCount to 12 and shows the formatted hint;
        // filteredCount 0 hides it and keeps the old matchCount.
        if (!MatchScheduleManager.hasPendingChange && MatchScheduleManager.filteredCount != 0 && MatchScheduleManager.isScheduleDefault()) {
            matchCount = MatchScheduleManager.filteredCount;
            hintText.setText(String.format(getString(R.string.hint_match_num), matchCount));
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);
        }
    }


    private void refreshSortOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21161, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        updateList(false);
        if (adapter != null) {
            // Header mode follows the same static flag that getMatchGroups uses to choose league
            // or all grouping.
            adapter.setDateHeaderMode(AllHomeFragment.sMatchScheduleSort);
        }
    }

    private void openFilterPage(boolean fromFilterButton) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromFilterButton ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21159, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Posted as a sticky event so the filter activity, which starts right after and subscribes
        // later, still receives the manager.
        AllJumpFilterEvent event = new AllJumpFilterEvent(MatchScheduleManager.getInstance());
        EventBus.getDefault().postSticky(event);
        // Filter button clicks are tagged with their own source label; other callers pass the page
        // name.
        MatchScheduleFilterActivity.open(getActivity(), "type_all_match", fromFilterButton ? "全部_筛选按钮" : getPageName());

    }

    private void refreshTypeIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21160, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (adapter != null) {
            // Compact mode and the type icon both follow the static sMatchIndexSort.
            adapter.setCompactAndRefresh(AllHomeFragment.sMatchIndexSort);
            typeIcon.setImageDrawable(getTabIcon(getActivity(), AllHomeFragment.sMatchIndexSort));
        }
    }

    private void resetFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21155, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        MatchScheduleManager.getInstance().resetAndRefresh();
    }

    private void updateFooter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21168, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Before the adapter exists the footer is left as it is.
        if (adapter == null) {
            return;
        }
        if (MatchScheduleManager.isScheduleDefault()) {
            // matchCount is whatever stopRotateAnimation last stored, so after a zero count the
            // tip repeats the previous number.
            hintText3.setText(String.format(getString(R.string.all_hind_data_tip), matchCount));
            adapter.addFooter(footerView);
        } else {
            adapter.removeFooter(footerView);
        }
        // Notifies the adapter after the add or remove so header and footer positions are redrawn.
        adapter.notifyDataSetChangedHF();
    }

    private void toggleCompetitiveFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21169, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A missing flag reads as false, so the first tap always takes the turning-on branch.
        Boolean isOn = LocalStorageProvider.recordStorage().get("match_schedule_quick_select_competitive", false);
        StatisticsParams params = new StatisticsParams();
        // Turning off clears all filters and stores false. Turning on clears the selection, stores
        // true, writes the competitive filter to the database and settings, then re-applies it to
        // the cached allBean. Both branches commit before the event is posted.
        if (Boolean.TRUE.equals(isOn)) {
            resetFilter();
            params.setTab(TAB_ALL);
            LocalStorageProvider.recordStorage().putAndCommit("match_schedule_quick_select_competitive", false);
        } else {
            MatchScheduleManager.getInstance().resetSelection();
            params.setTab(MatchListFilter.SCREEN_COMPETITIVE);
            LocalStorageProvider.recordStorage().putAndCommit("match_schedule_quick_select_competitive", true);
            applyCompetitiveFilter();
            MatchScheduleManager.getInstance().refreshData(MatchScheduleManager.getInstance().allBean);
        }
        StatisticsReporter.trackEvent("全部频道", "点击赛事切换", params);
        // Posted after the flag is committed, so onFilterUpdate here and other subscribers read
        // the new state.
        EventBus.getDefault().post(new ScheduleFilterUpdateEvent());
    }

    private void applyCompetitiveFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21170, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Any failure in the database or storage steps is swallowed; steps after the failing one
        // are skipped, so stored state can be partly updated.
        try {
            DBExecutor executor = DatabaseProvider.getCacheExecutor(App.getContext());
            List<DBMatchScheduleRecorder> records = executor.findAll(DBMatchScheduleRecorder.class);
            // The helper starts from the saved records with the competitive screen; selectAll and
            // refreshIfNeeded then produce the records that are saved.
            MatchScheduleHelper helper = new BasketballMatchScheduleHelper(MatchScheduleManager.getInstance(), records, MatchListFilter.SCREEN_COMPETITIVE, true);
            helper.selectAll();
            helper.refreshIfNeeded();
            List<DBMatchScheduleRecorder> recorders = helper.getRecorders();
            // The table is emptied before the helper records are written, so only the new
            // selection remains stored.
            executor.deleteAll(DBMatchScheduleRecorder.class);
            executor.updateAllOrInsertById(recorders);
            // The manager gets the same tab label and screen that the next two lines store in
            // settings storage.
            MatchScheduleManager.getInstance().setFilter(MatchListFilter.SCREEN_COMPETITIVE, "综合", recorders);
            LocalStorageProvider.settingsStorage().putAndCommit("match_schedule_type_tab", "综合");
            LocalStorageProvider.settingsStorage().putAndCommit("match_schedule_tab", MatchListFilter.SCREEN_COMPETITIVE);
            LocalStorageProvider.settingsStorage().putAndCommit("match_load_schedule", true);
            LocalStorageProvider.recordStorage().putAndCommit("match_schedule_click_confirm", true);
            // Turning the default flag on switches the footer, count hint, empty view and retry
            // click to their default-filter branches.
            MatchScheduleManager.setScheduleDefault(true);
            // The confirm time comes from ConfigManager server time, not the device clock.
            LocalStorageProvider.recordStorage().putAndCommit("match_schedule_click_confirm_time", ConfigManager.getServerTime());
        } catch (Throwable tr) {
            // ignore
        }
    }

    private void updateTabText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21142, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Boolean isOn = LocalStorageProvider.recordStorage().get("match_schedule_quick_select_competitive", false);
        // While the competitive filter is on, the text is TAB_ALL because a tap resets to all
        // matches; while off, it shows the short competitive label with the unselected background.
        if (Boolean.TRUE.equals(isOn)) {
            changeTabView.setText(TAB_ALL);
            changeTabView.setBackground(selectedBackground);
        } else {
            changeTabView.setText("竞");
            changeTabView.setBackground(unselectedBackground);
        }
    }

    private void updateEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21167, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The empty view must contain the text, image and retry button ids looked up below.
        View emptyView = mvcHelper.getLoadView().getViewFactory().getEmptyView();
        TextView errorTextView = ((TextView) emptyView.findViewById(R.id.load_empty_textView));
        View imageView = emptyView.findViewById(R.id.load_empty_imageView);
        Button bt = emptyView.findViewById(R.id.load_empty_retry_button);
        // With the default filter on, the tip text replaces the generic message, the image is
        // hidden and the button text is resized, its visibility left unchanged; otherwise the
        // generic message and image show and the button is hidden.
        if (MatchScheduleManager.isScheduleDefault()) {
            errorTextView.setText(R.string.all_no_data_tip);
            imageView.setVisibility(View.GONE);
            bt.setTextSize(13);
        } else {
            errorTextView.setText(R.string.data_empty);
            imageView.setVisibility(View.VISIBLE);
            bt.setVisibility(View.GONE);
        }
    }
}
