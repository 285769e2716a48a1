/*
 * Serializable holder for a whole vote: a title, a live_id, an int status and the option list.
 * Each option is a LiveMessage.VoteItemBean, whose num text getNumInt turns into an int.
 */
package com.valrilio.az.entries.detail.textlive;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class AllVoteBean implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * title : 本场比赛，你最看好哪个球队？
	 * live_id : 17182513
	 * status : 1
	 * list : [{"text":"阿斯顿维拉 ","num":"66"},{"text":"布伦特福德 ","num":"23"},{"text":"皮后 ","num":"0"}]
	 */

	private String title;
	private String live_id;
	private int status;
	/**
	 * Uses the same option type as LiveMessage.Vote, so one item bean serves both; the list stays
	 * null until set.
	 */
	private List<LiveMessage.VoteItemBean> list;

	public String getTitle() {
		return title;
	}

	public String getLive_id() {
		return live_id;
	}

	public int getStatus() {
		return status;
	}

	public List<LiveMessage.VoteItemBean> getList() {
		return list;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLive_id(String live_id) {
		this.live_id = live_id;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setList(List<LiveMessage.VoteItemBean> list) {
		this.list = list;
	}
}
