/*
 * Builds, in code, a vertical block of a title bar, a bar of tab labels with a season label at its
 * end, a list and a bottom more text. setData takes the StatsBean's tabs, the adapter and the more
 * entry, then selects a tab; selectTab resets to the first season and showSeason hands that
 * season's rows to the adapter. Tapping the season label pops a menu of the tab's seasons when it
 * has at least two, and choosing one shows its rows. curTab, curSeason and tabs are shared by
 * these steps and read by index, so setData must run before any tap reaches them. The more text
 * first asks the listener to jump to the tab named by its title and opens the more link only when
 * that is declined.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.ListDataBean;
import com.valrilio.az.entries.data.bean.RowBean;
import com.valrilio.az.entries.data.bean.ShowMoreBean;
import com.valrilio.az.entries.data.bean.StatsBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.adapter.BaseCommonExpandMoreAdapter;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A stats block: title bar, a row of tabs (one per StatsBean.TabBean), a season picker that pops
 * the tab's seasons, and a grid of rows for the chosen tab and season. The "more" text asks the
 * page to jump to the tab it names, else opens its link.
 */
public class CommonPopExpandMoreLayout extends LinearLayout {

    /**
     * Implemented by the host page; a false return lets the block fall back to opening the more
     * link.
     */
    public interface OnJumpTabClickListener {
        /** Returns true when the page moved to the named tab. */
        boolean onJumpTabClick(String tabName);
    }

    private final DataTitleBar dataTitleBar;
    private final LinearLayout indicatorLayout;
    private final TextView seasonView;
    private final RecyclerView recyclerView;
    private final TextView moreView;

    /**
     * Set only by setData; showSeason writes each selection's rows into it.
     */
    private BaseCommonExpandMoreAdapter<RowBean> adapter;
    private List<StatsBean.TabBean> tabs = new ArrayList<>();
    /**
     * Kept across setData calls, so a refresh stays on the same tab while that tab still exists.
     */
    private int curTab;
    /**
     * Index into the current tab's season list; the popup sets it from the chosen menu item's id.
     */
    private int curSeason;
    private ShowMoreBean showMore;
    private boolean fromTeam;
    private OnJumpTabClickListener onJumpTabClickListener;
    private StatisticsParams statisticsParams;

    public CommonPopExpandMoreLayout(Context context) {
        this(context, null);
    }

    public CommonPopExpandMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        dataTitleBar = new DataTitleBar(context);
        addView(dataTitleBar);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        indicatorLayout = new LinearLayout(context);
        bar.addView(indicatorLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        seasonView = new TextView(context);
        seasonView.setOnClickListener(v -> showSeasonPop());
        bar.addView(seasonView);
        addView(bar);
        recyclerView = new RecyclerView(context);
        // The list sits inside the page's own scrolling, so it does not scroll by itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        moreView = new TextView(context);
        moreView.setGravity(Gravity.CENTER);
        moreView.setOnClickListener(v -> onMoreClick());
        addView(moreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRecyclerViewMargin(int left, int top, int right, int bottom) {
        // The cast holds because the constructor added the list with this class's
        // LinearLayout.LayoutParams.
        LayoutParams params = (LayoutParams) recyclerView.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        recyclerView.setLayoutParams(params);
    }

    public void setIndicatorVisibility(boolean visible) {
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Replaces the default vertical LinearLayoutManager set in the constructor.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setStatisticsData(StatisticsParams params) {
        this.statisticsParams = params;
        dataTitleBar.setStatisticsData(params);
    }

    public void setOnJumpTabClick(OnJumpTabClickListener listener) {
        this.onJumpTabClickListener = listener;
    }

    public int getCurTab() {
        return curTab;
    }

    /** A null bean or one without tabs hides the block. */
    public void setData(StatsBean data, BaseCommonExpandMoreAdapter<RowBean> adapter, boolean fromTeamPage) {
        if (data == null || CollectionUtils.isEmpty(data.getTab())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The adapter is stored and attached before selectTab runs below, since selecting a tab
        // feeds rows to it at once.
        this.adapter = adapter;
        this.fromTeam = fromTeamPage;
        this.tabs = data.getTab();
        this.showMore = data.getShow_more();
        recyclerView.setAdapter(adapter);
        dataTitleBar.setFromTeam(fromTeamPage);
        CommonTitleBean title = new CommonTitleBean();
        title.setTitle(data.getTitle());
        title.setTipsBean(data.getTips());
        dataTitleBar.setUp(title);
        // The more text shows only with a non-empty title, which is both its label and the tab
        // name passed to the jump listener.
        if (showMore == null || TextUtils.isEmpty(showMore.getTitle())) {
            moreView.setVisibility(GONE);
        } else {
            moreView.setVisibility(VISIBLE);
            moreView.setText(showMore.getTitle());
        }
        // Tab labels are rebuilt on every call; each click listener captures its own index.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView tabView = new TextView(getContext());
            tabView.setText(tabs.get(i).getTitle());
            tabView.setPadding(0, 0, 30, 0);
            tabView.setOnClickListener(v -> selectTab(index));
            indicatorLayout.addView(tabView);
        }
        // Falls back to the first tab when the kept index is past the new tab count, e.g. curTab 3
        // with only 2 tabs gives 0.
        selectTab(curTab < tabs.size() ? curTab : 0);
    }

    private void selectTab(int index) {
        curTab = index;
        // A newly selected tab always starts on its first season.
        curSeason = 0;
        // Only the chosen tab label is marked selected, so selected-state styling follows the
        // choice.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setSelected(i == index);
        }
        showSeason();
    }

    private void showSeason() {
        List<ListDataBean> list = tabs.get(curTab).getList();
        if (CollectionUtils.isEmpty(list)) {
            seasonView.setVisibility(GONE);
            // A tab without seasons clears the list and hides the season label instead of keeping
            // the previous tab's rows.
            adapter.setItems(new ArrayList<>());
            return;
        }
        // Guards an index left over from a longer season list.
        if (curSeason >= list.size()) {
            curSeason = 0;
        }
        ListDataBean season = list.get(curSeason);
        // A season with an empty name hides the label, which also leaves nothing to tap for the
        // popup.
        seasonView.setVisibility(TextUtils.isEmpty(season.getSeason()) ? GONE : VISIBLE);
        seasonView.setText(season.getSeason());
        adapter.setItems(season.getRow());
    }

    private void showSeasonPop() {
        final List<ListDataBean> list = tabs.get(curTab).getList();
        // With a single season there is nothing to choose, so no popup opens.
        if (CollectionUtils.isEmpty(list) || list.size() < 2) {
            return;
        }
        PopupMenu popupMenu = new PopupMenu(getContext(), seasonView);
        for (int i = 0; i < list.size(); i++) {
            // Each item's id and order are its index in the season list, so the click handler can
            // use the id directly as curSeason.
            popupMenu.getMenu().add(0, i, i, list.get(i).getSeason());
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            curSeason = item.getItemId();
            showSeason();
            return true;
        });
        popupMenu.show();
    }

    private void onMoreClick() {
        if (showMore == null) {
            return;
        }
        // The jump listener has first claim; the link is opened only when there is no listener or
        // it returns false.
        if (onJumpTabClickListener != null && onJumpTabClickListener.onJumpTabClick(showMore.getTitle())) {
            return;
        }
        if (TextUtils.isEmpty(showMore.getUrl())) {
            return;
        }
        Context context = getContext();
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_parameter", new WebParameter(showMore.getUrl()));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
