/*
 * Fills a small score table for two teams from one TeamScore: team names with an optional
 * bracketed score, remaining timeouts and fouls. The adapter reports no cells until setTeamScore
 * supplies a score, then reports nine, which onBindCell fills by row and column. Every cell is
 * inflated from the same text layout and wrapped in a plain ViewHolder.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.basketball.TeamScore;
import com.valrilio.az.ui.views.recycler.GridAdapter;

public class OtherScoreAdapter extends GridAdapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setTeamScore runs; getItemCount returns 0 while it is null.
     */
    private TeamScore teamScore;
    private LayoutInflater inflater;

    public OtherScoreAdapter(Activity context, GridLayoutManager layoutManager, LayoutInflater inflater) {
        // layoutManager goes to GridAdapter; the inflater creates every cell.
        super(layoutManager);
        this.inflater = inflater;
    }

    private static final int defaultType = 0;


    @Override
    public int getItemCount() {
        // Nine matches the cells onBindCell handles: rows 0 to 2 by columns 0 to 2.
        return teamScore == null ? 0 : 9;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When PatchProxy reports isSupported, its result is returned instead of a newly inflated
        // view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14265, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = inflater.inflate(R.layout.item_countscore2, parent, false);

        // The anonymous subclass exists because RecyclerView.ViewHolder is abstract; no extra
        // fields are needed, since the item view itself is the TextView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindCell(RecyclerView.ViewHolder holder, int row, int column) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(row), new Integer(column)}, this, changeQuickRedirect, false, 14264, new Class[]{RecyclerView.ViewHolder.class, int.class, int.class}, void.class).isSupported) {
            return;
        }

        // Any exception, such as a cell view that is not a TextView, is printed and that cell
        // keeps its earlier content.
        try {

            TextView textView = ((TextView) holder.itemView);
            // Column 0 holds row labels, column 1 team 2 and column 2 team 1, and cell (0,0) falls
            // through to blank. Example: team 2 named A with big score 3 shows A(3); with an empty
            // big score it shows just A.
            if (row == 0 && column == 1) {
                if (TextUtils.isEmpty(teamScore.getBig_score_2())) {
                    textView.setText(teamScore.getTeam_2());
                } else {
                    textView.setText(teamScore.getTeam_2() + "(" + teamScore.getBig_score_2() + ")");
                }

            } else if (row == 0 && column == 2) {
                if (TextUtils.isEmpty(teamScore.getBig_score_1())) {
                    textView.setText(teamScore.getTeam_1());
                } else {
                    textView.setText(teamScore.getTeam_1() + "(" + teamScore.getBig_score_1() + ")");
                }
            } else if (row == 1 && column == 0) {
                textView.setText("\u5269\u4f59\u6682\u505c");
            } else if (row == 1 && column == 1) {
                // Missing timeouts are set to empty explicitly, because a recycled view may still
                // show an earlier value.
                if (!TextUtils.isEmpty(teamScore.getTimeouts_2())) {
                    textView.setText(teamScore.getTimeouts_2());
                } else {
                    textView.setText("");
                }
            } else if (row == 1 && column == 2) {
                if (!TextUtils.isEmpty(teamScore.getTimeouts_1())) {
                    textView.setText(teamScore.getTimeouts_1());
                } else {
                    textView.setText("");
                }
            } else if (row == 2 && column == 0) {
                textView.setText("\u672c\u8282\u72af\u89c4");
            } else if (row == 2 && column == 1) {
                // Fouls are set as given; TextView shows null as empty text.
                textView.setText(teamScore.getTeam_fouls_2());
            } else if (row == 2 && column == 2) {
                textView.setText(teamScore.getTeam_fouls_1());
            } else {
                textView.setText("");
            }

            // Long text is cut in the middle, so both the start of a name and its bracketed score
            // stay visible.
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public int getSpanSize(int row, int column) {
        return 0;
    }

    /**
     * Only stores the score; no notify call is made here, so the cells change only when the
     * adapter is next bound.
     */
    public void setTeamScore(TeamScore score2) {
        this.teamScore = score2;
    }


}
