/*
 * Groups the transfer objects for the text-live screen: a count box of codes and expiry values, a
 * pinned-message payload with its flutter items and record, and a bundle of regular and pinned
 * messages from one refresh. Only FlutterBean carries logic, which classifies its url_op.
 */
package com.valrilio.az.entries.detail.textlive;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class TextLiveDTO {

	public static class CountBoxDTO {
		public int locked_num;
		public int top_code;
		public int top_v2_code;
		public int max_sid;
		public int reset_code;
		public long reset_code_expire;
		public String vote_code;
		public String gif_code;
		public String standings_code;
		public String standings_expire;
		public String update;
	}

	public static class StickLiveMessageDTO {
		public int top_code;
		public String type;
		public String update;
		public List<FlutterBean> flutter;
		public List<StickLiveMessage> list;
		public int count;
		public RecordBean record;
	}

	public static class RecordBean {
		public String text;
		public String bgi_url;
		public String append_text;
		public String score;
		public String live_id;
		public String avatar_url;
		public String avatar;
	}

	public static class FlutterBean {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String id;
		public String text;
		public String tag;
		public long close_time;
		public String url_op;
		public String url;
		public String avatar;
		public String live_id;

		/**
		 * TextUtils.equals accepts null, so a missing url_op gives false for both checks. The
		 * match is exact and case-sensitive, so "Card" does not count as a card jump.
		 */
		public boolean isJumpCard() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2568,
					new Class[0], boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
			return TextUtils.equals(url_op, "card");
		}

		public boolean isJumpData() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2567,
					new Class[0], boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
			return TextUtils.equals(url_op, "data");
		}
	}

	public static class TextLiveLoopRefreshDTO {
		/**
		 * Stores both lists as passed, without copying, so later changes to them show through this
		 * object.
		 */
		public TextLiveLoopRefreshDTO(List<LiveMessage> mLiveMessages, List<StickLiveMessage> mStickLiveMessages) {
			this.mLiveMessages = mLiveMessages;
			this.mStickLiveMessages = mStickLiveMessages;
		}

		public List<LiveMessage> mLiveMessages;
		public List<StickLiveMessage> mStickLiveMessages;
	}
}
