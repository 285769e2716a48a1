/*
 * Declares the share data a share action needs from a detail page.
 */
package com.valrilio.az.ui.contollers.detail.tool;

import com.valrilio.az.entries.detail.DetailShare;

public interface ShareInfoProvider {
	DetailShare getShare();
	String getTitle();
	String getPcUrl();
	String getDetailUrl();
}
