package com.valrilio.az.ui.contollers.data.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrilio.az.entries.data.bean.HotZoneBean;
import com.valrilio.az.entries.data.bean.PlayerHotZone;

import java.util.Map;

/**
 * A player's shooting hot zones: the totals (made / attempted, percentage) and one row per zone
 * of the distribution, the player's value beside the league's.
 */
public class NBAHotZoneCell extends LinearLayout {
    private final TextView totalView;
    private final LinearLayout zonesLayout;

    public NBAHotZoneCell(Context context) {
        this(context, null);
    }

    public NBAHotZoneCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        totalView = new TextView(context);
        addView(totalView);
        zonesLayout = new LinearLayout(context);
        zonesLayout.setOrientation(VERTICAL);
        addView(zonesLayout);
    }

    public void setPlayerHotZone(PlayerHotZone hotZone) {
        zonesLayout.removeAllViews();
        if (hotZone == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        HotZoneBean.Total total = hotZone.getTotal();
        if (total != null) {
            totalView.setVisibility(VISIBLE);
            totalView.setText(total.getFgm() + "/" + total.getFga() + "  " + total.getFgpct());
        } else {
            totalView.setVisibility(GONE);
        }
        Map<String, String> zones = hotZone.getDistribution();
        Map<String, String> league = hotZone.getDistributionLeague();
        if (zones != null) {
            for (Map.Entry<String, String> zone : zones.entrySet()) {
                TextView row = new TextView(getContext());
                String leagueValue = league == null ? null : league.get(zone.getKey());
                row.setText(zone.getKey() + "  " + zone.getValue()
                        + (leagueValue == null ? "" : "  (" + leagueValue + ")"));
                zonesLayout.addView(row);
            }
        }
    }
}
