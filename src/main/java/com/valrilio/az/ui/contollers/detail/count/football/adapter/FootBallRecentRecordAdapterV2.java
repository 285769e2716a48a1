/*
 * Fills a six-field grid of a team's recent matches from TeamMatchBean items on top of
 * TeamBaseAdapter. On each bind the row argument picks one field: kick-off time, match, home name,
 * score, away name or result. The result cell, and the team name of the side given by getTeam,
 * take win, loss or draw theme colors resolved once in the constructor. Every other cell gets back
 * the text color captured from the first bound data cell. Tapping a row opens its inner page in
 * the app when possible, otherwise in WebActivity.
 */
package com.valrilio.az.ui.contollers.detail.count.football.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.count.TeamBaseAdapter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class FootBallRecentRecordAdapterV2 extends TeamBaseAdapter<TeamMatchBean> {
    private int winColor,lossColor,drawColor;
    /**
     * Captured from the first data cell before any result color is set, then reapplied on each
     * bind so a recycled cell loses its old coloring.
     */
    private ColorStateList defaultTextColors;
    public FootBallRecentRecordAdapterV2(GridLayoutManager layoutManager, Context context, List<TeamMatchBean> data, List<String> head) {
        super(layoutManager, context, data);
        setHead(head);
        initColors();
    }

    private void initColors() {
        winColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_f44236_ac3830);
        lossColor = ThemeResolver.getThemeColor(getContext(),R.attr.primary_color_16b13a_189c37);
        drawColor = ThemeResolver.getThemeColor(getContext(),R.attr.text_color_2e9fff_3c9ae8);
    }

    /**
     * Anything other than "胜" or "负", including "平", null or unknown text, returns drawColor;
     * TextUtils.equals accepts null, so a missing result does not throw.
     */
    private int getResultColor(TeamMatchBean item){
        if (TextUtils.equals("胜",item.getResult()))
            return winColor;
        if (TextUtils.equals("负",item.getResult()))
            return lossColor;
        if (TextUtils.equals("平",item.getResult()))
            return drawColor;
        return drawColor;

    }

    @Override
    public void bindCell(TextView itemView, int row, int column, TeamMatchBean item) {
        // Padding, gravity and text color are reset on every bind because recycled cells keep the
        // previous cell's settings. Row 0 then narrows the padding to 3dp.
        int pad = ScreenUtils2.dpToPx(getContext(), 3);
        int cpad = ScreenUtils2.dpToPx(getContext(),5);
        itemView.setPadding(cpad,0,cpad,0);
        itemView.setGravity(Gravity.CENTER);
        if (defaultTextColors == null) {
            defaultTextColors = itemView.getTextColors();
        }
        itemView.setTextColor(defaultTextColors);
        switch (row) {
            case 0:
                //开球时间 类型为string
                itemView.setPadding(pad,0,pad,0);
                itemView.setText(item.getTime());
                break;
            case 1:
                //比赛名称 类型为string
                itemView.setText(item.getMatch());
                break;
            case 2:
                itemView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                // Only the side named by getTeam takes the result color. The other team name keeps
                // the default color.
                if (TextUtils.equals("home",item.getTeam())){
                    itemView.setTextColor(getResultColor(item));
                }
                //主队名字 类型为string
                itemView.setText(item.getHome());
                break;
            case 3:
                //比赛的比分 类型为string
                itemView.setText(item.getScore());
                break;
            case 4:
                itemView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // Only an item whose getTeam is exactly "away" colors the away name; any other
                // value, null included, leaves the default color.
                if (TextUtils.equals("away",item.getTeam())){
                    itemView.setTextColor(getResultColor(item));
                }
                //客队名字 类型为string
                itemView.setText(item.getAway());
                break;
            case 5:
                // Unlike the team names, the result cell takes the result color on every item,
                // whatever getTeam says.
                itemView.setTextColor(getResultColor(item));
                //胜负结果 类型为string 胜 负 平
                itemView.setText(item.getResult());
                break;
        }
    }

    @Override
    public void bindCell(TextView itemView, int row, int column, String text) {
        // Gravity is reset after the base binding so the header for rows 2 and 4 matches the
        // right- and left-aligned team names of the data cells.
        super.bindCell(itemView, row, column, text);
        itemView.setGravity(Gravity.CENTER);
        if (row == 2){
            itemView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }else if(row == 4){
            itemView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public int getColumnCount() {
        // Six, one for each field case handled in bindCell.
        return 6;
    }

    @Override
    public void onItemClick(TeamMatchBean item) {
        super.onItemClick(item);
        // When openLocalPage returns false, no in-app page took the link, so the same link is
        // loaded in WebActivity instead.
        if (!WebToAppPage.openLocalPage(getContext(), item.getInner_page())) {
            WebActivity.open(getContext(), item.getInner_page());
        }
    }
}
