/*
 * Shows a bottom sheet where the user picks which leagues to keep in the betting assistant's match
 * list. The leagues come from the entry's matches. Each league is counted, grouped under a
 * first-letter key, and laid out as a title row followed by cells in a three-column grid. The
 * dialog and its adapter share one selected-id set: cell taps, select-all and invert all change
 * that set. Confirming copies the set into the caller's LeagueFilter and fires the callback.
 * Opening and dismissing each send an analytics event.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.BaseViewHolder;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.guess.GuessBettingAssistantEntry;
import com.valrilio.az.entries.guess.GuessBettingDay;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.refresh.BaseRefreshAdapter;
import com.valrilio.az.ui.contollers.live.all.FirstLetterHelper;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.bottompopupview.BottomPopupView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.TextHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.ui.views.ToastUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class GuessBettingLeagueDialog extends BottomPopupView implements View.OnClickListener, BottomPopup.PopupListener {
    static {
        FirstLetterHelper.initPolyphoneDict();
    }

    Adapter adapter;
    RecyclerView recyclerView;
    /**
     * This same set instance is handed to the adapter, so toggles made in the adapter and bulk
     * changes made here are always seen by both.
     */
    Set<String> selectedLeagueIds = new HashSet<>();
    Map<String, String> leagueNames = new HashMap<>();
    /**
     * Every league id that got a cell; select-all and invert work within this set.
     */
    Set<String> allLeagueIds = new HashSet<>();
    OnConfirmListener callback;
    boolean confirmed;
    GuessBettingAssistantEntry assistantEntry;
    LeagueFilter selectionStore;
    View emptyView;
    /**
     * Taken at construction and used in onDismiss to compute how long the dialog stayed open.
     */
    long openTime;
    /**
     * Keeps the letter groups in ascending string order, for example "A" before "B", so the
     * flattened list comes out alphabetical.
     */
    TreeMap<String, List<GuessBettingDay.LeagueItem>> leagueGroups = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            return o1.compareTo(o2);
        }
    });

    public GuessBettingLeagueDialog(@NonNull LeagueFilter selectedLeagues, @NonNull Context context, @NonNull GuessBettingAssistantEntry assistantEntry, OnConfirmListener callback) {
        super(context);
        this.selectionStore = selectedLeagues;
        this.assistantEntry = assistantEntry;
        this.callback = callback;
        // initViews must run first because loadLeagues writes into the adapter and emptyView that
        // it creates.
        initViews();
        loadLeagues();
        Analytics.StatisticsReporter.report(LabelDecoder.getLabel7() + "助手筛选", "进入页面", null);
        this.openTime = System.currentTimeMillis();
    }

    private void loadLeagues() {
        if (null != assistantEntry.getData()) {
            // One reusable probe item; its fields are overwritten per match and only used for the
            // indexOf lookup, while fresh items are stored.
            GuessBettingDay.LeagueItem leagueItem = new GuessBettingDay.LeagueItem("", "");
            for (GuessBettingDay guessBettingDay : assistantEntry.getData()) {
                List<GuessBettingDay.GuessBettingMatch> matches = guessBettingDay.list;
                if (null != matches) {
                    for (GuessBettingDay.GuessBettingMatch match : matches) {
                        // Matches whose league yields no group key are skipped entirely, so they
                        // are neither counted nor selectable.
                        String groupKey = selectionStore.getFirstLetter(match.league_id, match.league);
                        if (TextUtils.isEmpty(groupKey)) {
                            continue;
                        }
                        leagueItem.leagueId = match.league_id;
                        leagueItem.league = match.league;
                        leagueNames.put(leagueItem.leagueId, leagueItem.league);
                        List<GuessBettingDay.LeagueItem> items = leagueGroups.get(groupKey);
                        if (null == items) {
                            items = new ArrayList<>();
                            leagueGroups.put(groupKey, items);
                        }
                        // A league seen before gets its counter bumped instead of a second cell,
                        // so "name(num)" shows how many matches it has.
                        int idx = items.indexOf(leagueItem);
                        if (idx < 0) {
                            items.add(new GuessBettingDay.LeagueItem(match.league, match.league_id));
                            allLeagueIds.add(leagueItem.leagueId);
                        } else {
                            items.get(idx).num++;
                        }
                        // Every listed league is added here, so the dialog always opens with all
                        // of its leagues selected.
                        selectedLeagueIds.add(match.league_id);
                    }
                }
            }
        }
        List<GuessBettingDay.LeagueItem> items = new ArrayList<>();
        for (Map.Entry<String, List<GuessBettingDay.LeagueItem>> entry : leagueGroups.entrySet()) {
            // Each group starts with a title row; that row spans all three columns, so the next
            // item always begins at column 0.
            items.add(new GuessBettingDay.LeagueItem(true, entry.getKey()));
            if (null != entry.getValue()) {
                // Copying the list does not copy the items, so the direction written below lands
                // on the items stored in leagueGroups.
                List<GuessBettingDay.LeagueItem> leagueItems = new ArrayList<>(entry.getValue());
                for (int i = 0, size = leagueItems.size(); i < size; i++) {
                    GuessBettingDay.LeagueItem leagueItem1 = leagueItems.get(i);
                    // column of the item in the 3-column grid, used for its margins
                    switch (i % 3) {
                        case 0:
                            leagueItem1.direction = 0;
                            break;
                        case 1:
                            leagueItem1.direction = 1;
                            break;
                        case 2:
                            leagueItem1.direction = 2;
                            break;
                    }
                    items.add(leagueItem1);
                }
            }
        }
        this.adapter.setDataList(items);
        // With no matches, or with every match skipped, the grid is hidden and the empty
        // placeholder is shown instead.
        if (this.adapter.getItemCountHF() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        emptyView = findViewById(R.id.ll_league_empty);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_all_selected).setOnClickListener(this);
        findViewById(R.id.tv_revert_selected).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_content);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows take the full width of 3 spans and league cells take 1. The bound
                // check keeps the lookup safe if a position outruns the data.
                if (position < adapter.getItemCountHF() && adapter.getDataList().get(position).isTitle) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new Adapter(selectedLeagueIds);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getMaxHeight() {
        // The sheet can reach at most the usable height. On an Activity, that is the real height
        // minus any navigation bar, then minus the status bar and 40dp. For example, 2400 − 120 −
        // 80 − 120 (40dp at density 3) gives 2080px.
        int height = ScreenUtils2.getScreenHeight();
        if (getContext() instanceof Activity) {
            height = ScreenUtils2.getRealScreenHeight((Activity) getContext());
            if (hasNavigationBar()) {
                height -= ScreenUtils2.getNavigationBarHeight(getContext());
            }
        }
        return height - ScreenUtils2.getStatusBarHeight(getContext()) - ScreenUtils2.dpToPx(getContext(), 40);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            confirmed = true;
            // An empty selection is refused only when leagues exist; with an empty list, Sure just
            // closes.
            if (selectedLeagueIds.size() < 1 && adapter.getItemCountHF() > 0) {
                ToastUtils.show(getContext(), "至少选择一个联赛");
                return;
            }
            if (adapter.getItemCountHF() > 0) {
                // The caller's set is replaced rather than merged, so leagues deselected here
                // disappear from it.
                selectionStore.selectedLeagues.clear();
                selectionStore.selectedLeagues.addAll(selectedLeagueIds);
                if (null != callback) {
                    callback.onConfirm();
                }
            }
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_all_selected) {
            // Union with every known id; the adapter then rebinds every cell to recolor it.
            selectedLeagueIds.addAll(allLeagueIds);
            adapter.notifyDataSetChangedHF();
        } else if (v.getId() == R.id.tv_revert_selected) {
            // Replaces the selection with its complement within allLeagueIds: with {A,B,C} shown
            // and {A} selected, the result is {B,C}.
            Set<String> s = new HashSet<>(allLeagueIds);
            s.removeAll(selectedLeagueIds);
            selectedLeagueIds.clear();
            selectedLeagueIds.addAll(s);
            adapter.notifyDataSetChangedHF();
        }
    }

    @Override
    public void onDismiss() {
        if (adapter.getItemCountHF() > 0) {
            // Joins the selected league names with commas for the exit event. HashSet iteration
            // decides the order.
            String selectedLeagues = "";
            for (String selIds : selectedLeagueIds) {
                if (selectedLeagues.length() == 0) {
                    selectedLeagues += leagueNames.get(selIds);
                } else {
                    selectedLeagues += "," + leagueNames.get(selIds);
                }
            }
            Analytics.StatisticsReporter.report(LabelDecoder.getLabel7() + "助手筛选", "退出页面", new StatisticsParams().setFilterMatch(null, selectedLeagues)
                    .setDuration(Analytics.StatisticsReporter.calcDuration(openTime, System.currentTimeMillis())));
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_guess_betting_league;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static final class Adapter extends BaseRefreshAdapter<Object, GuessBettingDay.LeagueItem, BaseViewHolder<GuessBettingDay.LeagueItem>> {
        /**
         * The dp values are converted once per adapter using the application context.
         */
        private int outerMargin = ScreenUtils2.dpToPx(App.getContext(), 15);
        private int innerMargin = ScreenUtils2.dpToPx(App.getContext(), 5);
        private int centerMargin = ScreenUtils2.dpToPx(App.getContext(), 10);

        private Set<String> selectedIds;

        public Adapter(@NonNull Set<String> selectedIds) {
            this.selectedIds = selectedIds;
        }

        @Override
        public List<GuessBettingDay.LeagueItem> convertData(Object newData) {
            return null;
        }

        @Override
        public BaseViewHolder<GuessBettingDay.LeagueItem> doCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<GuessBettingDay.LeagueItem>(R.layout.layout_guess_beeting_league_item, parent) {
                @Override
                public void bindData(GuessBettingDay.LeagueItem data, int position) {
                    TextView tv_title = (TextView) getView(R.id.tv_title);
                    TextView tv_league = (TextView) getView(R.id.tv_league);
                    // Title and league views share one item layout; only one of the two is
                    // visible.
                    if (data.isTitle) {
                        tv_title.setText(data.letter);
                        tv_title.setVisibility(View.VISIBLE);
                        tv_league.setVisibility(View.GONE);
                    } else {
                        // The click handler is registered only on league cells, so taps on titles
                        // do nothing.
                        addOnClickListener(R.id.tv_league);
                        tv_title.setVisibility(View.GONE);
                        tv_league.setVisibility(View.VISIBLE);
                        tv_league.setText(TextHelper.nullToEmpty(data.league) + "(" + data.num + ")");
                        ViewGroup.MarginLayoutParams lpt = (ViewGroup.MarginLayoutParams) tv_league.getLayoutParams();
                        // The margins mirror the column. Column 0 gets 15dp outside and 5dp
                        // inside, column 2 the reverse, and column 1 10dp on both sides, so the
                        // outer edges line up with the sheet.
                        switch (data.direction) {
                            case 0:
                                lpt.leftMargin = outerMargin;
                                lpt.rightMargin = innerMargin;
                                break;
                            case 1:
                                lpt.leftMargin = centerMargin;
                                lpt.rightMargin = centerMargin;
                                break;
                            default:
                                lpt.leftMargin = innerMargin;
                                lpt.rightMargin = outerMargin;
                                break;
                        }
                        // The checked state is read from the shared set on every bind, which is
                        // why any change to the set is followed by a full refresh. A checked cell
                        // gets different text and fill colours and a 1dp stroke.
                        boolean checked = selectedIds.contains(data.leagueId);
                        tv_league.setTextColor(ThemeResolver.getThemeColor(getContext(), checked ? R.attr.attr_color_f44236_ac3830 : R.attr.text_color_7b7e86_a6ffffff));
                        DrawableCreator.Builder b = new DrawableCreator.Builder();
                        b.setSolidColor(ThemeResolver.getThemeColor(getContext(), checked ? R.attr.attr_color_1af44236_1aac3830 : R.attr.bg_color_f7f9fb_121212));
                        if (checked) {
                            b.setStrokeColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_f44236_ac3830)).setStrokeWidth(ScreenUtils2.dpToPx(getContext(), 1));
                        }
                        tv_league.setBackground(b.build());
                    }
                }

                @Override
                public void onItemChildClick(GuessBettingDay.LeagueItem data, int position, View childView) {
                    super.onItemChildClick(data, position, childView);
                    if (childView.getId() == R.id.tv_league) {
                        // Set.remove returns false when the id was absent, so one call either
                        // deselects or falls through to add, toggling the league.
                        if (!selectedIds.remove(data.leagueId)) {
                            selectedIds.add(data.leagueId);
                        }
                        Adapter.this.notifyDataSetChangedHF();
                    }
                }
            };
        }
    }
}
