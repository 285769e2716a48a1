/*
 * Describes one subscription option with a name, a selected flag and two lists of switch settings,
 * base and sub, both of SwitchConfig. Getters return the stored lists themselves, so toggling a
 * switch's flag through them changes this config.
 */
package com.valrilio.az.entries.mainteam;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MainTeamSubscribeConfig implements Serializable{

	public static ChangeQuickRedirect changeQuickRedirect;
	private String name;
	private boolean is_selected;
	private List<SwitchConfig> base;

	public List<SwitchConfig> getBase() {
		return base;
	}

	public boolean getIs_selected() {
		return is_selected;
	}

	public String getName() {
		return name;
	}

	public List<SwitchConfig> getSub() {
		return sub;
	}

	public void setBase(List<SwitchConfig> base) {
		this.base = base;
	}

	public void setIs_selected(boolean is_selected) {
		this.is_selected = is_selected;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSub(List<SwitchConfig> sub) {
		this.sub = sub;
	}

	/**
	 * Declared after its accessors, which Java allows; the field is null until setSub runs.
	 */
	private List<SwitchConfig> sub;

	/**
	 * A single switch: name, title and a selected flag that defaults to false.
	 */
	public static class SwitchConfig implements Serializable{
		public static ChangeQuickRedirect changeQuickRedirect;
		private String name;
		private String title;
		private boolean is_selected;

		public boolean getIs_selected() {
			return is_selected;
		}

		public String getName() {
			return name;
		}

		public String getTitle() {
			return title;
		}

		public void setIs_selected(boolean is_selected) {
			this.is_selected = is_selected;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

}
