/*
 * Shows one LOLHeroSkillItemView per RowItem and hands each row its item through setUp. setItems
 * copies the caller's list, with null clearing it, and rebinds everything. onCreateViewHolder
 * builds the item view in code instead of inflating a layout, and Holder casts that view back.
 * Most methods first ask Robust's PatchProxy whether a hot patch handles the call.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.lpl.LOLHeroHanbokOverall;
import com.valrilio.az.ui.contollers.data.cell.lpl.LOLHeroSkillItemView;

import java.util.ArrayList;
import java.util.List;

public class LOLHeroSkillAdapter extends RecyclerView.Adapter{

    public static ChangeQuickRedirect changeQuickRedirect;

    private String pageName;
    /**
     * The adapter's own copy of the rows; the caller's list is not kept.
     */
    private List<LOLHeroHanbokOverall.RowItem> items = new ArrayList<>();
    public void setPageName(String pageName){
        this.pageName = pageName;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8224, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 8223, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only Holder cells are bound; any other holder is left untouched.
        if (viewHolder instanceof Holder){
            LOLHeroHanbokOverall.RowItem item = items.get(i);
            ((Holder) viewHolder).skillView.setUp(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 8222, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The view is built from the parent's context without layout params, so the layout manager
        // supplies default ones when it is added.
        return new Holder(new LOLHeroSkillItemView(viewGroup.getContext()));
    }

    public void setItems(List<LOLHeroHanbokOverall.RowItem> items){
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 8225, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items.clear();
        // A null argument leaves the list empty.
        if (items != null){
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
    public final class Holder extends RecyclerView.ViewHolder{

        public LOLHeroSkillItemView skillView;
        public Holder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder passes a LOLHeroSkillItemView as itemView.
            skillView = (LOLHeroSkillItemView) itemView;
        }
    }
}
