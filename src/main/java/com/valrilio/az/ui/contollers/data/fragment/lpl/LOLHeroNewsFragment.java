/*
 * A news list on the hero page that plugs page-specific statistics into `DataNewsFragment`. It
 * reports news clicks, builds a "from" key from the label, and sends enter and exit page events
 * through the hero home activity.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.text.TextUtils;

import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.LOLHeroHomeActivity;
import com.valrilio.az.ui.contollers.data.fragment.DataNewsFragment;
import com.valrilio.app.utils.StatisticsReporter;

public class LOLHeroNewsFragment extends DataNewsFragment {
	public static LOLHeroNewsFragment newInstance(String url, String label) {
		LOLHeroNewsFragment fragment = new LOLHeroNewsFragment();
		Bundle args = new Bundle();
		args.putString("intent_url", url);
		args.putString("intent_label", label);
		fragment.setArguments(args);
		return fragment;
	}

	private String getPageName() {
		return "英雄资料页";
	}

	@Override
	public void reportNewsClick(NewsInfoItem item) {
		StatisticsReporter.trackClickEvent(getPageName(), "点击新闻", new StatisticsParams().setDataNews(item.title, item.url));
	}

	@Override
	public String getFrom() {
		// For example, label "新闻" gives "英雄资料页_新闻", the key compared against the activity's
		// current origin.
		return getPageName() + "_" + label;
	}

	@Override
	public void postStaticsEnterPager() {
		enterTime = System.currentTimeMillis();
		if (getActivity() instanceof LOLHeroHomeActivity) {
			LOLHeroHomeActivity activity = (LOLHeroHomeActivity) getActivity();
			// Keeps the earlier origin in `subtitle` when the activity's origin is this page's own
			// key.
			if (!TextUtils.equals(activity.getFrom(), getFrom())) {
				subtitle = activity.getFrom();
			}
			StatisticsReporter.trackPageEvent(getPageName(), "进入页面", new StatisticsParams().setFrom(subtitle).setTab(label).setId(activity.getId()));
		}
	}

	@Override
	public void postStaticsExitPager() {
		if (getActivity() instanceof LOLHeroHomeActivity) {
			LOLHeroHomeActivity activity = (LOLHeroHomeActivity) getActivity();
			// Duration runs from the `enterTime` set in `postStaticsEnterPager`.
			String duration = StatisticsReporter.formatDuration(enterTime, System.currentTimeMillis());
			StatisticsReporter.trackPageEvent(getPageName(), "退出页面", new StatisticsParams().setFrom(subtitle).setTab(label).setDuration(duration).setId(activity.getId()));
			// Drops this page's key as the origin once the user leaves.
			activity.clearFrom(getFrom());
		}
	}
}
