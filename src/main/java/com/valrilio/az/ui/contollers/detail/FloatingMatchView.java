/*
 * A floating window of live match scores, dragged as a whole through its FloatingMoveView base. It
 * keeps its own list of matches and shows it two ways: as an inner RecyclerView with one row per
 * match (team names, score, status and a close button), or as a collapsed bubble with the first
 * match's score. setCollapse switches between the two forms, and every list change goes through
 * refresh so both forms stay current. User actions reach the owner only through the
 * ActionListener: collapse and expand taps, a finished drag, a row tapped, and a row closed, which
 * removes the match before reporting it.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.databinding.LayoutMatchFloatingBinding;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.FloatingMatch;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating score window that FloatingMatchManager adds over other apps: one row per match
 * (team names, score and status), each with a close button, and a collapsed form (a small bubble
 * with the first match's score). It is dragged as a whole, like every FloatingMoveView.
 */
public class FloatingMatchView extends FloatingMoveView {

    /**
     * Each callback fires only if a listener is set, and none fires for changes made through the
     * public list and collapse methods.
     */
    public interface ActionListener {
        void onDrag();

        void onExpand();

        void onCollapse();

        /**
         * For a close tap, this comes right after onMatchClosed for the same match, which is
         * already gone from the list.
         */
        void onMatchRemoved(FloatingMatch match);

        void onMatchClosed(FloatingMatch match);

        void onMatchClick(FloatingMatch match);
    }

    private final LayoutMatchFloatingBinding binding;
    /**
     * The backing list for both the adapter and the bubble; getDataList hands it out, so changes
     * made outside show only after refresh.
     */
    private final List<FloatingMatch> dataList = new ArrayList<>();
    private final MatchAdapter adapter = new MatchAdapter();
    private final TextView collapseScoreView;
    private ActionListener actionListener;
    private boolean collapse;
    /**
     * Set by any ACTION_MOVE in the current gesture and cleared on up or cancel, so a plain tap
     * never reports a drag.
     */
    private boolean moved;

    public FloatingMatchView(@NonNull Context context) {
        super(context);
        // The layout is inflated with this view as its parent, so its views become children of the
        // window.
        binding = LayoutMatchFloatingBinding.inflate(LayoutInflater.from(context), this);
        binding.rvMatchList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvMatchList.setAdapter(adapter);
        binding.ivLeftCollapse.setImageResource(android.R.drawable.arrow_up_float);
        binding.ivRightCollapse.setImageResource(android.R.drawable.arrow_up_float);
        // Both the expanded list and the bubble get the same dark background at alpha 0xCC.
        binding.slMatchContent.setLayoutBackground(0xCC222222);
        binding.slCollapse.setLayoutBackground(0xCC222222);

        collapseScoreView = new TextView(context);
        collapseScoreView.setTextColor(Color.WHITE);
        collapseScoreView.setTextSize(12);
        collapseScoreView.setGravity(Gravity.CENTER);
        binding.layoutCollapse.addView(collapseScoreView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Both arrow buttons share one handler that collapses the window locally first and then
        // tells the listener.
        View.OnClickListener collapseClick = v -> {
            setCollapse(true);
            if (actionListener != null) {
                actionListener.onCollapse();
            }
        };
        binding.ivLeftCollapse.setOnClickListener(collapseClick);
        binding.ivRightCollapse.setOnClickListener(collapseClick);
        // Tapping the bubble expands the window again.
        binding.layoutCollapse.setOnClickListener(v -> {
            setCollapse(false);
            if (actionListener != null) {
                actionListener.onExpand();
            }
        });
        // The window starts expanded, and the bubble text is filled from the list, which is still
        // empty here.
        setCollapse(false);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Shows either the match rows or the collapsed bubble.
     */
    public void setCollapse(boolean collapse) {
        this.collapse = collapse;
        binding.slMatchContent.setVisibility(collapse ? View.GONE : View.VISIBLE);
        binding.slCollapse.setVisibility(collapse ? View.VISIBLE : View.GONE);
        // Keeps the bubble's score current even while it is hidden, since it may be shown next.
        refreshCollapsed();
    }

    public boolean isCollapse() {
        return collapse;
    }

    /**
     * The live list of the window; FloatingMatchManager saves and updates the matches through it.
     */
    public List<FloatingMatch> getDataList() {
        // This is the live list itself, not a copy.
        return dataList;
    }

    /**
     * Replaces the list contents; a null list leaves the window empty. The collapse state is
     * applied before the rows are rebound.
     */
    public void setMatchList(List<FloatingMatch> matches, boolean collapse) {
        dataList.clear();
        if (matches != null) {
            dataList.addAll(matches);
        }
        setCollapse(collapse);
        refresh();
    }

    /**
     * A new match goes on top of the list.
     */
    public void addMatch(FloatingMatch match) {
        if (match == null) {
            return;
        }
        // Inserting at index 0 also makes the new match the one the bubble shows.
        dataList.add(0, match);
        refresh();
    }

    /**
     * Sets the status text of every match shown (the period sent by the detail page).
     */
    public void updateStatusTitle(String period) {
        for (FloatingMatch match : dataList) {
            // The same period text is written to every match, overwriting each match's own status.
            match.setStatusTitle(period);
        }
        refresh();
    }

    public void refresh() {
        // Every row is rebound, because callers may have changed items in place through the live
        // list.
        adapter.notifyDataSetChanged();
        refreshCollapsed();
    }

    private void refreshCollapsed() {
        if (collapseScoreView == null) {
            return;
        }
        // An empty list leaves the bubble blank; otherwise, for example, scores "2" and null read
        // "2 - 0".
        collapseScoreView.setText(dataList.isEmpty() ? "" : scoreText(dataList.get(0)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class does the dragging; this override only watches the action so it can report
        // a finished drag.
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            moved = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // One drag report per gesture, when the finger is lifted after moving the window.
            if (moved && actionListener != null) {
                actionListener.onDrag();
            }
            moved = false;
        }
        return handled;
    }

    void removeMatch(FloatingMatch match) {
        // Removed first, so the manager sees the list without it (and drops the window when empty).
        dataList.remove(match);
        refresh();
        if (actionListener != null) {
            actionListener.onMatchClosed(match);
            actionListener.onMatchRemoved(match);
        }
    }

    private static String scoreText(FloatingMatch match) {
        String left = match.getLeftTeam() == null ? null : match.getLeftTeam().getScore();
        String right = match.getRightTeam() == null ? null : match.getRightTeam().getScore();
        // A missing team or an empty score shows as 0, so a match with no scores reads "0 - 0".
        return (TextUtils.isEmpty(left) ? "0" : left) + " - " + (TextUtils.isEmpty(right) ? "0" : right);
    }

    private static String teamName(DetailTeam team) {
        return team == null || team.getName() == null ? "" : team.getName();
    }

    private class MatchAdapter extends RecyclerView.Adapter<MatchHolder> {

        @NonNull
        @Override
        public MatchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MatchHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull MatchHolder holder, int position) {
            // Rows read dataList at bind time, so changes to the items show only after refresh.
            FloatingMatch match = dataList.get(position);
            holder.teamsView.setText(teamName(match.getLeftTeam()) + " " + scoreText(match) + " " + teamName(match.getRightTeam()));
            holder.statusView.setText(match.getStatusTitle() == null ? "" : match.getStatusTitle());
            // Listeners are set again on every bind and capture this row's match, so a recycled
            // holder acts on the match it currently shows.
            holder.itemView.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onMatchClick(match);
                }
            });
            // The close icon goes through removeMatch, which updates the list before telling the
            // listener.
            holder.closeView.setOnClickListener(v -> removeMatch(match));
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    /**
     * Row views are built in code: a horizontal row holding a weighted text column and a
     * fixed-size close icon.
     */
    private static class MatchHolder extends RecyclerView.ViewHolder {
        final TextView teamsView;
        final TextView statusView;
        final ImageView closeView;

        MatchHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = ScreenUtils2.dpToPx(context, 4);
            row.setPadding(padding, padding, padding, padding);
            // The row fills the full width, using RecyclerView.LayoutParams because RecyclerView
            // expects its own params on item views.
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            teamsView = new TextView(context);
            teamsView.setTextColor(Color.WHITE);
            teamsView.setTextSize(11);
            statusView = new TextView(context);
            statusView.setTextColor(0xFFCCCCCC);
            statusView.setTextSize(10);
            texts.addView(teamsView);
            texts.addView(statusView);
            // A width of 0 with weight 1 lets the text column take all the space the 16 dp close
            // icon leaves.
            row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

            closeView = new ImageView(context);
            closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            int size = ScreenUtils2.dpToPx(context, 16);
            row.addView(closeView, new LinearLayout.LayoutParams(size, size));
        }
    }
}
