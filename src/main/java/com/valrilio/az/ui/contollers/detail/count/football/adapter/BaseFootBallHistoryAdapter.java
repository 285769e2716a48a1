package com.valrilio.az.ui.contollers.detail.count.football.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.ui.contollers.detail.count.TeamBaseAdapterV2;

import java.util.List;

/**
 * Table of past matches: time, match, home, score, away, result; the result colours the team the
 * row is about (win red, loss green, draw blue).
 */
public class BaseFootBallHistoryAdapter extends TeamBaseAdapterV2<TeamMatchBean> {
    private final int winColor;
    private final int lossColor;
    private final int drawColor;

    public BaseFootBallHistoryAdapter(GridLayoutManager layoutManager, Context context, List<TeamMatchBean> data, List<String> head) {
        super(layoutManager, context, data, head);
        winColor = ThemeResolver.getThemeColor(context, R.attr.text_color_f44236_ac3830);
        lossColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_16b13a_189c37);
        drawColor = ThemeResolver.getThemeColor(context, R.attr.text_color_2e9fff_3c9ae8);
    }

    protected int getResultColor(TeamMatchBean item) {
        if (TextUtils.equals("胜", item.getResult())) {
            return winColor;
        }
        if (TextUtils.equals("负", item.getResult())) {
            return lossColor;
        }
        return drawColor;
    }

    @Override
    public void bindCell(TextView textView, int column, int row, TeamMatchBean item) {
        textView.setGravity(Gravity.CENTER);
        switch (column) {
            case 0:
                textView.setText(item.getTime());
                break;
            case 1:
                textView.setText(item.getMatch());
                break;
            case 2:
                if (TextUtils.equals("home", item.getTeam())) {
                    textView.setTextColor(getResultColor(item));
                }
                textView.setText(item.getHome());
                break;
            case 3:
                textView.setText(item.getScore());
                break;
            case 4:
                if (TextUtils.equals("away", item.getTeam())) {
                    textView.setTextColor(getResultColor(item));
                }
                textView.setText(item.getAway());
                break;
            case 5:
                textView.setTextColor(getResultColor(item));
                textView.setText(item.getResult());
                break;
            default:
                break;
        }
    }
}
