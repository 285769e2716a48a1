/*
 * Maps a stream type string to the BasePlayStrategy that handles it. One overload reads the type
 * from a ZhiboStream and the other takes it directly. Both compare the type against fixed strings
 * in order and fall back to NullPlayStrategy for anything unmatched, including null. The string
 * overload knows only a subset of the types, so inner, browser and the like yield a real strategy
 * only through the ZhiboStream overload.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import android.content.Context;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayController;

public class PlayWayFactory {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static BasePlayStrategy createPlayWay(Context activity, ZhiboStream zhiboStream, String httpUrl, String[] hightQuality, WebView playingView, PlayController.DataSourceMarker marker) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, zhiboStream, httpUrl, hightQuality, playingView, marker}, null, changeQuickRedirect, true, 24540, new Class[]{Context.class, ZhiboStream.class, String.class, String[].class, WebView.class, PlayController.DataSourceMarker.class}, BasePlayStrategy.class);
		if (result.isSupported) {
			return (BasePlayStrategy) result.result;
		}
		// zhiboStream must not be null; its type field alone drives the choice below.
		String marker2 = zhiboStream.type;
		if ("auto".equals(marker2)) {
			return new NullPlayStrategy();
		} else if ("match".equals(marker2)) {
			return new BackupUrlPlayStrategy();
		} else if ("stream".equals(marker2)) {
			return new StreamPlayWay();
		} else if ("link".equals(marker2)) {
			return new DirectUrlStrategy(httpUrl);
		} else if ("m3u8decode".equals(marker2)) {
			return new M3u8PlayStrategy();
		} else if ("inner".equals(marker2)) {
			return new InnerPlayStrategy(httpUrl);
		} else if ("inner_browser".equals(marker2)) {
			return new WebUrlPlayStrategy(httpUrl);
		} else if ("client".equals(marker2) && activity != null) {
			return new CallAppPlayStrategy(activity);
		} else if ("match_adv".equals(marker2)) {
			return new RegexPlayStrategy();
		} else if ("browser".equals(marker2)) {
			// Unlike client, the browser, client_recomend and client2 branches pass activity on
			// even when it is null.
			return new BrowserPlayStrategy(activity, httpUrl);
		} else if ("client_recomend".equals(marker2)) {
			return new ProxiedCallAppStrategy(activity);
		} else if ("player".equals(marker2)) {
			return new DirectStreamStrategy();
		} else if ("iframe_auto".equals(marker2) || "iframe_inner".equals(marker2)) {
			return new NullPlayStrategy();
		} else if ("explorer".equals(marker2)) {
			return new InnerPlayStrategy(httpUrl);
		} else if ("applink".equals(marker2)) {
			return new StreamPlayStrategy();
		} else if ("client2".equals(marker2)) {
			return new DeepLinkPlayStrategy(activity);
		} else {
			return new NullPlayStrategy();
		}
	}

	/**
	 * Does the same lookup on a raw type string but covers only auto, match, stream, link,
	 * m3u8decode, client and match_adv; every other type returns NullPlayStrategy here.
	 */
	public static BasePlayStrategy createPlayWay(Context activity, String type, String httpUrl, String[] hightQuality, WebView playingView, PlayController.DataSourceMarker marker) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, type, httpUrl, hightQuality, playingView, marker}, null, changeQuickRedirect, true, 24541, new Class[]{Context.class, String.class, String.class, String[].class, WebView.class, PlayController.DataSourceMarker.class}, BasePlayStrategy.class);
		if (result.isSupported) {
			return (BasePlayStrategy) result.result;
		}
		String marker2 = type;
		if ("auto".equals(marker2)) {
			return new NullPlayStrategy();
		} else if ("match".equals(marker2)) {
			return new BackupUrlPlayStrategy();
		} else if ("stream".equals(marker2)) {
			return new StreamPlayWay();
		} else if ("link".equals(marker2)) {
			return new DirectUrlStrategy(httpUrl);
		} else if ("m3u8decode".equals(marker2)) {
			return new M3u8PlayStrategy();
		} else if ("client".equals(marker2) && activity != null) {
			return new CallAppPlayStrategy(activity);
		} else if ("match_adv".equals(marker2)) {
			return new RegexPlayStrategy();
		} else {
			return new NullPlayStrategy();
		}
	}
}
