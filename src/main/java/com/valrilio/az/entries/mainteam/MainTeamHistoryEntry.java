/*
 * Holds timeline items, each with image, url, date and ratio strings, plus an integer
 * timeline_index.
 */
package com.valrilio.az.entries.mainteam;

import java.util.List;

public class MainTeamHistoryEntry {

	public int timeline_index;
	public List<Item> timeline;

	public static class Item{
		public String image;
		public String url;
		public String date;
		public String ratio;
	}

}
