/*
 * Shows a list of strings as one text row each in an adapter-backed list view. setItems replaces
 * the list and asks the view to redraw; getView then binds each row. Row views are inflated only
 * when none is recycled, and a ViewHolder kept in the view's tag saves repeating the findViewById
 * lookup on reuse. Each public method except getItemId first lets PatchProxy return a patched
 * result.
 */
package com.valrilio.az.ui.contollers.data.adapter;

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

public class HonorListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts empty so getCount returns 0 before setItems is called.
     */
    private List<String> items = new ArrayList<>();

    /**
     * Keeps the caller's list by reference, so later changes to it show only after the next
     * notify; it must not be null, since getCount calls size() on it.
     */
    public void setItems(List<String> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 7986, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        this.items = items;
        // Without this the list view keeps the old count and rows until something else triggers a
        // refresh.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7987,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 7988, new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 7989, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder;
        // A fresh view is inflated, looked up once and tagged; a recycled view skips all of that.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_team_honor_item, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            // Recycled views must come from this adapter, or the tag will not be a ViewHolder and
            // the cast fails.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position));
        return convertView;
    }

    /**
     * Caches the title view of one row so binding only sets text.
     */
    public static class ViewHolder {
        public TextView titleView;
    }
}
