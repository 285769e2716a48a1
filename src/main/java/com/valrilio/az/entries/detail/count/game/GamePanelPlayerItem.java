/*
 * Holds one player's row in a panel: hero and player identity, avatars, role, score, kda, an MVP
 * flag, and lists of equipment, extra equipment and skills. Only plain getters and setters over
 * private fields; nothing is derived or checked here.
 */
package com.valrilio.az.entries.detail.count.game;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class GamePanelPlayerItem {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Unlike GamePanelPlayerBean's fields, these three lists have no initializer and stay null
	 * until set, so callers must null-check them.
	 */
	private List<String> equip;
	private List<String> equip_ext;
	private List<String> skill;
	/**
	 * A primitive boolean, so it reads false when never set; isMvp returns it.
	 */
	private boolean mvp;
	private String hero_avatar;
	private String hero_id;
	private String hero_name;
	/**
	 * kda and score are held as strings and never parsed here.
	 */
	private String kda;
	private String player_avatar;
	private String player_id;
	private String player_name;
	private String role;
	private String score;

	public List<String> getEquip() {
		return equip;
	}

	public List<String> getEquip_ext() {
		return equip_ext;
	}

	public String getHero_avatar() {
		return hero_avatar;
	}

	public String getHero_id() {
		return hero_id;
	}

	public String getHero_name() {
		return hero_name;
	}

	public String getKda() {
		return kda;
	}

	public String getPlayer_avatar() {
		return player_avatar;
	}

	public String getPlayer_id() {
		return player_id;
	}

	public String getPlayer_name() {
		return player_name;
	}

	public String getRole() {
		return role;
	}

	public String getScore() {
		return score;
	}

	public List<String> getSkill() {
		return skill;
	}

	public boolean isMvp() {
		return mvp;
	}

	public void setEquip(List<String> equip2) {
		this.equip = equip2;
	}

	public void setEquip_ext(List<String> equip_ext2) {
		this.equip_ext = equip_ext2;
	}

	public void setHero_avatar(String hero_avatar2) {
		this.hero_avatar = hero_avatar2;
	}

	public void setHero_id(String hero_id2) {
		this.hero_id = hero_id2;
	}

	public void setHero_name(String hero_name2) {
		this.hero_name = hero_name2;
	}

	public void setKda(String kda2) {
		this.kda = kda2;
	}

	public void setMvp(boolean mvp2) {
		this.mvp = mvp2;
	}

	public void setPlayer_avatar(String player_avatar2) {
		this.player_avatar = player_avatar2;
	}

	public void setPlayer_id(String player_id2) {
		this.player_id = player_id2;
	}

	public void setPlayer_name(String player_name2) {
		this.player_name = player_name2;
	}

	public void setRole(String role2) {
		this.role = role2;
	}

	public void setScore(String score2) {
		this.score = score2;
	}

	public void setSkill(List<String> skill2) {
		this.skill = skill2;
	}
}
