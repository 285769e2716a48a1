/*
 * Response wrapper holding a code, an id and the panel payload. data starts as an empty
 * GamePanelData, so getData returns non-null unless setData was given null.
 */
package com.valrilio.az.entries.detail.count.game;

import com.meituan.robust.ChangeQuickRedirect;

public class GamePanelObj {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String code;
	private String id;
	private GamePanelData data = new GamePanelData();

	public String getCode() {
		return code;
	}

	public GamePanelData getData() {
		return data;
	}

	public String getId() {
		return id;
	}

	public void setCode(String code2) {
		this.code = code2;
	}

	public void setData(GamePanelData data2) {
		this.data = data2;
	}

	public void setId(String id2) {
		this.id = id2;
	}
}
