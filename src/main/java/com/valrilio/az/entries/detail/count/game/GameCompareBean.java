/*
 * Holds one comparison row: a label plus a left and a right value, each with an optional
 * description. getLeftShowText and getRightShowText return the description when it is non-empty
 * and the raw value otherwise. The plain getters and setters map camelCase names onto the
 * snake_case fields.
 */
package com.valrilio.az.entries.detail.count.game;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class GameCompareBean implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String label;
	private String left;
	private String left_desc;
	private String right;
	private String right_desc;

	public String getLabel() {
		return label;
	}

	public String getLeft() {
		return left;
	}

	public String getLeftDesc() {
		return left_desc;
	}

	public String getLeftShowText() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2518, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Example: left "12" with left_desc "" gives "12"; a non-empty left_desc would be shown in
		// place of left.
		return !TextUtils.isEmpty(left_desc) ? left_desc : left;
	}

	public String getRight() {
		return right;
	}

	public String getRightDesc() {
		return right_desc;
	}

	public String getRightShowText() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2519, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Same rule for the right side; the result is null when neither field is set.
		return !TextUtils.isEmpty(right_desc) ? right_desc : right;
	}

	public void setLabel(String label2) {
		this.label = label2;
	}

	public void setLeft(String left2) {
		this.left = left2;
	}

	public void setLeftDesc(String left_desc2) {
		this.left_desc = left_desc2;
	}

	public void setRight(String right2) {
		this.right = right2;
	}

	public void setRightDesc(String right_desc2) {
		this.right_desc = right_desc2;
	}
}
