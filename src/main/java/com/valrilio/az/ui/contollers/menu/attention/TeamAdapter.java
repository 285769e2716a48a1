/*
 * Binds the team grid for the group chosen in the sidebar. The items are the teams of
 * groups[selectedPosition], each showing a logo, a name, a check mark and a followed or unfollowed
 * background. Ordinary teams are marked from the shared selectedTeams set. The 全部 entry's state is
 * derived instead. While binding it, the adapter adds that entry to tempSelectedTeams, or removes
 * every team of the same league and type from it. So binding also changes that shared set.
 * notifyChanged rebinds and then tells the OnDataChangedListener.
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

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.menu.Team;
import com.valrilio.az.entries.menu.TeamGroup;
import com.valrilio.az.ui.views.VoteMarkView;
import com.valrilio.app.utils.IndexedSet;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TeamAdapter extends HFAdapter {

    private LayoutInflater inflater;
    private List<TeamGroup> groups = new ArrayList<>();
    private int selectedPosition = 0;
    /**
     * Both sets are replaced by the caller's in the constructor, so changes made here are visible
     * to the owner.
     */
    private Set<Team> selectedTeams = new IndexedSet<>();
    /**
     * Holds 全部 entries judged complete during binding; lookups in it match by league and type, not
     * by identity.
     */
    private Set<Team> tempSelectedTeams = new HashSet<>();
    private int attentionBackground;

    private int unAttentionBackground;

    private Context context;

    private OnDataChangedListener onDataChangedListener;

    /**
     * Does not rebind; a notifyChanged call afterwards shows the new group.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public TeamAdapter(Context context, LayoutInflater inflater, List<TeamGroup> groups,
            Set<Team> allSelectedTeams, Set<Team> mTempSelectedTeams) {
        this.inflater = inflater;
        this.selectedTeams = allSelectedTeams;
        this.tempSelectedTeams = mTempSelectedTeams;
        this.groups = groups;
        attentionBackground = ThemeResolver.getThemeResourceId(context, R.attr.item_attention);
        unAttentionBackground =
                ThemeResolver.getThemeResourceId(context, R.attr.item_un_attention);
    }

    /**
     * Any failure, such as null groups, an index past the end or a null team list, is caught and
     * counts as 0 items.
     */
    @Override public int getItemCountHF() {
        try {
            return groups.get(selectedPosition).getTeams().size();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns null instead of throwing in the same cases as getItemCountHF.
     */
    public Team getItem(int position) {
        try {
            return groups.get(selectedPosition).getTeams().get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        View layout = inflater.inflate(R.layout.item_attention2, parent, false);
        return new TeamHolder(layout);
    }

    @Override public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        // Unlike getItem, this is not guarded; it relies on the count having been taken for the
        // same selectedPosition.
        final Team team = groups.get(selectedPosition).getTeams().get(position);
        TeamHolder teamHolder = (TeamHolder) holder;
        boolean isPass = true;
        // The "全部" entry counts as selected only when every other team of the group is selected
        if ("全部".equals(team.getName())) {
            for (Team team1 : groups.get(selectedPosition).getTeams()) {

                if (!selectedTeams.contains(team1) && !"全部".equals(team1.getName())) {
                    isPass = false;
                    break;
                }
            }
            // Example: a group holding 全部 and teams X and Y with only X selected gives isPass
            // false, so all same league-and-type entries leave tempSelectedTeams and the
            // background shows as unfollowed.
            if (!isPass) {
                removeSameLeagueTeam(tempSelectedTeams, team);
            } else {
                tempSelectedTeams.add(team);
            }
            boolean buquan =
                    !isPass && !isSameLeagueTeamInSet(tempSelectedTeams, team);
            teamHolder.bgLayout.setBackgroundResource(
                    buquan ? unAttentionBackground : attentionBackground);
        } else {

            teamHolder.bgLayout.setBackgroundResource(
                    selectedTeams.contains(team) ? attentionBackground : unAttentionBackground);
        }

        // 全部 is checked when it is itself in selectedTeams or a team of the same league and type
        // is in tempSelectedTeams.
        teamHolder.voteView.setChecked(selectedTeams.contains(team) || (
                ("全部".equals(team.getName()) && isSameLeagueTeamInSet(tempSelectedTeams, team))));

        teamHolder.nameView.setText(team.getName());
        ImageLoader.loadImage(teamHolder.logoView.getContext(), teamHolder.logoView,
                team.getLogo(), ImageLoader.teamLogoSetting);
    }

    /**
     * Matches on the league and type strings; TextUtils.equals treats two nulls as equal.
     */
    private boolean isSameLeagueTeamInSet(Set<Team> set, Team team) {
        for (Team team1 : set) {
            if (TextUtils.equals(team1.getLeague(), team.getLeague()) && TextUtils.equals(
                    team1.getType(), team.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes through the iterator so entries can be dropped during iteration without a
     * ConcurrentModificationException.
     */
    private void removeSameLeagueTeam(Set<Team> set, Team team) {
        for (Iterator it = set.iterator(); it.hasNext(); ) {
            Team team1 = (Team) it.next();
            if (TextUtils.equals(team1.getLeague(), team.getLeague()) && TextUtils.equals(
                    team1.getType(), team.getType())) {
                it.remove();
            }

        }
    }

    public class TeamHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView nameView;
        public LinearLayout bgLayout;
        public VoteMarkView voteView;

        public TeamHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_team_logo);
            nameView = (TextView) itemView.findViewById(R.id.tv_team_name);
            bgLayout = (LinearLayout) itemView.findViewById(R.id.ly_bg);
            voteView = (VoteMarkView) itemView.findViewById(R.id.vote_view);
        }
    }

    /**
     * Rebinds every item first, then lets the listener react to the new state.
     */
    public void notifyChanged() {
        this.notifyDataSetChanged();
        if (onDataChangedListener != null) onDataChangedListener.onDataChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
        this.onDataChangedListener = onDataChangedListener;
    }

    public static interface OnDataChangedListener {
        void onDataChanged();
    }
}
