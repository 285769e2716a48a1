/*
 * Lists the user's purchased number-lottery articles in a refreshable list and sends page enter
 * and exit statistics events. Data comes from NumberListSource at the bought endpoint and is
 * passed through unchanged. Each row is a GussDigitAdapterViewHolder whose content loses its
 * horizontal padding. When a refresh ends, the plan is taken from the first item and an enter
 * event fires once. Each pause after that sends an exit event timed from the last resume.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.NumberListSource;
import com.valrilio.az.entries.guess.NumberEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GussDigitAdapterViewHolder;
import com.valrilio.az.ui.contollers.common.base.QuickBaseRefreshFragment;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

public class GuessDigitHistoryFragment extends QuickBaseRefreshFragment<NumberEntry.Item, List<NumberEntry.Item>> {

    /**
     * Puts the caller's from value into the arguments bundle under "from".
     */
    public static GuessDigitHistoryFragment newInstance(String from) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        GuessDigitHistoryFragment fragment = new GuessDigitHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onRefreshRequested() {
        mvcHelper.refresh();
    }

    /**
     * The ab value of the first item from the latest non-empty refresh; it stays null until one
     * arrives and is sent with both events.
     */
    String plan;
    /**
     * Reset on every resume and used as the start of the duration in the exit event.
     */
    private long startTime = 0L;

    /**
     * Set once by startStatistics and never cleared, so the enter event fires once per instance
     * while exit events follow every pause.
     */
    boolean statisticsStarted = false;

    private void startStatistics() {
        if (statisticsStarted) {
            return;
        }
        statisticsStarted = true;
        StatisticsReporter.trackEvent("已购文章"
                , "进入页面"
                , new StatisticsParams(null, "竞技彩", null).setType("数字彩").setPlan(plan)
        );
    }

    @Override
    public void setupView() {
        super.setupView();
        // The background comes from a theme attribute, so it matches the active theme.
        binding.getRoot().setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.bg_color_ffffff_252525));
    }

    @Override
    public void bindRefreshListener() {
        mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<List<NumberEntry.Item>>() {
            @Override
            public void onStartRefresh(IDataAdapter<List<NumberEntry.Item>> adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter<List<NumberEntry.Item>> adapter, List<NumberEntry.Item> result) {
                // An empty or null result keeps the earlier plan, but statistics still start
                // below.
                if (!CollectionUtils.isEmpty(result)) {
                    plan = result.get(0).ab;
                }
                // The enter event waits for the first refresh to end so that it can carry the plan
                // when data arrived.
                startStatistics();
            }
        });
    }

    @Override
    public ISuperDataSource<List<NumberEntry.Item>> createDataSource() {
        return new NumberListSource("https://guess.app-service.example/api/number/buyed");
    }

    @Override
    public List<NumberEntry.Item> convertData(List<NumberEntry.Item> data) {
        return data;
    }

    @Override
    public BaseViewHolder<NumberEntry.Item> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GussDigitAdapterViewHolder(R.layout.fragment_guess_digit_item, parent).setFromAndType("已购文章", "数字彩").setMargins(0, 0);
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        stopStatistics();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Each resume restarts the timer, so an exit event covers only the latest visible stretch.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<NumberEntry.Item> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Drop the horizontal padding of the item content in this list
        View content = holder.itemView.findViewById(R.id.cl_guess_num_content);
        if (content != null) {
            // Only left and right padding are zeroed; top and bottom are kept.
            content.setPadding(0, content.getPaddingTop(), 0, content.getPaddingBottom());
        }
    }

    public void stopStatistics() {
        // No exit event is sent until an enter event has been sent.
        if (!statisticsStarted) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // The duration string from startTime to now becomes the third StatisticsParams argument.
        String duration = StatisticsReporter.getDuration(startTime, endTime);
        StatisticsReporter.trackEvent("已购文章"
                , "退出页面"
                , new StatisticsParams(null, "竞技彩", duration).setType("数字彩").setPlan(plan)
        );
    }
}
