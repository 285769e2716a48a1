/*
 * Builds the ordered list of statistic tabs from a response that can carry them in two forms: flat
 * important and other rows, and keyed entries in list selected by nav. sortData wraps the flat
 * rows in an "all" tab. If nav has items, it returns the entries whose key a nav item names, in
 * nav order and renamed to that item's name. Without nav it returns only the "all" tab, or an
 * empty list.
 */
package com.valrilio.az.entries.detail.count.football;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.detail.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamStaticsBeanWrapList {
	public static ChangeQuickRedirect changeQuickRedirect;
	public List<TeamStaticsBean> list;
	public List<NavItem> nav;
	public List<StaticsBean> important;
	public List<StaticsBean> other;

	public List<TeamStaticsBean> sortData() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2517, new Class[0], List.class);
		if (result.isSupported) {
			return (List) result.result;
		}
		List<TeamStaticsBean> sortedList = new ArrayList();
		TeamStaticsBean defaultBean = null;
		// The "all" tab is built only when at least one flat list has rows.
		if (ListUtils.size(important) > 0 || ListUtils.size(other) > 0) {
			defaultBean = new TeamStaticsBean();
			defaultBean.key = "all";
			defaultBean.name = "全场";
			defaultBean.important = important;
			defaultBean.other = other;
		}
		// 判断一下Tab切换的数据是否存在
		if (ListUtils.size(nav) > 0) {
			// Assigns the field itself, so list stays non-null after any call made while nav has
			// items.
			if (list == null) {
				list = new ArrayList();
			}
			// nav内容存在,取对应key的Item数据
			Map<String, TeamStaticsBean> teamStaticsBeanMap = new HashMap<>();
			if (defaultBean != null) {
				// 默认按照All的时候放置
				teamStaticsBeanMap.put(defaultBean.key, defaultBean);
			}
			if (ListUtils.size(list) > 0) {
				for (TeamStaticsBean teamStaticsBean : list) {
					if (!TextUtils.isEmpty(teamStaticsBean.key)) {
						// Put after the "all" entry, so a list entry keyed "all" replaces the
						// built one; entries with empty keys are dropped, and for a repeated key
						// the later entry wins.
						teamStaticsBeanMap.put(teamStaticsBean.key, teamStaticsBean);
					}
				}
			}
			for (NavItem navItem : nav) {
				TeamStaticsBean teamStaticsBean = teamStaticsBeanMap.get(navItem.key);
				if (teamStaticsBean != null) {
					// Overwrites the name on the shared bean itself; nav items with no matching
					// key are skipped. Example: nav [all, half1], list holding only half1 and no
					// flat rows gives [half1].
					teamStaticsBean.name = navItem.name;
					sortedList.add(teamStaticsBean);
				}
			}
		} else {
			if (defaultBean != null) {
				sortedList.add(defaultBean);
			}
		}
		return sortedList;
	}

	public static class NavItem {
		public String key;
		public String name;
	}
}
