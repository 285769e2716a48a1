/*
 * Holds the ban or pick items for the left and right sides. Both lists start empty, but the
 * setters store whatever reference they get, null included, and the getters return the live lists.
 */
package com.valrilio.az.entries.detail.count.game;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class GameBanPickBean {
	public static ChangeQuickRedirect changeQuickRedirect;
	private List<GameBanPickItem> left = new ArrayList<>();
	private List<GameBanPickItem> right = new ArrayList<>();

	public List<GameBanPickItem> getLeft() {
		return left;
	}

	public List<GameBanPickItem> getRight() {
		return right;
	}

	public void setLeft(List<GameBanPickItem> left) {
		this.left = left;
	}

	public void setRight(List<GameBanPickItem> right) {
		this.right = right;
	}
}
