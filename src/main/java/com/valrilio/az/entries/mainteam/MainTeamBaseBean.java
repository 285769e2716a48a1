/*
 * Groups the data for one team page: tab, pop-up, bottom entries and team info, each behind plain
 * getters and setters. Info holds team identity strings and a History link; Pop describes a pop-up
 * with day and night image strings and a list of PopBt buttons. None of the classes validate or
 * transform values: null fields stay null and are returned as is, so callers must handle any part
 * being absent.
 */
package com.valrilio.az.entries.mainteam;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.data.bean.BottomBean;
import com.valrilio.az.entries.data.bean.TabBean;

import java.util.List;

public class MainTeamBaseBean{
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Team identity: logo, two sport type strings, Chinese and English names, id, background image
	 * and an optional History link.
	 */
	public static class Info{
		public static ChangeQuickRedirect changeQuickRedirect;
		private String logo;
		private String sports_type_cat;
		private String name_cn;
		private String name_en;
		private String id;
		private String bg_image;
		private String sports_type;
		/**
		 * Nested link object; getHistory returns null when none was set.
		 */
		private History history;

		public String getBg_image() {
			return bg_image;
		}

		public History getHistory() {
			return history;
		}

		public String getId() {
			return id;
		}

		public String getLogo() {
			return logo;
		}

		public String getName_cn() {
			return name_cn;
		}

		public String getName_en() {
			return name_en;
		}

		public String getSports_type() {
			return sports_type;
		}

		public String getSports_type_cat() {
			return sports_type_cat;
		}

		public void setBg_image(String bg_image) {
			this.bg_image = bg_image;
		}

		public void setHistory(History history) {
			this.history = history;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public void setName_cn(String name_cn) {
			this.name_cn = name_cn;
		}

		public void setName_en(String name_en) {
			this.name_en = name_en;
		}

		public void setSports_type(String sports_type) {
			this.sports_type = sports_type;
		}

		public void setSports_type_cat(String sports_type_cat) {
			this.sports_type_cat = sports_type_cat;
		}
	}

	/**
	 * Text and target url for one history entry, read and written as public fields.
	 */
	public static class History{
		public String text;
		public String url;
	}
	/**
	 * Pop-up description. Each image has a separate night string, and nothing here chooses between
	 * them; that choice belongs to whoever reads the bean.
	 */
	public static class Pop{
		public static ChangeQuickRedirect changeQuickRedirect;
		private String top_img;
		private String top_img_night;
		private String type;
		private String content;
		private String related_content_type;
		private String title;
		/**
		 * Buttons of the pop-up, kept in whatever order the list holds; null until setBtn runs.
		 */
		private List<PopBt> btn;
		private String bg_type;
		private String bottom_img;
		private String bottom_img_night;
		private String id;
		private String url;
		private String related_content;
		private String img;
		private String pop_type;
		/**
		 * Primitive boolean, so it defaults to false, unlike the string fields, which default to
		 * null.
		 */
		private boolean show_ribbon;

		public String getBg_type() {
			return bg_type;
		}

		public String getBottom_img() {
			return bottom_img;
		}

		public String getBottom_img_night() {
			return bottom_img_night;
		}

		public List<PopBt> getBtn() {
			return btn;
		}

		public String getContent() {
			return content;
		}

		public String getId() {
			return id;
		}

		public String getImg() {
			return img;
		}

		public String getPop_type() {
			return pop_type;
		}

		public String getRelated_content() {
			return related_content;
		}

		public String getRelated_content_type() {
			return related_content_type;
		}

		public boolean getShow_ribbon() {
			return show_ribbon;
		}

		public String getTitle() {
			return title;
		}

		public String getTop_img() {
			return top_img;
		}

		public String getTop_img_night() {
			return top_img_night;
		}

		public String getType() {
			return type;
		}

		public String getUrl() {
			return url;
		}

		public void setBg_type(String bg_type) {
			this.bg_type = bg_type;
		}

		public void setBottom_img(String bottom_img) {
			this.bottom_img = bottom_img;
		}

		public void setBottom_img_night(String bottom_img_night) {
			this.bottom_img_night = bottom_img_night;
		}

		public void setBtn(List<PopBt> btn) {
			this.btn = btn;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setPop_type(String pop_type) {
			this.pop_type = pop_type;
		}

		public void setRelated_content(String related_content) {
			this.related_content = related_content;
		}

		public void setRelated_content_type(String related_content_type) {
			this.related_content_type = related_content_type;
		}

		public void setShow_ribbon(boolean show_ribbon) {
			this.show_ribbon = show_ribbon;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTop_img(String top_img) {
			this.top_img = top_img;
		}

		public void setTop_img_night(String top_img_night) {
			this.top_img_night = top_img_night;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/**
	 * One pop-up button: a background image string and a type string, as public fields.
	 */
	public static class PopBt{
		public String bg_img;
		public String type;
	}

	/**
	 * The four parts of the page; a fresh instance has all four null until set.
	 */
	private TabBean tab;
	private Pop pop;
	private List<BottomBean> bottom;
	private Info info;

	/**
	 * Returns the stored list itself, so callers that modify it change this bean's state.
	 */
	public List<BottomBean> getBottom() {
		return bottom;
	}

	public Info getInfo() {
		return info;
	}

	public Pop getPop() {
		return pop;
	}

	public TabBean getTab() {
		return tab;
	}

	public void setBottom(List<BottomBean> bottom) {
		this.bottom = bottom;
	}

	public void setInfo(Info info) {
		this.info = info;
	}

	public void setPop(Pop pop) {
		this.pop = pop;
	}

	public void setTab(TabBean tab) {
		this.tab = tab;
	}
}
