/*
 * Common status and message envelope for wallet responses; subclasses add their own data and
 * inherit isSuccess.
 */
package com.valrilio.az.entries.wallet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BaseMsgObject {
	public static final String STATUS_SUCCESS = "success";
	public static final String STATUS_FAILURE = "failure";
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public String status;
	public String msg;
	
	public boolean isSuccess() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2900, new Class[0],
				boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Calling equalsIgnoreCase on the constant means a null status returns false, while
		// "SUCCESS" or "Success" count as success.
		return STATUS_SUCCESS.equalsIgnoreCase(status);
	}

}
