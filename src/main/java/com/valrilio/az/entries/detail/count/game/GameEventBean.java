/*
 * Describes one entry in a game's event timeline. side places it, and isStart, isLeft, isRight and
 * isEnd each test for one exact lowercase value, so a null or any other side makes all four false.
 * getHeroLogo and getSubLogo choose between a default image field and its _n counterpart. Every
 * method first defers to PatchProxy, and a boolean argument is passed to it as a byte.
 */
package com.valrilio.az.entries.detail.count.game;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GameEventBean {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String time;
	public String side;   // start / left / right / end
	public String type; // string 事件类型
	public String icon;  // string 图标地址
	public String icon_n;
	public String hero_id;
	public String hero_logo;  //string 英雄头像地址
	public String hero_logo_n;
	public String sub_hero_id;
	public String sub_logo;
	public String sub_logo_n;
	public String player_name;
	public String sub_player_name;
	public String kill;  // 击杀数量
	public String kill_n;

	/**
	 * With useAlt true and hero_logo_n empty, hero_logo is returned; with useAlt false,
	 * hero_logo_n is ignored even when set.
	 */
	public String getHeroLogo(boolean useAlt) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(useAlt ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2524, new Class[]{Boolean.TYPE}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return useAlt && !TextUtils.isEmpty(hero_logo_n) ? hero_logo_n : hero_logo;

	}

	/**
	 * Same choice for the sub logo, between sub_logo_n and sub_logo.
	 */
	public String getSubLogo(boolean useAlt) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(useAlt ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2525, new Class[]{Boolean.TYPE}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return useAlt && !TextUtils.isEmpty(sub_logo_n) ? sub_logo_n : sub_logo;
	}

	public boolean isEnd() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2521, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// The match is case-sensitive, so "End" is not an end event.
		return TextUtils.equals("end", side);
	}

	public boolean isLeft() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2522, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		return TextUtils.equals("left", side);
	}

	public boolean isRight() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2523, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		return TextUtils.equals("right", side);
	}

	public boolean isStart() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2520, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		return TextUtils.equals("start", side);
	}

}
