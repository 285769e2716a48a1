/*
 * Shows the hero ranking tables of a match's strategy data. onCreateViewLazy inflates the layout,
 * picks the container for the tables and starts loadData, which fetches the url stored in the
 * arguments. A successful response is kept in bean and drawn by showStrategy, and every failure
 * path ends in showMessage. Both replace whatever the container held, so the last result wins. A
 * DataCallback registered through onDataSelected hears the start and the outcome of each load.
 */
package com.valrilio.az.ui.contollers.detail.hero.lol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.hero.LOLHeroStrategyInfo;
import com.valrilio.az.entries.hero.LOLHeroStrategyObjBean;
import com.valrilio.az.ui.contollers.data.activity.DataCallback;
import com.valrilio.az.ui.contollers.data.fragment.FragmentCallback;
import com.valrilio.az.ui.contollers.detail.hero.lol.cell.LOLHeroStrategyCell;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

/**
 * The hero strategy page: the hero ranking tables (one LOLHeroStrategyCell per ranking type) of
 * the strategy data loaded from the page's url, or of a bean handed in by a subclass.
 */
public class LOLHeroStrategyFragment extends BaseLOLHeroFragment implements FragmentCallback {

    /**
     * Argument key of the url to load; newInstance stores it next to the match id and date keys
     * shared with LOLHeroHomeFragment.
     */
    public static final String URL_KEY = "intent_string_strategy_url";

    /**
     * The last data shown from a successful load; it is protected so subclasses can read or set
     * it.
     */
    protected LOLHeroStrategyObjBean bean;
    private LinearLayout rowsView;
    private DataCallback dataCallback;
    private Call requestCall;

    public static LOLHeroStrategyFragment newInstance(String matchId, String matchDate, String url) {
        LOLHeroStrategyFragment fragment = new LOLHeroStrategyFragment();
        Bundle args = new Bundle();
        args.putString(LOLHeroHomeFragment.MATCH_ID_KEY, matchId);
        args.putString(LOLHeroHomeFragment.MATCH_DATE_KEY, matchDate);
        args.putString(URL_KEY, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getSubTab() {
        return "英雄攻略";
    }

    /** The page layout; its root, or its ll_strategy_rows child, holds the tables. */
    public int getLayoutId() {
        return R.layout.fragment_lol_hero_strategy;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(getLayoutId());
        View rows = findViewById(R.id.ll_strategy_rows);
        // Falls back to the content root when the layout has no ll_strategy_rows; that root must
        // then be a LinearLayout for the cast to hold.
        rowsView = rows instanceof LinearLayout ? (LinearLayout) rows : (LinearLayout) getContentView();
        loadData();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancels the latest request if it is still running when the view goes.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
        }
    }

    /** Fetches the strategy data from the page's url and shows it. */
    public void loadData() {
        String url = getArguments() != null ? getArguments().getString(URL_KEY) : null;
        // A missing argument bundle or an empty url ends here, with no request and no call to
        // dataCallback.
        if (TextUtils.isEmpty(url)) {
            showMessage("暂无数据");
            return;
        }
        if (dataCallback != null) {
            dataCallback.onComplete();
        }
        requestCall = HttpClientProvider.newCallBuilder().url(url).enqueue(new GsonCallback<BaseInfo<LOLHeroStrategyObjBean>>() {
            @Override
            public void onSuccess(int code, BaseInfo<LOLHeroStrategyObjBean> response) {
                // Success needs the status to be exactly "success" and the data to be non-null.
                // Anything else goes through onFailure(null), so in both failure cases the
                // listener gets false and the page shows "暂无数据".
                if (response != null && TextUtils.equals("success", response.getStatus()) && response.getData() != null) {
                    bean = response.getData();
                    showStrategy(bean);
                    if (dataCallback != null) {
                        dataCallback.onResult(true, "");
                    }
                } else {
                    onFailure(null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showMessage("暂无数据");
                if (dataCallback != null) {
                    dataCallback.onResult(false, null);
                }
            }
        });
    }

    /** One table per ranking type of the bean; a bean without any shows "no data". */
    public void showStrategy(LOLHeroStrategyObjBean strategy) {
        if (rowsView == null) {
            return;
        }
        rowsView.removeAllViews();
        LOLHeroStrategyInfo info = strategy != null ? strategy.getLabel_sub_right() : null;
        // A null strategy, a missing label_sub_right or an empty list all give the no-data message
        // instead of an empty container.
        if (info == null || info.getList() == null || info.getList().isEmpty()) {
            showMessage("暂无数据");
            return;
        }
        for (LOLHeroStrategyInfo.HeroRankTypeInfo rankType : info.getList()) {
            LOLHeroStrategyCell cell = new LOLHeroStrategyCell(getContext());
            cell.setIconViewModel(getStaticsModelName());
            cell.setUp(rankType);
            rowsView.addView(cell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void refreshData() {
        loadData();
    }

    @Override
    public void onDataSelected(DataCallback callback) {
        this.dataCallback = callback;
    }

    /** Replaces the tables with a centred line of text. */
    @Override
    public void showMessage(String message) {
        // Does nothing before the view is built or once the fragment has no context.
        if (rowsView == null || getContext() == null) {
            return;
        }
        rowsView.removeAllViews();
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        // 40dp of padding above and below: at density 3.0 that is 120px each.
        int pad = (int) (40 * getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        text.setText(message);
        rowsView.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
