/*
 * Caps the list handed to the marquee adapter base class at a limit each subclass chooses, then
 * passes it on. Subclasses supply that limit through getMaxItemCount and build the item views.
 */
package com.valrilio.az.ui.contollers.detail.view.marquee;

import android.content.Context;
import android.view.View;

import com.gongwen.marqueen.b_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

public abstract class BaseMarqueeAdapter<T extends View, E> extends b_2<T, E> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseMarqueeAdapter(Context context) {
        super(context);
    }

    @Override
    public void a(List<E> mDatas) {
        //截取list长度
        if (PatchProxy.proxy(new Object[]{mDatas}, this, changeQuickRedirect, false, 17587, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty lists skip the cap and reach the superclass unchanged. For example, 20
        // items with a limit of 10 become items 0 to 9, as a subList view backed by the caller's
        // list.
        if (!CollectionUtils.isEmpty(mDatas)) {
            if (mDatas.size() > getMaxItemCount()) {
                mDatas = mDatas.subList(0, getMaxItemCount());
            }
        }
        super.a(mDatas);
    }

    public abstract int getMaxItemCount();
}
