/*
 * Opens the URL of a match's expert pick when its card is tapped, tagging the visit with the
 * header view's page name; WorldCupMatchListAdapter sets it on a row only when that match has an
 * expert pick.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.guess.GuessFootballWorldCupEntry;
import com.valrilio.az.ui.contollers.detail.ListUtils;

public class ExpertCardClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WorldCupMatchListAdapter adapter;
    final GuessFootballWorldCupEntry.GuessWorldCupMatch match;

    ExpertCardClickListener(WorldCupMatchListAdapter matchListAdapter, GuessFootballWorldCupEntry.GuessWorldCupMatch guessWorldCupMatch) {
        this.adapter = matchListAdapter;
        this.match = guessWorldCupMatch;
    }

    @Override
    public void onClick(View v) {
        // A supported proxy result means a patch in changeQuickRedirect took the call, so the body
        // below is skipped.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20039, new Class[]{View.class}, Void.TYPE).isSupported) {
            ListUtils.openUrl(v.getContext(), this.match.ep_win.getUrl(), this.adapter.headerView.getPageName());
        }
    }
}
