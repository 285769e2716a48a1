/*
 * Contract for a refreshable match list that is told the current position.
 */
package com.valrilio.az.biz.net.data.headline;

import com.valrilio.az.entries.live.MatchList;

public interface MatchListSource {
	public void refresh();
	public void onPositionChanged(int position);
	public MatchList getMatchList();
	
}
