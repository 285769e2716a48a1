/*
 * Groups the team options of a CalendarManager by league and shows leagues on the left and the
 * current league's teams on the right. The picked set is seeded from the manager's saved choice,
 * changed by taps up to the manager's maximum, and written back to the manager only on confirm,
 * after which both listeners are told. While attached, the view is the manager's options listener,
 * so options it receives regroup the lists; setType moves that registration to another manager.
 */
package com.valrilio.az.ui.contollers.detail.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.menu.Team;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The team picker of a CalendarManager: leagues on the left, their teams on the right (tap to pick
 * or unpick, up to the manager's maximum), the number picked and a confirm button that hands the
 * choice to the manager and tells the listener.
 */
public class TeamFilterLayout extends LinearLayout implements CalendarManager.OptionsListener {

    /**
     * Told after the choice has been confirmed and saved.
     */
    public interface OnFilterConfirmListener {
        void onConfirm();
    }

    /**
     * The same event, under the name the finished-match list uses.
     */
    public interface TeamFilterListener {
        void onConfirm();
    }

    /**
     * Null until setType runs, so a picker built without a type saves nothing on confirm and skips
     * the re-registration on attach.
     */
    private CalendarManager manager;
    /**
     * Insertion order keeps leagues in the order their first team appears; teams with no league
     * share the key "".
     */
    private final Map<String, List<Team>> teamsByLeague = new LinkedHashMap<>();
    /**
     * Membership goes by Team's equals and hashCode, so a team already in the set is not added
     * twice; the set may hold saved teams that are absent from the current options, and they still
     * count toward the maximum.
     */
    private final Set<Team> picked = new LinkedHashSet<>();
    /**
     * Mirrors the map's keys in the same order, so LeagueAdapter can index leagues by position.
     */
    private final List<String> leagues = new ArrayList<>();
    /**
     * Null only when there are no options; currentTeams then yields an empty list.
     */
    private String currentLeague;
    private TextView selectView;
    private TextView hintView;
    private final LeagueAdapter leagueAdapter = new LeagueAdapter();
    private final TeamAdapter teamAdapter = new TeamAdapter();
    private OnFilterConfirmListener confirmListener;
    private TeamFilterListener teamFilterListener;

    public TeamFilterLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public TeamFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Calls setType after init, which must come first because setType writes to hintView.
     */
    public TeamFilterLayout(Context context, int type) {
        this(context, (AttributeSet) null);
        setType(type);
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.layout_team_filter, this);
        RecyclerView leagueList = findViewById(R.id.sidebar_recycler);
        leagueList.setLayoutManager(new LinearLayoutManager(getContext()));
        leagueList.setAdapter(leagueAdapter);
        RecyclerView teamList = findViewById(R.id.team_recycler);
        teamList.setLayoutManager(new LinearLayoutManager(getContext()));
        teamList.setAdapter(teamAdapter);
        selectView = findViewById(R.id.tv_select);
        hintView = findViewById(R.id.tv_hint);
        TextView confirmView = findViewById(R.id.tv_confirm);
        confirmView.setText("确定");
        confirmView.setOnClickListener(v -> confirm());
    }

    /**
     * Binds the picker to the manager of a list type and shows its current choice; the choices of
     * the manager's tab are loaded.
     */
    public void setType(int type) {
        // Unregisters from the old manager so it stops calling this view before the new one is
        // bound.
        if (manager != null) {
            manager.setOptionsListener(null);
        }
        manager = CalendarManager.getInstance(type);
        manager.setOptionsListener(this);
        // Replaces any unconfirmed taps with the manager's saved choice.
        picked.clear();
        picked.addAll(manager.getSelectedTeams());
        hintView.setText("最多可选" + manager.getMaxCount() + "支球队");
        // Draws the cached options at once, before asking the manager to load the teams of its
        // tab.
        onOptionsLoaded(manager.getOptions());
        manager.loadTeams(manager.getTabLabel());
    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setTeamFilterListener(TeamFilterListener listener) {
        this.teamFilterListener = listener;
    }

    @Override
    public void onOptionsLoaded(List<Team> options) {
        // Rebuilds from scratch on each call. For example, options A (league X), B (no league) and
        // C (league X) give the leagues [X, ""], with X holding [A, C] and "" holding [B].
        teamsByLeague.clear();
        leagues.clear();
        for (Team team : options) {
            String league = TextUtils.isEmpty(team.getLeague()) ? "" : team.getLeague();
            List<Team> teams = teamsByLeague.get(league);
            if (teams == null) {
                teams = new ArrayList<>();
                teamsByLeague.put(league, teams);
                leagues.add(league);
            }
            teams.add(team);
        }
        // Keeps the shown league if it still exists; otherwise it falls back to the first league,
        // or to null when the options are empty.
        if (currentLeague == null || !teamsByLeague.containsKey(currentLeague)) {
            currentLeague = leagues.isEmpty() ? null : leagues.get(0);
        }
        leagueAdapter.notifyDataSetChanged();
        teamAdapter.notifyDataSetChanged();
        updateSelectCount();
    }

    /**
     * Returns a fresh empty list instead of null, so both getItemCount and onBindViewHolder can
     * use it without checks.
     */
    private List<Team> currentTeams() {
        List<Team> teams = currentLeague == null ? null : teamsByLeague.get(currentLeague);
        return teams == null ? new ArrayList<>() : teams;
    }

    /**
     * Unpicking is always allowed, while picking is refused at the maximum. With a maximum of 3
     * and 3 picked, tapping a picked team leaves 2; tapping another shows the limit toast and
     * changes nothing.
     */
    private void toggle(Team team) {
        if (picked.contains(team)) {
            picked.remove(team);
        } else if (picked.size() >= manager.getMaxCount()) {
            ToastUtils.show(getContext(), "最多可选" + manager.getMaxCount() + "支球队");
            return;
        } else {
            picked.add(team);
        }
        teamAdapter.notifyDataSetChanged();
        updateSelectCount();
    }

    private void updateSelectCount() {
        selectView.setText("已选" + picked.size() + "支球队");
    }

    /**
     * Hands out a copy, so callers cannot change the pick behind the adapters.
     */
    public Set<Team> getPicked() {
        return new LinkedHashSet<>(picked);
    }

    /**
     * Saves the pick in the manager and tells the listeners.
     */
    public void confirm() {
        if (manager == null) {
            return;
        }
        // Saves before telling the listeners, so they see the new choice in the manager.
        manager.setSelectedTeams(picked);
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        if (teamFilterListener != null) {
            teamFilterListener.onConfirm();
        }
    }

    /**
     * Registers again and redraws, because detaching cleared the listener and the options may have
     * changed meanwhile.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (manager != null) {
            manager.setOptionsListener(this);
            onOptionsLoaded(manager.getOptions());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (manager != null) {
            manager.setOptionsListener(null);
        }
    }

    /**
     * Shared by both adapters: a padded, full-width text row.
     */
    private static TextView createRow(Context context) {
        TextView view = new TextView(context);
        int padding = ScreenUtils2.dpToPx(context, 12);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View view) {
            super(view);
        }
    }

    private class LeagueAdapter extends RecyclerView.Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(createRow(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            String league = leagues.get(position);
            TextView view = (TextView) holder.itemView;
            view.setText(league);
            // The current league is drawn in the highlight colour and the others in grey.
            view.setTextColor(TextUtils.equals(league, currentLeague) ? 0xFFF44236 : 0xFF333333);
            // Switching league refreshes both lists: the left list to move the highlight, the
            // right list to show the new league's teams.
            view.setOnClickListener(v -> {
                currentLeague = league;
                notifyDataSetChanged();
                teamAdapter.notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return leagues.size();
        }
    }

    private class TeamAdapter extends RecyclerView.Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(createRow(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // The position indexes the same currentTeams list that getItemCount sizes, so the two
            // agree for as long as currentLeague is unchanged.
            Team team = currentTeams().get(position);
            TextView view = (TextView) holder.itemView;
            boolean isPicked = picked.contains(team);
            view.setText((isPicked ? "✓ " : "") + team.getName());
            view.setTextColor(isPicked ? 0xFFF44236 : Color.DKGRAY);
            view.setOnClickListener(v -> toggle(team));
        }

        @Override
        public int getItemCount() {
            return currentTeams().size();
        }
    }
}
