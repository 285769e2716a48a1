/*
 * Polls a match's panel data on a timer while the tab is visible, and shows it as a tab header
 * over a list of players. LoopTaskHelper runs GamePanelLoader and hands each result to the inner
 * PanelDataAdapter. That adapter switches the status layout between loading, empty and content,
 * picks the tab to show, and passes that tab's players and colours to the RecyclerView adapter.
 * Tab clicks reuse the last stored data and do not make a new request. The hidden, pause and
 * resume callbacks start and stop the loop, using loopRunning and hasBeenShown to decide whether
 * polling should resume.
 */
package com.valrilio.az.ui.contollers.detail.count.game;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.request.GamePanelLoader;
import com.valrilio.az.entries.detail.count.game.GamePanelBean;
import com.valrilio.az.entries.detail.count.game.GamePanelData;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.count.game.adapter.GameNativePanelAdapter;
import com.valrilio.az.ui.contollers.detail.count.game.cell.GamePanelHeaderView;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

public class GameDataNativePanelFragment extends LazyFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String matchId;
    private String matchDate;
    private String domain;
    private StatusLayoutManager stateHelper;
    private LoopTaskHelper<GamePanelData> loopTask;
    /**
     * Starts at -1; resolvePosition then falls back to the server's default tab until a valid tab
     * has been chosen.
     */
    private int selectedPosition = -1;//选择的是哪个tab
    private GamePanelHeaderView headerView;
    private RecyclerView recyclerView;
    private GameNativePanelAdapter adapter;
    private PanelDataAdapter dataAdapter;
    private boolean hasBeenShown = false;//在判断Fragment是否活跃的时候需要判断该值
    private boolean loopRunning = false;//判断LoopTask执行的时候 保证资源释放
    /**
     * Kept so that startLoop can call resetCode on the loader before every restart of polling.
     */
    private GamePanelLoader panelRequest;

    private void stopLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loopTask != null) {
            loopTask.stop();
        }
    }

    private void startLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each restart first resets the loader's code and then runs one request at once instead of
        // waiting a full interval.
        if (panelRequest != null) {
            panelRequest.resetCode();
        }
        if (loopTask != null) {
            loopTask.startImmediately();
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13778, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.recycleview);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // These keys must match the ones written in newInstance; with no arguments all three
            // stay null and are passed to the loader as they are.
            matchId = arguments.getString("intent_string_match_id");
            matchDate = arguments.getString("intent_string_match_date");
            domain = arguments.getString("INTENT_STRING_DOMAIN");
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new GameNativePanelAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        headerView = new GamePanelHeaderView(getActivity());
        adapter.addHeader(headerView);

        // The loader and the data adapter are also stored in fields: startLoop uses panelRequest,
        // and the tab listener reads dataAdapter's stored data.
        loopTask = new LoopTaskHelper<>(panelRequest = new GamePanelLoader(matchId, matchDate, domain), dataAdapter = new PanelDataAdapter());
        // The configured value is multiplied by 1000 before use, so a setting of 5 becomes an
        // interval of 5000.
        loopTask.setInterval(ConfigManager.getConfig().getMatchData().interval * 1000);
        headerView.setGameTabClickListenner(tabClickListener);

        stateHelper = new StatusLayoutManager(recyclerView);
        // The data adapter was created just above with no data, so the loading state is always
        // shown here, until the first result arrives.
        if (dataAdapter.getData() == null) {
            stateHelper.showLoading();
        }
        stateHelper.setLayoutType(LayoutType.DETAIL_SECOND_TAB);
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // Only the status layout is detached here; stopping the polling is left to onPauseLazy and
        // onHiddenChanged.
        if(stateHelper != null){
            stateHelper.detach();
        }
    }

    // 隐藏时停止轮询，显示时重新开始轮询
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13781, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        // Hiding stops polling only if it is running and clears the flag; showing always restarts
        // it and sets the flag.
        if (hidden) {
            if (loopRunning) {
                loopRunning = false;
                stopLoop();
            }
        } else {
            startLoop();
            loopRunning = true;
        }
        // Set in both branches, so a fragment first hidden before any resume does not start
        // polling in onResumeLazy.
        hasBeenShown = true;
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13783, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        // loopRunning stays true after a pause, so the next onResumeLazy restarts polling.
        if (loopRunning) {
            stopLoop();
        }
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // The first resume with no earlier hide or show starts polling; later resumes restart it
        // only if polling was active before the pause.
        if (!hasBeenShown) {
            hasBeenShown = true;
            loopRunning = true;
            startLoop();
        } else {
            if (loopRunning) {
                startLoop();
            }
        }
    }

    public static GameDataNativePanelFragment newInstance(String matchId, String matchDate, String domain) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{matchId, matchDate, domain}, null, changeQuickRedirect, true, 13777, new Class[]{String.class, String.class, String.class}, GameDataNativePanelFragment.class);
        if (proxyResult.isSupported) {
            return (GameDataNativePanelFragment) proxyResult.result;
        }
        GameDataNativePanelFragment fragmentNew = new GameDataNativePanelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_string_match_id", matchId);
        bundle.putString("intent_string_match_date", matchDate);
        bundle.putString("INTENT_STRING_DOMAIN", domain);
        fragmentNew.setArguments(bundle);
        return fragmentNew;
    }

    /**
     * Receives each loop result and keeps the last snapshot that had a non-empty list; getData
     * returns that snapshot to the tab listener.
     */
    public class PanelDataAdapter implements IDataAdapter<GamePanelData> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private GamePanelData data;

        private PanelDataAdapter() {
        }

        @Override
        public void notifyDataChanged(GamePanelData newData, boolean isRefresh) {
            if (PatchProxy.proxy(new Object[]{newData, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13788, new Class[]{GamePanelData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // A null result only clears the loading state and keeps the stored data and views
                // as they were.
                if (newData == null) {
                    stateHelper.showContent();
                    return;
                }
                // The empty state appears only if nothing has been stored yet; once data exists,
                // an empty list leaves the old content on screen.
                if (data == null && CollectionUtils.isEmpty(newData.getList())) {
                    stateHelper.showEmpty("暂无数据");
                } else {
                    stateHelper.showContent();
                }
                if (!CollectionUtils.isEmpty(newData.getList())) {
                    // Resolved before data is replaced, using the tab chosen so far; a position of
                    // -1 makes findBean return null, so only the header is redrawn.
                    selectedPosition = resolvePosition(newData);
                    GamePanelBean bean = findBean(newData.getList(), selectedPosition);
                    data = newData;
                    headerView.setUp(data, selectedPosition);
                    headerView.selectTab(selectedPosition);
                    adapter.setRedirect(newData.getRedirect());
                    if (bean != null) {
                        adapter.setPlayerData(bean.getPlayer(), bean.getLeft_color(), bean.getRight_color());
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean isEmpty() {
            // Always reports non-empty; the empty check is done on the list in notifyDataChanged.
            return false;
        }

        @Override
        public GamePanelData getData() {
            return data;
        }
    }

    /**
     * Switches tabs using the data already stored; the player list is refreshed only when the
     * index is inside the list and a bean was found.
     */
    GamePanelHeaderView.GameTabClickListener tabClickListener = new GamePanelHeaderView.GameTabClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTabClick(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13787, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (dataAdapter != null) {
                GamePanelData panelData = dataAdapter.getData();
                if (panelData != null && headerView != null) {
                    selectedPosition = position;
                    headerView.setUp(panelData, position);
                }
                GamePanelBean bean = findBean(panelData.getList(), position);
                if (panelData != null
                        && panelData.getList() != null
                        && panelData.getList().size() > selectedPosition
                        && adapter != null
                        && bean != null) {
                    adapter.setRedirect(panelData.getRedirect());
                    adapter.setPlayerData(bean.getPlayer(), bean.getLeft_color(), bean.getRight_color());
                    adapter.notifyDataSetChangedHF();
                }
            }
        }
    };

    /**
     * Returns null instead of throwing for an index outside the list: a negative index passes the
     * size checks, but the get call throws and the catch yields null.
     */
    private GamePanelBean findBean(List<GamePanelBean> data, int selectedPosition) {
        GamePanelBean bean = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, new Integer(selectedPosition)}, this, changeQuickRedirect, false, 13785, new Class[]{List.class, Integer.TYPE}, GamePanelBean.class);
        if (proxyResult.isSupported) {
            return (GamePanelBean) proxyResult.result;
        }
        try {
            if (data.size() > selectedPosition && data.size() > 0) {
                bean = data.get(selectedPosition);
            }
        } catch (Exception e) {

        }
        return bean;
    }

    /**
     * Keeps the user's tab while it still exists; for example, tab 2 with a new list of two items
     * falls back to the server's default position.
     */
    private int resolvePosition(GamePanelData panelData) {
        int defaultPosition = -1;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{panelData}, this, changeQuickRedirect, false, 13786, new Class[]{GamePanelData.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (selectedPosition != -1 && !CollectionUtils.isEmpty(panelData.getList()) && selectedPosition < panelData.getList().size()) {
            defaultPosition = selectedPosition;
        } else {
            defaultPosition = panelData.getDefaultPosition();
        }

        return defaultPosition;
    }
}
