/*
 * Holds the variant stream URLs of an HLS master playlist, keyed by bandwidth string. putUrl fills
 * it, and callers read it back by key or as a whole map.
 */
package com.valrilio.az.ui.contollers.play.control.m3u8;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.BaseEntity;

import java.util.LinkedHashMap;
import java.util.Map;

public class M3U8 extends BaseEntity {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Keeps insertion order, so the variants iterate in the order they were put. Putting an
	 * existing bandwidth replaces its URL but keeps its place.
	 */
	private Map<String, String> urls = new LinkedHashMap<>();

	/**
	 * Returns the live map itself, so caller edits show up here.
	 */
	public Map<String, String> getUrl() {
		return urls;
	}

	public void putUrl(String bandwidth, String url) {
		if (PatchProxy.proxy(new Object[]{bandwidth, url}, this, changeQuickRedirect, false, 24515, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		urls.put(bandwidth, url);
	}

	public void setUrl(Map<String, String> urls) {
		this.urls = urls;
	}

	public String getUrl(String bandwidth) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{bandwidth}, this, changeQuickRedirect, false, 24516, new Class[]{String.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Null when nothing was stored under this bandwidth.
		return urls.get(bandwidth);
	}

}
