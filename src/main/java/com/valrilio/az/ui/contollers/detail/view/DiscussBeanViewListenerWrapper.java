/*
 * Forwards every DiscussListener callback from ShortVideoDiscussBeanView to a delegate listener.
 * Each override first hands its arguments to PatchProxy as an Object array, with a matching Class
 * array and a number used by no other method shown here. If PatchProxy reports isSupported, the
 * override returns without calling the delegate. Otherwise it calls the same method on the
 * delegate with the same arguments, but only when the delegate is non-null. The wrapper keeps no
 * other state and adds no logic, so callbacks arrive in whatever order and timing the calling view
 * uses.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.ui.views.htmlview.HtmlView;

/**
 * Description:（只负责转发点击回调）
 */

public class DiscussBeanViewListenerWrapper implements ShortVideoDiscussBeanView.DiscussListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The field is not final and is visible to the package, so code in this package can replace or
     * clear it after construction; while it is null, every callback is dropped.
     */
    ShortVideoDiscussBeanView.DiscussListener delegate;

    /**
     * The constructor is package-private and accepts null, which turns every callback into a no-op
     * until the delegate is set.
     */
    DiscussBeanViewListenerWrapper(ShortVideoDiscussBeanView.DiscussListener l) {
        this.delegate = l;
    }

    @Override
    public void onLongPress(View cancelV, float supportEventX, int supportParentWidth, DiscussBean discuss, DiscussBean parent, View childV, int childIndex) {
        // PatchProxy takes an Object array, so the float and int arguments are boxed as Float and
        // Integer. The Class array keeps the primitive types so the exact signature can be
        // matched.
        if (PatchProxy.proxy(new Object[]{cancelV, new Float(supportEventX), new Integer(supportParentWidth), discuss, parent, childV, new Integer(childIndex)},
                this, changeQuickRedirect, false, 17443,
                new Class[]{View.class, float.class, int.class, DiscussBean.class, DiscussBean.class, View.class, int.class},
                void.class).isSupported) {
            return;
        }
        // All seven arguments pass through in their original order; the wrapper neither reads nor
        // checks any of them, so nulls reach the delegate unchanged.
        if (delegate != null)
            delegate.onLongPress(cancelV, supportEventX, supportParentWidth, discuss, parent, childV, childIndex);
    }

    @Override
    public void onOpposeClick(View cancelV, DiscussBean discuss, DiscussBean parent) {
        if (PatchProxy.proxy(new Object[]{cancelV, discuss, parent}, this, changeQuickRedirect, false, 17445,
                new Class[]{View.class, DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
            return;
        }
        if (delegate != null) delegate.onOpposeClick(cancelV, discuss, parent);
    }

    @Override
    public void onUserClick(View cancelV, DiscussBean discuss, DiscussBean parent) {
        if (PatchProxy.proxy(new Object[]{cancelV, discuss, parent}, this, changeQuickRedirect, false, 17446,
                new Class[]{View.class, DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
            return;
        }
        if (delegate != null) delegate.onUserClick(cancelV, discuss, parent);
    }

    @Override
    public void onSupportClick(View cancelV, DiscussBean discuss, DiscussBean parent) {
        if (PatchProxy.proxy(new Object[]{cancelV, discuss, parent}, this, changeQuickRedirect, false, 17444,
                new Class[]{View.class, DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
            return;
        }
        if (delegate != null) delegate.onSupportClick(cancelV, discuss, parent);
    }

    @Override
    public void onReplyClick(TextView view, DiscussBean discuss, DiscussBean parent) {
        // The first parameter here is a TextView rather than a plain View, and the Class array
        // names TextView to match.
        if (PatchProxy.proxy(new Object[]{view, discuss, parent}, this, changeQuickRedirect, false, 17449,
                new Class[]{TextView.class, DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
            return;
        }

        if (delegate != null) delegate.onReplyClick(view, discuss, parent);
    }

    @Override
    public void onLinkClick(HtmlView view, String url) {
        // The url is forwarded exactly as received, whether it is null or empty.
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 17447,
                new Class[]{HtmlView.class, String.class}, void.class).isSupported) {
            return;
        }
        if (delegate != null) delegate.onLinkClick(view, url);
    }

    @Override
    public void onTextClick(TextView view, DiscussBean discuss, DiscussBean parent) {
        if (PatchProxy.proxy(new Object[]{view, discuss, parent}, this, changeQuickRedirect, false, 17448,
                new Class[]{TextView.class, DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
            return;
        }
        if (delegate != null) delegate.onTextClick(view, discuss, parent);
    }

    @Override
    public void onMoreClick() {
        // This callback has no arguments, so both arrays handed to PatchProxy are empty.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17450, new Class[0], void.class).isSupported) {
            return;
        }
        if (delegate != null) delegate.onMoreClick();
    }

    @Override
    public void onImageClick(DiscussBean.ImageObject imageObject) {
        if (PatchProxy.proxy(new Object[]{imageObject}, this, changeQuickRedirect, false, 17451,
                new Class[]{DiscussBean.ImageObject.class}, void.class).isSupported) {
            return;
        }
        if (delegate != null) delegate.onImageClick(imageObject);
    }

    @Override
    public void onChildClick(ShortVideoDiscussBeanView discussBeanView, View view, DiscussBean parent) {
        // The view that raised the event is passed on as the first argument, so the delegate can
        // tell which ShortVideoDiscussBeanView the child click came from.
        if (PatchProxy.proxy(new Object[]{discussBeanView, view, parent}, this, changeQuickRedirect, false, 17452,
                new Class[]{ShortVideoDiscussBeanView.class, View.class, DiscussBean.class}, void.class).isSupported) {
            return;
        }
        if (delegate != null) delegate.onChildClick(discussBeanView, view, parent);
    }

    @Override
    public void onContentClick(DiscussBean discuss, DiscussBean parent) {
        if (PatchProxy.proxy(new Object[]{discuss, parent}, this, changeQuickRedirect, false, 17453,
                new Class[]{DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
            return;
        }
        if (delegate != null) delegate.onContentClick(discuss, parent);
    }
}
