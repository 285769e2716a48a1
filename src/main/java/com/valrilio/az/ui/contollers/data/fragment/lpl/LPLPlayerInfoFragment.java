/*
 * Loads one player's profile from a single JSON request and shows it in three expandable sections:
 * five-kill records, honors and transfer history. onCreateViewLazy reads the arguments that
 * newInstance bundles, initViews configures the three section layouts and their adapters, and then
 * loadData fetches the entity and passes each part to showFiveKills, showHonors and showTransfers.
 * Each of those methods fills its section with a copied list, or clears it by passing null data.
 * The call field holds the request in flight; loadData replaces it and onDestroyViewLazy cancels
 * it. onResumeLazy and onPauseLazy report matching enter and exit events, branching on which of
 * two host activities holds the fragment.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.LPLFiveKillBean;
import com.valrilio.az.entries.data.bean.LPLPlayerInfoEntity;
import com.valrilio.az.entries.data.bean.LPLPlayerInfoEntity.FiveKillEntity;
import com.valrilio.az.entries.data.bean.LPLPlayerInfoEntity.HonorEntity;
import com.valrilio.az.entries.data.bean.LPLPlayerInfoEntity.HonorItem;
import com.valrilio.az.entries.data.bean.LPLPlayerInfoEntity.TransferBean;
import com.valrilio.az.entries.data.bean.LPLPlayerInfoEntity.TransferEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.KOGPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.LPLPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LPLPlayerFiveKillAdapter;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LPLPlayerHonorAdapter;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LPLPlayerTransferAdapter;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * isReady, from ReadyCheckable, reports whether the scroll view is built and sits at its top.
 */
public class LPLPlayerInfoFragment extends LazyFragment implements ReadyCheckable {

    /**
     * apiUrl, tabName and gameType come from the arguments bundle. tabName is set to "" when null
     * or empty, so it is never null in the "选手资料页_" marker string.
     */
    private String        apiUrl;
    private String        tabName;
    private int           gameType;
    /**
     * Set only when the host is one of the two player activities; under any other host it stays
     * null and is reported as a null name.
     */
    private String playerName;

    private NestedScrollView          scrollView;
    private StatusLayoutManager       stateView;

    private CommonExpandMoreLayout    fiveKillLayout;
    private CommonExpandMoreLayout    honorLayout;
    private CommonExpandMoreLayout    transferLayout;
    private LPLPlayerFiveKillAdapter  fiveKillAdapter;
    private LPLPlayerHonorAdapter     honorAdapter;
    private LPLPlayerTransferAdapter  transferAdapter;
    private ViewGroup                 transferHead;
    private Call                      call;

    /**
     * Set on each resume and read on pause to compute the time spent on the page.
     */
    private Long    enterTime;
    /**
     * Source page sent with the enter and exit events. It keeps its value across resumes whenever
     * the activity's source equals this fragment's own marker.
     */
    private String from;

    /**
     * Shows the loading state and cancels any earlier request, so only the latest response fills
     * the views. The retry button on failure calls this method again.
     */
    private void loadData() {
        stateView.showLoading();
        Call call = this.call;
        if (call != null && !call.isCanceled()) {
            this.call.cancel();
            this.call = null;
        }
        this.call = HttpClientProvider.getInstance().get(apiUrl)
                .enqueue(new GsonCallback<BaseDataModel<LPLPlayerInfoEntity>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseDataModel<LPLPlayerInfoEntity> baseDataModel) throws Exception {
                        // Content is shown first; the checks below may then replace it with the
                        // empty message.
                        stateView.showContent();
                        // A missing model, a status other than SUCCESS or missing data all end in
                        // the empty state without touching the sections.
                        if (baseDataModel == null || baseDataModel.getStatus() != BaseDataModel.SUCCESS || baseDataModel.getData() == null) {
                            stateView.showEmpty(getString(R.string.data_empty));
                            return;
                        }
                        LPLPlayerInfoEntity lplPlayerInfoEntity = baseDataModel.getData();
                        if (lplPlayerInfoEntity == null) {
                            stateView.showEmpty(getString(R.string.data_empty));
                            return;
                        }
                        // A missing part is passed on as nulls, so its section is cleared and
                        // keeps no data from an earlier load.
                        if (lplPlayerInfoEntity.five_kills != null) {
                            FiveKillEntity fiveKills = lplPlayerInfoEntity.five_kills;
                            showFiveKills(fiveKills.list, fiveKills.title);
                        } else {
                            showFiveKills(null, null);
                        }
                        if (lplPlayerInfoEntity.honor != null) {
                            HonorEntity honors = lplPlayerInfoEntity.honor;
                            showHonors(honors.main, honors.list, honors.title);
                        } else {
                            showHonors(null, null, null);
                        }
                        if (lplPlayerInfoEntity.transfers != null) {
                            TransferEntity transfers = lplPlayerInfoEntity.transfers;
                            showTransfers(transfers.items, transfers.list, transfers.title);
                        } else {
                            showTransfers(null, null, null);
                        }
                        // The empty message appears only if none of the three layouts is visible
                        // after the three show calls, for example when every list came back null
                        // or empty.
                        if (fiveKillLayout.getVisibility() == View.GONE && honorLayout.getVisibility() == View.GONE && transferLayout.getVisibility() == View.GONE) {
                            stateView.showEmpty(getString(R.string.data_empty));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        stateView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    /**
     * Reads the player id and full name from whichever of the two activities hosts the fragment.
     * Under any other host, id stays null and is passed as null to the statistics data and the
     * five-kill adapter.
     */
    private void initViews() {
        String id = null;
        if (getActivity() instanceof LPLPlayerHomeActivity) {
            id = ((LPLPlayerHomeActivity) getActivity()).getId();
            playerName = ((LPLPlayerHomeActivity) getActivity()).getFullName();
        }else if (getActivity() instanceof KOGPlayerHomeActivity) {
            id = ((KOGPlayerHomeActivity) getActivity()).getId();
            playerName = ((KOGPlayerHomeActivity) getActivity()).getFullName();
        }
        scrollView = (NestedScrollView) findViewById(R.id.nested_scrollview);
        stateView = new StatusLayoutManager((View) findViewById(R.id.ll_root));
        fiveKillLayout = (CommonExpandMoreLayout) findViewById(R.id.layout_player_season_five_kill);
        fiveKillLayout.setBottomLineVisibility(false);
        fiveKillLayout.hideLine();
        fiveKillLayout.setTitleBarHeight(52);
        fiveKillLayout.setMoreTextHeight(44, "查看更多", true);
        fiveKillLayout.setCanExpand(true);
        fiveKillLayout.setShowNarrow();
        fiveKillLayout.setStaticPage("选手资料页");
        fiveKillLayout.setTitleTextSize(16);
        fiveKillLayout.setStatisticsData(new StatisticsParams()
                .setType("英雄联盟")
                .setTab(tabName)
                .setId(id)
        );
        // The adapter's name is replaced by the server title in showFiveKills whenever there is
        // data.
        fiveKillAdapter = new LPLPlayerFiveKillAdapter(tabName, id, "五杀记录", gameType);

        honorLayout = (CommonExpandMoreLayout) findViewById(R.id.layout_player_history_honor);
        honorLayout.setBottomLineVisibility(false);
        // Unlike the other two sections, the honor layout gets a bottom line color and height,
        // because showHonors later toggles that line's visibility.
        honorLayout.setBottomLineColor(ThemeResolver.getAttrColor(getContext(), R.attr.bg_color_ffffff_252525));
        honorLayout.setTitleBarHeight(52);
        honorLayout.hideLine();
        honorLayout.setMoreTextHeight(44, "查看更多", true);
        honorLayout.setCanExpand(true);
        honorLayout.setShowNarrow();
        honorLayout.setStaticPage("选手资料页");
        honorLayout.setTitleTextSize(16);
        honorLayout.setBottomLineHeight(15);
        honorLayout.setStatisticsData(new StatisticsParams()
                .setType("英雄联盟")
                .setTab(tabName)
                .setId(id)
        );
        honorAdapter = new LPLPlayerHonorAdapter();

        // The transfer layout is not given setCanExpand or a static page, and showTransfers passes
        // the full row count to setData.
        transferLayout = (CommonExpandMoreLayout) findViewById(R.id.layout_player_transfer_record);
        transferLayout.setBottomLineVisibility(false);
        transferLayout.hideLine();
        transferLayout.setTitleTextSize(16);
        transferLayout.setTitleBarHeight(52);
        transferLayout.setMoreTextHeight(44, "查看更多", true);
        // The header is inflated with attachToRoot false and then added as a column view;
        // showTransfers later writes the column titles into its TextView children.
        transferHead = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_lpl_player_transfer_head, transferLayout, false);
        transferLayout.addColumnView(transferHead);
        transferAdapter = new LPLPlayerTransferAdapter(gameType);
    }

    private void initListeners() {
    }

    @Override
    public boolean isReady() {
        // Returns false until onCreateViewLazy has built the view.
        if (scrollView == null) {
            return false;
        }
        return scrollView.getScrollY() <= 0;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The content view must be set before initViews, because initViews looks up views in it.
        // initViews must also run before loadData, whose callbacks use stateView and the section
        // layouts.
        setContentView(R.layout.fragment_lpl_player_info);
        // getArguments is read without a null check, so the fragment must be created through
        // newInstance.
        apiUrl = getArguments().getString("apiUrl");
        tabName = getArguments().getString("tab_name");
        if (TextUtils.isEmpty(tabName)) {
            tabName = "";
        }
        gameType = getArguments().getInt("game_type", 0);
        initViews();
        loadData();
        initListeners();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancelling here keeps a late response from touching views that no longer exist.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }
    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if (getActivity() instanceof LPLPlayerHomeActivity) {
            LPLPlayerHomeActivity activity = ((LPLPlayerHomeActivity) getActivity());

            String duration = StatisticsReporter.formatDuration(enterTime, System.currentTimeMillis());
            StatisticsReporter.onEvent("选手资料页", "退出页面", new StatisticsParams()
                    .setFrom(from)
                    .setTab(tabName)
                    .setType("英雄联盟")
                    .setDuration(duration)
                    .setId(activity.getId())
                    .setName(playerName));

            activity.setFrom("选手资料页_" + tabName);
        }else if (getActivity() instanceof KOGPlayerHomeActivity) {
            KOGPlayerHomeActivity activity = ((KOGPlayerHomeActivity) getActivity());

            String duration = StatisticsReporter.formatDuration(enterTime, System.currentTimeMillis());
            StatisticsReporter.onEvent("选手资料页", "退出页面", new StatisticsParams()
                    .setFrom(from)
                    .setTab(tabName)
                    .setType("王者荣耀")
                    .setDuration(duration)
                    .setId(activity.getId())
                    .setName(playerName));

            activity.setFrom("选手资料页_" + tabName);
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        enterTime = System.currentTimeMillis();
        if (getActivity() instanceof LPLPlayerHomeActivity) {
            LPLPlayerHomeActivity activity = (LPLPlayerHomeActivity) getActivity();

            if (!TextUtils.equals(activity.getFrom(), "选手资料页_" + tabName)) {
                from = activity.getFrom();
            }
            StatisticsReporter.onEvent("选手资料页", "进入页面", new StatisticsParams()
                    .setFrom(from)
                    .setTab(tabName)
                    .setType("英雄联盟")
                    .setId(activity.getId())
                    .setName(playerName));
        }else if (getActivity() instanceof KOGPlayerHomeActivity) {
            KOGPlayerHomeActivity activity = (KOGPlayerHomeActivity) getActivity();

            if (!TextUtils.equals(activity.getFrom(), "选手资料页_" + tabName)) {
                from = activity.getFrom();
            }
            StatisticsReporter.onEvent("选手资料页", "进入页面", new StatisticsParams()
                    .setFrom(from)
                    .setTab(tabName)
                    .setType("王者荣耀")
                    .setId(activity.getId())
                    .setName(playerName));
        }
    }

    /**
     * The bundle keys here must match the keys read in onCreateViewLazy.
     */
    public static LPLPlayerInfoFragment newInstance(String apiUrl, String tabName, int gameType) {
        LPLPlayerInfoFragment fragment = new LPLPlayerInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("apiUrl", apiUrl);
        bundle.putString("tab_name", tabName);
        bundle.putInt("game_type", gameType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null or empty list clears the section. Otherwise, the server title serves as both the
     * section title and the adapter's name, and 3 is passed as the count argument.
     */
    private void showFiveKills(List<LPLFiveKillBean> fiveKills, String title) {
        if (fiveKills == null || fiveKills.isEmpty()) {
            fiveKillLayout.setData(null, null, null, null, false);
            return;
        }
        CommonTitleBean titleBean = new CommonTitleBean();
        titleBean.setTitle(title);
        fiveKillAdapter.setName(title);
        fiveKillLayout.setData(new ArrayList<>(fiveKills), fiveKillAdapter, titleBean, 3, false);
        fiveKillLayout.getBottomLine().setVisibility(View.GONE);
    }

    /**
     * With no transfer rows, the section is cleared and the header keeps whatever text it had.
     */
    private void showTransfers(List<String> tHead, List<TransferBean> transferBeans, String title) {
        if (transferBeans == null || transferBeans.isEmpty()) {
            transferLayout.setData(null, null, null, null, false);
            return;
        }
        // The i-th header child gets tHead[i], and children beyond the list get "". Index i counts
        // every child, not only TextViews: with 4 children and 3 titles, the fourth child is
        // blanked. A null or empty tHead leaves the header unchanged.
        if (tHead != null && !tHead.isEmpty()) {
            int count = transferHead.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = transferHead.getChildAt(i);
                if (view instanceof TextView) {
                    ((TextView) view).setText(i < tHead.size() ? tHead.get(i) : "");
                }
            }
        }
        CommonTitleBean titleBean = new CommonTitleBean();
        titleBean.setTitle(title);
        transferLayout.setData(new ArrayList<>(transferBeans), transferAdapter, titleBean, transferBeans.size(), false);
        transferLayout.getBottomLine().setVisibility(View.GONE);
    }

    /**
     * Clears the section only when both lists are null or empty. Items in main are flagged
     * show_top in place and placed before the items of list.
     */
    private void showHonors(List<HonorItem> main, List<HonorItem> list, String title) {
        if ((main == null || main.isEmpty()) && (list == null || list.isEmpty())) {
            honorLayout.setData(null, null, null, null, false);
            return;
        }
        CommonTitleBean titleBean = new CommonTitleBean();
        titleBean.setTitle(title);
        // count is the number of main items and sets the count argument: count + 3 when there are
        // main items, otherwise 5.
        int count = main == null ? 0 : main.size();
        List<HonorItem> data = new ArrayList<>();
        if (count > 0) {
            for (HonorItem item : main) {
                item.show_top = true;
            }
            data.addAll(main);
        }
        if (list != null) {
            data.addAll(list);
        }
        // A new 6-column grid is set on each call, and the adapter decides how many columns each
        // position spans.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6, GridLayoutManager.VERTICAL, false);
        honorLayout.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return honorAdapter.getSpanSize(position);
            }
        });
        honorLayout.setData(new ArrayList<>(data), honorAdapter, titleBean, (count > 0 ? count + 3 : 5), false);
        honorLayout.getBottomLine().setVisibility(View.GONE);
        // The bottom line shows only when all items fit within the count argument. With main 2 and
        // list 10, the argument is 5, and 12 <= 5 is false, so the line is hidden. With no main
        // and 4 in list, 4 <= 5, so it shows.
        honorLayout.setBottomLineVisibility(data.size() <= (count > 0 ? count + 3 : 5));
    }

}
