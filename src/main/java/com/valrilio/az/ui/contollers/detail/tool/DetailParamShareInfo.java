/*
 * Supplies share data for a detail page by reading it from a DetailParam. Each getter first gives
 * a hot-fix patch the chance to return its own result, then falls back to the wrapped parameter. A
 * null parameter is allowed and makes every getter return null.
 */
package com.valrilio.az.ui.contollers.detail.tool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.DetailShare;
import com.valrilio.az.ui.contollers.detail.DetailParam;

public class DetailParamShareInfo implements ShareInfoProvider {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * May be null; every getter checks for it before reading.
	 */
	DetailParam detailParam;

	public DetailParamShareInfo(DetailParam detailParam) {
		this.detailParam = detailParam;
	}

	@Override
	public DetailShare getShare() {

		// If a patch handles the call, its result is returned as is and the code below is skipped.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16640, new Class[0], DetailShare.class);
		if (result.isSupported) {
			return (DetailShare) result.result;
		}

		return detailParam != null ? detailParam.getShare() : null;
	}

	@Override
	public String getTitle() {

		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16638, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}

		return detailParam != null ? detailParam.getTitle() : null;
	}

	@Override
	public String getPcUrl() {

		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16637, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}

		// Maps the provider's PC URL onto the parameter's getPc_url field.
		return detailParam != null ? detailParam.getPc_url() : null;
	}

	@Override
	public String getDetailUrl() {

		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16639, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}

		return detailParam != null ? detailParam.getDetailUrl() : null;
	}
}
