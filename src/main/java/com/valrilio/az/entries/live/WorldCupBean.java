/*
 * Carries a list of video items with a header, and the header's three make methods each derive a
 * single-section header from one parsed header. Each copies type, top_bg_img and bg_color through
 * setCommonArg, then assigns exactly one section (hot schedules, activities or banners) and leaves
 * the other two null. A method returns null when its section is absent, so a caller can build up
 * to three section headers from one source and drop the nulls. Before any of that, each method
 * lets a Robust patch supply the result instead.
 */
package com.valrilio.az.entries.live;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.app.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class WorldCupBean implements Serializable {
	public List<VideoItemInfo> list;
	public WorldCupHeaderBean headerBean;

	public static class WorldCupHeaderBean implements Serializable {

		public HotScheduleBean hot_schedules;
		public List<WorldCupActivities> activities;
		public List<WorldCupBanner> banners;
		public String bg_color;
		public String top_bg_img;
		public int type;

		/**
		 * Writes the caller's type and this header's background fields into the target; sections
		 * are left to the caller so each make method assigns only its own.
		 */
		private void setCommonArg(int type, WorldCupHeaderBean headerBean) {
			headerBean.type = type;
			headerBean.top_bg_img = top_bg_img;
			headerBean.bg_color = bg_color;
		}

		public static ChangeQuickRedirect changeQuickRedirect;

		public WorldCupHeaderBean makeHotScheduleHeader(int type) {
			// If a loaded Robust patch handles this method, isSupported is true and the patch's
			// result is returned unchanged, skipping the body below.
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2709, new Class[]{int.class}, WorldCupHeaderBean.class);
			if (proxy.isSupported) {
				return (WorldCupHeaderBean) proxy.result;
			}
			if (hot_schedules == null) return null;
			WorldCupHeaderBean headerBean = new WorldCupHeaderBean();
			setCommonArg(type, headerBean);
			// The same HotScheduleBean object is shared, not copied: makeHotScheduleHeader(2)
			// gives type 2, the source's background fields, and null activities and banners.
			headerBean.hot_schedules = hot_schedules;
			return headerBean;
		}

		public WorldCupHeaderBean makeActivitiesHeader(int type) {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2710, new Class[]{int.class}, WorldCupHeaderBean.class);
			if (proxy.isSupported) {
				return (WorldCupHeaderBean) proxy.result;
			}
			if (CollectionUtils.isEmpty(activities)) return null;
			WorldCupHeaderBean headerBean = new WorldCupHeaderBean();
			setCommonArg(type, headerBean);
			// Shares the source list, so later changes to the list through either header show in
			// both.
			headerBean.activities = activities;
			return headerBean;
		}

		public WorldCupHeaderBean makeBannerHeader(int type) {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2711, new Class[]{int.class}, WorldCupHeaderBean.class);
			if (proxy.isSupported) {
				return (WorldCupHeaderBean) proxy.result;
			}
			if (CollectionUtils.isEmpty(banners)) return null;
			WorldCupHeaderBean headerBean = new WorldCupHeaderBean();
			setCommonArg(type, headerBean);
			headerBean.banners = banners;
			return headerBean;
		}
	}

	public static class WorldCupActivities implements Serializable {

		public String url;
		public String text;
		public String icon;
	}

	public static class WorldCupBanner implements Serializable {
		public String url;
		public String title;
		public String cover;
		public String model;
	}

	public static class HotScheduleBean implements Serializable {

		public String bg_color;
		public List<MatchItem> list;
		public String tab_img_android;
	}
}
