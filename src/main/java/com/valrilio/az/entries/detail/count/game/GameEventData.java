/*
 * Holds an event timeline: a redirect, the event kinds with their logos, and per-game event lists.
 */
package com.valrilio.az.entries.detail.count.game;

import java.util.List;

public class GameEventData {
	public GameRedirectObj redirect;
	public List<Events> events;
	public List<GameEventDetailData> game_list;

	public static class Events{
		public String name;
		public String logo;
		public String logo_n;
	}
}
