/*
 * Holds one labelled panel of a game's data: team info, ban and pick lists per side, comparison
 * rows, tower and extra versus rows, per-player pairs and two side colours. Every object and list
 * field starts non-null, so a fresh panel can be read without null checks, but the setters store
 * whatever they get, null included. Getters return the stored references, so changing a returned
 * list changes this panel. GamePanelData matches label against its default label to choose the
 * starting index.
 */
package com.valrilio.az.entries.detail.count.game;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class GamePanelBean {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String label;
	private GameTeamObj team = new GameTeamObj();
	private GameBanPickBean ban = new GameBanPickBean();
	private GameBanPickBean pick = new GameBanPickBean();
	private List<GameCompareBean> compare = new ArrayList<>();
	private List<GameCompareBean> vs = new ArrayList<>();
	/**
	 * A single comparison row, unlike the lists vs and vs_ext.
	 */
	private GameCompareBean vs_tower = new GameCompareBean();
	private List<GameCompareBean> vs_ext = new ArrayList<>();
	private List<GamePanelPlayerBean> player = new ArrayList<>();
	/**
	 * Both colours stay null until set, and nothing here checks their format.
	 */
	private String left_color;
	private String right_color;

	public GameBanPickBean getBan() {
		return ban;
	}

	public List<GameCompareBean> getCompare() {
		return compare;
	}

	public String getLabel() {
		return label;
	}

	public String getLeft_color() {
		return left_color;
	}

	public GameBanPickBean getPick() {
		return pick;
	}

	public List<GamePanelPlayerBean> getPlayer() {
		return player;
	}

	public String getRight_color() {
		return right_color;
	}

	public GameTeamObj getTeam() {
		return team;
	}

	public List<GameCompareBean> getVs() {
		return vs;
	}

	public List<GameCompareBean> getVs_ext() {
		return vs_ext;
	}

	public GameCompareBean getVs_tower() {
		return vs_tower;
	}

	public void setBan(GameBanPickBean ban2) {
		this.ban = ban2;
	}

	public void setCompare(List<GameCompareBean> compare2) {
		this.compare = compare2;
	}

	public void setLabel(String label2) {
		this.label = label2;
	}

	public void setLeft_color(String left_color2) {
		this.left_color = left_color2;
	}

	public void setPick(GameBanPickBean pick2) {
		this.pick = pick2;
	}

	public void setPlayer(List<GamePanelPlayerBean> player2) {
		this.player = player2;
	}

	public void setRight_color(String right_color2) {
		this.right_color = right_color2;
	}

	public void setTeam(GameTeamObj team2) {
		this.team = team2;
	}

	public void setVs(List<GameCompareBean> vs2) {
		this.vs = vs2;
	}

	public void setVs_ext(List<GameCompareBean> vs_ext2) {
		this.vs_ext = vs_ext2;
	}

	public void setVs_tower(GameCompareBean vs_tower2) {
		this.vs_tower = vs_tower2;
	}
}
