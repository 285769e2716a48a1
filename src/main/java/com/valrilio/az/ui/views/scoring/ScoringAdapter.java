/*
 * Builds the TextView row for one match event: white 13 sp text on a rounded, mostly opaque dark
 * background, with padding and corner radius scaled by screen density and the text produced by
 * describe.
 */
package com.valrilio.az.ui.views.scoring;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.entries.live.MatchScorningInfo;

/** Makes the row a FloatScoringView shows for one goal or red card. */
public class ScoringAdapter {

    public View createView(ViewGroup parent, MatchScorningInfo info) {
        TextView view = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        // 8 dp horizontally and half that vertically: at density 3 this is 24 px left and right
        // and 12 px top and bottom.
        int pad = Math.round(8 * density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC333333);
        background.setCornerRadius(4 * density);
        view.setBackground(background);
        view.setText(describe(info));
        return view;
    }

    /** "time home score-score away", with the red-carded player for a red card. */
    static String describe(MatchScorningInfo info) {
        StringBuilder text = new StringBuilder();
        // An empty or null match time adds nothing, so the text then starts with the home team.
        if (!TextUtils.isEmpty(info.getMatchTime())) {
            text.append(info.getMatchTime()).append(' ');
        }
        // Null names or scores become empty strings rather than the word null; time 67', home A,
        // away B and scores 1 and 0 give "67' A 1-0 B".
        text.append(nullToEmpty(info.getHomeTeam())).append(' ')
                .append(nullToEmpty(info.getHomeScore())).append('-').append(nullToEmpty(info.getAwayScore()))
                .append(' ').append(nullToEmpty(info.getAwayTeam()));
        // The player is added after two spaces, and only for a red card that names a player.
        if (info.isRedCard() && !TextUtils.isEmpty(info.getRedCardPlayer())) {
            text.append("  ").append(info.getRedCardPlayer());
        }
        return text.toString();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
