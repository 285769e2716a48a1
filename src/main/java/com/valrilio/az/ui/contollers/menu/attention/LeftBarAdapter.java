/*
 * Binds a sidebar of team groups with one row per TeamGroup; the row at selectedPosition gets the
 * themed line background and the selected text color. Each label may append a count in
 * parentheses: either how many of the group's teams are in the shared selectedTeams set or, when
 * showTeamNum is on, the group's own number. Tapping a row moves the selection, notifies the
 * OnSidebarSelectListener and rebinds every row. getSelectedGroupNames builds a comma-separated
 * summary of the groups that hold selected teams.
 */
package com.valrilio.az.ui.contollers.menu.attention;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.menu.Team;
import com.valrilio.az.entries.menu.TeamGroup;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.IndexedSet;
import com.valrilio.app.utils.ThemeResolver;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LeftBarAdapter extends HFAdapter {


    private final Context context;
    private   List<TeamGroup> groups;
    /**
     * Replaced by the set passed to the constructor, so the adapter reads the caller's selection
     * and sees changes made to it on the next bind.
     */
    private Set<Team> selectedTeams = new IndexedSet<>();

    LayoutInflater inflater;
    private final int normalTextColor;
    private final int selectedTextColor;
    private final int lineDrawable;
    /**
     * Index into groups of the highlighted row. It is not range-checked when set, so readers
     * compare it with groups.size().
     */
    private int selectedPosition = 0;

    public LeftBarAdapter(Context activity, LayoutInflater mInflater, List<TeamGroup> groups, Set<Team> selectedTeams, int selectedPosition) {
        inflater = mInflater;
        this.groups = groups;
        this.selectedTeams = selectedTeams;
        this.context = activity;
        this.normalTextColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_999fac_73ffffff);
        this.selectedTextColor = ThemeResolver.getThemeColor(activity, R.attr.primary_color_f44236_ac3830);
        this.lineDrawable = ThemeResolver.getThemeResourceId(activity, R.attr.line_left_vertical);
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Positions past the end give 0. With showTeamNum on, the group's getNum() is returned without
     * counting. Otherwise it counts the group's teams found in selectedTeams, and a null team list
     * gives 0. Example: a group of 5 teams with 2 selected yields 2.
     */
    public int getSelectedTeamCount(int position){
        if (position >= groups.size()) return 0;
        int count = 0;
        final List<Team> teams = groups.get(position).getTeams();
        if(showTeamNum){
            return groups.get(position).getNum();
        }
        if (teams != null) {
            for (Team team : teams) {
                if (selectedTeams.contains(team)) {
                    count++;
                }
            }
        }
        return count;
    }

    public static interface OnSidebarSelectListener {
        void onSidebarSelected(int position);
    }
    private OnSidebarSelectListener onSidebarSelectListener;

    @Override public int getItemCountHF() {
        return groups != null ? groups.size() : 0;
    }


    @Override public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new DataSidebarHolder(inflater.inflate(R.layout.item_data_sidebar, parent, false));
    }

    public class DataSidebarHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View root;

        public DataSidebarHolder(View itemView) {
            super(itemView);
            root = itemView;
            titleView = (TextView) itemView.findViewById(R.id.sidebar_tv);
        }
    }

    @Override public void onBindViewHolderHF(RecyclerView.ViewHolder holder, final int position) {

        final DataSidebarHolder dataSidebarHolder = (DataSidebarHolder) holder;
        TeamGroup teamGroup = groups.get(position);
        // Both branches set background and color because holders are recycled and would otherwise
        // keep a previous row's highlight.
        if (position == selectedPosition) {
            dataSidebarHolder.titleView.setBackgroundResource(lineDrawable);
            dataSidebarHolder.titleView.setTextColor(selectedTextColor);
        } else {
            dataSidebarHolder.titleView.setBackgroundResource(R.color.color_00000000);
            dataSidebarHolder.titleView.setTextColor(normalTextColor);
        }
        dataSidebarHolder.titleView.setGravity(Gravity.CENTER_VERTICAL);
        dataSidebarHolder.titleView.setPadding(ScreenUtils2.dpToPx(context, 18), 0, 0, 0);
        int selectedCount = getSelectedTeamCount(position);
        // A zero count shows the bare name; a count of 2 shows name(2).
        if(selectedCount==0){
            dataSidebarHolder.titleView.setText(teamGroup.getName());
        }else {
            dataSidebarHolder.titleView.setText(teamGroup.getName() + "(" + selectedCount + ")");
        }
        // The click uses the position captured at bind time; notifyDataSetChanged rebinds all rows
        // so both the old and new highlights update.
        dataSidebarHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                selectedPosition = position;
                if (onSidebarSelectListener != null) {
                    onSidebarSelectListener.onSidebarSelected(position);
                }
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Falls back to an empty TeamGroup instead of null when groups is null or the position is past
     * the end.
     */
    public TeamGroup getSelectedGroup() {
        if (this.groups != null && selectedPosition < groups.size()) {
            return groups.get(selectedPosition);
        }
        return new TeamGroup("", "", null);
    }

    /**
     * Does not notify the adapter or reset selectedPosition.
     */
    public void setGroups(List<TeamGroup> groups) {
        this.groups = groups;
    }

    public void setOnSidebarSelectListener(OnSidebarSelectListener onSidebarSelectListener) {
        this.onSidebarSelectListener = onSidebarSelectListener;
    }

    /**
     * Skips the group named 已选. Names are collected in a HashSet, so each group appears once
     * however many of its teams match, in no fixed order, and the trailing comma is cut off.
     * Example: matches in groups A and B give "A,B" or "B,A"; no match gives an empty string.
     */
    public String getSelectedGroupNames() {
        if (CollectionUtils.isEmpty(groups) || CollectionUtils.isEmpty(selectedTeams)) {
            return "";
        } else {
            HashSet<String> strings = new HashSet<>();
            for (TeamGroup group : groups) {
                if (TextUtils.equals("已选",group.getName()))continue;
                List<Team> teams = group.getTeams();

                if (teams != null) {
                    for (Team team : teams) {
                        if (selectedTeams.contains(team)) {
                            strings.add(group.getName());
                        }
                    }
                }
            }
            if (CollectionUtils.isEmpty(strings)) return "";
            StringBuilder sb = new StringBuilder();
            for (String name : strings) {
                sb.append(name).append(",");
            }
            return sb.substring(0, sb.length() - 1);
        }
    }
    /**
     * Off by default; when on, row counts come from TeamGroup.getNum() instead of the selection.
     */
    private boolean showTeamNum = false;
    public void setShowTeamNum(boolean showTeamNum) {
        this.showTeamNum = showTeamNum;
    }
}
