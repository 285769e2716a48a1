/*
 * Lays out a period score grid of three rows: period labels, then the scores from getTeam2_scores,
 * then those from getTeam1_scores, with a last "全场" column holding the totals from getScore2 and
 * getScore1. setScore fixes the column count, either from the header array or, without headers, by
 * dropping trailing overtime periods where neither team has a score; getItemCount is that count
 * times three. computeColumnWidth splits a span across those columns, so it must run after
 * setScore, and every cell is at least 60dp wide.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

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
import com.valrilio.az.utils.ScreenUtils2;

public class ScoreAdapter extends GridAdapter<RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int cellWidth,minCellWidth;
    private String[] headers;
    private String[] team1Scores,team2Scores;
    /**
     * Includes the final total column; stays 0 until setScore sets it.
     */
    private int columnCount=0;

    private LayoutInflater inflater;
    private TeamScore teamScore;

    public ScoreAdapter(GridLayoutManager gridLayoutManager, LayoutInflater inflater) {
        super(gridLayoutManager);
        this.inflater=inflater;
        this.minCellWidth = ScreenUtils2.dpToPx(inflater.getContext(), 60);
    }

    @Override
    public void onBindCell(RecyclerView.ViewHolder holder, int row, int column) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{holder, new Integer(row), new Integer(column)}, this, changeQuickRedirect, false, 14283, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        TextView tv=(TextView)holder.itemView;
        // The computed column width is used only when it exceeds 60dp, so narrow spans scroll
        // instead of squeezing cells.
        if (this.cellWidth > minCellWidth){
            tv.setMinWidth(this.cellWidth);
        }else {
            tv.setMinWidth(minCellWidth);
        }
        switch (row){
            case 0:
                // The last column is always the total, whatever the headers contain.
                if (column == this.columnCount - 1) {
                    tv.setText("全场");
                } else if (this.headers != null) {
                    tv.setText(getScoreAt(this.headers,column));
                } else {
                    // Without headers, columns 0–3 become "第1节"–"第4节" and later ones count
                    // overtimes, e.g. column 5 gives "加时2".
                    if (column < 4) {
                        tv.setText("第" + (column + 1) + "节");
                    } else {
                        tv.setText("加时" + (column - 3));
                    }
                }
                break;
            case 1:
                // Row 1 shows team 2; the default branch below covers row 2 and shows team 1.
                if (column == this.columnCount - 1) {
                    tv.setText(this.teamScore.getScore2());
                } else {
                    tv.setText(getScoreAt(this.team2Scores,column));
                }
                break;
            default:
                if (column == this.columnCount - 1) {
                    tv.setText(this.teamScore.getScore1());
                } else {
                    tv.setText(getScoreAt(this.team1Scores,column));
                }
                break;
        }
    }

    /**
     * Treats the two arguments as the edges of the span, e.g. 100 and 700 with 6 columns give
     * 100px per cell; with no columns the width is 0.
     */
    public void computeColumnWidth(int leftMarign,int rightMargin){
        if (this.columnCount > 0) {
            this.cellWidth = (rightMargin - leftMarign) / this.columnCount;
        } else {
            this.cellWidth = 0;
        }
    }

    @Override
    public int getItemCount() {
        if (this.teamScore == null) {
            return 0;
        }
        return this.columnCount * 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14284, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }
        View view = inflater.inflate(R.layout.item_countscore2, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // -2 is WRAP_CONTENT, so each cell's width comes from its text and the min width set on
        // bind.
        layoutParams.width = -2;
        view.setLayoutParams(layoutParams);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * A null array or a column beyond its end yields "" instead of throwing.
     */
    private String getScoreAt(String[] scoreArray,int column){
        try {
            return scoreArray[column];
        } catch (Exception e){
            return "";
        }
    }

    public void setScore(TeamScore score){
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{score}, this, changeQuickRedirect, false, 14285, new Class[]{TeamScore.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        this.teamScore=score;
        // If either team's array is missing, the arrays, headers and columnCount keep their
        // earlier values.
        if (score.getTeam1_scores() == null || score.getTeam2_scores() == null) {
            return;
        }
        this.team1Scores=this.teamScore.getTeam1_scores();
        this.team2Scores=this.teamScore.getTeam2_scores();
        this.headers=this.teamScore.getHeader();
        if (this.headers == null) {
            // 从后往前找最后一个有比分的加时节，至少保留四节
            int i = this.team1Scores.length - 1;
            while (true) {
                if (i < 4) {
                    i = 4;
                    break;
                } else if ((TextUtils.isEmpty(this.team1Scores[i]) || "0".equals(this.team1Scores[i])) && (TextUtils.isEmpty(this.team2Scores[i]) || "0".equals(this.team2Scores[i]))) {
                    i--;
                } else {
                    i++;
                    break;
                }
            }
            this.columnCount = i + 1;
            return;
        }
        // One column per header plus the total column.
        this.columnCount = this.headers.length + 1;
    }
}
