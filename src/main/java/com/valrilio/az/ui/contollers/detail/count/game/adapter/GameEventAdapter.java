/*
 * Shows a game's key events as three-column rows in a RecyclerView, with the left team's text, the
 * minute, and the right team's text. setData copies the events into the adapter's own list and
 * refreshes it. setRedirect stores the link object that the click listener reads when a row is
 * tapped. Rows are built in code with no layout file, and onBindViewHolderHF fills their three
 * children by index, so the child order fixed in onCreateViewHolderHF must stay as it is.
 */
package com.valrilio.az.ui.contollers.detail.count.game.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.game.GameEventBean;
import com.valrilio.az.entries.detail.count.game.GameEventDetailData;
import com.valrilio.az.entries.detail.count.game.GameRedirectObj;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's key events in time order, one row each: the left team's on the left of the minute,
 * the right team's on the right, start and end across the row. A tapped row opens the players'
 * page of the redirect links.
 */
public class GameEventAdapter extends HFAdapter {
    private final Activity activity;
    private final List<GameEventBean> events = new ArrayList<>();
    /**
     * This is read at tap time, not at construction, so a later setRedirect call affects the next
     * tap. While it is null, taps do nothing.
     */
    private GameRedirectObj redirect;

    public GameEventAdapter(Activity activity) {
        this.activity = activity;
        // The same listener handles every row, so the tapped position is ignored. It first tries
        // to open the player page inside the app, and only if that returns false does it fall back
        // to a web page.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
                String page = redirect != null ? redirect.getPlayer() : null;
                if (!TextUtils.isEmpty(page) && !WebToAppPage.openLocalPage(GameEventAdapter.this.activity, page)) {
                    WebActivity.open(GameEventAdapter.this.activity, page);
                }
            }
        });
    }

    /**
     * Null data or a null list leaves the adapter empty. The list is copied, so later changes to
     * data.list do not show until setData is called again.
     */
    public void setData(GameEventDetailData data) {
        events.clear();
        if (data != null && data.list != null) {
            events.addAll(data.list);
        }
        notifyDataSetChangedHF();
    }

    public void setRedirect(GameRedirectObj redirect) {
        this.redirect = redirect;
    }

    /** Events are listed oldest first. */
    public boolean isDescending() {
        return false;
    }

    @Override
    public int getItemCountHF() {
        return events.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        // Child 0 holds the left team's text, right-aligned so it sits against the minute. Child 1
        // is a fixed 56dp centred minute column. Child 2 holds the right team's text,
        // left-aligned. The two outer columns have weight 1 each, so they split the remaining
        // width equally.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = ScreenUtils2.dpToPx(parent.getContext(), 8);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int color = ThemeResolver.getThemeColor(parent.getContext(), R.attr.text_color_333333_d9ffffff);
        // The -2 is ViewGroup.LayoutParams.WRAP_CONTENT for height, and the width of 0 with weight
        // 1 lets the column stretch.
        row.addView(text(row, Gravity.RIGHT, color), new LinearLayout.LayoutParams(0, -2, 1));
        row.addView(text(row, Gravity.CENTER, color), new LinearLayout.LayoutParams(ScreenUtils2.dpToPx(parent.getContext(), 56), -2));
        row.addView(text(row, Gravity.LEFT, color), new LinearLayout.LayoutParams(0, -2, 1));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    private static TextView text(LinearLayout row, int gravity, int color) {
        TextView view = new TextView(row.getContext());
        view.setGravity(gravity);
        view.setTextSize(12);
        view.setTextColor(color);
        return view;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        GameEventBean event = events.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        StringBuilder text = new StringBuilder();
        // The text joins only the non-empty parts with single spaces. For example, player "A",
        // type "T", an empty sub-player and kill "3" give "A T x3".
        append(text, event.player_name);
        append(text, event.type);
        append(text, event.sub_player_name);
        if (!TextUtils.isEmpty(event.kill)) {
            append(text, "x" + event.kill);
        }
        // A side of exactly "left" or "right" places the text in that column and puts only the
        // minute in the middle. Any other side, including null, puts the minute and the text
        // together in the middle column, for example "12 A T", and leaves both outer columns
        // empty.
        boolean right = "right".equals(event.side);
        boolean left = "left".equals(event.side);
        ((TextView) row.getChildAt(0)).setText(left ? text : "");
        ((TextView) row.getChildAt(1)).setText(left || right ? event.time : event.time + " " + text);
        ((TextView) row.getChildAt(2)).setText(right ? text : "");
    }

    /**
     * A space is added only between parts, never at the start, so skipped empty parts leave no
     * double spaces.
     */
    private static void append(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(part);
        }
    }
}
