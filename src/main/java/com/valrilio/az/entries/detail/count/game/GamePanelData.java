/*
 * Holds a game's panels, a redirect and the label of the panel to show first; getDefaultPosition
 * turns that label into a list index.
 */
package com.valrilio.az.entries.detail.count.game;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class GamePanelData {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String default_label;
	private GameRedirectObj redirect = new GameRedirectObj();
	private List<GamePanelBean> list = new ArrayList();

	/**
	 * Returns the index of the first panel whose label equals default_label, and 0 when list is
	 * null, empty or has no match. Example: labels [A, B, C] with default_label "B" gives 1. A
	 * null default_label matches the first panel whose label is also null.
	 */
	public int getDefaultPosition() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2526, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				GamePanelBean item = list.get(i);
				if (TextUtils.equals(item.getLabel(), default_label)) {
					return i;
				}
			}
		}
		return 0;
	}

	public String getDefault_label() {
		return default_label;
	}

	public List<GamePanelBean> getList() {
		return list;
	}

	public GameRedirectObj getRedirect() {
		return redirect;
	}

	public void setDefault_label(String default_label2) {
		this.default_label = default_label2;
	}

	public void setList(List<GamePanelBean> list2) {
		this.list = list2;
	}

	public void setRedirect(GameRedirectObj redirect2) {
		this.redirect = redirect2;
	}
}
