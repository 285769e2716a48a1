/*
 * Holds a game's analysis sections: recent form, head-to-head matches, player comparisons, a
 * redirect and more comparison charts. Fields are public and assigned from outside, and nothing
 * here is derived.
 */
package com.valrilio.az.entries.detail.count.game;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameAnalysisData {
	public  GameRecentShow recent;
	public  GameBatCompareAllData match_vs;
	public  GamePositionCompareAllData player_vs;
	public  GameRedirectObj redirect;
	public  GameMore more;

	/**
	 * Its lists start empty, while team, win_rate and kda stay null until assigned.
	 */
	public static class GameMore implements Serializable {
		public GameTeamObj team;
		public GameCompareBean win_rate;
		public List<GameCompareBean> top_compare = new ArrayList<>();

		// 更多对比 compare
		public List<GameCompareBean> compare = new ArrayList<>();

		public List<GameCompareBean> histogram = new ArrayList<>();

		public List<GameCompareBean> pie = new ArrayList<>();

		public GameCompareBean kda;
	}

	public static class GameRecentShow {
		public String nav; // string 近期tab
		public List<GameCompareBean> histogram;
		public List<GameCompareBean> pie; // 饼状图
	}

}
