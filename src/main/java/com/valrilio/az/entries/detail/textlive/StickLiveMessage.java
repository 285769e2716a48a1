/*
 * Pinned live message that adds a pinning duration and end time and defines equality by live_id.
 */
package com.valrilio.az.entries.detail.textlive;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StickLiveMessage extends LiveMessage {
	public int top_minute;//置顶分钟数
	public int close_time;//置顶截至时间

	@Override
	public boolean equals(Object obj) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2566,
				new Class[]{Object.class}, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (obj instanceof StickLiveMessage) {
			String liveId = ((StickLiveMessage) obj).live_id;
			if (liveId != null && live_id != null) {
				if (liveId.equalsIgnoreCase(live_id)) {
					return true;
				}
				return super.equals(obj);
			}
		}
		return false;
	}

	/**
	 * Hides LiveMessage's field of the same name, so the proxy call in equals reads this class's
	 * own hook.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
}
