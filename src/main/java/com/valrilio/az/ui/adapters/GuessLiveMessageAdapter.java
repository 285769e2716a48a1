/*
 * A subclass of LiveMessageAdapter that overrides nothing and forwards its four constructor
 * arguments unchanged, so it behaves as its parent does.
 */
package com.valrilio.az.ui.adapters;

import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.live.LiveVoteUpdater;

public class GuessLiveMessageAdapter extends LiveMessageAdapter {
    public GuessLiveMessageAdapter(DetailActivity context, GuessOptionAdapter.GuessClickListener guessClickListener, String detailId, LiveVoteUpdater liveVoteUpdater) {
        super(context, guessClickListener, detailId, liveVoteUpdater);
    }
}
