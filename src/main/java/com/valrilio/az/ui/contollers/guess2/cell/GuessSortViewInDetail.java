/*
 * Header strip for a guess list that combines sort tabs built from the entry's t1 items with a
 * drop-down filter of t2 items opened from the total label. The sort key and filter value are held
 * here and passed together to SortCallback.onSortChanged. That happens whenever the tab value
 * changes or a different filter position is saved. setUp binds the data once and rebinds only
 * after an empty entry resets the state. updateHeaderIndicator keeps the label text, selected
 * state and arrow icon in step with the filter panel.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessSortTabAdapter;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;

public class GuessSortViewInDetail extends BaseViewCell<GuessNewEntry> implements GuessSortTabAdapter.OnTabSelectedListener {

    public interface SortCallback {
        void onSortChanged(String key, String value);
    }

    private GuessSortTabAdapter adapter;
    /**
     * May be null; every notification checks it first.
     */
    public SortCallback callback;

    private GuessInDetailFilterCell filterView;
    private TextView totalView;

    /**
     * Current tab value, read from the adapter and reported as the key in onSortChanged.
     */
    private String sortKey;
    /**
     * Text of the last saved filter choice; null until a choice is saved and again after a reset.
     */
    private String filterValue;

    /**
     * True once data has been bound; it blocks rebinding until setUp receives an empty entry.
     */
    private boolean bound;

    /**
     * Position of the saved filter choice, where -1 means nothing has been saved yet. The filter
     * panel is reset to this position whenever it closes without saving.
     */
    private int    selectedT2Pos = -1;
    private String t2Name        = "全部";
    /**
     * Name of the default t2 item chosen in setUp, shown on the label while no filter item is
     * selected.
     */
    private String lastT2Name    = null;

    /**
     * Needs init2 to have created the adapter.
     */
    public String getT1Name() {
        return adapter.getSelectedTitle();
    }

    public String getT2Name() {
        return t2Name;
    }

    public void setCallback(SortCallback callback) {
        this.callback = callback;
    }

    public GuessSortViewInDetail(@NonNull Context context) {
        super(context);
    }

    public GuessSortViewInDetail(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessSortViewInDetail(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onTabReselected() {
        // Re-tapping the current tab closes the filter panel and discards any unsaved pick by
        // restoring the saved position.
        filterView.hide();
        filterView.setT2Pos(selectedT2Pos);
        updateHeaderIndicator(false);
    }

    @Override
    public void init2() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_guess_sort_indetail, this);

        ScrollIndicatorView indicatorView = findViewById(R.id.scroll);
        adapter = new GuessSortTabAdapter();
        indicatorView.setAdapter(adapter);

        adapter.setListener(this);

        totalView = findViewById(R.id.tv_total);
        totalView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                filterView.toggleVisibility();
                filterView.setT2Pos(selectedT2Pos);
                // The arrow points up while the panel is open and down once it is closed.
                if (filterView.getVisibility() == VISIBLE) {
                    updateHeaderIndicator(true);
                } else {
                    updateHeaderIndicator(false);
                }
            }
        });

        filterView = findViewById(R.id.filter_view);
        filterView.setOnSaveListener(new GuessInDetailFilterCell.OnFilterListener() {
            @Override
            public void onSave(String text, int selectedT2Pos, String t2Name) {

                // Saving the same position as before fires no callback and changes no state; only
                // the arrow is reset below.
                if (GuessSortViewInDetail.this.selectedT2Pos != selectedT2Pos) {
                    // 保存选择
                    filterValue = text;
                    GuessSortViewInDetail.this.selectedT2Pos = selectedT2Pos;
                    GuessSortViewInDetail.this.t2Name = t2Name;

                    // 回调数据刷新
                    if (callback != null) {
                        callback.onSortChanged(sortKey, filterValue);
                    }
                    StatisticsReporter.reportEvent("综合内页", "点击保存玩法筛选",
                            new StatisticsParams()
                                    .setFilter_type(t2Name));
                }
                updateHeaderIndicator(false);
            }

            @Override
            public void onDismiss() {
                // Dismissing the panel discards the unsaved pick by restoring the saved position.
                filterView.setT2Pos(selectedT2Pos);
                updateHeaderIndicator(false);
            }
        });
    }

    @Override
    public void setUp(GuessNewEntry entry) {
        // A null entry or one with no t1 items hides the view and resets all state, so the next
        // non-empty entry binds afresh.
        if (entry == null || ListUtils.size(entry.guessRecommend.data.t1) == 0) {
            setVisibility(GONE);
            sortKey = null;
            filterValue = null;
            selectedT2Pos = -1;
            t2Name = "全部";
            lastT2Name = null;
            bound = false;
            return;
        }

        setVisibility(VISIBLE);

        // Later calls with data only keep the view visible; new t1 or t2 lists are ignored until a
        // reset.
        if (bound) return;
        bound = true;

        final GuessNewEntry.KeyValue item;
        if (ListUtils.size(entry.guessRecommend.data.t2) > 0) {
            // When no entry has an empty value, the first one is kept. For example, values [x, "",
            // ""] pick the third entry, and values [x, y] pick the first.
            GuessNewEntry.KeyValue temp = entry.guessRecommend.data.t2.get(0);
            // the last entry without a value wins
            for (GuessNewEntry.KeyValue kv : entry.guessRecommend.data.t2) {
                if (TextUtils.isEmpty(kv.v)) {
                    temp = kv;
                }
            }
            item = temp;
        } else {
            item = null;
        }

        String finalT2Name = item == null ? null : item.t2;
        lastT2Name = finalT2Name;
        totalView.setText(finalT2Name);
        // The label is hidden when there is no t2 list or the chosen entry has no name.
        totalView.setVisibility(TextUtils.isEmpty(finalT2Name) ? GONE : VISIBLE);

        adapter.setItems(entry.guessRecommend.data.t1);
        // The initial sort key is read from the adapter after setItems, and no callback fires for
        // it.
        sortKey = adapter.getSelectedValue();

        filterView.setUp(entry.guessRecommend.data.t2);

        updateHeaderIndicator(filterView.getVisibility() == VISIBLE);
    }

    @Override
    public void onValueSelected(String newKey) {
        // Fires only on a real change, so selecting the same value again reports nothing; the
        // current filter value is sent along with the new key.
        if (!TextUtils.equals(sortKey, newKey)) {
            sortKey = newKey;
            if (callback != null) {
                callback.onSortChanged(newKey, filterValue);
            }
            StatisticsReporter.reportEvent("综合内页", "点击切换排序",
                    new StatisticsParams()
                            .setSidebar(adapter.getSelectedTitle()));
        }
    }

    /**
     * 更新头部文字
     */
    private void updateHeaderIndicator(boolean showBottomArrow) {
        // The text is the filter's short name when an item is selected, else the default name from
        // setUp. The icon is an up or down arrow depending on the panel state, in its red form
        // when an item is selected, and is resolved from a theme attribute.
        boolean selected = filterView.hasSelectedItem();

        String text = selected ? filterView.getSelectedT2ShortName() : lastT2Name;
        int drawableId;
        if (showBottomArrow) {
            drawableId = selected ? R.attr.ep_ic_red_arrow_up : R.attr.ep_ic_arrow_up;
        } else {
            drawableId = selected ? R.attr.ep_ic_red_arrow_down : R.attr.ep_ic_arrow_down;
        }

        totalView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                ThemeResolver.getThemeResourceId(getContext(), drawableId), 0);

        totalView.setSelected(selected);
        totalView.setText(text);
    }
}
