/*
 * Shows one play style's odds: an optional two-part header (spf1 and spf2) above a grid of odds
 * items, plus a marker view, viewRed, placed over the grid rows that can be bet singly. init2
 * inflates the layout, builds a vertical GridLayoutManager and the adapter, and wires a span
 * lookup that reads each item's num. The setUp overloads lead to the three-argument one. It sets
 * the header widths and visibility, the span count and the adapter data, then calls
 * updateFooterLayout to place viewRed using a row height that is measured once and cached.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutGuessBettingOddsBinding;
import com.valrilio.az.entries.guess.GuessBettingDay;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.common.base.refresh.BaseRefreshAdapter;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

public class GuessBettingOddGridView extends BaseViewCell<GuessBettingDay.GuessBettingPlayStyle> {
    public static ChangeQuickRedirect changeQuickRedirect;
    LayoutGuessBettingOddsBinding binding;
    GridLayoutManager gridLayoutManager;
    Adapter adapter;
    /**
     * Height of one odds item, measured on the first updateFooterLayout call; 0 means not yet
     * measured, and a measured 0 is measured again on the next call.
     */
    int itemHeight;

    public GuessBettingOddGridView(@NonNull Context context) {
        super(context);
    }

    public GuessBettingOddGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessBettingOddGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding = LayoutGuessBettingOddsBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Starts with 2 columns; setUp replaces this with the entry's mGridNum.
        gridLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        binding.recycleGrid.setLayoutManager(gridLayoutManager);
        adapter = new Adapter();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19937, new Class[]{Integer.TYPE}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                } else if (position >= adapter.getItemCountHF()) {
                    return 1;
                } else {
                    return adapter.getDataList().get(position).num;
                }
            }
        });
        binding.recycleGrid.setAdapter(adapter);
    }

    @Override
    public void setUp(GuessBettingDay.GuessBettingPlayStyle entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 19933, new Class[]{GuessBettingDay.GuessBettingPlayStyle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A width of 0 leaves the header widths as they are, and the bind runs in full mode.
        setUp(entry, 0, false);
    }

    public void setUp(GuessBettingDay.GuessBettingPlayStyle entry, int subItemWidth, boolean simpleMode) {
        if (PatchProxy.proxy(new Object[]{entry, new Integer(subItemWidth), new Byte(simpleMode ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 19934, new Class[]{GuessBettingDay.GuessBettingPlayStyle.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A null entry hides the whole cell and leaves the header, grid and marker as they were.
        if (entry == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (subItemWidth > 0) {
            ViewGroup.LayoutParams layoutParams = binding.spf1.getLayoutParams();
            layoutParams.width = subItemWidth;
            binding.spf1.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams1 = binding.spf2.getLayoutParams();
            layoutParams1.width = subItemWidth;
            binding.spf2.setLayoutParams(layoutParams1);
        }
        if (entry.goal1HasData()) {
            // The header shows when goal_1 has data, except in simple mode, where goal_2 must have
            // data too; spf2 is bound even when goal_2 has none.
            if (simpleMode && !entry.goal2HasData()) {
                binding.llSpf.setVisibility(GONE);
            } else {
                binding.llSpf.setVisibility(VISIBLE);
                binding.spf1.setUp(entry.goal_1, true);
                binding.spf2.setUp(entry.goal_2, true);
            }
        } else {
            binding.llSpf.setVisibility(GONE);
        }

        // mGridNum must be at least 1, because GridLayoutManager rejects a smaller span count.
        if (gridLayoutManager.getSpanCount() != entry.mGridNum) {
            gridLayoutManager.setSpanCount(entry.mGridNum);
        }
        adapter.setDataList(entry.mData);
        // Runs after the data is set, so the marker is placed for the same entry the grid now
        // shows.
        updateFooterLayout(entry);
    }

    public void setUp(GuessBettingDay.GuessBettingMatch match, int day, int subItemWidth, boolean simpleMode) {
        if (PatchProxy.proxy(new Object[]{match, new Integer(day), new Integer(subItemWidth), new Byte(simpleMode ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 19935, new Class[]{GuessBettingDay.GuessBettingMatch.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (match == null || CollectionUtils.isEmpty(match.all) || day >= match.all.size()) {
            setVisibility(GONE);
        } else {
            // An in-range day delegates, which makes the cell visible again unless that day's play
            // style is null.
            setUp(match.all.get(day), subItemWidth, simpleMode);
        }
    }

    private void updateFooterLayout(GuessBettingDay.GuessBettingPlayStyle entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 19936, new Class[]{GuessBettingDay.GuessBettingPlayStyle.class}, Void.TYPE).isSupported) {
            return;
        }
        // measure a single odds item once to learn the row height
        if (this.itemHeight == 0) {
            GuessBettingOddItemView res = new GuessBettingOddItemView(getContext());
            // Both specs are UNSPECIFIED with size 0, so the item reports its natural height; a
            // throwaway item view is built only for this.
            res.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            this.itemHeight = res.getMeasuredHeight();
        }
        int height = this.itemHeight;
        // If the measured height is 0, nothing below runs and viewRed keeps its previous
        // visibility and position.
        if (height > 0) {
            // In spf mode the rows come from odds_list, one inner list per grid row. A row counts
            // when it is non-null and its first item can be bet singly, so each non-null row must
            // hold at least one item.
            if (entry.isSpf() && !CollectionUtils.isEmpty(entry.mData)) {
                // find the first run of rows that can be bet singly
                int start = -1;
                boolean hasEnd = false;
                int allSize = entry.odds_list.size();
                // Example with four rows flagged no, yes, yes, yes: start becomes 1 and index 3 is
                // the last row, so hasEnd is true. With yes, yes, no, yes the loop stops at index
                // 2 with start 0 and hasEnd false.
                for (int index = 0; index < allSize; index++) {
                    if (entry.odds_list.get(index) != null && entry.odds_list.get(index).get(0).can_single) {
                        if (start < 0) {
                            start = index;
                        } else if (index == allSize - 1) {
                            hasEnd = true;
                        }
                    } else if (start >= 0) {
                        break;
                    }
                }
                if (start >= 0) {
                    binding.viewRed.setVisibility(VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.viewRed.getLayoutParams();
                    // Offsets the marker by whole rows; for example, start 2 with a 40-pixel row
                    // gives an 80-pixel top margin.
                    layoutParams.topMargin = height * start;
                    if (hasEnd) {
                        // Rule 8 is RelativeLayout.ALIGN_BOTTOM, so the marker's bottom lines up
                        // with the grid's bottom and its height wraps its content.
                        layoutParams.addRule(8, R.id.recycle_grid);
                        layoutParams.height = LayoutParams.WRAP_CONTENT;
                    } else {
                        // A run that stops before the last row is marked one row high, at its
                        // first row only.
                        layoutParams.height = height;
                        // Drops any bottom alignment a previous bind added, since the same params
                        // object is reused across binds.
                        layoutParams.removeRule(8);
                    }
                    binding.viewRed.setLayoutParams(layoutParams);
                } else {
                    binding.viewRed.setVisibility(GONE);
                }
            } else if (!CollectionUtils.isEmpty(entry.mData) && entry.mData.get(0).can_single) {
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.viewRed.getLayoutParams();
                layoutParams2.topMargin = 0;
                layoutParams2.addRule(8, R.id.recycle_grid);
                binding.viewRed.setLayoutParams(layoutParams2);
                binding.viewRed.setVisibility(VISIBLE);
            } else {
                binding.viewRed.setVisibility(GONE);
            }
        }
    }

    /**
     * The list is supplied through setDataList, so convertData is never given anything to parse. The
     * constructor is private, so only this cell creates it.
     */
    public static final class Adapter extends BaseRefreshAdapter<Object, GuessBettingDay.ODDItem, BaseViewHolder<GuessBettingDay.ODDItem>> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Adapter() {
        }

        @Override
        public List<GuessBettingDay.ODDItem> convertData(Object o) {
            return null;
        }

        @Override
        public BaseViewHolder<GuessBettingDay.ODDItem> doCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 19938, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (result.isSupported) {
                return (BaseViewHolder) result.result;
            }
            // Each holder wraps a new GuessBettingOddItemView, and bindData hands the item to that
            // view's setUp.
            return new BaseViewHolder<GuessBettingDay.ODDItem>(new GuessBettingOddItemView(parent.getContext())) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void bindData(GuessBettingDay.ODDItem entry, int pos) {
                    if (PatchProxy.proxy(new Object[]{entry, new Integer(pos)}, this, changeQuickRedirect, false, 19939, new Class[]{GuessBettingDay.ODDItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    ((GuessBettingOddItemView) this.itemView).setUp(entry);
                }
            };
        }
    }
}
