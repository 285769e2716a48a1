/*
 * Builds the injury card: the title view stays as child 0, and each setData call drops every list
 * below it, then adds one RecyclerView per team that has players left after group(). Each list
 * gets a NewInjuryAdapter built with this card's match type. group() splits a team's players into
 * runs of equal date and caps each team at maxLines players. bindData and setUp only forward to
 * setData, so a card can be rebound any number of times, and it ends GONE when no list was added.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.InJuryInfoBean;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.NewInjuryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 伤停: a title, then per team its injured players grouped by date (NewInjuryAdapter). Hidden when
 * the entry is missing, not meant to show (v1_is_show != 1) or has no players.
 */
public class NewInjuryLayout extends LinearLayout {

    public enum MatchType {
        Football, BasketBall
    }

    /**
     * Fixed at construction and handed to every adapter; the XML constructor always uses Football.
     */
    private final MatchType matchType;
    private TextView titleView;

    public NewInjuryLayout(Context context, MatchType matchType) {
        super(context);
        this.matchType = matchType;
        init();
    }

    public NewInjuryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.matchType = MatchType.Football;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        titleView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_title, this, false);
        addView(titleView);
    }

    /** maxLines limits the players shown per team; 0 or less shows all. */
    public void setData(MatchDataInfoEntry<InJuryInfoBean> entry, int maxLines, boolean fitCenter) {
        // Keeps the title at index 0 and drops the previous team lists, so rebinding never stacks
        // them; on the first call this removes nothing.
        removeViews(1, getChildCount() - 1);
        if (entry == null || entry.getV1_is_show() != 1 || entry.getList() == null) {
            setVisibility(GONE);
            return;
        }
        titleView.setText(entry.getNav());
        // Set only when a team list is added, so an entry whose teams are all null or empty hides
        // the card just like a missing entry.
        boolean any = false;
        for (InJuryInfoBean team : entry.getList()) {
            if (team == null) {
                continue;
            }
            // maxLines applies per team, because each team gets its own group() call and its own
            // count.
            List<List<InJuryInfoBean.InJuryInfoItemBean>> groups = group(team.getList(), maxLines);
            if (groups.isEmpty()) {
                continue;
            }
            NewInjuryAdapter adapter = new NewInjuryAdapter(matchType);
            adapter.setTitle(team.getName());
            adapter.setLogoUrl(team.getLogo());
            adapter.setFlag(fitCenter);
            adapter.setInjuryData(groups, null);
            RecyclerView list = new RecyclerView(getContext());
            list.setNestedScrollingEnabled(false);
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(adapter);
            addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            any = true;
        }
        setVisibility(any ? VISIBLE : GONE);
    }

    public void bindData(MatchDataInfoEntry<InJuryInfoBean> entry, int maxLines, boolean fitCenter) {
        setData(entry, maxLines, fitCenter);
    }

    /** Shows all players; dot names the page the card sits on. */
    public void setUp(MatchDataInfoEntry<InJuryInfoBean> entry, String dot, boolean fitCenter) {
        setData(entry, 0, fitCenter);
    }

    /** Consecutive players of the same date form one group. */
    private static List<List<InJuryInfoBean.InJuryInfoItemBean>> group(List<InJuryInfoBean.InJuryInfoItemBean> items, int maxLines) {
        List<List<InJuryInfoBean.InJuryInfoItemBean>> groups = new ArrayList<>();
        if (items == null) {
            return groups;
        }
        List<InJuryInfoBean.InJuryInfoItemBean> current = null;
        String date = null;
        int count = 0;
        for (InJuryInfoBean.InJuryInfoItemBean item : items) {
            // Null players are skipped without counting. Once maxLines players are kept, the rest
            // are skipped, but the loop still runs to the end. Example: maxLines 3 with dates A,
            // A, B, B gives [[A, A], [B]].
            if (item == null || (maxLines > 0 && count >= maxLines)) {
                continue;
            }
            // A new group starts on the first kept player and whenever the date differs from the
            // previous kept one. TextUtils.equals treats two null dates as equal. Dates are not
            // sorted, so A, B, A gives three groups.
            if (current == null || !TextUtils.equals(date, item.getDate())) {
                current = new ArrayList<>();
                groups.add(current);
                date = item.getDate();
            }
            current.add(item);
            count++;
        }
        return groups;
    }
}
