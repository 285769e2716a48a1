/*
 * Shows a pull-to-refresh list of number-lottery items under a header view, pins the header's tab
 * bar into a separate container once it scrolls out of sight, and reports page enter and exit
 * statistics. Data flows from a NumberListSource through the MVCHelper into an adapter. On a
 * reload, that adapter turns an empty result into one id-less placeholder item with its own view
 * type, and the footer's "no more" text is then blanked. After every refresh the header is set up
 * from the source's last entry. The first refresh also captures the plan and sends the first enter
 * event, after which resume and pause pair enter and exit events with a duration.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.NumberListSource;
import com.valrilio.az.databinding.FragmentGuessDigitalHomeBinding;
import com.valrilio.az.entries.guess.NumberEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessEmptyHolder;
import com.valrilio.az.ui.adapters.guess.GussDigitAdapterViewHolder;
import com.valrilio.az.ui.contollers.common.base.BaseRefreshFragment;
import com.valrilio.az.ui.contollers.common.base.refresh.BaseRefreshAdapter;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.guess2.GuessDigitalHeaderView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class GuessDigitalLotteryFragment extends BaseRefreshFragment<FragmentGuessDigitalHomeBinding, NumberEntry.Item, List<NumberEntry.Item>> {

    /**
     * Created in initEvent; the scroll listener, onEndRefresh and the tab helpers all dereference
     * it, so initEvent must run before any of them fires.
     */
    private GuessDigitalHeaderView headerView;
    private GuessCommendListFragment.TabModel tabModel;
    /**
     * Stays true until the first onEndRefresh; while it is true, onResumeLazy and onPauseLazy
     * report nothing.
     */
    boolean firstLoad = true;
    /**
     * Defaults to true when no arguments are given, but newInstance always stores false here,
     * which changes the page name getPage returns.
     */
    private boolean digitalMode = true;


    private String tabName;
    protected String from;
    private String plan;
    /**
     * Reset on every resume and paired with the pause time to compute the reported duration.
     */
    private long enterTime;
    /**
     * Holds the last tab key at index 0 that differed from tabName; it is reported instead
     * whenever that key equals tabName.
     */
    private String lastFrom;

    /**
     * Moves the tab view back into the header only when it is currently pinned in the container.
     */
    private void resetHeaderTab() {
        if (binding.tabContainer.getChildCount() != 0) {
            headerView.reattachTabView();
        }
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            tabName = getArguments().getString("extra_params1");
            from = getArguments().getString("from");
            tabModel = (GuessCommendListFragment.TabModel) getArguments().getSerializable("extra_params2");
            digitalMode = getArguments().getBoolean("extra_params3", true);
        }
        // Starts the first load; its onEndRefresh captures the plan and sends the first enter
        // event.
        mvcHelper.refresh();
    }

    @Override
    public void initListener() {
        binding.refreshRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisible = lm.findFirstVisibleItemPosition();
                    // Position 0 is the header, so any first visible position of 1 or more means
                    // the header is fully off screen.
                    if (firstVisible >= 1) {
                        attachTabView();
                    } else {
                        View v = lm.getChildAt(0);
                        if (v != null) {
                            // pin the tab bar once the header has scrolled past it
                            if (v.getTop() < 0) {
                                View tabParentView = v.findViewById(R.id.fl_tab_parent);
                                // Example: a header top of -120 with the tab parent at 100 inside
                                // it gives 120 > 100, so the tab is pinned; at -80 it is not, and
                                // the tab returns to the header.
                                if (tabParentView != null && Math.abs(v.getTop()) > tabParentView.getTop()) {
                                    attachTabView();
                                    // Returning skips resetHeaderTab so the freshly pinned tab
                                    // stays in the container.
                                    return;
                                }
                            }
                        }
                        // Reached when the header top is at or below zero, or the tab bar has not
                        // yet scrolled past the top.
                        resetHeaderTab();
                    }
                }
            }
        });

        mvcHelper.setOnStateChangeListener(new OnStateChangeListener<List<NumberEntry.Item>>() {
            @Override
            public void onStartRefresh(IDataAdapter<List<NumberEntry.Item>> adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter<List<NumberEntry.Item>> adapter, List<NumberEntry.Item> data) {
                if (mvcHelper.getDataSource() instanceof NumberListSource) {
                    // Runs after every refresh, not just the first, so the header follows the
                    // source's latest entry.
                    headerView.setUp(((NumberListSource) mvcHelper.getDataSource()).getLastEntry());
                }
                // Only the first refresh sets the plan from the first item's ab; an empty list
                // leaves plan null for all later events.
                if (firstLoad) {
                    if (!CollectionUtils.isEmpty(data)) {
                        plan = data.get(0).ab;
                    }
                    trackEnterPage();
                    firstLoad = false;
                }
            }

            @Override
            public void onStartLoadMore(IDataAdapter<List<NumberEntry.Item>> adapter) {

            }

            @Override
            public void onEndLoadMore(IDataAdapter<List<NumberEntry.Item>> adapter, List<NumberEntry.Item> data) {

            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        headerView = new GuessDigitalHeaderView(getContext(), new GuessDigitalHeaderView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(String type, String congfig) {
                // The event is reported and a refresh started only when the source is a
                // NumberListSource and updateType returns false; otherwise the tap does nothing.
                if (mvcHelper.getDataSource() instanceof NumberListSource
                        && !((NumberListSource) mvcHelper.getDataSource()).updateType(type)) {
                    StatisticsReporter.onEvent(getPage(), "玩法切换", new StatisticsParams().setType(congfig));
                    mvcHelper.refresh();
                }
            }
        });
        RecyclerView r = binding.refreshRecyclerView.getRefreshableView();
        // The header is added only when the adapter is an HFAdapter; with any other adapter the
        // header never appears.
        if (r.getAdapter() instanceof HFAdapter) {
            ((HFAdapter) r.getAdapter()).addHeader(headerView);
        }
    }

    @Override
    public MVCHelper<List<NumberEntry.Item>> createMvcHelper() {
        PullToRefreshBase<RecyclerView> p = createPullToRefresh();
        // The layout manager must be set before the helper is built, and the scroll listener only
        // acts when it is a LinearLayoutManager.
        p.getRefreshableView().setLayoutManager(createLayoutManager());
        return MvcHelperFactory.create(p, new MvcHelperFactory.LoadingViewFactory(), new MvcHelperFactory.DefaultLoadViewFactory() {
            @Override
            public void showNomore() {
                super.showNomore();
                if (mvcHelper.getDataSource() instanceof NumberListSource) {
                    NumberEntry n = ((NumberListSource) mvcHelper.getDataSource()).getLastEntry();
                    if (n != null) {
                        // Matches the placeholder case: a single item whose id is empty.
                        if (ListUtils.getSize(n.list) == 1) {
                            // only the empty placeholder is shown, so hide the "no more" text
                            if (isEmptyItem(n.list.get(0))) {
                                footView.setText("");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public ISuperDataSource<List<NumberEntry.Item>> createDataSource() {
        return new NumberListSource("https://guess.sports.example/api/c/number");
    }

    @Override
    public List<NumberEntry.Item> convertData(List<NumberEntry.Item> items) {
        return items;
    }


    @Override
    public BaseViewHolder<NumberEntry.Item> createViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public IDataAdapter<List<NumberEntry.Item>> createDataAdapter() {
        return new BaseRefreshAdapter<List<NumberEntry.Item>, NumberEntry.Item, BaseViewHolder<NumberEntry.Item>>() {
            // Returned by getItemViewTypeHF for the placeholder and compared in
            // doCreateViewHolder, so both places depend on this one value.
            private int emptyViewType = 100000;

            @Override
            public void beforeBindViewHolder(BaseViewHolder<NumberEntry.Item> holder, int position) {
                // The placeholder row is left unstyled; returning here skips the lookup of
                // cl_guess_num_base, which the empty holder may not contain.
                if (position == 0 && getItemCount() > 0) {
                    if (isEmptyItem(getDataList().get(position))) {
                        return;
                    }
                }
                int res = R.attr.bg_color_ffffff_252525;
                // The first real row gets the rounded-corner background and the rest a plain one,
                // both resolved through theme attributes.
                if (position == 0) {
                    res = R.attr.bg_dialog_corner_10_ffffff_252525;
                }
                View root = holder.itemView.findViewById(R.id.cl_guess_num_base);
                // Assumes every non-placeholder row has a cl_guess_num_base view; without it root
                // is null and this call throws.
                root.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), res));
            }

            @Override
            public BaseViewHolder<NumberEntry.Item> doCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == emptyViewType) return new GuessEmptyHolder(parent);
                return new GussDigitAdapterViewHolder(R.layout.fragment_guess_digit_item, parent).setFromAndType("数字彩频道", "数字彩");
            }

            @Override
            public int getItemViewTypeHF(int position) {
                if (position == 0 && getItemCount() > 0) {
                    if (isEmptyItem(getDataList().get(position))) {
                        return emptyViewType;
                    }
                }
                return super.getItemViewTypeHF(position);
            }

            @Override
            public void notifyDataChanged(List<NumberEntry.Item> datas, boolean isReload) {
                // Only reloads are padded; load-more results pass through unchanged. A null or
                // empty reload becomes a one-item list, so a reload always yields at least one
                // row.
                if (isReload) {
                    if (datas == null)
                        datas = new ArrayList<>();
                    // an item without id stands for the empty view
                    if (datas.isEmpty()) {
                        datas.add(new NumberEntry.Item());
                    }
                }
                super.notifyDataChanged(datas, isReload);
            }

            @Override
            public List<NumberEntry.Item> convertData(List<NumberEntry.Item> items) {
                // Delegates to the fragment's convertData, which returns the list as it is.
                return GuessDigitalLotteryFragment.this.convertData(items);
            }
        };
    }

    public static GuessDigitalLotteryFragment newInstance(String tab, GuessCommendListFragment.TabModel model, String from) {
        GuessDigitalLotteryFragment fragment = new GuessDigitalLotteryFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putString("extra_params1", tab);
        args.putSerializable("extra_params2", model);
        // Always false, so fragments built here take the non-digital branch of getPage.
        args.putBoolean("extra_params3", false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PullToRefreshRecylerview createPullToRefresh() {
        return binding.refreshRecyclerView;
    }


    private boolean isEmptyItem(@NonNull NumberEntry.Item m) {
        // True for a null or empty id, which is how the placeholder added in notifyDataChanged is
        // recognised.
        return TextUtils.isEmpty(m.id);
    }

    @Override
    public FragmentGuessDigitalHomeBinding createBinding() {
        return FragmentGuessDigitalHomeBinding.inflate(getLayoutInflater());
    }

    private void attachTabView() {
        // The container check stops the tab from being added twice. Detaching it from its current
        // parent first is required, because Android refuses to add a view that still has a parent.
        if (binding.tabContainer.getChildCount() == 0) {
            View tabView = headerView.getTabView();
            if (tabView.getParent() != null) {
                ((ViewGroup) tabView.getParent()).removeView(tabView);
            }
            binding.tabContainer.addView(tabView);
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        enterTime = System.currentTimeMillis();
        // The enter event on resume is skipped before the first load, since onEndRefresh sends
        // that one.
        if (!firstLoad)
            trackEnterPage();
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        // Exit events need firstLoad to be false, which matches the enter events, so no exit is
        // reported without an earlier enter.
        if (!firstLoad) {
            long leave = System.currentTimeMillis();
            String duration = StatisticsReporter.formatDuration(enterTime, leave);
            if (getActivity() instanceof MainActivity) {
                String exitFrom = ((MainActivity) getActivity()).getTabKeyAt(0);
                // When the main activity's first tab key equals this tab's name, the saved
                // lastFrom is reported as the source instead.
                if (TextUtils.equals(exitFrom, tabName))
                    exitFrom = lastFrom;
                StatisticsReporter.onPageEvent(getPage(), "退出页面", new StatisticsParams().setFrom(exitFrom).setTab(tabName).setDuration(duration).setPlan(plan));
                ((MainActivity) getActivity()).setFrom(tabName, 0);
            } else {
                // Outside MainActivity, the from argument is used and the current tab name is
                // written back into the shared tabModel.
                StatisticsReporter.onPageEvent(getPage(), "退出页面", new StatisticsParams().setFrom(from).setTab(tabName).setDuration(duration).setPlan(plan));
                if (tabModel != null)
                    tabModel.tab = tabName;
            }
        }
    }

    private void trackEnterPage() {
        if (getActivity() instanceof MainActivity) {
            // The source is taken from the main activity's tab key at index 0. A key that differs
            // from tabName is stored in lastFrom, and a key that equals it is replaced by
            // lastFrom.
            String tmpFrom = ((MainActivity) getActivity()).getTabKeyAt(0);
            if (TextUtils.equals(tmpFrom, tabName))
                tmpFrom = lastFrom;
            else {
                lastFrom = tmpFrom;
            }
            StatisticsReporter.onPageEvent(getPage(), "进入页面", new StatisticsParams().setFrom(tmpFrom).setTab(tabName).setPlan(plan));
        } else {
            StatisticsReporter.onPageEvent(getPage(), "进入页面", new StatisticsParams().setFrom(from).setTab(tabName).setPlan(plan));
        }
    }

    private String getPage() {
        // There are three outcomes: the fixed digital name, the main-page name inside
        // MainActivity, or a name built from LabelDecoder's prefix and suffix.
        if (digitalMode) return "数字彩";
        return (getActivity() instanceof MainActivity) ? "主页_专家频道" : LabelDecoder.getPagePrefix() + "专家" + LabelDecoder.getPageSuffix();
    }
}
