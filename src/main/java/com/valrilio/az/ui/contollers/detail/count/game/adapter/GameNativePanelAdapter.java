/*
 * Shows the game's players paired across the two teams, one RecyclerView row per pair, with each
 * side in its team's colour. setPlayerData copies the pairs and turns the two colour strings into
 * ints. Each bind then applies those ints, or the theme text colour when a colour is 0.
 * setRedirect stores the link object that the shared row-click listener reads when a row is
 * tapped.
 */
package com.valrilio.az.ui.contollers.detail.count.game.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.game.GamePanelPlayerBean;
import com.valrilio.az.entries.detail.count.game.GamePanelPlayerItem;
import com.valrilio.az.entries.detail.count.game.GameRedirectObj;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's players face to face, one row per pair: left player (name, hero, KDA) in the left
 * team's colour, the role, the right player in the right team's colour. A tapped row opens the
 * players' page of the redirect links.
 */
public class GameNativePanelAdapter extends HFAdapter {
    private final Activity activity;
    private final List<GamePanelPlayerBean> players = new ArrayList<>();
    private GameRedirectObj redirect;
    /**
     * A value of 0 means no team colour, and bind then uses the theme colour. A colour string that
     * parses to fully transparent black also gives 0, so it is treated the same way.
     */
    private int leftColor;
    private int rightColor;

    public GameNativePanelAdapter(Activity activity) {
        this.activity = activity;
        // One listener for every row. It tries the in-app player page first and opens it in a web
        // page only when that returns false. A null redirect or an empty page makes the tap do
        // nothing.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
                String page = redirect != null ? redirect.getPlayer() : null;
                if (!TextUtils.isEmpty(page) && !WebToAppPage.openLocalPage(GameNativePanelAdapter.this.activity, page)) {
                    WebActivity.open(GameNativePanelAdapter.this.activity, page);
                }
            }
        });
    }

    public void setRedirect(GameRedirectObj redirect) {
        this.redirect = redirect;
    }

    /**
     * A null list empties the adapter. The list is copied, so later changes to the caller's list
     * are not seen.
     */
    public void setPlayerData(List<GamePanelPlayerBean> players, String leftColor, String rightColor) {
        this.players.clear();
        if (players != null) {
            this.players.addAll(players);
        }
        this.leftColor = parse(leftColor);
        this.rightColor = parse(rightColor);
    }

    /**
     * An empty string and a string Color.parseColor rejects both give 0, so a bad colour falls
     * back to the theme colour instead of throwing.
     */
    private static int parse(String color) {
        try {
            return TextUtils.isEmpty(color) ? 0 : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    @Override
    public int getItemCountHF() {
        return players.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = ScreenUtils2.dpToPx(parent.getContext(), 8);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Builds three columns in the order left player, role, right player, which
        // onBindViewHolderHF then reads as children 0, 1 and 2.
        for (int gravity : new int[]{Gravity.LEFT, Gravity.CENTER, Gravity.RIGHT}) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(gravity);
            view.setTextSize(12);
            // The outer columns have weight 2 and the centre has weight 1, so the row splits its
            // width 40%, 20%, 40%.
            row.addView(view, new LinearLayout.LayoutParams(0, -2, gravity == Gravity.CENTER ? 1 : 2));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        GamePanelPlayerBean bean = players.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        // The theme colour is looked up on each bind, so it follows the row's current theme.
        int normal = ThemeResolver.getThemeColor(row.getContext(), R.attr.text_color_333333_d9ffffff);
        bind((TextView) row.getChildAt(0), bean.getLeft(), leftColor != 0 ? leftColor : normal);
        TextView role = (TextView) row.getChildAt(1);
        role.setTextColor(normal);
        // The role shown in the middle comes only from the left player. If there is no left
        // player, the middle is empty even when a right player exists.
        role.setText(bean.getLeft() != null ? bean.getLeft().getRole() : "");
        bind((TextView) row.getChildAt(2), bean.getRight(), rightColor != 0 ? rightColor : normal);
    }

    /**
     * The colour is set before the null check, so a recycled row never keeps the previous player's
     * colour. A null item clears the text.
     */
    private static void bind(TextView view, GamePanelPlayerItem item, int color) {
        view.setTextColor(color);
        if (item == null) {
            view.setText("");
            return;
        }
        // Builds the name, then on a second line the hero, then the KDA after two spaces when
        // present. For example, name "P", hero "H" and KDA "3/1/5" give "P\nH  3/1/5". A null hero
        // leaves that part empty.
        view.setText(item.getPlayer_name() + "\n" + (item.getHero_name() == null ? "" : item.getHero_name())
                + (TextUtils.isEmpty(item.getKda()) ? "" : "  " + item.getKda()));
    }
}
