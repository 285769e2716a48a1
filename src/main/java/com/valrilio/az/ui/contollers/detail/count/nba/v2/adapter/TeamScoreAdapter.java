/*
 * Fills a three-row grid of per-period basketball scores: row 0 shows the period headers, row 1
 * team2's scores and row 2 team1's, with one column per period. setTeamScore stores the score
 * arrays and sets quarterCount from the header array, or from team1's scores when there is no
 * header. getItemCount derives the cell count as quarterCount × 3. Each bound cell takes its width
 * from computeColumnWidth, and missing entries show as empty text through getScoreText. Text
 * colors are resolved from the theme, together with the inflater, on the first onCreateViewHolder.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.count.basketball.TeamScore;
import com.valrilio.az.ui.views.recycler.GridAdapter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class TeamScoreAdapter extends GridAdapter<TeamScoreAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected TeamScore teamScore;
    /**
     * Number of period columns. It stays 4 until setTeamScore receives both score arrays.
     */
    protected int quarterCount = 4;
    private int availableWidth;
    /**
     * 50dp in pixels; the narrowest column allowed while there are fewer than five periods.
     */
    private final int minColumnWidth;

    private int headerTextColor;
    private int bodyTextColor;

    public TeamScoreAdapter(GridLayoutManager manager, int availableWidth) {
        super(manager);
        this.availableWidth = availableWidth;
        minColumnWidth = ScreenUtils2.dpToPx(App.getContext(), 50);
    }

    /**
     * With fewer than five periods, four columns fill availableWidth unless that would drop below
     * minColumnWidth. From five on, 4.5 columns fill it, so a partial column shows. For example,
     * at 1000 px wide with a 150 px minimum, 4 periods give max(250, 150) = 250 px and 6 periods
     * give (int)(1000 / 4.5) = 222 px.
     */
    private int computeColumnWidth() {
        if(changeQuickRedirect!=null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14432, new Class[0],  Integer.TYPE);
            if (localPatchProxyResult.isSupported) {
                return ((Integer) localPatchProxyResult.result).intValue();
            }
        }
        if (quarterCount < 5) {
            return Math.max(availableWidth / 4, minColumnWidth);
        }
        return (int) (availableWidth / 4.5F);
    }

    @Override
    public int getItemCount() {
        // Zero until a TeamScore is set; afterwards three rows per period, so 5 periods give 15
        // cells.
        return teamScore == null ? 0 : quarterCount * 3;
    }



    @Override
    public void onBindCell(@NonNull TeamScoreAdapter.ViewHolder holder, int row, int column) {
        if(changeQuickRedirect!=null) {
            if (PatchProxy.isSupport(new Object[]{holder, new Integer(row), new Integer(column)}, this, changeQuickRedirect, false, 14429, new Class[]{ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(row), new Integer(column)}, this, changeQuickRedirect, false, 14429, new Class[]{ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
        }
        // Width is recomputed on every bind, so it follows the current quarterCount.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = computeColumnWidth();
        holder.itemView.setLayoutParams(layoutParams);

        if (row == 0) {
            if (headerNames != null) {
                holder.scoreText.setText(getScoreText(headerNames,column));
            } else {
                // Without header names the labels are generated: columns 0 to 3 become Q1 to Q4
                // and later columns OT1, OT2 and so on; for example, column 5 gives OT2.
                if (column < 4) {
                    holder.scoreText.setText("Q" + (column + 1));
                } else {
                    holder.scoreText.setText("OT" + (column - 3));
                }
            }
        }  else if (row == 1) {
            // Row 1 shows team2 and every lower row shows team1, the reverse of the array names'
            // numbering.
            holder.scoreText.setText(getScoreText(team2Scores,column));
        } else {
            holder.scoreText.setText(getScoreText(team1Scores,column));
        }
        if (row == 0) {
            holder.scoreText.setTextColor(headerTextColor);
        } else {
            holder.scoreText.setTextColor(bodyTextColor);
        }
        // Only row 2, the last, shows its divider; INVISIBLE still reserves the line's space in
        // the other rows.
        if (row == 2) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }

    }
    /**
     * Null until the first onCreateViewHolder, which also uses it as a once-only flag for
     * resolving the two text colors. Until then both colors are 0.
     */
    private LayoutInflater inflater;
    /**
     * Inflates item_team_score_left for every view type.
     */
    @NonNull
    @Override
    public TeamScoreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(changeQuickRedirect!=null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)}, this, changeQuickRedirect, false, 14430, new Class[]{ViewGroup.class,Integer.TYPE}, ViewHolder.class);
            if (localPatchProxyResult.isSupported) {
                return (ViewHolder) localPatchProxyResult.result;
            }
        } if (inflater == null) {
            Context context = parent.getContext();
            inflater = LayoutInflater.from(context);
            headerTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
            bodyTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        }
        View view = inflater.inflate(R.layout.item_team_score_left, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final TextView scoreText;
        private final View bottomLine;


        public ViewHolder(View itemView) {
            super(itemView);
            scoreText = itemView.findViewById(R.id.tv_score);
            bottomLine = itemView.findViewById(R.id.line_bottom);
        }
    }
    /**
     * Score and header arrays indexed by column. Only setTeamScore sets them, and it leaves them
     * unchanged when it returns early.
     */
    private String[] team1Scores;
    private String[] team2Scores;
    private String[] headerNames;

    /**
     * Any exception, such as a null array or a column past the array's end, yields an empty
     * string, so a short array leaves blank cells instead of failing.
     */
    public String getScoreText(String[] scores, int column) {
        try{
            return scores[column];
        }catch (Exception ex) {
            return "";
        }
    }
    /**
     * Stores the TeamScore even when either score array is null, but then returns before touching
     * the arrays or quarterCount, so their previous values stay. It does not notify observers
     * itself.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setTeamScore(TeamScore teamScore) {
        if(changeQuickRedirect!=null) {
            if(PatchProxy.isSupport(new Object[]{teamScore},this,changeQuickRedirect,false,14431,new Class[]{TeamScore.class},Void.TYPE)){
                PatchProxy.accessDispatchVoid(new Object[]{teamScore},this,changeQuickRedirect,false,14431,new Class[]{TeamScore.class},Void.TYPE);
                return;
            }
        }
        this.teamScore = teamScore;
        if (teamScore.getTeam1_scores() == null || teamScore.getTeam2_scores() == null) {
            return;
        }
        this.team1Scores = teamScore.getTeam1_scores();
        this.team2Scores = teamScore.getTeam2_scores();
        this.headerNames = teamScore.getV1_header();
        // Header length wins when present. For example, 6 header names and 4 team1 scores give 6
        // columns, and the two extra score cells show blank.
        if (headerNames == null) {
            quarterCount = team1Scores.length;
        } else {
            quarterCount = headerNames.length;
        }

    }

}
