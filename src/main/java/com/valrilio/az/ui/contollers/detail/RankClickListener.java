/*
 * Click handler for a ranking entry. It logs a click event with the match id, from, name, url and
 * type, then opens the data-more screen for that match.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.view.View;

import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.app.utils.StatisticsReporter;

public class RankClickListener implements View.OnClickListener {
    private final String name;
    private final String type;
    private final String url;
    private final String matchId;
    private final String from;
    private final String source;

    public RankClickListener(String matchId, String name, String type, String url, String from, String source) {
        this.matchId = matchId;
        this.name = name;
        this.type = type;
        this.url = url;
        this.from = from;
        this.source=source;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // Without a context, nothing is logged or opened.
        if (context == null) return;

        StatisticsReporter.onEvent(
                "综合内页",
                "点击排名",
                new StatisticsParams()
                        .setMatchId(matchId)
                        .setFrom(from)
                        .setName(name)
                        .setUrl(url)
                        .setType(type)
        );

        // source goes only to the opened screen, not to the event, while the page label is fixed
        // for both.
        DataMoreActivity.start(context, matchId, url, type, source, "综合内页");
    }
}
