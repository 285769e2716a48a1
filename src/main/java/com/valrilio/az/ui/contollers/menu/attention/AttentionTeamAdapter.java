/*
 * Lists the teams of one selected group in a RecyclerView with header and footer support, showing
 * each team's logo, name and selected state. The caller passes the group list, picks a group with
 * setSelectedGroup and then calls refresh(). refresh() diffs the shown rows against that group's
 * teams with DiffUtil, swaps the contents, dispatches only the changed rows and then notifies the
 * optional OnRefreshListener. The adapter's own teams list is the single source for the count,
 * item lookup and binding.
 */
package com.valrilio.az.ui.contollers.menu.attention;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.menu.Team;
import com.valrilio.az.entries.menu.TeamGroup;
import com.valrilio.az.ui.views.VoteMarkView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个球队item展示用的adapter
 */
@SuppressWarnings("all")
public class AttentionTeamAdapter extends HFAdapter {


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor replaces this with the caller's list itself, so changes the caller makes to
     * it are seen on the next refresh.
     */
    private List<TeamGroup> teamGroups = new ArrayList<>();
    /**
     * Rows currently shown. It is never reassigned; updateTeams empties and refills it in place.
     */
    private List<Team> teams = new ArrayList<>();
    /**
     * Index into teamGroups; it is not range-checked when set.
     */
    private int selectedGroupIndex = 0;
    /**
     * Resource ids resolved once from the context's theme in the constructor and used as row
     * backgrounds for selected and unselected teams.
     */
    private int attentionColor;
    private int unAttentionColor;
    private OnRefreshListener updateListener;
    private LayoutInflater inflater;


    public AttentionTeamAdapter(Context context, LayoutInflater inflater, List<TeamGroup> teamGroups) {
        this.inflater = inflater;
        this.teamGroups = teamGroups;
        attentionColor = ThemeResolver.getThemeResourceId(context, R.attr.item_attention);
        unAttentionColor = ThemeResolver.getThemeResourceId(context, R.attr.item_un_attention);
    }


    /**
     * 更新adapter显示内容
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23031, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The listener runs after updateTeams even when that method failed and left the rows
        // unchanged.
        updateTeams();
        if (updateListener != null) {
            updateListener.onRefresh();
        }
    }

    public void updateTeams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23032, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            // Throws for a selectedGroupIndex outside teamGroups. The catch below then leaves the
            // rows and the view as they were, because the failure comes before teams is cleared.
            List<Team> newTeams = teamGroups.get(selectedGroupIndex).getTeams();
            // The diff must be computed before teams is cleared, because MyCallBack reads this
            // same list as the old list. calculateDiff finishes all comparisons before it returns.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MyCallBack(teams, newTeams));
            teams.clear();
            // A group with no teams leaves the rows empty, and the diff then reports every old row
            // as removed.
            if (!CollectionUtils.isEmpty(newTeams)) {
                teams.addAll(newTeams);
            }
            // Dispatched only after teams holds the new data, so the counts the RecyclerView reads
            // match the changes it is told about.
            diffResult.dispatchUpdatesTo(this);
        } catch (Exception e) {
        }
    }

    /**
     * Only stores the index; nothing is redrawn until refresh() or updateTeams() runs.
     */
    public void setSelectedGroup(int textIndex) {
        selectedGroupIndex = textIndex;
    }

    public Team getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 23030, new Class[]{Integer.TYPE}, Team.class);
        if (proxy.isSupported) {
            return (Team) proxy.result;
        }

        // An out-of-range position returns null instead of throwing.
        try {
            return teams.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23029, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        try {
            return teams.size();
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int i) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(i)}, this, changeQuickRedirect, false, 23028, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Selection drives both the background resource and the vote mark, so the two always agree
        // for a bound row.
        Team team = teams.get(i);
        // Every holder comes from onCreateViewHolderHF, which always builds a TeamHolder, so this
        // cast holds.
        TeamHolder teamHolder = (TeamHolder) holder;
        teamHolder.backgroundLayout.setBackgroundResource(team.isIs_selected() ? attentionColor : unAttentionColor);
        teamHolder.voteView.setChecked(team.isIs_selected());
        teamHolder.nameView.setText(team.getName());

        ImageLoader.loadImage(teamHolder.logoView.getContext(), teamHolder.logoView, team.getLogo(), ImageLoader.logoSetting);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 23027, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }

        // The view type i is ignored; every row uses item_attention2.
        View itemView = inflater.inflate(R.layout.item_attention2, viewGroup, false);
        return new TeamHolder(itemView);
    }

    public void setUpdateListener(OnRefreshListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * 球队item的viewHolder布局
     */
    public class TeamHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView logoView;
        private TextView nameView;
        public LinearLayout backgroundLayout;
        public VoteMarkView voteView;

        /**
         * Looks up the four child views once per holder, so binding does no further lookups.
         */
        public TeamHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_team_logo);
            nameView = itemView.findViewById(R.id.tv_team_name);
            backgroundLayout = itemView.findViewById(R.id.ly_bg);
            voteView = itemView.findViewById(R.id.vote_view);
        }
    }

    /**
     * 比较新旧球队列表的差异
     */
    public class MyCallBack extends DiffUtil.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<Team> oldList;
        private List<Team> newList;

        /**
         * Keeps references to both lists, not copies, so oldList must not change before
         * calculateDiff returns.
         */
        public MyCallBack(List<Team> oldList, List<Team> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23033, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }

            // A null list counts as empty.
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23034, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }

            return newList != null ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            ChangeQuickRedirect changeQuickRedirect = MyCallBack.changeQuickRedirect;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, false, 23035, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }

            Team oldId = oldList.get(oldItemPosition);
            Team newId = newList.get(newItemPosition);
            // Two rows are the same team when their ids match. TextUtils.equals handles null, and
            // two null ids count as equal.
            return TextUtils.equals(oldId.getId(), newId.getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ChangeQuickRedirect changeQuickRedirect = MyCallBack.changeQuickRedirect;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, false, 23036, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }

            Team oldTeam = oldList.get(oldItemPosition);
            Team newTeam = newList.get(newItemPosition);
            // Compares the id plus the three values onBindViewHolderHF draws, so a row is rebound
            // only when its selection, name or logo differs.
            return TextUtils.equals(oldTeam.getId(), newTeam.getId()) &&
                    oldTeam.isIs_selected() == newTeam.isIs_selected() &&
                    TextUtils.equals(oldTeam.getName(), newTeam.getName()) &&
                    TextUtils.equals(oldTeam.getLogo(), newTeam.getLogo());
        }
    }

    /**
     * Called at the end of every refresh().
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
