/*
 * Requests focus on every touch before the normal WebView touch handling runs.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DetailWebView extends WebView {
	public static ChangeQuickRedirect changeQuickRedirect;

	public DetailWebView(Context context) {
		super(context);
	}

	public DetailWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DetailWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public boolean onTouchEvent(MotionEvent event) {

		PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 28710, new Class[]{MotionEvent.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		// Runs for every event type, not only ACTION_DOWN, and the result of requestFocus is
		// ignored.
		requestFocus();
		return super.onTouchEvent(event);
	}
}
