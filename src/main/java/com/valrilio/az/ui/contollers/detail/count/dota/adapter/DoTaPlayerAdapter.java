/*
 * Shows the selected game's players, one text row each, from a comma-separated server string that
 * setPlayers splits, trims and stores before refreshing the list. The first half of the rows,
 * rounded up, takes the left team's colour when one was parsed; the other rows use the theme's
 * main text colour. Tapping any row opens the players' redirect link, first as an in-app page and
 * otherwise in the web view, under a fixed title.
 */
package com.valrilio.az.ui.contollers.detail.count.dota.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.game.GameRedirectObj;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The players of the selected game, one row each (the server lists them separated by commas); the
 * left team's rows carry its colour. A tapped row opens the redirect page.
 */
public class DoTaPlayerAdapter extends HFAdapter {
    /**
     * Trimmed, non-blank names in the order the server sent them; row position n shows
     * players.get(n).
     */
    private final List<String> players = new ArrayList<>();
    private String redirect;
    private int leftColor;

    public DoTaPlayerAdapter() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
                // Without a redirect link, a tap does nothing.
                if (TextUtils.isEmpty(redirect)) {
                    return;
                }
                // The web view opens only when openLocalPage reports it could not handle the link
                // itself.
                if (!WebToAppPage.openLocalPage(vh.itemView.getContext(), redirect, "数据")) {
                    WebActivity.open(vh.itemView.getContext(), redirect, "数据");
                }
            }
        });
    }

    /** The players' page of the redirect links. */
    public void setRedirect(GameRedirectObj redirect) {
        this.redirect = redirect != null ? redirect.getPlayer() : null;
    }

    /** selectedIndex: the game shown (kept for the rows' order, which the server gives). */
    public void setPlayers(String player, String leftColor, int selectedIndex) {
        players.clear();
        if (!TextUtils.isEmpty(player)) {
            // Splits on both the ASCII comma and the full-width comma, so "A, B,，C" yields A, B
            // and C, with the empty piece skipped.
            for (String name : player.split("[,，]")) {
                if (!name.trim().isEmpty()) {
                    players.add(name.trim());
                }
            }
        }
        try {
            // An empty or unparseable colour becomes 0, which the binder treats as having no team
            // colour.
            this.leftColor = TextUtils.isEmpty(leftColor) ? 0 : Color.parseColor(leftColor);
        } catch (IllegalArgumentException e) {
            this.leftColor = 0;
        }
        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        return players.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(13);
        int padding = ScreenUtils2.dpToPx(parent.getContext(), 12);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(players.get(position));
        // (size + 1) / 2 rounds the left half up: with 5 players, rows 0 to 2 are the left team's
        // and rows 3 and 4 the right team's.
        boolean left = position < (players.size() + 1) / 2;
        view.setTextColor(left && leftColor != 0 ? leftColor
                : ThemeResolver.getThemeColor(view.getContext(), R.attr.text_color_333333_d9ffffff));
    }
}
