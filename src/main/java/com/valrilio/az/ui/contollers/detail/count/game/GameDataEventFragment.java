/*
 * Shows a match's key game events as a tab header over a list, and keeps the data fresh by polling
 * while the fragment is visible. onCreateViewLazy wires a GameEventLoader and the inner
 * EventDataAdapter into a LoopTaskHelper that repeats at the configured interval. Each result goes
 * to EventDataAdapter.notifyDataChanged, which switches the status layout, rebuilds the header
 * tabs and selects one. Tab clicks then push the chosen game's detail into the list adapter. A
 * sticky GameEventBus event asks to jump to a given game; targetIndex and pendingScroll hold that
 * request until the tabs exist. Hidden, pause and resume callbacks share visibleNow and
 * hiddenChangedOnce to decide when polling stops and restarts.
 */
package com.valrilio.az.ui.contollers.detail.count.game;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.request.GameEventLoader;
import com.valrilio.az.entries.detail.count.game.GameEventData;
import com.valrilio.az.entries.detail.count.game.GameEventDetailData;
import com.valrilio.az.entries.event.GameEventBus;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.count.game.adapter.GameEventAdapter;
import com.valrilio.az.ui.contollers.detail.count.game.cell.GameEventHeaderView;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.ThemeResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameDataEventFragment extends LazyFragment {
    /**
     * When a hot patch is installed through this redirect, each PatchProxy guard below hands the
     * call to the patch and returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;
    private GameEventAdapter adapter;
    /**
     * 顶部标头
     */
    private GameEventHeaderView headerView;
    /**
     * 页面状态
     */
    private StatusLayoutManager statusHelper;
    /**
     * 循环任务
     */
    private LoopTaskHelper<GameEventData> loopTaskHelper;

    private EventDataAdapter dataAdapter;

    private String matchId;
    private String matchDate;
    private String matchDomain;
    private GameEventLoader dataRequest;

    private Activity activity;

    /**
     * Index of the game tab the user last clicked, or -1 before any click, in which case each data
     * refresh selects the last tab.
     */
    private int selectedIndex = -1;
    /**
     * Set when a jump request arrives and kept until the tab is selected. notifyDataChanged then
     * retries the jump after the tabs are rebuilt.
     */
    private boolean pendingScroll = false;
    /**
     * Game index asked for by the latest jump event, or -1 when no jump is waiting.
     */
    private int targetIndex = -1;


    /**
     * Becomes true at the first hidden change or the first resume, so later resumes only restart
     * polling when visibleNow says the fragment is shown.
     */
    private boolean hiddenChangedOnce = false;
    private boolean visibleNow = false;
    private String detailUrl;

    private static final String MATCH_ID_KEY = "match_id";
    private static final String MATCH_DATE_KEY = "match_date";
    private static final String MATCH_DOMAIN_KEY = "match_domain";

    /**
     * 取消循环任务
     */
    private void pauseLoopTask() {
        // Also returns when loopTaskHelper is null, which is the case before onCreateViewLazy has
        // run.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13743, new Class[0], Void.TYPE).isSupported || this.loopTaskHelper == null) {
            return;
        }
        this.loopTaskHelper.stop();
    }

    private void resumeLoopTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.dataRequest != null) {
            // The loader is reset before polling restarts; both steps are null-checked because
            // this can run before the view exists.
            this.dataRequest.resetCode();
        }
        if (this.loopTaskHelper != null) {
            this.loopTaskHelper.startImmediately();
        }
    }

    public void scrollToPendingGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A pending flag with no target index has nothing to jump to, so it is cleared here.
        if (targetIndex == -1) {
            pendingScroll = false;
            return;
        }

        if (null != this.headerView) {
            // If selectTab returns false, for example while no tabs are built yet, both fields
            // keep their values and the next notifyDataChanged retries the jump.
            boolean selected = this.headerView.selectTab(targetIndex);
            if (selected) {
                if (null != this.activity && this.activity instanceof DetailActivity) {
                    ((DetailActivity) this.activity).setToolbarState(false, true);
                }
                // Both fields are cleared only after a successful select, so each jump request is
                // applied once.
                targetIndex = -1;
                pendingScroll = false;
                if (null != this.recyclerView && null != adapter && adapter.getItemCountHF() > 0) {
                    // The scroll is posted 300 ms later instead of running now, and the runnable
                    // checks recyclerView and adapter again because either may be null by then.
                    this.recyclerView.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13749, new Class[0], Void.TYPE).isSupported || recyclerView == null || adapter == null) {
                                return;
                            }
                            // In ascending order the list scrolls to its last position,
                            // getItemCountHF plus the header count minus one, e.g. 10 and 1 give
                            // position 10; in descending order it scrolls to 0.
                            recyclerView.smoothScrollToPosition(!adapter.isDescending() ? adapter.getItemCountHF() + adapter.getHeadSize() - 1 : 0);
                        }
                    }, 300);
                }
            }
        }

    }

    /**
     * Sticky delivery on the main thread means a jump posted before this fragment registered is
     * still handed over when it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void jumpGameEvent(GameEventBus eventBus) {
        if (PatchProxy.proxy(new Object[]{eventBus}, this, changeQuickRedirect, false, 13740, new Class[]{GameEventBus.class}, Void.TYPE).isSupported) {
            return;
        }
        if (eventBus == null) {
            return;
        }
        targetIndex = eventBus.currentIndex;
        pendingScroll = true;
        // While the status layout shows loading, the jump is not tried; pendingScroll makes
        // notifyDataChanged try it once data has arrived.
        if (statusHelper == null || !statusHelper.isLoadingState()) {
            scrollToPendingGame();
        }

        // Removing the sticky event stops it from being delivered again when a fragment registers
        // later, such as after the view is rebuilt.
        EventBus.getDefault().removeStickyEvent(eventBus);

    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13739, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_game_event);

        Bundle bundle = getArguments();
        if (bundle != null) {
            matchId = bundle.getString(MATCH_ID_KEY);
            matchDate = bundle.getString(MATCH_DATE_KEY);
            matchDomain = bundle.getString(MATCH_DOMAIN_KEY);
        }
        activity = getActivity();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter = new GameEventAdapter(getActivity()));
        recyclerView.setBackgroundColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_f7f9fb_333333));
        //headerView
        headerView = new GameEventHeaderView(getActivity());
        headerView.setGameTabClickListener(tabClickListener);
        // Because the header view lives inside the adapter, header positions count in the scroll
        // target computed in scrollToPendingGame.
        adapter.addHeader(headerView);
        //loopTask
        dataRequest = new GameEventLoader(matchId, matchDate, matchDomain);
        dataAdapter = new EventDataAdapter();
        loopTaskHelper = new LoopTaskHelper<>(dataRequest, dataAdapter);
        // The configured interval is multiplied by 1000, so a value of 10 polls every 10000 ms.
        loopTaskHelper.setInterval(ConfigManager.getConfig().getMatchData().interval * 1000);
        //statusManager
        statusHelper = new StatusLayoutManager(recyclerView);
        statusHelper.setLayoutType(LayoutType.DETAIL_SECOND_TAB);
        // dataAdapter was created just above, so its data is still null here and the loading state
        // is always shown at this point.
        if (dataAdapter.getData() == null) {
            statusHelper.showLoading();
        }

        // 注册EventBus
        EventBus.getDefault().register(this);

        if (this.activity != null && this.activity instanceof DetailActivity) {
            this.detailUrl = ((DetailActivity) this.activity).getDetailUrl2();
        }
    }

    /**
     * Receives each polled result from the loop task and keeps the latest non-empty one, which the
     * tab click listener reads.
     */
    public class EventDataAdapter implements IDataAdapter<GameEventData> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private GameEventData data;

        private EventDataAdapter() {}

        @Override
        public void notifyDataChanged(GameEventData gameEventData, boolean isRefresh) {
            if (PatchProxy.proxy(new Object[]{gameEventData, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13750, new Class[]{GameEventData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            try {
                if (statusHelper != null && !statusHelper.isDetached()) {
                    // The empty view appears only when no data has ever been kept and the new list
                    // is empty; once data is held, an empty result still shows the content.
                    if (data == null && (gameEventData.game_list == null || gameEventData.game_list.size() == 0)) {
                        statusHelper.showEmpty(getResources().getString(R.string.data_empty));
                    } else {
                        statusHelper.showContent();
                    }
                }

                // 尚未手动选择tab时，默认选择最后一个tab
                if (gameEventData != null && gameEventData.game_list != null && gameEventData.game_list.size() > 0
                        && headerView != null) {
                    // data is replaced only by a non-empty game list, so an empty poll leaves the
                    // previously shown games in place.
                    this.data = gameEventData;
                    // Without a user click the last tab is chosen, e.g. a list of 3 games selects
                    // index 2; after a click the clicked index stays selected across polls.
                    int tabIndex = selectedIndex == -1 ? gameEventData.game_list.size() - 1 : selectedIndex;
                    headerView.setUp(gameEventData.game_list, gameEventData.events);
                    headerView.selectTab(tabIndex);
                }

                // Runs after the header has been rebuilt, so a jump that failed for lack of tabs
                // can now succeed.
                if (pendingScroll) {
                    scrollToPendingGame();
                }
            } catch (Exception ex) {
                // Any exception while updating turns the page into the fail state, unless the
                // status layout was already detached in onDestroyViewLazy.
                if (null != statusHelper && !statusHelper.isDetached()) {
                    statusHelper.showFail();
                }
            }
        }

        @Override
        public boolean isEmpty() {
            // Stays true until the first result with a non-empty game list.
            return data == null;
        }

        @Override
        public GameEventData getData() {
            return data;
        }
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        //关闭页面状态
        if (statusHelper != null) {
            // Detaching lets later callbacks, which check isDetached, skip updating a view that is
            // gone.
            statusHelper.detach();
        }

        // Pairs with the register call in onCreateViewLazy.
        EventBus.getDefault().unregister(this);

        if (headerView != null) {
            headerView.cancelRequest();
        }
    }

    /**
     * 隐藏时暂停循环任务，显示时恢复
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13744, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Polling is stopped only if it was treated as running, so repeated hidden calls do
            // not stop it twice.
            if (visibleNow) {
                visibleNow = false;
                pauseLoopTask();
            }
        } else {
            // Showing the fragment always restarts polling and marks it visible, which onPauseLazy
            // and onResumeLazy then rely on.
            resumeLoopTask();
            visibleNow = true;
        }
        hiddenChangedOnce = true;
    }


    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13746, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        // A hidden fragment has already stopped polling, so only a visible one stops it here.
        if (visibleNow) {
            pauseLoopTask();
        }
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // On the first resume with no hidden change yet, the fragment counts as visible and
        // polling starts; later resumes restart it only if it is visible.
        if (!hiddenChangedOnce) {
            hiddenChangedOnce = true;
            visibleNow = true;
            resumeLoopTask();
        } else {
            if (visibleNow) {
                resumeLoopTask();
            }
        }
    }

    public static GameDataEventFragment newInstance(String matchId, String matchDate, String domain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{matchId, matchDate, domain}, null, changeQuickRedirect, true, 13738, new Class[]{String.class, String.class, String.class}, GameDataEventFragment.class);
        if (result.isSupported) {
            return (GameDataEventFragment) result.result;
        }
        GameDataEventFragment dataEventFragment = new GameDataEventFragment();

        // The three match values travel as arguments and are read back in onCreateViewLazy under
        // the same keys.
        Bundle bundle = new Bundle();
        bundle.putString(MATCH_ID_KEY, matchId);
        bundle.putString(MATCH_DATE_KEY, matchDate);
        bundle.putString(MATCH_DOMAIN_KEY, domain);
        dataEventFragment.setArguments(bundle);
        return dataEventFragment;
    }

    /**
     * Shows the clicked game from the kept data; an index at or beyond the game list size is
     * ignored and leaves selectedIndex unchanged.
     */
    final GameEventHeaderView.GameTabClickListener tabClickListener = new GameEventHeaderView.GameTabClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTabClick(int index) {
            if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 13748, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            try {
                if (null != dataAdapter) {
                    GameEventData data = null != dataAdapter ? dataAdapter.getData() : null;
                    if (data != null && data.game_list != null && data.game_list.size() > index) {
                        // Recording the index here is what makes later polls keep this tab instead
                        // of jumping to the last one.
                        selectedIndex = index;
                        GameEventDetailData detailData = data.game_list.get(index);
                        if (adapter != null) {
                            adapter.setData(detailData);
                            adapter.setRedirect(data.redirect);
                        }

                        if (headerView != null) {
                            // The header's share parameters follow the selected game through its
                            // label.
                            headerView.setShareParams(activity, matchId, matchDate, detailData.label, detailUrl);
                        }
                    }
                }
            } catch (Exception ex) {
                if (null != statusHelper && !statusHelper.isDetached()) {
                    statusHelper.showFail();
                }
            }
        }
    };
}
