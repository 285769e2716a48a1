/*
 * Response wrapper that pairs a code and an id with the event payload. data has no initializer and
 * stays null until setData, so a caller must check getData before use.
 */
package com.valrilio.az.entries.detail.count.game;

import com.meituan.robust.ChangeQuickRedirect;

public class GameEventEntity {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String code;
	private GameEventData data;
	private String id;

	public String getCode() {
		return code;
	}

	public GameEventData getData() {
		return data;
	}

	public String getId() {
		return id;
	}

	public void setCode(String code2) {
		this.code = code2;
	}

	public void setData(GameEventData data2) {
		this.data = data2;
	}

	public void setId(String id2) {
		this.id = id2;
	}
}
