/*
 * Groups important and other statistic rows under a key and display name for one tab.
 */
package com.valrilio.az.entries.detail.count.football;

import java.util.ArrayList;
import java.util.List;

public class TeamStaticsBean {
	public String key; // all全场时间
	public String name; // 全场
	public List<StaticsBean> important = new ArrayList();
	public List<StaticsBean> other = new ArrayList();
}
