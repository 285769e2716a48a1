/*
 * Plays a stream straight from the URL carried on its ZhiboStream, wrapping it in a PlayWay of
 * kind 2. It builds nothing from a bare URL.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.control.PlayWay;

public class StreamPlayWay extends BasePlayStrategy {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public PlayWay buildWay(ZhiboStream zhiboStream) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{zhiboStream}, this, changeQuickRedirect, false, 24542, new Class[]{ZhiboStream.class}, PlayWay.class);
		if (result.isSupported) {
			return (PlayWay) result.result;
		}
		// zhiboStream must not be null; a null or empty url returns null, so callers must check
		// the result.
		String httpUrl = zhiboStream.url;
		if (!TextUtils.isEmpty(httpUrl)) {
			return new PlayWay(2, httpUrl);
		}
		return null;
	}

	@Override
	public PlayWay buildWayFromUrl(String httpUrl) {
		// Always null for this strategy, whatever URL is given.
		return null;
	}
}
