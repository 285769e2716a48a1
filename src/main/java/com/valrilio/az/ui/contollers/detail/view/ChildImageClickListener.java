/*
 * Forwards taps in a reply's image grid. The grid's earlier item listener runs first, through the
 * ItemClickForwarder base. Then the tapped image from the bound bean's img_list goes to the owning
 * DiscussBeanView's DiscussListener via onImageClick. DiscussBeanView.addChildView installs one of
 * these per reply.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.detail.DiscussBean;

public class ChildImageClickListener extends DiscussBeanView.ItemClickForwarder {
    public static ChangeQuickRedirect changeQuickRedirect;
    final DiscussBeanView owner;
    final DiscussBean discussBean;

    /**
     * ItemClickForwarder is an inner class of DiscussBeanView, so the owner instance must qualify
     * the super call; owner is also kept to reach its listener later.
     */
    ChildImageClickListener(DiscussBeanView owner, AdapterView.OnItemClickListener wrapped, DiscussBean discussBean) {
        owner.super(wrapped);
        this.owner = owner;
        this.discussBean = discussBean;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 16981, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 16981, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE); return; }
        super.onItemClick(parent, view, position, id);
        // The grid position indexes img_list directly, so a bean without images, or position 2 on
        // a two-image list, skips the callback.
        if (discussBean != null && discussBean.img_list != null && position < discussBean.img_list.length) {
            owner.getOnDiscusssListenner().onImageClick(discussBean.img_list[position]);
        }
    }
}
