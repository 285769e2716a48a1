/*
 * Holds one football player's match entry as plain public fields, with two getters that choose
 * between overlapping fields: getPositionX2 falls back from the alternate position to a mapped
 * primary position, and getRating prefers rate over rating. The nested Card reports whether either
 * card flag is set. Each method first asks PatchProxy with the class's static changeQuickRedirect
 * and returns that result when the call is supported, so the body below runs only otherwise.
 */
package com.valrilio.az.entries.detail.count.football;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Player {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String id;
	public String match_id;
	public String team_id;
	public String player_id;
	public String position_id;
	public String player_name_cn;
	public String position_cn;
	public String position_long_cn;
	public String pic;
	public String f_name; // 姓
	public String l_name; // 名
	public String shirt_number;
	public String status;
	public String rating; // 比赛评分
	public String rate;
	public String replace; // 是否替补
	public String positionX; // 位置
	public String positionX2; // 备用位置
	public String positionY; // 位置
	public String pos_xy;	// 字段 (位置)
	public String redirect_url;
	public String down_time;
	public String up_time;
	public String goal;
	public Card card; // 卡牌

	public String sl_player_id;
	public String sl_team_id;
	public String o_player_id;
	public String isCaptain; // 是否为队长
	public String isU23; // 是否为U23
	public String status_cn;
	public String modify_time;

	/**
	 * When positionX2 is null or empty, a value is derived from positionX: "D1" becomes "D2", "AM"
	 * becomes "M", and anything else, null included, is returned as is. A non-empty positionX2 is
	 * always returned unchanged. Example: positionX2 null and positionX "AM" gives "M".
	 */
	public String getPositionX2() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2514, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (TextUtils.isEmpty(positionX2)) {
			if (TextUtils.equals(positionX, "D1")) {
				return "D2";
			}
			if (TextUtils.equals(positionX, "AM")) {
				return "M";
			}
			return positionX;
		}
		return positionX2;
	}

	/**
	 * Returns rate when it is non-empty, otherwise rating, which may itself be null or empty.
	 */
	public String getRating() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2513, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return !TextUtils.isEmpty(rate) ? rate : rating;
	}

	public static class Card {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String red;
		public String yellow;

		/**
		 * True only when red or yellow equals exactly "1"; any other value, such as "2" or null,
		 * counts as no card.
		 */
		public boolean hasCard() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2515, new Class[0], Boolean.TYPE);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
			return TextUtils.equals(red, "1") || TextUtils.equals(yellow, "1");
		}
	}
}
