/*
 * Pairs the left and right player of one matchup with their comparison rows and an integer role
 * style. Both player items and the compare list start non-null, and role_style reads 0 until set.
 */
package com.valrilio.az.entries.detail.count.game;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class GamePanelPlayerBean {
	public static ChangeQuickRedirect changeQuickRedirect;
	private GamePanelPlayerItem left = new GamePanelPlayerItem();
	private GamePanelPlayerItem right = new GamePanelPlayerItem();
	private List<GameCompareBean> compare = new ArrayList<>();
	private int role_style;

	public List<GameCompareBean> getCompare() {
		return compare;
	}

	public GamePanelPlayerItem getLeft() {
		return left;
	}

	public GamePanelPlayerItem getRight() {
		return right;
	}

	public int getRole_style() {
		return role_style;
	}

	public void setCompare(List<GameCompareBean> compare2) {
		this.compare = compare2;
	}

	public void setLeft(GamePanelPlayerItem left2) {
		this.left = left2;
	}

	public void setRight(GamePanelPlayerItem right2) {
		this.right = right2;
	}

	public void setRole_style(int role_style2) {
		this.role_style = role_style2;
	}
}
