/*
 * Loads a server list of categories, each carrying its own rank sub-types, and shows one category
 * at a time. The chosen category's name sits in a text view that opens a popup picker, and its
 * sub-types fill a scrolling indicator. Each sub-type has a child fragment that is created once,
 * cached in `fragments` under the key type + rank_type, and swapped into fl_content by hiding
 * every other one. An EventBus event or a `default_tab` argument can ask for a specific category
 * and sub-tab; if the list has not loaded yet, the request is held in `defaultTab` and applied
 * when the load succeeds. Resume and pause report enter and exit statistics.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.BaseExpertRankType;
import com.valrilio.az.entries.guess.GuessExpertRankTypeListEntity;
import com.valrilio.az.entries.guess.GuessTabItemEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.ExpertRankIndicatorAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessExpertRankHomeFragment2 extends LazyFragment implements View.OnClickListener,
        ExpertSelectPopWindow.SelectListener {
    /**
     * `newInstance` never puts `user_code` or `default_tab`, so through it `userCode` is null and
     * `defaultTab` stays null unless they are added to the arguments some other way.
     */
    public static final String KEY_USER_CODE = "user_code";
    public static final String KEY_TAB_MODEL = "tab_model";
    public static final String KEY_DEFAULT_TAB = "default_tab";
    protected TextView selectView;
    protected ScrollIndicatorView indicatorView;
    /**
     * Cache of child fragments keyed by category type joined directly to rank_type, e.g. "1" + "2"
     * gives "12". The same string is the fragment tag. Entries outlive category switches, so going
     * back to a category reuses its fragments.
     */
    protected Map<String, LazyFragment> fragments = new HashMap<>();
    protected String userCode;
    protected String from;
    private long resumeTime;
    private String tab;
    /**
     * Replaced by each successful load and may become null if the response has no type list.
     */
    private List<GuessExpertRankTypeListEntity.TypeListBean> typeList = new ArrayList<>();
    /**
     * Built in the same order as `typeList`, so a popup position doubles as a `typeList` index in
     * `onSelected`.
     */
    private List<String> typeNames = new ArrayList<>();
    private StatusLayoutManager statusManager;
    private Call call;
    /**
     * Shared object that receives the current tab on pause when not hosted in MainActivity.
     */
    private GuessCommendListFragment.TabModel tabModel;
    /**
     * Only picks the page name used in statistics; defaults to true when the argument is absent.
     */
    private boolean showRankPage = true;
    /**
     * Pending selection request, cleared once it is applied or found to match no category.
     */
    private GuessTabItemEntity defaultTab;

    /**
     * Stores the tab under extra_params1 and forces extra_params2 to false, so pages made here
     * never use the rank-page statistics name.
     */
    public static GuessExpertRankHomeFragment2 newInstance(String tab, GuessCommendListFragment.TabModel tabModel, String from) {
        GuessExpertRankHomeFragment2 fragment = new GuessExpertRankHomeFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("extra_params1", tab);
        bundle.putBoolean("extra_params2", false);
        bundle.putSerializable(KEY_TAB_MODEL, tabModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindListeners() {
        selectView.setOnClickListener(this);
    }

    private void initViews() {
        selectView = (TextView) findViewById(R.id.tv_select);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        indicatorView.setSplitAuto(false);
        // fl_content hosts the status views and is also the container that `showTab` adds child
        // fragments to.
        statusManager = new StatusLayoutManager((View) findViewById(R.id.fl_content));
        statusManager.showLoading();
    }

    /**
     * The first label is used when `showRankPage` is set. Otherwise a fixed label is used inside
     * MainActivity, and a label built from LabelDecoder's prefix and suffix is used elsewhere.
     */
    private String getPage() {
        return showRankPage ? "达人榜" : getActivity() instanceof MainActivity ? "主页_专家频道" : (LabelDecoder.getPagePrefix() + "专家" + LabelDecoder.getPageSuffix());
    }

    public void loadRankTypes() {
        statusManager.showLoading();
        // Drops any request still in flight, so a retry or repeat load does not race an older
        // response.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }

        call = HttpClientProvider.newDataRequest()
                .url("https://guess.rankapp.example/api/rank/rankTypeList").enqueue(new GsonCallback<BaseExpertRankType<GuessExpertRankTypeListEntity>>() {
                    @Override
                    public void onSuccess(int status, BaseExpertRankType<GuessExpertRankTypeListEntity> response) throws Exception {
                        // On these early returns, the failure state with retry is shown.
                        if (response == null || !TextUtils.equals(response.getStatus(), "success") || response.getData() == null) {
                            onFailure(null);
                            return;
                        }
                        statusManager.showContent();
                        GuessExpertRankTypeListEntity data = response.getData();
                        // The loop keeps the last index whose type equals the server's default. If
                        // none matches it stays 0; e.g. with types [a, b, c] and default "b" it
                        // ends at 1.
                        String defaultSelectType = data.getDefault_selected();
                        typeList = data.getType_list();
                        int showTypePosition = 0;
                        if (typeList != null && typeList.size() > 0) {
                            int size = typeList.size();
                            for (int i = 0; i < size; i++) {
                                GuessExpertRankTypeListEntity.TypeListBean bean = typeList.get(i);
                                String type = bean.getType();
                                if (TextUtils.equals(defaultSelectType, type)) {
                                    showTypePosition = i;
                                }
                                typeNames.add(bean.getName());
                                List<GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity> rankTypes = bean.getRank_type_list();
                                if (rankTypes != null) {
                                    int rankSize = rankTypes.size();
                                    for (int j = 0; j < rankSize; j++) {
                                        GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity rankTypeEntity = rankTypes.get(j);
                                        // Stamps the parent category type onto each sub-type,
                                        // because `setRankTypes` and `setSelectTab` build cache
                                        // keys from it.
                                        rankTypeEntity.setType(type);
                                    }
                                }
                            }
                            // A pending request, from the arguments or from an event that arrived
                            // before the data, takes priority over the server's default.
                            if (defaultTab != null) {
                                setSelectTab(defaultTab);
                            } else {
                                showTypeAt(showTypePosition, typeList);
                            }
                        } else {
                            // Reached when the type list is null or empty; the empty state
                            // replaces the loading view.
                            statusManager.showEmpty("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // `statusManager` is null until `initViews` has run.
                        if (statusManager != null) {
                            statusManager.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retry repeats the whole load, including the loading state
                                    // and cancelling any earlier call.
                                    loadRankTypes();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Runs only when restoring saved state, when the `fragments` map of this new instance has
        // just been created empty.
        if (savedInstanceState != null) {
            removeAllChildFragmentOnRestore();
        }
        setContentView(R.layout.fragment_guess_expert_rank_home2);
        tab = getArguments().getString("extra_params1");
        from = getArguments().getString("from");
        tabModel = (GuessCommendListFragment.TabModel) getArguments().getSerializable(KEY_TAB_MODEL);
        userCode = getArguments().getString(KEY_USER_CODE);
        showRankPage = getArguments().getBoolean("extra_params2", true);
        // A failed cast leaves `defaultTab` null, since the default tab is optional.
        try {
            defaultTab = (GuessTabItemEntity) getArguments().getSerializable(KEY_DEFAULT_TAB);
        } catch (Exception e) {
            //默认tab为可选参数
        }
        // `initArguments` runs after the base arguments are read. `initViews` must run before
        // `loadRankTypes`, which uses `statusManager` at once. The response arrives
        // asynchronously, so registering with EventBus afterwards still precedes it.
        initArguments();
        initViews();
        loadRankTypes();
        bindListeners();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending load and unregisters, matching the registration in
        // `onCreateViewLazy`.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        long resumePause = System.currentTimeMillis();
        // Measured from the `resumeTime` set in `onResumeLazy`; only the non-MainActivity report
        // includes it.
        String duration = StatisticsReporter.calcDuration(resumeTime, resumePause);
        if (getActivity() instanceof MainActivity) {
            // Inside MainActivity the source reported is the host's first tab key rather than the
            // `from` argument.
            String fromTab = ((MainActivity) getActivity()).getTabKeyAt(0);
            StatisticsReporter.report(getPage(), "退出页面", new StatisticsParams()
                    .setFrom(fromTab).setTab(tab));
            ((MainActivity) getActivity()).setFrom("专家_" + tab, 0);
        } else {
            StatisticsReporter.report(getPage(), "退出页面", new StatisticsParams()
                    .setFrom(from).setTab(tab).setDuration(duration));
            // Outside MainActivity `tabModel` must be non-null here, since it is read from the
            // arguments without a check.
            tabModel.tab = tab;
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Start time for the duration computed on the next pause.
        resumeTime = System.currentTimeMillis();
        if (getActivity() instanceof MainActivity) {
            String fromTab = ((MainActivity) getActivity()).getTabKeyAt(0);
            StatisticsReporter.report(getPage(), "进入页面", new StatisticsParams()
                    .setFrom(fromTab).setTab(tab));
        } else {
            StatisticsReporter.report(getPage(), "进入页面", new StatisticsParams()
                    .setFrom(from).setTab(tab));
        }
    }

    /**
     * Called on the main thread by EventBus and directly by the load callback with `defaultTab`.
     * It selects the matching category, rebuilds its indicator, then optionally moves to the
     * sub-tab named by `tabItem.tab`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectTab(GuessTabItemEntity tabItem) {
        if (tabItem == null || TextUtils.isEmpty(tabItem.type)) {
            return;
        }
        String showType = tabItem.type;
        // Data not loaded yet: keep the request so the load callback applies it.
        if (typeList == null || typeList.size() <= 0) {
            defaultTab = tabItem;
            return;
        }
        // Takes the first category whose non-empty type equals the requested one; -1 means no
        // match.
        int showPosition = -1;
        for (int i = 0; i < typeList.size(); i++) {
            GuessExpertRankTypeListEntity.TypeListBean typeEntity = typeList.get(i);
            if (typeEntity != null && !TextUtils.isEmpty(typeEntity.getType()) && TextUtils.equals(typeEntity.getType(), showType)) {
                showPosition = i;
                break;
            }
        }
        if (showPosition >= 0 && showPosition < typeList.size() && selectView != null) {
            selectView.setText(typeList.get(showPosition).getName());
            selectView.setVisibility(View.VISIBLE);
            // Rebuilding the indicator also shows the category's first sub-tab.
            setRankTypes(typeList.get(showPosition).getRank_type_list());
        } else {
            // An unknown type discards the request and leaves the display unchanged.
            defaultTab = null;
            return;
        }

        // No sub-tab requested: the first sub-tab shown by `setRankTypes` stays.
        if (TextUtils.isEmpty(tabItem.tab)) {
            defaultTab = null;
            return;
        }
        if (indicatorView != null && indicatorView.getAdapter() != null && indicatorView.getAdapter() instanceof ExpertRankIndicatorAdapter) {
            ExpertRankIndicatorAdapter adapter = (ExpertRankIndicatorAdapter) indicatorView.getAdapter();
            // Uses the same type + rank_type concatenation as the cache, e.g. type "x" with tab
            // "y" gives "xy".
            String pageKey = tabItem.type + tabItem.tab;
            int position = adapter.indexOfRankType(pageKey);
            // `setRankTypes` has already selected index 0, so the indicator only switches when the
            // requested position differs.
            if (position != adapter.getSelectedIndex()) {
                showTab(pageKey);
                adapter.setSelectedIndex(position);
            }
        }
        defaultTab = null;
    }

    /** Reads further arguments; runs after the base arguments are read, before the views are set up. */
    public void initArguments() {
    }

    //展示指定位置的类型
    public void showTypeAt(int position, List<GuessExpertRankTypeListEntity.TypeListBean> list) {
        // `position` must be a valid index into `list`; the load callback passes a value from 0 to
        // size − 1.
        selectView.setText(list.get(position).getName());
        selectView.setVisibility(View.VISIBLE);
        setRankTypes(list.get(position).getRank_type_list());
    }

    //展示tab页面
    public void showTab(String tab) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A key with no cached fragment makes the call a no-op, and no transaction is committed.
        LazyFragment fragment = fragments.get(tab);
        if (fragment == null) {
            return;
        }
        if (!fragment.isAdded()) {
            Fragment existing = fragmentManager.findFragmentByTag(tab);
            if (existing == null) {
                fragmentTransaction.add(R.id.fl_content, fragment, tab);
            } else {
                fragments.put(tab, (LazyFragment) fragmentManager.findFragmentByTag(tab));
            }
        }

        // Hides every other added fragment so exactly one page is visible in fl_content.
        Set<String> sets = fragments.keySet();
        for (String key : sets) {
            if (TextUtils.equals(key, tab)) {
                continue;
            }
            Fragment showFragment = fragments.get(key);
            if (showFragment.isAdded()) {
                fragmentTransaction.hide(showFragment);
            }
        }
        fragmentTransaction.show(fragments.get(tab));
        // Allows the commit even after state is saved, at the cost of the change being lost if
        // state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // The popup lists `typeNames` with the current text marked, and it opens at the left edge
        // just below `selectView`: y = its screen top + its height.
        if (v == selectView) {
            ExpertSelectPopWindow selectPopWindow = new ExpertSelectPopWindow(getActivity(), typeNames,
                    selectView.getText().toString(), 2);
            selectPopWindow.setOnSelectListener(this);
            int[] location = new int[2];
            selectView.getLocationOnScreen(location);
            selectPopWindow.showAtLocation(selectView, Gravity.NO_GRAVITY, 0, location[1] + selectView.getHeight());
        }
    }

    /**
     * Builds a fresh adapter each call; a null list becomes empty so the adapter and the loop
     * still work.
     */
    public void setRankTypes(List<GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity> rankTypes) {
        if (rankTypes == null) rankTypes = new ArrayList<>();
        final ExpertRankIndicatorAdapter indicatorAdapter = new ExpertRankIndicatorAdapter(rankTypes);
        indicatorView.setAdapter(indicatorAdapter);
        for (int i = 0; i < rankTypes.size(); i++) {
            GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity rankTypeEntity = rankTypes.get(i);
            // Creates a fragment only for keys not yet cached. `isSsbRankType` chooses the league
            // list fragment; other entries get the plain list fragment.
            LazyFragment fragment = fragments.get(rankTypeEntity.getType() + rankTypeEntity.getRank_type());
            if (fragment == null) {
                if (rankTypeEntity.isSsbRankType()) {
                    fragments.put(rankTypeEntity.getType() + rankTypeEntity.getRank_type(),
                            GuessExpertRankLeagueListFragment.newInstance(userCode,
                                    rankTypeEntity.getType(), rankTypeEntity.getRank_type(), from, rankTypeEntity.getName()));
                } else {
                    fragments.put(rankTypeEntity.getType() + rankTypeEntity.getRank_type(),
                            GuessExpertRankListFragment.newInstance(userCode,
                                    rankTypeEntity.getType(), rankTypeEntity.getRank_type(), from, rankTypeEntity.getName()));
                }
            }
        }
        // Picking a sub-tab shows its fragment and hides the category picker for the league
        // variant.
        indicatorAdapter.setOnRankSelectListener(new ExpertRankIndicatorAdapter.OnRankSelectListener() {
            @Override
            public void onRankSelected(String tab, boolean isSsbRank) {
                showTab(tab);
                selectView.setVisibility(isSsbRank ? View.GONE : View.VISIBLE);
            }
        });
        if (rankTypes != null && !rankTypes.isEmpty()) {
            GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity entity = rankTypes.get(0);
            showTab(entity.getType() + entity.getRank_type());
            selectView.setVisibility(entity.isSsbRankType() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onSelected(int position, String showText) {
        if (getActivity() != null) {
            // Reported only while attached, since `getPage` reads the host activity.
            StatisticsReporter.reportClick(getPage(), "点击切换运动", new StatisticsParams()
                    .setTab(showText));
        }
        selectView.setText(showText);
        // `position` indexes `typeList` because `typeNames` was filled in the same order.
        setRankTypes(typeList.get(position).getRank_type_list());
    }
}
