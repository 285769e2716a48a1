/*
 * Forwards a click on a comment's image grid cell: the listener it wraps runs first, then the
 * image at the clicked position goes to the owning view's DiscussListener.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.detail.DiscussBean;

public class ImageItemClickListener
		extends ShortVideoDiscussBeanView.WrappedItemClickListener{

	final ShortVideoDiscussBeanView outerView;
	final DiscussBean discussBean;

	/**
	 * view.super(delegate) supplies the enclosing instance that the inner parent class
	 * WrappedItemClickListener needs.
	 */
	ImageItemClickListener(ShortVideoDiscussBeanView view,
			AdapterView.OnItemClickListener delegate, DiscussBean bean) {
		view.super(delegate);
		this.discussBean = bean;
		outerView = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (PatchProxy.proxy(new Object[]{parent, view, position,id}, this, changeQuickRedirect, false, 17346, new Class[]{AdapterView.class,View.class,int.class,long.class}, Void.TYPE).isSupported) {
			return;
		}

		super.onItemClick(parent, view, position, id);
		// The position must fall inside img_list; for example, a click at position 3 on a
		// three-image list reports nothing.
		if (discussBean != null && discussBean.img_list != null
				&& position < discussBean.img_list.length && outerView.discussListener != null) {
			outerView.discussListener.onImageClick(discussBean.img_list[position]);
		}
	}

	public static ChangeQuickRedirect changeQuickRedirect;
}
