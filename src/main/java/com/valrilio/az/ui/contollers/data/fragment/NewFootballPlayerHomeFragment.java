/*
 * Shows a football player's profile tab: it reads a player URL from the fragment arguments,
 * fetches the profile over HTTP and fills up to five expandable sections (info, injuries,
 * transfers, honors, jersey numbers). A status layout switches between loading, content, empty and
 * retry-on-failure states around that request. onCreateViewLazy fixes the call order: views and
 * statistics parameters are set up before loadData, whose success callback binds each section and
 * falls back to the empty state if every section ends up hidden. The lazy resume and pause hooks
 * send enter and exit analytics events, with the time spent between them. Most methods first ask
 * the Robust PatchProxy whether a loaded patch replaces them, and if so they return at once with
 * the patch's result.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.CommonInfoBean;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.FootballPlayerInfoBean;
import com.valrilio.az.entries.data.bean.JerseyNumberBean;
import com.valrilio.az.entries.data.bean.NewFootballPlayerInfoBean;
import com.valrilio.az.entries.data.bean.TeamHonorBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.adapter.NewCommonInfoAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewPlayerHistoryJerseyAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewPlayerInjuryAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewPlayerTransferHistoryAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewTeamHonorAdapter;
import com.valrilio.az.ui.contollers.data.adapter.PlayerUniformNumberAdapter;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Registers itself as the injury adapter's click listener and answers ReadyCheckable through
 * isReady.
 */
public class NewFootballPlayerHomeFragment extends BaseDataTabFragment
        implements NewPlayerInjuryAdapter.OnInjuryClickListener, ReadyCheckable {

    /**
     * Robust patch hook for this class; each PatchProxy check below passes it along with that
     * method's own number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wraps the ll_root view; created in initViews and used by loadData, so initViews has to run
     * first.
     */
    private StatusLayoutManager stateLayout;
    /**
     * Read only by isReady to tell whether the page is scrolled to the top.
     */
    private NestedScrollView scrollView;
    /**
     * These five section layouts are looked up in initViews, filled by the bind methods and
     * checked for GONE after binding.
     */
    private CommonExpandMoreLayout infoLayout;
    private CommonExpandMoreLayout injuryLayout;
    private CommonExpandMoreLayout transfersLayout;
    private CommonExpandMoreLayout honorLayout;
    private CommonExpandMoreLayout jerseyLayout;
    /**
     * Player URL passed in by newInstance under the "url" argument key and read back in
     * onCreateViewLazy.
     */
    private String playerUrl;
    /**
     * The request in flight, if any; cancelled before a new request and when the view is
     * destroyed, so a stale response never binds.
     */
    private Call requestCall;
    /**
     * Adapters are recreated on every loadData call, so a retry starts from empty adapters.
     */
    private NewPlayerInjuryAdapter injuryAdapter;
    private NewCommonInfoAdapter infoAdapter;
    private NewPlayerTransferHistoryAdapter transfersAdapter;
    private NewTeamHonorAdapter honorAdapter;
    private PlayerUniformNumberAdapter jerseyAdapter;
    /**
     * Set on each lazy resume; onPauseLazy measures the visit from it.
     */
    private long startTime;
    //统计相关
    private StatisticsParams statisticsParams;
    /**
     * Guards the enter-page event so it fires only on the first lazy resume of this instance.
     */
    private boolean statisticsStarted;

    /**
     * Shows the loading state, builds fresh adapters, cancels any earlier request and starts an
     * asynchronous fetch whose callback either binds the sections or shows an empty or retry
     * state.
     */
    private void loadData() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stateLayout.showLoading();
        injuryAdapter = new NewPlayerInjuryAdapter();
        injuryAdapter.setOnInjuryClickListener(this);
        transfersAdapter = new NewPlayerTransferHistoryAdapter();
        honorAdapter = new NewTeamHonorAdapter();
        jerseyAdapter = new PlayerUniformNumberAdapter();
        // The info adapter gets a 90 dp measure converted to pixels for the current screen.
        infoAdapter = new NewCommonInfoAdapter(ScreenUtils2.dpToPx(getContext(), 90));

        // Only the newest request may deliver a result; without this a retry could leave two
        // callbacks binding the same layouts.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }

        requestCall = HttpClientProvider.getInstance().get(playerUrl).enqueue(new GsonCallback<BaseDataModel<NewFootballPlayerInfoBean>>() {

            // Patch hook for the anonymous callback class, separate from the fragment's own.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int status, BaseDataModel<NewFootballPlayerInfoBean> model) throws Exception {
                if (PatchProxy.proxy(new Object[]{status, model}, this, changeQuickRedirect, false, 9120, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Content is shown first; each early return below then replaces it with the empty
                // state.
                stateLayout.showContent();
                // A null model, a non-success status, or the server's fixed no-data message all
                // count as empty.
                if (model == null || model.getStatus() != BaseDataModel.SUCCESS || TextUtils.equals(model.getMessage(), "暂无数据")) {
                    stateLayout.showEmpty(getString(R.string.data_empty));
                    return;
                }
                NewFootballPlayerInfoBean playerInfoBean = model.getData();
                if (playerInfoBean == null) {
                    stateLayout.showEmpty(getString(R.string.data_empty));
                    return;
                }
                // Empty only when all five sections are missing; one present section is enough to
                // go on binding.
                if (playerInfoBean.getHonor() == null
                        && playerInfoBean.getInfo() == null
                        && playerInfoBean.getInjury() == null
                        && playerInfoBean.getJersey_number() == null
                        && playerInfoBean.getTransfers() == null) {
                    stateLayout.showEmpty(getString(R.string.data_empty));
                    return;
                }

                // Each bind call fills its layout, or passes nulls when its section is missing.
                bindInfo(playerInfoBean);

                bindInjury(playerInfoBean);

                bindTransfers(playerInfoBean);

                bindHonor(playerInfoBean);

                bindJerseyNumber(playerInfoBean);

                // Sections can be present but still end up hidden after binding, so visibility is
                // checked as a final empty test.
                if (infoLayout.getVisibility() == View.GONE &&
                        injuryLayout.getVisibility() == View.GONE &&
                        transfersLayout.getVisibility() == View.GONE &&
                        honorLayout.getVisibility() == View.GONE &&
                        jerseyLayout.getVisibility() == View.GONE) {
                    stateLayout.showEmpty(getString(R.string.data_empty));
                    return;
                }

            }

            @Override
            public void onFailure(Throwable t) {

                if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 9121, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The retry button reruns loadData, which shows loading again and replaces the
                // adapters and the request.
                stateLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9122, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadData();
                    }
                });
            }
        });
    }

    private void initSubViews() {

    }

    /**
     * Finds the injury section under the cem_layout1 id; called from initViews between the info
     * and transfers lookups.
     */
    private void initInjuryLayout() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        injuryLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout1);
    }

    /**
     * Must run after setContentView, since every lookup here searches the inflated layout.
     */
    private void initViews() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9110, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        stateLayout = new StatusLayoutManager((View) findViewById(R.id.ll_root));

        infoLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout);
        // The info section has no header, which matches bindInfo passing an empty title bean.
        infoLayout.hideTitleBar();
        initInjuryLayout();
        transfersLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout2);
        honorLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout3);
        jerseyLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout4);

    }

    /**
     * Builds the statistics parameters handed to each section layout, from the host activity's
     * share URL and its initSwipeBack value, typed "football". With any other host activity
     * statisticsParams stays null, and the bind methods pass that null to setStatisticsData.
     */
    private void initStatisticsParams() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9106, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String shareUrl = activity.getShareUrl();
            String swipeBack = activity.initSwipeBack();
            statisticsParams = new StatisticsParams()
                    .setId(shareUrl)
                    .setTab(swipeBack)
                    .setType("football");
        }
    }

    /**
     * Stores the URL under the "url" key; onCreateViewLazy reads the same key, so both must stay
     * in step.
     */
    public static NewFootballPlayerHomeFragment newInstance(String playerUrl) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{playerUrl}, null, changeQuickRedirect, true, 9104, new Class[]{String.class}, NewFootballPlayerHomeFragment.class);
        if (result.isSupported) {
            return (NewFootballPlayerHomeFragment) result.result;
        }
        NewFootballPlayerHomeFragment homeFragment = new NewFootballPlayerHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", playerUrl);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * Sends the enter-page event with the activity's share content, source, initSwipeBack value,
     * share URL and this tab's title. It then records a from2 value made of a fixed page prefix
     * plus initSwipeBack.
     */
    private void startStatistics() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();

            //【球员资料页】进入页面
            Analytics.onEvent("球员资料页",
                    "进入页面",
                    new StatisticsParams()
                            .setName(activity.getShareContent())
                            .setNewDataPlayer(activity.getFrom(), "football", activity.initSwipeBack(), activity.getShareUrl())
                            .setTag(getDataTitle()));
            activity.setFrom2("足球球员资料页_" + activity.initSwipeBack());
        }
    }

    /**
     * Ready only while the scroll view sits at the top: scrollY 0 gives true, any downward scroll
     * such as 120 gives false.
     */
    @Override
    public boolean isReady() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9119, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return scrollView.getScrollY() <= 0;
    }

    /**
     * Order matters: the layout must be inflated before initViews, the URL read before loadData,
     * and statisticsParams built before loadData so the bind methods can pass it to the layouts.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9105, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_new_football_player_home);
        playerUrl = getArguments().getString("url");
        initStatisticsParams();
        initViews();
        loadData();
        initSubViews();
    }

    /**
     * Cancels the pending request so its callback does not touch the views after they are gone.
     */
    @Override
    public void onDestroyViewLazy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9118, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
    }

    /**
     * Sends the exit-page event with the time since startTime. For example, a resume at 1000 ms
     * and a pause at 61000 ms give formatDuration a 60000 ms span. Unlike the enter event, it uses
     * the activity's referrer and page id.
     */
    @Override
    public void onPauseLazy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String duration = Analytics.formatDuration(startTime, System.currentTimeMillis());

            //【球员资料页】退出页面
            Analytics.onEvent("球员资料页",
                    "退出页面",
                    new StatisticsParams()
                            .setName(activity.getShareContent())
                            .setNewDataPlayer(activity.getFromReferrer(), "football", activity.getPageId(), activity.getShareUrl())
                            .setDuration(duration)
                            .setTag(getDataTitle()));
        }
    }

    /**
     * startTime is reset on every resume, so each pause measures only the latest visit. After the
     * first resume, only the from2 value is refreshed and no new enter event is sent.
     */
    @Override
    public void onResumeLazy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        startTime = System.currentTimeMillis();
        if (!statisticsStarted) {
            statisticsStarted = true;
            startStatistics();
        } else {
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity activity = (BaseDataActivity) getActivity();
                activity.setFrom2("足球球员资料页_" + activity.initSwipeBack());
            }
        }

    }

    /**
     * Builds a title with subtitle and tips, and passes the server's show-more value on to the
     * layout. A new NewPlayerHistoryJerseyAdapter instance is created on each bind.
     */
    private void bindJerseyNumber(NewFootballPlayerInfoBean playerInfoBean) {

        if (PatchProxy.proxy(new Object[]{playerInfoBean}, this, changeQuickRedirect, false, 9113, new Class[]{NewFootballPlayerInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        JerseyNumberBean jersey_number = playerInfoBean.getJersey_number();
        if (jersey_number == null) {
            jerseyLayout.setData(null, null, null, null, false);
        } else {
            CommonTitleBean titleBean = new CommonTitleBean();
            titleBean.setTitle(jersey_number.getTitle());
            titleBean.setSubTitle(jersey_number.getSub_title());
            titleBean.setTipsBean(jersey_number.getTips());
            jerseyLayout.setStatisticsData(statisticsParams);
            jerseyLayout.setData(jersey_number.getList(), new NewPlayerHistoryJerseyAdapter(), titleBean, jersey_number.getShow_more(), false);
        }
    }

    /**
     * The honor grid's span count comes from the server's default_show_num. Integer.MAX_VALUE is
     * passed as the show-more value, and the title carries no subtitle.
     */
    private void bindHonor(NewFootballPlayerInfoBean playerInfoBean) {

        if (PatchProxy.proxy(new Object[]{playerInfoBean}, this, changeQuickRedirect, false, 9114, new Class[]{NewFootballPlayerInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        TeamHonorBean honor = playerInfoBean.getHonor();
        if (honor == null) {
            honorLayout.setData(null, null, null, null, false);
        } else {
            honorAdapter.setSpanCount(honor.getDefault_show_num());
            CommonTitleBean titleBean = new CommonTitleBean();
            titleBean.setTitle(honor.getTitle());
            titleBean.setTipsBean(honor.getTips());
            honorLayout.setStatisticsData(statisticsParams);
            honorLayout.setData(honor.getList(), honorAdapter, titleBean, Integer.MAX_VALUE, false);
        }
    }

    /**
     * Uses the shared injuryAdapter, whose click listener was set to this fragment in loadData,
     * with a title, tips and the server's show-more value.
     */
    private void bindInjury(NewFootballPlayerInfoBean playerInfoBean) {

        if (PatchProxy.proxy(new Object[]{playerInfoBean}, this, changeQuickRedirect, false, 9116, new Class[]{NewFootballPlayerInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        NewFootballPlayerInfoBean.InjuryBean injury = playerInfoBean.getInjury();
        if (injury == null) {
            injuryLayout.setData(null, null, null, null, false);
        } else {
            CommonTitleBean titleBean = new CommonTitleBean();
            titleBean.setTitle(injury.getTitle());
            titleBean.setTipsBean(injury.getTips());
            injuryLayout.setStatisticsData(statisticsParams);
            injuryLayout.setData(injury.getList(), injuryAdapter, titleBean, injury.getShow_more(), false);
        }
    }

    /**
     * Unlike the other sections, a missing info list passes true as the last flag. A present list
     * is bound with an empty title bean and no show-more value.
     */
    private void bindInfo(NewFootballPlayerInfoBean playerInfoBean) {

        if (PatchProxy.proxy(new Object[]{playerInfoBean}, this, changeQuickRedirect, false, 9117, new Class[]{NewFootballPlayerInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<CommonInfoBean> info = playerInfoBean.getInfo();
        if (info == null) {
            infoLayout.setData(null, null, null, null, true);
        } else {
            infoLayout.setData(info, infoAdapter, new CommonTitleBean(), null, false);
        }
    }

    @Override
    public void onInjuryClick(FootballPlayerInfoBean.InjuryBean.ListBean bean) {

    }

    /**
     * Fills the transfer history with title, subtitle, tips and the server's show-more value, or
     * passes nulls when the section is missing.
     */
    private void bindTransfers(NewFootballPlayerInfoBean playerInfoBean) {

        if (PatchProxy.proxy(new Object[]{playerInfoBean}, this, changeQuickRedirect, false, 9115, new Class[]{NewFootballPlayerInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        NewFootballPlayerInfoBean.TransfersBean transfers = playerInfoBean.getTransfers();
        if (transfers == null) {
            transfersLayout.setData(null, null, null, null, false);
        } else {
            CommonTitleBean titleBean = new CommonTitleBean();
            titleBean.setTitle(transfers.getTitle());
            titleBean.setSubTitle(transfers.getSub_title());
            titleBean.setTipsBean(transfers.getTips());
            transfersLayout.setStatisticsData(statisticsParams);
            transfersLayout.setData(transfers.getList(), transfersAdapter, titleBean, transfers.getShow_more(), false);
        }
    }
}
