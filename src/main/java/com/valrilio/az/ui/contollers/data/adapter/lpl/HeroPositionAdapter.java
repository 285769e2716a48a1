/*
 * Shows a list of non-empty strings in an AdapterView, one TextView row per string. Strings enter
 * through the constructor or setItems into one private list. getCount reports that list's size,
 * and getView binds the string at the requested index. Each of these three methods first hands the
 * call to PatchProxy and returns the hook's result when it reports the call as supported.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

public class HeroPositionAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adapter-owned list. Callers' lists are copied in, not kept, so later changes to them do not
     * reach the adapter.
     */
    private List<String> items=new ArrayList<>();

    public HeroPositionAdapter(List<String> items) {
        if(items!=null){
            for(String item:items){
                // A null list gives an empty adapter, and null or empty strings are dropped:
                // ["Top", "", null] yields a count of 1.
                if(!TextUtils.isEmpty(item)){
                    this.items.add(item);
                }
            }
        }
    }

    public void setItems(List<String> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 8343, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // Clearing first makes this a full replacement, so a null argument leaves the adapter
        // empty.
        this.items.clear();
        if(items!=null){
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8344, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this,
                changeQuickRedirect, false, 8345, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A recycled view is reused only if it is already a TextView; otherwise the row layout is
        // inflated and its root is cast to TextView below.
        if(!(convertView instanceof TextView)){
            convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lol_hero_head_pos_item,parent,false);
        }
        ((TextView)convertView).setText(position<getCount()?items.get(position):"");
        return convertView;
    }
}
