/*
 * Holds a list of topics, each carrying its own list of posts, plus a left cover image string and
 * an integer scroll interval. Fields are private and reached only through getters and setters; the
 * nested Topic and Discuss types extend BaseDataBean.
 */
package com.valrilio.az.entries.live;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.data.bean.BaseDataBean;

import java.io.Serializable;
import java.util.List;

public class WorldCupTopicBean implements Serializable {

	private List<Topic> topic_list;
	private String left_cover;
	private int scroll_interval;

	/**
	 * Leaves the list and cover null and the interval zero until setters fill them.
	 */
	public WorldCupTopicBean(){

	}

	public String getLeft_cover() {
		return left_cover;
	}

	public int getScroll_interval() {
		return scroll_interval;
	}

	public List<Topic> getTopic_list() {
		return topic_list;
	}

	public void setLeft_cover(String left_cover) {
		this.left_cover = left_cover;
	}

	public void setScroll_interval(int scroll_interval) {
		this.scroll_interval = scroll_interval;
	}

	public void setTopic_list(List<Topic> topic_list) {
		this.topic_list = topic_list;
	}

	/**
	 * One topic: id, name, url and the posts shown under it, each a Discuss.
	 */
	public static class Topic extends BaseDataBean{
		public static ChangeQuickRedirect changeQuickRedirect;
		private String id;
		private String name;
		private List<Discuss> post_list;
		private String url;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public List<Discuss> getPost_list() {
			return post_list;
		}

		public String getUrl() {
			return url;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPost_list(List<Discuss> post_list) {
			this.post_list = post_list;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/**
	 * A single post entry: an avatar string and a text string.
	 */
	public static class Discuss extends BaseDataBean{
		public static ChangeQuickRedirect changeQuickRedirect;
		private String avatar;
		private String text;

		public String getAvatar() {
			return avatar;
		}

		public String getText() {
			return text;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Stores the given list reference as is, so later changes to that list are visible through
	 * getTopic_list.
	 */
	public WorldCupTopicBean(List<Topic> topic_list, String left_cover
			, int scroll_interval) {
		this.topic_list = topic_list;
		this.left_cover = left_cover;
		this.scroll_interval = scroll_interval;
	}
}
