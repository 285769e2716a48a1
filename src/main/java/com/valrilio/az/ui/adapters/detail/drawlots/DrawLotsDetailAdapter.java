/*
 * Feeds a draw-lots detail list to an HFAdapter and picks one of three custom views per entry from
 * its mType string. getItemViewTypeHF maps "vs", "group_line" and "group_row" to fixed view types,
 * and onCreateViewHolderHF builds the matching view. onBindViewHolderHF then passes the entry to
 * that view's setUp. setItems replaces the list and notifies through notifyDataSetChangedHF. Each
 * method defers to PatchProxy when its result reports isSupported.
 */
package com.valrilio.az.ui.adapters.detail.drawlots;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.entries.detail.DrawLotsEntry;
import com.valrilio.az.ui.views.detail.drawlots.DrawLotsGroupView;
import com.valrilio.az.ui.views.detail.drawlots.DrawLotsLineView;
import com.valrilio.az.ui.views.detail.drawlots.DrawLotsVsView;

import java.util.ArrayList;
import java.util.List;

public class DrawLotsDetailAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three constants are the only types that onCreateViewHolderHF turns into custom views.
     */
    private final int vsViewType = 2000;
    private final int lineViewType = 2001;
    private final int groupViewType = 2002;

    /**
     * Owned list, refilled by setItems. The HF callbacks use their position as a direct index into
     * it.
     */
    private List<DrawLotsEntry.ListItem> items = new ArrayList<>();

    public void setItems(List<DrawLotsEntry.ListItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 4290, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // A null list clears all rows.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4294, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public int getItemViewTypeHF(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 4293, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // TextUtils.equals handles null, so an entry with a null mType falls through to the base
        // type.
        DrawLotsEntry.ListItem item = items.get(position);
        if (TextUtils.equals(item.mType, "vs")) {
            return vsViewType;
        }

        if (TextUtils.equals(item.mType, "group_line")) {
            return lineViewType;
        }

        if (TextUtils.equals(item.mType, "group_row")) {
            return groupViewType;
        }


        // Any other mType gets the base type. onCreateViewHolderHF gives that type an empty view
        // that nothing is bound to.
        return super.getItemViewTypeHF(position);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4292,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // Dispatch goes by the view's class rather than the view type, so the plain fallback View
        // matches no branch.
        if (holder instanceof Holder) {
            View itemView = holder.itemView;
            if (itemView instanceof DrawLotsVsView) {
                ((DrawLotsVsView) itemView).setUp(items.get(position));
            } else if (itemView instanceof DrawLotsLineView) {
                ((DrawLotsLineView) itemView).setUp(items.get(position));
            } else if (itemView instanceof DrawLotsGroupView) {
                ((DrawLotsGroupView) itemView).setUp(items.get(position));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 4291, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        if (viewType == vsViewType) {
            return new Holder(new DrawLotsVsView(getContext()));
        }

        if (viewType == lineViewType) {
            return new Holder(new DrawLotsLineView(getContext()));
        }

        if (viewType == groupViewType) {
            return new Holder(new DrawLotsGroupView(getContext()));
        }

        // Fallback for every other view type; the view has no content and is never bound.
        return new Holder(new View(getContext()));
    }

    /**
     * A plain holder with no fields, because binding reads the view from itemView.
     */
    public static final class Holder extends RecyclerView.ViewHolder {

        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
