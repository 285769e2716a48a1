/*
 * Response envelope for a gift reward call, with code, status and msg at the top and a Data
 * payload that carries balances as strings and a list of gifts. Data.gifts starts as an empty
 * list. Each gift picks its logo from the night-mode setting at call time.
 */
package com.valrilio.az.entries.detail.reward;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;

public class RewardGiftResult {
	public int code;
	public boolean status;
	public String msg;
	public Data data;

	public static class Data {
		public int user_id;//用户ID
		public String username;//用户名
		public String remain_gold;//剩余金币
		public String remain_sum;//剩余赠送次数
		public String gold;//消费金币
		public String msg;//提示信息
		public String gift_id;//礼物ID
		public String reward_id;//打赏ID
		public String order_no;//打赏订单号
		public String title;//标题
		public ArrayList<RewardGift> gifts = new ArrayList<>();
	}

	public static class RewardGift {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String id;//礼物ID
		public String name;//名称
		public String logo;
		public String dark_logo;
		public String sum;//打赏次数
		public String sum_text;
		public String show_second;//显示时长 秒
		/**
		 * Gson fills type from either the type key or the g_type key.
		 */
		@SerializedName(value = "type", alternate = {"g_type"})
		public int type;//类型

		public String getLogo() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2562,
					new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			// Dark mode returns dark_logo even when it is null; there is no fallback to logo.
			boolean isDark = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
			return isDark ? dark_logo : logo;
		}

	}
}
