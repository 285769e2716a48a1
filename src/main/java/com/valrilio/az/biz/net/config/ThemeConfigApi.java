/*
 * Requests theme settings over HTTP and unwraps them from a generic message envelope.
 * fetchThemeConfig returns the raw response text. The static parseThemeConfig extracts the
 * ThemeConfig payload and returns null instead of throwing when anything goes wrong.
 */
package com.valrilio.az.biz.net.config;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.biz.net.BaseHttpRequest;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.config.ThemeConfig;

public class ThemeConfigApi extends BaseHttpRequest {
	public static ChangeQuickRedirect changeQuickRedirect;

	public ThemeConfigApi(Context context) {
		super(context);
	}

	public String fetchThemeConfig() throws Exception {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1329, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		String url = "";

		// No parameters are sent: null is passed for the argument map.
		return request(url, null);
	}

	public static ThemeConfig parseThemeConfig(String response) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 1330, new Class[]{String.class}, ThemeConfig.class);
		if (proxyResult.isSupported) {
			return (ThemeConfig) proxyResult.result;
		}

		try {
			Gson gson = new Gson();
			BaseMesg<ThemeConfig> mesg = gson.fromJson(response,
					new TypeToken<BaseMesg<ThemeConfig>>() {
					}.getType());
			// A null message, for example from empty input, and a missing data field both fall
			// through to the null return. So does any parse exception caught below.
			if (null != mesg && null != mesg.getData()) {
				return mesg.getData();
			}
		} catch (Exception e) {
		}
		return null;
	}
}
