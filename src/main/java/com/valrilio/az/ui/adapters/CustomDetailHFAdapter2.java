/*
 * Only the section whose type is 4100 gets a visible header, titled with the reply label and that
 * section's item count; every other section's header is hidden and then passed to the superclass
 * binding. Headers are inflated from the layout that getHeaderLayoutId returns. bindHeaderView
 * first offers the call to PatchProxy, which may answer it through changeQuickRedirect instead.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

/**
 * 管理头部总评论
 */
public class CustomDetailHFAdapter2 extends CustomDetailHFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomDetailHFAdapter2(Activity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
    }

    public CustomDetailHFAdapter2(Activity activity, boolean enableSepLine, RecyclerView recyclerView) {
        super(activity, enableSepLine, recyclerView);
    }

    public CustomDetailHFAdapter2(Activity activity, int dimmentColor, RecyclerView recyclerView) {
        super(activity, dimmentColor, recyclerView);
    }

    @Override
    public void bindHeaderView(BaseSectionedHFAdapter.HeaderViewHolder holder, int section) {
        // When the redirect held in changeQuickRedirect reports isSupported, it has handled the
        // call and the binding below is skipped.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(section)}, this, changeQuickRedirect, false, 3241, new Class[]{BaseSectionedHFAdapter.HeaderViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getSectionType(section) == 4100) {
            // 总评论
            holder.itemView.setVisibility(View.VISIBLE);
            // The title is the label plus the section's item count, so a section with 12 items
            // reads "全部回复 12".
            holder.titleView.setText("全部回复 " + getSectionItemCount(section));
        } else {
            // GONE takes the header out of the layout entirely; the superclass still binds it, so
            // its own state stays current while hidden.
            holder.itemView.setVisibility(View.GONE);
            super.bindHeaderView(holder, section);
        }
    }

    @LayoutRes
    @Override
    public int getHeaderLayoutId() {
        return R.layout.item_head_recyclerview3;
    }
}
