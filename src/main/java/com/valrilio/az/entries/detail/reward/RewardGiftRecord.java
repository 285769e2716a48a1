/*
 * Holds a page of gift reward records with its paging info. Both fields start non-null, as an Info
 * of num 0, per_page 0 and pageno 1 and an empty list, unless the two-argument constructor
 * replaces them. Each record resolves its logo from the stored night-mode setting and turns its
 * show_second text into a number, falling back to 0.
 */
package com.valrilio.az.entries.detail.reward;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class RewardGiftRecord {
	public Info info = new Info(0, 0, 1);
	public List<RewardGiftRecordBean> records = new ArrayList<>();

	public RewardGiftRecord() {}

	/**
	 * Stores both arguments as given, so a null info or records passes straight through.
	 */
	public RewardGiftRecord(Info info, List<RewardGiftRecordBean> records) {
		this.info = info;
		this.records = records;
	}

	public static class Info {
		public int num;
		public int per_page;
		public int pageno;

		public Info(int num, int per_page, int pageno) {
			this.num = num;
			this.per_page = per_page;
			this.pageno = pageno;
		}

		/**
		 * Leaves pageno at the int default 0, unlike the default Info of RewardGiftRecord, which
		 * uses 1.
		 */
		public Info(int num, int per_page) {
			this.num = num;
			this.per_page = per_page;
		}
	}

	/**
	 * Declared as an inner, not static, class, so plain Java construction needs an enclosing
	 * RewardGiftRecord instance.
	 */
	public class RewardGiftRecordBean {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String id;//打赏ID
		public String uid;//用户ID
		public String avatar;//头像
		public String logo;
		public String dark_logo;
		public String username;
		public String gift_id;//礼物ID
		public String gift_name;//礼物名称
		public String show_second;//显示时长 秒
		public String sum;//打赏礼物数量
		public long time;//打赏日期
		public int number;//礼物倍数
		public String platform;//平台
		public String match_id;//赛事ID

		public String getLogo() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2560,
					new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			// Reads the setting on every call and treats a missing value as light mode, so a theme
			// switch shows up on the next call.
			boolean isDark = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
			return isDark ? dark_logo : logo;
		}

		public long getShowSecond() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2561,
					new Class[0], long.class);
			if (result.isSupported) {
				return (Long) result.result;
			}
			// Null or non-numeric text, for example "5s", makes parseLong throw; the catch prints
			// the trace and 0 is returned, while "15" gives 15.
			long second = 0;
			try {
				second = Long.parseLong(show_second);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return second;
		}
	}
}
