package com.valrilio.az.ui.adapters.guess;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.guess.GuessMatchEntity;
import com.valrilio.az.entries.guess.GuessTeamEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Matches of one expert plan inside its list item: league and time, then the two teams. A
 * collapsed list shows the first COLLAPSED_COUNT matches; a tap on a match reports to the item.
 */
public class GuessInnerMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    static final int COLLAPSED_COUNT = 3;

    private final String from;
    private final OnMoreClickListener moreClickListener;
    private final List<GuessMatchEntity> matches = new ArrayList<>();
    private boolean collapsed;
    private int lockState;

    public GuessInnerMatchAdapter(String from, OnMoreClickListener moreClickListener) {
        this.from = from;
        this.moreClickListener = moreClickListener;
    }

    public void setMatches(boolean collapsed, List<GuessMatchEntity> list) {
        this.collapsed = collapsed;
        matches.clear();
        if (list != null) {
            matches.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Sets whether only the first matches are shown; false shows them all. */
    public void setExpanded(boolean collapsed) {
        if (this.collapsed != collapsed) {
            this.collapsed = collapsed;
            notifyDataSetChanged();
        }
    }

    /** Non-zero while the plan is locked: taps on matches are then ignored. */
    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public String getFrom() {
        return from;
    }

    @Override
    public int getItemCount() {
        return collapsed ? Math.min(COLLAPSED_COUNT, matches.size()) : matches.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuessTextRowHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GuessMatchEntity match = matches.get(position);
        String time = (match.getLeague() == null ? "" : match.getLeague() + " ")
                + (match.getMatch_time() == null ? "" : match.getMatch_time());
        ((GuessTextRowHolder) holder).bind(Arrays.asList(time, name(match.getLeft_team()) + " VS " + name(match.getRight_team())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lockState == 0 && moreClickListener != null) {
                    moreClickListener.onMoreClick();
                }
            }
        });
    }

    private static String name(GuessTeamEntity team) {
        return team == null || team.name == null ? "" : team.name;
    }
}
