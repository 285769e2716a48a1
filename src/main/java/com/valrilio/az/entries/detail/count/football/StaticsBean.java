/*
 * One statistic row with a left and a right value, a description and two extra value strings;
 * getString formats all five fields into braced text unless PatchProxy supplies the result.
 */
package com.valrilio.az.entries.detail.count.football;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StaticsBean {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String left;
	public String right;
	public String desc;
	public String left_val;
	public String right_val;

	public String getString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2516, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// A null field prints as the text null, so left null gives left='null'.
		return "{" +
				"left='" + left + '\'' +
				", right='" + right + '\'' +
				", desc='" + desc + '\'' +
				", left_val='" + left_val + '\'' +
				", right_val='" + right_val + '\'' +
				'}';
	}
}
