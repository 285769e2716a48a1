/*
 * Carries the settings for starting playback of a channel or stream as a Serializable bean of
 * plain getters and setters with no logic of its own. Serializing it also serializes the
 * ZhiboStream it holds, which must then be serializable whenever that field is set.
 */
package com.valrilio.az.ui.contollers.play.control.method.webview;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.ZhiboStream;

import java.io.Serializable;

public class PlayParameter implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String channel;

	private String channelId;
	private String detailUrl;
	private String from;
	/**
	 * The setter stores and the getter returns the same array reference, so edits through either
	 * side are shared.
	 */
	private String[] hightQuality;
	private String home;

	/**
	 * Stays -1 until setListPosition is called.
	 */
	private int listPosition = -1;
	private String matchId;
	private boolean isNoRequestGetData;
	private boolean isLive;
	private boolean isDownload;

	private String httpHtml;

	private String httpUrl;
	/**
	 * Defaults to SHOW_TYPE_INNER; setShowType accepts any int, not only the two constants below.
	 */
	private int showType = SHOW_TYPE_INNER;
	public static final int SHOW_TYPE_INNER = 0;
	public static final int SHOW_TYPE_EXPLORER = 1;

	/**
	 * Not transient, so Java serialization writes it along with the rest of this object and fails
	 * if its runtime class is not Serializable.
	 */
	private ZhiboStream zhiboStream;
	private String title;
	private String label;
	private String visit;

	public String getChannel() {
		return channel;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public String getFrom() {
		return from;
	}

	public String[] getHightQuality() {
		return hightQuality;
	}

	public String getHome() {
		return home;
	}

	public String getHttpHtml() {
		return httpHtml;
	}

	public String getHttpUrl() {
		return httpUrl;
	}

	public String getLabel() {
		return label;
	}

	public int getListPosition() {
		return listPosition;
	}

	public String getMatchId() {
		return matchId;
	}

	public int getShowType() {
		return showType;
	}

	public String getTitle() {
		return title;
	}

	public String getVisit() {
		return visit;
	}

	public ZhiboStream getZhiboStream() {
		return zhiboStream;
	}

	public boolean isDownload() {
		return isDownload;
	}

	public boolean isLive() {
		return isLive;
	}

	public boolean isNoRequestGetData() {
		return isNoRequestGetData;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	/**
	 * Boolean setters drop the is prefix of their field: setDownload backs isDownload, setLive
	 * backs isLive, setNoRequestGetData backs isNoRequestGetData.
	 */
	public void setDownload(boolean download) {
		isDownload = download;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setHightQuality(String[] hightQuality) {
		this.hightQuality = hightQuality;
	}

	public void setHome(String home) {
		this.home = home;
	}

	public void setHttpHtml(String httpHtml) {
		this.httpHtml = httpHtml;
	}

	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setListPosition(int listPosition) {
		this.listPosition = listPosition;
	}

	public void setLive(boolean live) {
		isLive = live;
	}

	public void setMatchId(String matchId) {
		this.matchId = matchId;
	}

	public void setNoRequestGetData(boolean noRequestGetData) {
		isNoRequestGetData = noRequestGetData;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVisit(String visit) {
		this.visit = visit;
	}

	public void setZhiboStream(ZhiboStream zhiboStream) {
		this.zhiboStream = zhiboStream;
	}
}
