/*
 * Shows a short text in a floating, non-interactive window over an activity, and hides it one
 * second after the latest update. The constructor attaches the view once and show() may then be
 * called any number of times. dismiss() detaches the view, so it must come last and run only once.
 */
package com.valrilio.az.ui.contollers.space.city;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

public class LetterOverlayWindow {

	private TextView overlayText;
	private WindowManager windowManager;
	/**
	 * Pending hide job from the latest show(). It is kept so that a newer call or dismiss() can
	 * cancel it.
	 */
	private Runnable hideTask;

	public LetterOverlayWindow(Activity activity) {
		overlayText = (TextView) LayoutInflater.from(activity).inflate(R.layout.overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		// The window is neither focusable nor touchable, so key and touch input still reach the
		// activity beneath it. The translucent format lets the view draw with transparency.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION,
				LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayText, params);
	}

	public void show(String text) {
		// When the patch proxy reports a redirect for this method, the call is handed to it and
		// the body below is skipped. The same guard opens the other methods here.
		if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 25604, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[]{text}, this, changeQuickRedirect, false, 25604, new Class[]{String.class}, Void.TYPE);
			return;
		}
		// Cancelling the earlier hide restarts the one-second timer on each call, so text from
		// rapid calls stays up until 1000 ms after the last one.
		overlayText.removeCallbacks(hideTask);
		overlayText.setVisibility(View.VISIBLE);
		overlayText.setText(text);
		overlayText.postDelayed(hideTask = new Runnable() {

			@Override
			public void run() {
				if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25606, new Class[0], Void.TYPE)){
					PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 25606, new Class[0], Void.TYPE);
				}else{
			          overlayText.setVisibility(View.GONE);					
				}
			}
		}, 1000);
	}

	public void dismiss() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25605, new Class[0], Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 25605, new Class[0], Void.TYPE);
		}else{
			// The hide job is cancelled before removal so it cannot run against a detached view.
			overlayText.removeCallbacks(hideTask);
			windowManager.removeView(overlayText);			
		}
	}
	 /**
	  * Static redirect handle read by the PatchProxy checks in this class.
	  */
	 public static ChangeQuickRedirect changeQuickRedirect;
}
