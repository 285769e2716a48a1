/*
 * Mutable event holding a click type, an optional content string and a theme item. Each can be
 * read through a getter and replaced through a setter.
 */
package com.valrilio.az.entries.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.bbs.FThemeItem;

/**
 * bbs 图片浏览点击事件
 */

public class BBSImageClickEvent{
	/**
	 * Codes for clickType. The constructor accepts any int, so these two values are a convention
	 * that nothing enforces.
	 */
	public static final int TYPE_CLICK_PUBLISH = 1;
	public static final int TYPE_CLICK_COMMENT_NUM = 2;
	public static ChangeQuickRedirect changeQuickRedirect;

	private int clickType;
	private String content;
	private FThemeItem info;

	/**
	 * The constructor never sets content, so it stays null until setContent is called.
	 */
	public BBSImageClickEvent(int clickType, FThemeItem info) {
		this.clickType = clickType;
		this.info = info;
	}

    public int getClickType() {
        return clickType;
    }

    public String getContent() {
        return content;
    }

    public FThemeItem getInfo() {
        return info;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInfo(FThemeItem info) {
        this.info = info;
    }
}
