/*
 * Builds the footer that sits below a comment list, choosing between the normal footer state and a
 * muted prompt row. While comments are hidden, showNormal turns the footer into a clickable prompt
 * that reuses the load-more listener. Callers set the visibility flag before showNormal runs; the
 * method reads it on each call.
 */
package com.valrilio.az.ui.contollers.detail.tool;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.ui.mvc.MvcHelperFactory;

public class CommentHintView extends MvcHelperFactory.DefaultLoadViewFactory {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Defaults to false, so the prompt row shows until setCommentsVisible(true) is called.
	 */
	private boolean commentsVisible;

	public void setCommentsVisible(boolean visible) {
		this.commentsVisible = visible;
	}

	@Override
	public void showNormal() {

		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16641, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		if (commentsVisible) {
			super.showNormal();
		} else {
			// setDimmed runs first only for its state change; the text and background colors it
			// sets are replaced by the next lines.
			setDimmed(1);
			footView.setText("点击显示评论");
			footView.setOnClickListener(onClickLoadMoreListener);
			footView.setTextColor(context.getResources().getColor(R.color.color_aaaaaa));
			footView.setBackgroundColor(context.getResources().getColor(R.color.color_e8e8e8));
		}
	}

	public void setDimmed(int value) {

		if (PatchProxy.proxy(new Object[]{Integer.valueOf(value)}, this, changeQuickRedirect, false, 16642, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		// Switches to the normal state, then mutes the footer with a lighter text color and no
		// background.
		setState(STATE_NORMAL);
		footView.setTextColor(context.getResources().getColor(R.color.color_a5a5a5));
		footView.setBackgroundColor(Color.TRANSPARENT);
	}
}
