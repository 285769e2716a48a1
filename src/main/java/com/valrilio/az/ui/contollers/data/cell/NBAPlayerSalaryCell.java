/*
 * Binds a PlayerSalaryBean into one inflated layout that holds three lists: a horizontal legend, a
 * fixed left column of player names and a right grid with one column per header title after the
 * first. init2 finds the lists, sets their layout managers and puts a title bar in code above the
 * inflated content. setUp reads the title-bar params stored by setStatisticsData, so that call
 * must come first. Each setUp call builds new adapters for all three lists. Entry 0 of getItems()
 * heads the left column, and the remaining entries head the grid.
 */
package com.valrilio.az.ui.contollers.data.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.PlayerSalaryBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.activity.NewNBAPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.adapter.NBALineupExplainAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NBAPlayerSalaryRightAdapter;
import com.valrilio.az.ui.contollers.data.view.DataTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Player salaries of a team: a colour legend (explain), the players on the left (row cell 0 of
 * each item) and one column per season on the right, coloured by each cell's type. A tap on a
 * player opens the player page.
 */
public class NBAPlayerSalaryCell extends BaseDataViewCell<PlayerSalaryBean> {
    /**
     * Made in code rather than found in the layout; init2 inserts it as the first child so it sits
     * above the lists.
     */
    private DataTitleBar titleBar;
    private RecyclerView explainRecycler;
    private RecyclerView leftRecycler;
    private RecyclerView rightRecycler;
    private StatisticsParams statisticsParams;

    public NBAPlayerSalaryCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.cell_data_nba_player_salary, this);
        explainRecycler = findViewById(R.id.recycleview_explain);
        leftRecycler = findViewById(R.id.recycleview_player_info);
        rightRecycler = findViewById(R.id.recycleview_player_salary);
        // The legend scrolls sideways. The player column uses the default vertical orientation,
        // and the salary grid gets its manager in setUp once the column count is known.
        explainRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        leftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off for both data lists, so they hand scroll handling to the
        // scrolling page that holds them.
        leftRecycler.setNestedScrollingEnabled(false);
        rightRecycler.setNestedScrollingEnabled(false);
        titleBar = new DataTitleBar(getContext());
        // If the inflated root is a vertical LinearLayout, the title bar becomes that root's first
        // child and stacks above the lists. Otherwise it becomes this cell's own first child.
        View root = getChildAt(0);
        if (root instanceof LinearLayout && ((LinearLayout) root).getOrientation() == LinearLayout.VERTICAL) {
            ((LinearLayout) root).addView(titleBar, 0);
        } else {
            addView(titleBar, 0);
        }
    }

    /**
     * Stored only for setUp, which hands it to the title bar. A later change is not seen until
     * setUp runs again.
     */
    public void setStatisticsData(StatisticsParams statisticsParams) {
        this.statisticsParams = statisticsParams;
    }

    @Override
    public void setUp(PlayerSalaryBean data) {
        // Hides the whole cell when there is no bean, no salary rows or no header titles. It
        // returns before any adapter is set, so the lists keep whatever they held before.
        if (data == null || isListEmpty(data.getList()) || isListEmpty(data.getItems())) {
            setVisibility(GONE);
            return;
        }
        // A fresh title bean carries only the title text; no tips are set for this cell.
        CommonTitleBean title = new CommonTitleBean();
        title.setTitle(data.getTitle());
        titleBar.setFromTeam(true);
        titleBar.setStatisticsData(statisticsParams);
        titleBar.setUp(title);

        if (isListEmpty(data.getExplain())) {
            explainRecycler.setVisibility(GONE);
        } else {
            explainRecycler.setVisibility(VISIBLE);
            explainRecycler.setAdapter(new NBALineupExplainAdapter(data.getExplain()));
        }

        // items has at least one entry here because of the check above, so get(0) exists; it heads
        // the player column.
        List<String> items = data.getItems();
        leftRecycler.setAdapter(new PlayerAdapter(items.get(0), data.getList()));

        // Copies the titles after the first into a list of its own. For example, items ["P", "A",
        // "B"] gives headers ["A", "B"] and a two-column grid.
        List<String> headers = new ArrayList<>(items.subList(1, items.size()));
        // With a single item there are no salary columns, so the grid is hidden. The player column
        // set above still shows.
        if (headers.isEmpty()) {
            rightRecycler.setVisibility(GONE);
            return;
        }
        rightRecycler.setVisibility(VISIBLE);
        // The span count equals the header count, so each grid row holds one cell per header.
        GridLayoutManager manager = new GridLayoutManager(getContext(), headers.size());
        rightRecycler.setLayoutManager(manager);
        NBAPlayerSalaryRightAdapter rightAdapter = new NBAPlayerSalaryRightAdapter(manager, getContext(), data.getList(), headers);
        // Passes the right adapter the same legend list that the explain row shows, along with the
        // grid manager.
        rightAdapter.setExplainInfos(data.getExplain());
        rightRecycler.setAdapter(rightAdapter);
    }

    /** The fixed player column: a header then one name per salary item. */
    private class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Text of the header row at position 0.
         */
        private final String header;
        /**
         * One entry per player row. The adapter's positions are shifted by one to make room for
         * the header.
         */
        private final List<PlayerSalaryBean.PlayerSalaryItem> list;

        PlayerAdapter(String header, List<PlayerSalaryBean.PlayerSalaryItem> list) {
            this.header = header;
            this.list = list;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is itself a layout resource id, which lets onCreateViewHolder inflate
            // viewType directly. Position 0 uses the header layout and every other position uses
            // the value layout.
            return position == 0 ? R.layout.item_match_data_header : R.layout.item_match_data_value;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view is inflated without a parent, so full-width, wrap-height RecyclerView
            // params are set on it explicitly.
            View view = inflate(parent.getContext(), viewType, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the view.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = holder.itemView.findViewById(R.id.tv_content);
            if (position == 0) {
                textView.setText(header);
                // Clears any click listener so the header row never opens a player page.
                holder.itemView.setOnClickListener(null);
                return;
            }
            // Maps the adapter position back to the list: position 3 reads list item 2.
            final PlayerSalaryBean.PlayerSalaryItem item = list.get(position - 1);
            // Gravity is set on every bind of a value row, so each name sits left and vertically
            // centred.
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // Shows the salary text of the first row cell. An item with no row cells gets "", so a
            // reused view does not keep a previous name.
            textView.setText(isListEmpty(item.getRow()) ? "" : item.getRow().get(0).getSalary());
            holder.itemView.setOnClickListener(v -> {
                Context context = v.getContext();
                // The source key is a fixed prefix joined with the result of initSwipeBack() when
                // the host is a BaseDataActivity, and "" otherwise.
                String from = context instanceof BaseDataActivity
                        ? "篮球球队资料页_" + ((BaseDataActivity) context).initSwipeBack() : "";
                NewNBAPlayerHomeActivity.launch(context, item.getPlayer_id(), from);
            });
        }

        @Override
        public int getItemCount() {
            // One extra position for the header. An empty list would still show the header alone,
            // but setUp never passes an empty list.
            return list.size() + 1;
        }
    }
}
