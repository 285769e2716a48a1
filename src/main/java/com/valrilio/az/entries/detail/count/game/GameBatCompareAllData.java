/*
 * Carries head-to-head and per-side recent match lists, each match pairing a left and a right
 * TeamData, plus the labels for three tabs. getTabs returns those labels in the order left, vs,
 * right, and puts "" in place of any null label, so the array always has three non-null entries.
 */
package com.valrilio.az.entries.detail.count.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.ui.contollers.detail.count.game.cell.GameIndicatorContentBaseView;

import java.util.List;

public class GameBatCompareAllData implements GameIndicatorContentBaseView.TabProvider{
	public static ChangeQuickRedirect changeQuickRedirect;
	public String nav;
	public String vs_label;
	public String left_label;
	public String right_label;
	public List<GameMatchVS> vs_matches;
	public List<GameMatchVS> left_matches;
	public List<GameMatchVS> right_matches;
	public String mJumpTeamUrl; // 跳转球队数据页面地址

	public static class GameMatchVS {
		public String title;
		public String url;
		public TeamData left;
		public TeamData right;
	}

	public static class TeamData {
		public String id;
		public String name;
		public String logo;
		public List<String > result;
		public String score;
	}

	@Override
	public String[] getTabs() {
		return new String[]{left_label == null ? "" : left_label,vs_label == null ? "" : vs_label,right_label == null ? "" : right_label};
	}
}
