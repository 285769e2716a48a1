/*
 * Loads a basketball team's lineup from a URL passed in the fragment arguments and shows it in
 * four cells: coach, squad, player salary and salary space. When the lazy view is created, the
 * layout is set, views and statistics parameters are prepared, and then the request starts. Its
 * callback picks a loading, empty, failed or content state through a shared status manager. Resume
 * and pause report page enter and exit events through the hosting data activity and time the
 * visit. Every method first asks PatchProxy whether a replacement is supported and, if so, returns
 * that result instead of running its own body.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.BasketBallLineupEntry;
import com.valrilio.az.entries.data.bean.CoachInfoBean;
import com.valrilio.az.entries.data.bean.PlayerSalaryBean;
import com.valrilio.az.entries.data.bean.SalarySpaceBean;
import com.valrilio.az.entries.data.bean.SquadInfoBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.cell.NBALineUpCoachCell;
import com.valrilio.az.ui.contollers.data.cell.NBALineUpSquadCell;
import com.valrilio.az.ui.contollers.data.cell.NBAPlayerSalaryCell;
import com.valrilio.az.ui.contollers.data.cell.NBASalarySpaceCell;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

/**
 * The lifecycle methods run in a set order: onCreateViewLazy builds the views before loadData uses
 * them. onResumeLazy sets pageEnterTime, which onPauseLazy later reads. onDestroyViewLazy cancels
 * whatever request is still held.
 */
public class NewNBALineUpFragment extends LazyFragment implements ReadyCheckable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NestedScrollView rootContainer;
    /**
     * Built once in initStatisticsParams and handed to every cell before it is set up, so all four
     * sections report with the same tid, tab and type.
     */
    private StatisticsParams statisticsParams;
    private NBALineUpCoachCell coachCell;
    private NBALineUpSquadCell squadCell;
    private NBAPlayerSalaryCell playerSalaryCell;
    private NBASalarySpaceCell salarySpaceCell;
    protected StatusLayoutManager stateController;
    /**
     * Wall-clock millis of the latest resume; onPauseLazy measures the visit from this value to
     * the pause time.
     */
    private long pageEnterTime;
    /**
     * Per-instance flag so that the enter event is sent only on the first resume; later resumes
     * only refresh the activity's from2 value.
     */
    private boolean statisticsSent;
    /**
     * Holds the in-flight call so that a reload or a view teardown can cancel it before a stale
     * response reaches the cells.
     */
    private Call request;

    /**
     * Takes tid from the activity's event action and tab from initSwipeBack when hosted by a
     * BaseDataActivity. Under any other host both are empty strings. Type is "basketball" in both
     * branches.
     */
    private void initStatisticsParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
            String eventAction = dataActivity.getEventAction();
            String tab = dataActivity.initSwipeBack();
            this.statisticsParams = new StatisticsParams().setTid(eventAction).setTab(tab).setType("basketball");
            return;
        }
        this.statisticsParams = new StatisticsParams().setTid("").setTab("").setType("basketball");
    }

    /**
     * Stores apiUrl under the "apiUrl" key; getApiUrl reads that same key. The fragment has to be
     * created here, or given equivalent arguments, before loadData runs.
     */
    public static NewNBALineUpFragment newInstance(String apiUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{apiUrl}, null, changeQuickRedirect, true, 9212, new Class[]{String.class}, NewNBALineUpFragment.class);
        if (proxy.isSupported) {
            return (NewNBALineUpFragment) proxy.result;
        }
        NewNBALineUpFragment lineup = new NewNBALineUpFragment();
        Bundle args = new Bundle();
        args.putString("apiUrl", apiUrl);
        lineup.setArguments(args);
        return lineup;
    }

    /**
     * setContentView must come first so that findViewById in initViews can find the cells.
     * initViews must come before loadData, because loadData and its callbacks use stateController
     * and the cells.
     */
    @Override // com.valrilio.az.ui.contollers.common.LazyFragment
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9213, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_nba_new_lineup);
        initViews();
        loadData();
    }

    /**
     * Cancelling here keeps a late response from updating views that are being torn down.
     */
    @Override // com.valrilio.az.ui.contollers.common.LazyFragment
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        if (this.request != null) {
            this.request.cancel();
        }
    }

    /**
     * Sends the exit event with the time spent since the matching resume. For example, a resume at
     * T and a pause at T + 5000 ms pass T and T + 5000 to formatDuration. The source fields differ
     * from the enter event: getFromReferrer and getPageId are used here, where startStatistics
     * uses getFrom and initSwipeBack.
     */
    @Override // com.valrilio.az.ui.contollers.common.LazyFragment
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9227, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
            String duration = StatisticsReporter.formatDuration(this.pageEnterTime, System.currentTimeMillis());
            StatisticsReporter.trackEvent("球队资料页", "退出页面", new StatisticsParams().setName(dataActivity.getShareContent()).setNewDataTeam(dataActivity.getFromReferrer(), "basketball", dataActivity.getPageId(), dataActivity.getEventAction()).setDuration(duration));
        }
    }

    /**
     * The clock restarts on every resume, so each exit event covers only the latest visible
     * stretch and not the whole fragment lifetime.
     */
    @Override // com.valrilio.az.ui.contollers.common.LazyFragment
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        this.pageEnterTime = System.currentTimeMillis();
        if (!this.statisticsSent) {
            this.statisticsSent = true;
            startStatistics();
        } else if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
            dataActivity.setFrom2("篮球球队资料页_" + dataActivity.initSwipeBack());
        }
    }

    /**
     * Reports the enter event and sets the activity's from2 label, which combines a fixed prefix
     * with initSwipeBack. Nothing happens when the host is not a BaseDataActivity.
     */
    private void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9228, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
            StatisticsReporter.trackEvent("球队资料页", "进入页面", new StatisticsParams().setName(dataActivity.getShareContent()).setNewDataTeam(dataActivity.getFrom(), "basketball", dataActivity.initSwipeBack(), dataActivity.getEventAction()));
            dataActivity.setFrom2("篮球球队资料页_" + dataActivity.initSwipeBack());
        }
    }

    public String getApiUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9221, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getArguments().getString("apiUrl");
    }

    /**
     * initStatisticsParams runs here, before any bind method, so the cells never receive a null
     * statisticsParams. The status manager wraps the root scroll view, so its loading, empty and
     * failed states replace that container's content.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initStatisticsParams();
        this.rootContainer = (NestedScrollView) findViewById(R.id.root_container);
        this.coachCell = (NBALineUpCoachCell) findViewById(R.id.cell_coach);
        this.squadCell = (NBALineUpSquadCell) findViewById(R.id.cell_squad);
        this.playerSalaryCell = (NBAPlayerSalaryCell) findViewById(R.id.cell_player_salary);
        this.salarySpaceCell = (NBASalarySpaceCell) findViewById(R.id.cell_salary_space);
        this.stateController = new StatusLayoutManager(this.rootContainer);
    }

    /**
     * showLoading is posted to the main handler instead of being called directly, so it runs as a
     * later message on the main thread. Any earlier call is cancelled before the new one is
     * stored, so only the latest request is kept for cancellation.
     */
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        App.getMainHandler().post(new Runnable() { // from class: com.valrilio.az.ui.contollers.data.fragment.NewNBALineUpFragment.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9230, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                NewNBALineUpFragment.this.stateController.showLoading();
            }
        });
        if (this.request != null) {
            this.request.cancel();
        }
        this.request = HttpClientProvider.newCallBuilder().url(getApiUrl()).enqueue(new GsonCallback<BaseDataModel<BasketBallLineupEntry>>() { // from class: com.valrilio.az.ui.contollers.data.fragment.NewNBALineUpFragment.2
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, BaseDataModel<BasketBallLineupEntry> entry) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(code), entry}, this, changeQuickRedirect, false, 9231, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (entry == null) {
                    NewNBALineUpFragment.this.stateController.showEmpty(NewNBALineUpFragment.this.getString(R.string.data_empty));
                    return;
                }
                BasketBallLineupEntry data = entry.getData();
                NewNBALineUpFragment.this.stateController.showContent();
                if (entry.getStatus() == 0 || data == null || NewNBALineUpFragment.this.isLineupEmpty(data)) {
                    NewNBALineUpFragment.this.stateController.showEmpty(NewNBALineUpFragment.this.getString(R.string.data_empty));
                } else {
                    NewNBALineUpFragment.this.bindLineup(data);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 9232, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewNBALineUpFragment.this.stateController.showFailWithRetry(NewNBALineUpFragment.this.getString(R.string.load_error), "刷新重试", new View.OnClickListener() { // from class: com.valrilio.az.ui.contollers.data.fragment.NewNBALineUpFragment.2.1
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9233, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NewNBALineUpFragment.this.loadData();
                    }
                });
            }
        });
    }

    /**
     * applyNbaTeam runs before the bind methods, so each cell already has its NBA flag when setUp
     * is called. Each bind method then sets its own cell to visible or gone based on whether its
     * section is null.
     */
    public void bindLineup(BasketBallLineupEntry lineupEntry) {
        if (PatchProxy.proxy(new Object[]{lineupEntry}, this, changeQuickRedirect, false, 9217, new Class[]{BasketBallLineupEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        applyNbaTeam(lineupEntry);
        bindCoach(lineupEntry.getCoach());
        bindSquad(lineupEntry.getSquad());
        bindPlayerSalary(lineupEntry.getPlayer_salary());
        bindSalarySpace(lineupEntry.getSalary_space());
        // The empty screen is shown only when every bind method has hidden its cell, meaning that
        // section was null.
        if (this.coachCell.getVisibility() == View.GONE && this.squadCell.getVisibility() == View.GONE && this.playerSalaryCell.getVisibility() == View.GONE && this.salarySpaceCell.getVisibility() == View.GONE) {
            this.stateController.showEmpty(getString(R.string.data_empty));
        }
    }

    @Override // com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable
    public boolean isReady() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9225, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.rootContainer.getScrollY() <= 0;
    }

    /**
     * True only when all four sections are null; a single non-null section, even one with no
     * contents, counts as not empty.
     */
    public boolean isLineupEmpty(BasketBallLineupEntry lineupEntry) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lineupEntry}, this, changeQuickRedirect, false, 9220, new Class[]{BasketBallLineupEntry.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (lineupEntry.getCoach() == null && lineupEntry.getSalary_space() == null && lineupEntry.getPlayer_salary() == null && lineupEntry.getSquad() == null) ? true : false;
    }

    /**
     * A null coach hides the cell. Otherwise the cell is made visible again, which matters when
     * this fragment reloads after an earlier response had hidden it. Statistics are set before
     * setUp, so they are in place when the cell fills in.
     */
    private void bindCoach(CoachInfoBean coachInfoBean) {
        if (PatchProxy.proxy(new Object[]{coachInfoBean}, this, changeQuickRedirect, false, 9222, new Class[]{CoachInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coachInfoBean == null) {
            this.coachCell.setVisibility(View.GONE);
            return;
        }
        this.coachCell.setVisibility(View.VISIBLE);
        this.coachCell.setStatisticsData(this.statisticsParams);
        this.coachCell.setUp(coachInfoBean);
    }

    /**
     * Same rule as the coach cell: null hides the squad cell; otherwise the cell is made visible,
     * given the statistics and then set up.
     */
    private void bindSquad(SquadInfoBean squadInfoBean) {
        if (PatchProxy.proxy(new Object[]{squadInfoBean}, this, changeQuickRedirect, false, 9223, new Class[]{SquadInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (squadInfoBean == null) {
            this.squadCell.setVisibility(View.GONE);
            return;
        }
        this.squadCell.setVisibility(View.VISIBLE);
        this.squadCell.setStatisticsData(this.statisticsParams);
        this.squadCell.setUp(squadInfoBean);
    }

    /**
     * Same rule for the player salary cell: null hides it; otherwise it is made visible, given the
     * statistics and then set up.
     */
    private void bindPlayerSalary(PlayerSalaryBean playerSalaryBean) {
        if (PatchProxy.proxy(new Object[]{playerSalaryBean}, this, changeQuickRedirect, false, 9224, new Class[]{PlayerSalaryBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (playerSalaryBean == null) {
            this.playerSalaryCell.setVisibility(View.GONE);
            return;
        }
        this.playerSalaryCell.setVisibility(View.VISIBLE);
        this.playerSalaryCell.setStatisticsData(this.statisticsParams);
        this.playerSalaryCell.setUp(playerSalaryBean);
    }

    /**
     * Same rule for the salary space cell: null hides it; otherwise it is made visible, given the
     * statistics and then set up.
     */
    private void bindSalarySpace(SalarySpaceBean salarySpaceBean) {
        if (PatchProxy.proxy(new Object[]{salarySpaceBean}, this, changeQuickRedirect, false, 9219, new Class[]{SalarySpaceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (salarySpaceBean == null) {
            this.salarySpaceCell.setVisibility(View.GONE);
            return;
        }
        this.salarySpaceCell.setVisibility(View.VISIBLE);
        this.salarySpaceCell.setStatisticsData(this.statisticsParams);
        this.salarySpaceCell.setUp(salarySpaceBean);
    }

    /**
     * Passes the single isNBA flag of the entry to all four cells, even those about to be hidden,
     * so every cell holds the flag from the latest response.
     */
    private void applyNbaTeam(BasketBallLineupEntry lineupEntry) {
        if (PatchProxy.proxy(new Object[]{lineupEntry}, this, changeQuickRedirect, false, 9218, new Class[]{BasketBallLineupEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        this.coachCell.setNBATeam(lineupEntry.isNBA());
        this.squadCell.setNBATeam(lineupEntry.isNBA());
        this.playerSalaryCell.setNBATeam(lineupEntry.isNBA());
        this.salarySpaceCell.setNBATeam(lineupEntry.isNBA());
    }
}
