/*
 * Opens a match's own URL when its row is tapped, tagging the visit with the header view's page
 * name; WorldCupMatchListAdapter sets one on every bound row.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.guess.GuessFootballWorldCupEntry;
import com.valrilio.az.ui.contollers.detail.ListUtils;

public class MatchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WorldCupMatchListAdapter adapter;
    final GuessFootballWorldCupEntry.GuessWorldCupMatch match;

    MatchClickListener(WorldCupMatchListAdapter matchListAdapter, GuessFootballWorldCupEntry.GuessWorldCupMatch guessWorldCupMatch) {
        this.adapter = matchListAdapter;
        this.match = guessWorldCupMatch;
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20040, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Unlike the expert card listener, this uses match.url rather than the expert pick's
            // URL.
            ListUtils.openUrl(v.getContext(), this.match.url, this.adapter.headerView.getPageName());
        }
    }
}
