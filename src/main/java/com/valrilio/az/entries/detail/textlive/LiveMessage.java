/*
 * Models one text-live message as a flat set of public fields filled from a response, plus a vote,
 * left and right side beans and a transient guess card. The two getters pick between paired
 * fields: getWebpImg prefers img_url_v2 over img_url and getImgOp prefers img_op2 over img_op.
 * Each falls back when the preferred field is null or empty. Nested Vote and VoteItemBean are
 * Serializable, and each patched getter lets a Robust patch answer first.
 */
package com.valrilio.az.entries.detail.textlive;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.GuessData;
import com.valrilio.az.entries.live.LiveLeftRightBean;
import com.valrilio.app.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class LiveMessage {
	public static ChangeQuickRedirect changeQuickRedirect;

	public String live_text;
	public String text_color;//文字颜色
	public String text_url;
	public String url_op;
	public String img_url;
	public String img_url_v2;
	public String img_url_thumb;
	public String img_info;
	public String img_op;
	public String img_op2;
	public String pid_text;
	public String uid;
	public String user_live_text;
	public String reply_text;
	public String event;
	public String user_name;
	//v3接口属性
	public String live_id;
	public String live_time;
	public String user_chn;
	public String user_id;
	public String guess_text;
	public String sn_home_score;
	public String sn_visitor_score;
	public String sn_team_name;
	public String sn_last_name;
	public String sn_wall_clock_as_int;
	public String sn_period;
	public String sn_game_clock;
	public String sn_description;
	public String sn_event_num;
	public String sn_if_pic;
	public String sn_team_id;
	public String sn_msg_type;
	public String sn_locationx;
	public String sn_locationy;
	public String sn_person_id;
	public String event_animate;
	public String[] ua_ping_urls;
	public String[] ua_click_ping_urls;
	public int live_pid;
	public String live_ptime;
	public String score_status;
	/**
	 * Both sides start as empty beans, so they are non-null unless something assigns null.
	 */
	public LiveLeftRightBean left = new LiveLeftRightBean();
	public LiveLeftRightBean right = new LiveLeftRightBean();
	public String guess_data;
	public boolean is_gif;
	public String event_night;
	public Vote vote;
	public boolean text_bold;//是否加粗显示文字
	public String live_sid;

	//卡片对象信息
	public transient GuessData.GuessItem guessItem;

	//v3接口属性 end
	public String getWebpImg() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2563,
				new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		//优先使用v2原图
		return TextUtils.isEmpty(img_url_v2) ? img_url : img_url_v2;
	}

	public String getImgOp() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2564,
				new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// An empty img_op2 ("") counts as missing, so img_op is returned, and that may itself be
		// null.
		if (!TextUtils.isEmpty(img_op2)) {
			return img_op2;
		}
		return img_op;
	}

	public static class Vote implements Serializable {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String title;
		public int status;
		public int mode;
		public static final int VOTE_END = 2;

		/**
		 * Only mode 1 counts as a vote; any other mode, including 0 for an unset field, returns
		 * false.
		 */
		public boolean isVote() {
			if (this.mode == 1) {
				return true;
			}
			return false;
		}

		public List<VoteItemBean> list;
	}

	public static class VoteItemBean implements Serializable {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String text;
		public String num;
		public String id;

		/**
		 * Passes num to ParseUtils.parseIntOrDefault with 0 as the default argument, so a num such
		 * as "66" reads as 66.
		 */
		public int getNumInt() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2565,
					new Class[0], int.class);
			if (result.isSupported) {
				return (Integer) result.result;
			}
			return ParseUtils.parseIntOrDefault(num, 0);
		}
	}
}
