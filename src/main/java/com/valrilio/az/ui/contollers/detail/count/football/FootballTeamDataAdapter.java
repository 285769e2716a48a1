/*
 * Draws a football stats table through a GridAdapter: cell row 0 holds column headings, each later
 * row holds one FootballData entry, and each column is described by a tab item made of a label and
 * a key. setDataAndTabs, or setData, replaces the rows and then calls setTabs. setTabs fills the
 * tab list, falling back to eleven built-in stat columns, sets the grid span count and the cell
 * total, and refreshes the grid. onBindCell then draws each cell: headings from the tab label,
 * plain stats as text looked up by the tab key, and the "event" key as a horizontal strip of icons
 * from the nested EventAdapter. That strip draws from a drawable map built in the constructor.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.football.FootballData;
import com.valrilio.az.entries.detail.count.football.FootballTabsData;
import com.valrilio.az.ui.views.recycler.GridAdapter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FootballTeamDataAdapter extends GridAdapter<RecyclerView.ViewHolder> {
    /**
     * Static hook read by each PatchProxy.proxy call in this class; a supported call returns early
     * and skips the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Player rows in display order; any cell row r greater than 0 reads rows.get(r - 1).
     */
    private List<FootballData> rows = new ArrayList<>();
    private int evenRowColor, oddRowColor;
    /**
     * Per-column pixel width set by updateColumnWidth; it stays 0 until then, so the 42dp minimum
     * applies.
     */
    private int columnWidth;
    private int minColumnWidth;

    /**
     * Default column labels, paired by index with headerKeys. Both arrays must keep the same
     * length and order, because setTabs loops over headerLabels.length and reads headerKeys at the
     * same index.
     */
    private String[] headerLabels = {"进球", "助攻", "传威胁球", "射门", "射正", "黄牌", "红牌", "越位", "犯规", "被犯规", "扑救"};
    private String[] headerKeys = {"goals", "goal_assist", "total_att_assist", "total_scoring_att", "ontarget_scoring_att", "yellow", "red", "offsides", "fouls", "was_fouled", "saves"};
    private List<FootballTabsData.FootballTabsDataItem> tabItems = new ArrayList<>();
    private Drawable unknownEventDrawable;

    /**
     * Maps an event code to its icon; EventAdapter drops codes that are not keys here.
     */
    private Map<String, Drawable> eventDrawables;

    private LayoutInflater inflater;
    protected Context context;
    private String tag;


    /**
     * Declared final with constant values so they can serve as case labels in onCreateViewHolder's
     * switch.
     */
    private final int viewTypeHeader = 0;
    private final int viewTypeEvent = 1;
    private final int viewTypeData = 2;
    /**
     * Cell total set by setTabs: (rows + 1) times the number of tabs.
     */
    private int totalCount = 0;

    public FootballTeamDataAdapter(GridLayoutManager gridLayoutManager, LayoutInflater inflater, String tag) {
        super(gridLayoutManager);
        this.inflater = inflater;
        this.tag = tag;
        minColumnWidth = ScreenUtils2.dpToPx(inflater.getContext(), 42);
        oddRowColor = ThemeResolver.resolveAttrColor(inflater.getContext(), R.attr.bg_color_ffffff_252525);
        evenRowColor = ThemeResolver.resolveAttrColor(inflater.getContext(), R.attr.bg_color_f7f9fb_121212);
        eventDrawables = new HashMap<>();
        context = inflater.getContext();
        Resources resources = inflater.getContext().getResources();
        // Fallback icon for an event code whose mapped drawable is null.
        unknownEventDrawable = resources.getDrawable(R.drawable.football_event_unknown);
        // The shared map is passed to FootballDataEventAdapter.loadEventDrawables; EventAdapter
        // later filters and draws from it.
        FootballDataEventAdapter.loadEventDrawables(resources, eventDrawables, true);
    }

    @Override
    public int getItemCount() {
        return totalCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // When the PatchProxy hook handles the call, its result is returned instead of a new
        // holder.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13381, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        switch (viewType) {
            case viewTypeHeader:
                View v = inflater.inflate(R.layout.item_football_counthead, parent, false);
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so heading cells size to their text
                // rather than the inflated width.
                lp.width = -2;
                v.setLayoutParams(lp);
                holder = new FootballTeamDataAdapter.Holder(v);
                break;
            case viewTypeEvent:
                holder = new FootballTeamDataAdapter.Holder(inflater.inflate(R.layout.item_football_count_score_recy, parent, false));
                break;
            default:
                holder = new FootballTeamDataAdapter.Holder(inflater.inflate(R.layout.item_football_countscore, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindCell(@NonNull final RecyclerView.ViewHolder holder, final int row, int col) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(row), new Integer(col)}, this, changeQuickRedirect, false, 13380, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        if (!(holder instanceof Holder)) return;
        Holder h = (Holder) holder;
        TextView nameView = h.nameView;
        RecyclerView eventList = h.eventList;
        View bottomLine = h.bottomLine;
        if (nameView != null) {
            // Cells are at least 42dp wide: a columnWidth of 98 gives 98px, while 0 before
            // updateColumnWidth falls back to the 42dp value.
            nameView.setMinWidth(Math.max(columnWidth, minColumnWidth));
        }

        // Row parity picks the stripe color, so the heading row takes evenRowColor.
        holder.itemView.setBackgroundColor(row % 2 == 0 ? evenRowColor : oddRowColor);
        if (bottomLine != null) {
            // Only the last row shows its divider; the other rows hide it explicitly because
            // holders are recycled.
            bottomLine.setVisibility(row == getRowCount() - 1 ? View.VISIBLE : View.GONE);
        }
        if (isHeader(row)) {
            if (nameView != null) {
                nameView.setText(tabItems.get(col).getCn());
            }
        } else {
            final FootballData data = rows.get(row - 1);
            // This key must match the one tested in getCellViewType. If they disagree, the
            // holder's layout lacks the needed view and the null checks leave the cell blank.
            if (TextUtils.equals(tabItems.get(col).getKey(), "event")) {
                List<String> events = data.getData();
                if (eventList != null) {
                    // Each bind sets a new horizontal LinearLayoutManager (0 is HORIZONTAL) and a
                    // new EventAdapter, so a recycled cell never keeps a previous row's events.
                    eventList.setLayoutManager(new LinearLayoutManager(context, 0, false));
                    eventList.setAdapter(new FootballTeamDataAdapter.EventAdapter(events));
                }
            } else {
                if (nameView != null) {
                    // Plain stats are read from the row by the tab's key, for example "goals" for
                    // the first default column.
                    nameView.setText(data.getData(tabItems.get(col).getKey()));
                }
            }
        }
    }

    @Override
    public int getCellViewType(int row, int col) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(row), new Integer(col)}, this, changeQuickRedirect, false, 13382, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Row 0 is the heading. Other rows get the event layout only when col is within tabItems
        // and that column's key is "event".
        if (row == 0) {
            return viewTypeHeader;
        } else {
            if (col < tabItems.size() && TextUtils.equals(tabItems.get(col).getKey(), "event")) {
                return viewTypeEvent;
            }
            return viewTypeData;
        }
    }

    // Spreads the available width evenly over the stat columns.
    public void updateColumnWidth(int left, int right) {
        if (PatchProxy.proxy(new Object[]{new Integer(left), new Integer(right)}, this, changeQuickRedirect, false, 13379, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Skipped when there are no tabs, which avoids dividing by zero. Integer division: 1080px
        // over 11 tabs gives 98px. No refresh is triggered, so the width applies at the next bind.
        if (tabItems.size() > 0) {
            this.columnWidth = (right - left) / tabItems.size();
        }
    }

    public void setTabs(List<FootballTabsData.FootballTabsDataItem> tabsDataItems) {
        if (PatchProxy.proxy(new Object[]{tabsDataItems}, this, changeQuickRedirect, false, 13384, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        tabItems.clear();
        if (tabsDataItems == null || tabsDataItems.size() == 0) {
            // Null or empty input falls back to the built-in columns.
            for (int i = 0; i < headerLabels.length; ++i) {
                FootballTabsData.FootballTabsDataItem item = new FootballTabsData.FootballTabsDataItem();
                item.setCn(headerLabels[i]);
                item.setKey(headerKeys[i]);
                tabItems.add(item);
            }
        } else {
            tabItems.addAll(tabsDataItems);
        }
        if (rows == null) {
            totalCount = 0;
        } else {
            // The span count is the number of rows plus the heading, and the total is that times
            // the tab count; 3 players with the 11 defaults give span 4 and 33 cells.
            int colCount = rows.size() + 1;
            getLayoutManager().setSpanCount(colCount);
            totalCount = colCount * tabItems.size();
        }
        notifyDataSetChanged();
    }

    public void setData(List<FootballData> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13383, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty tab list makes setTabs use the default columns.
        setDataAndTabs(data, new ArrayList<FootballTabsData.FootballTabsDataItem>());
    }

    public void setDataAndTabs(List<FootballData> data, List<FootballTabsData.FootballTabsDataItem> tabsDataItems) {
        if (PatchProxy.proxy(new Object[]{data, tabsDataItems}, this, changeQuickRedirect, false, 13385, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rows must be replaced before setTabs, which derives the span count and cell total from
        // them; a null list makes addAll throw.
        rows.clear();
        rows.addAll(data);
        setTabs(tabsDataItems);
    }

    private boolean isHeader(int row) {
        return row == 0;
    }

    /**
     * Non-static inner class, so it can use the outer inflater, eventDrawables and
     * unknownEventDrawable.
     */
    public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<String> events = new ArrayList<>();

        public EventAdapter(List<String> events) {
            // Keeps only the codes that are keys in eventDrawables, in their original order, with
            // duplicates kept; a null list gives no icons.
            if (events != null) {
                this.events.clear();
                for (String event : events) {
                    if (eventDrawables.containsKey(event)) {
                        this.events.add(event);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13388, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return events.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13387, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ImageView iv = (ImageView) holder.itemView;
            // The item root is cast to ImageView, so item_countscore_event must have an ImageView
            // as its root. A code mapped to a null drawable shows unknownEventDrawable.
            iv.setImageDrawable(eventDrawables.get(events.get(position)) != null ? eventDrawables.get(events.get(position)) : unknownEventDrawable);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13386, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_countscore_event, parent, false)) {
            };

            return holder;
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public RecyclerView eventList;
        public TextView nameView;
        public View bottomLine;

        /**
         * Each lookup is null when the inflated layout lacks that id; onBindCell checks all three
         * before using them.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            eventList = itemView.findViewById(R.id.ll_event);
        }
    }
}
