/*
 * Shows a league's sub-entries as a list on the left and the selected entry's page in the
 * right-hand container. The league must be set through setLeague before the lazy view is made,
 * because onCreateViewLazy copies league.data into items then and picks the starting entry.
 * Selecting an entry, at start or by tapping a row, redraws the highlight. It then replaces the
 * child fragment with one built by DataFragmentUtils from this fragment's year, sub-tab and tab
 * arguments.
 */
package com.valrilio.az.ui.contollers.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.ui.contollers.common.LazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A league page of model "sidebar": its sub-entries (league.data) are listed on the left; the
 * selected one's page, made by DataFragmentUtils as a sidebar page, fills the right.
 */
public class DataSidebarFragment extends LazyFragment implements LeagueHolder {
    private DataLeague.DataLeagueList league;
    /**
     * A copy of league.data, refilled each time the view is made; the adapter reads from it.
     */
    private final List<DataLeague.DataLeagueList> items = new ArrayList<>();
    /**
     * -1 means nothing is selected yet.
     */
    private int selected = -1;
    private SidebarAdapter adapter;

    @Override
    public DataLeague.DataLeagueList getLeague() {
        return league;
    }

    @Override
    public void setLeague(DataLeague.DataLeagueList league) {
        this.league = league;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_data_sidebar);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.data_sidebar_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        items.clear();
        if (league != null && league.data != null) {
            items.addAll(league.data);
        }
        adapter = new SidebarAdapter();
        recyclerView.setAdapter(adapter);
        if (!items.isEmpty()) {
            // default_p is used only when it is a valid index, otherwise the first entry; for
            // example, default_p 4 with 3 entries selects 0.
            select(league.default_p >= 0 && league.default_p < items.size() ? league.default_p : 0);
        }
    }

    private void select(int position) {
        // Tapping the selected row again does nothing, so its page is not rebuilt.
        if (position == selected) {
            return;
        }
        selected = position;
        // Rebinding all rows moves the selected look to the new row.
        adapter.notifyDataSetChanged();
        Bundle args = getArguments();
        // Missing arguments give a null year, sub-tab and tab.
        String year = args == null ? null : args.getString(DataFragmentUtils.yearKey);
        String subTab = args == null ? null : args.getString(DataFragmentUtils.subTabKey);
        String tab = args == null ? null : args.getString(DataFragmentUtils.tabKey);
        Fragment fragment = DataFragmentUtils.createModelFragment(items.get(position), 0, year, subTab, tab, true);
        if (fragment != null) {
            // commitAllowingStateLoss lets the swap happen even after state has been saved; a null
            // page leaves the current one in place.
            getChildFragmentManager().beginTransaction().replace(R.id.data_sidebar_fl, fragment).commitAllowingStateLoss();
        }
    }

    private class SidebarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_sidebar, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is used.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = holder.itemView.findViewById(R.id.sidebar_tv);
            textView.setText(items.get(position).name);
            holder.itemView.setSelected(position == selected);
            // The position is captured at bind time, and rows are rebound after each selection
            // through notifyDataSetChanged.
            final int index = position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
