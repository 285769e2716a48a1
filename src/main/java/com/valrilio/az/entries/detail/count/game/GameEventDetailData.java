/*
 * A labelled list of timeline events for one game.
 */
package com.valrilio.az.entries.detail.count.game;

import java.util.List;

public class GameEventDetailData {
	public String label;
	public List<GameEventBean> list;
}
