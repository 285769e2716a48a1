/*
 * A NestedScrollView that passes each scroll position change to at most one registered listener.
 * The base class handles the change first, then the listener receives the view together with the
 * new and old horizontal and vertical offsets. Registering another listener replaces the previous
 * one, and passing null stops the notifications.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ObservableScrollView extends NestedScrollView {

	public interface OnScrollChangedListener {
		public void onScrollChanged2(ObservableScrollView who, int l, int t,
									 int oldl, int oldt);
	}

	public static ChangeQuickRedirect changeQuickRedirect;

	private OnScrollChangedListener scrollListener = null;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs,
								int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (PatchProxy.proxy(new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, false, 29583, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// The base class runs first, so the scroll view's own handling of the change has already
		// happened when the listener is called.
		super.onScrollChanged(l, t, oldl, oldt);

		if (scrollListener != null) {
			scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
		}
	}

	/**
	 * Any listener set earlier is replaced rather than added to.
	 */
	public void setOnScollChangedListener(
			OnScrollChangedListener oScrollListener) {
		this.scrollListener = oScrollListener;
	}

}
