/*
 * Holds a RecyclerView row whose item view is a container for one externally supplied share view.
 * setContentView moves the given view into that container, so the same view can be reused across
 * rows.
 */
package com.valrilio.az.ui.contollers.detail.tool;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ContentBottomShareViewHolder extends RecyclerView.ViewHolder {
	public static ChangeQuickRedirect changeQuickRedirect;

	public ContentBottomShareViewHolder(ViewGroup container) {
		super(container);
	}

	public void setContentView(View contentView) {
		if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 16636, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}

		// A null view leaves the container unchanged.
		if (contentView == null) return;

		ViewGroup container = getContainer();
		if (container != null) {
			ViewGroup parent = (ViewGroup) contentView.getParent();
			// Nothing happens if the view is already in this container. Otherwise it is detached
			// from any other parent first, because Android refuses to add a view that still has a
			// parent.
			if (parent == null || parent != container) {
				if (parent != null && parent != container) {
					parent.removeView(contentView);
				}
				// Clears the container so it holds only this view.
				container.removeAllViews();
				container.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		} else {
			throw new IllegalStateException("AdvViewHolder itemView can't null!");
		}
	}

	public ViewGroup getContainer() {
		return (ViewGroup) this.itemView;
	}
}
