/*
 * Feeds a list view with one row per team honor string, and shows each string in a single title
 * view. A row is inflated only when there is none to recycle, and it keeps its title view in a
 * holder stored as its tag. A recycled row reuses that holder and has its title overwritten on
 * each call.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

public class TeamHonorAdapter2 extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The caller's list itself, as the constructor ends by assigning data; a null list makes
     * getCount throw.
     */
    private List<String> honors;

    public TeamHonorAdapter2(List<String> data) {
        this.honors = new ArrayList<>();
        this.honors = data;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8097, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8097, new Class[0], Integer.TYPE)).intValue();
        }
        return this.honors.size();
    }

    @Override
    public Object getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8098, new Class[]{Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8098, new Class[]{Integer.TYPE}, Object.class);
        }
        return this.honors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0, so the list view cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 8099, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 8099, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        TeamHonorViewHolder holder;
        // The holder is created and tagged only on this path. A recycled row is expected to come
        // from this adapter, so getTag yields a TeamHonorViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_honor_item, parent, false);
            holder = new TeamHonorViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (TeamHonorViewHolder) convertView.getTag();
        }
        // Setting the text on every bind keeps a reused row from showing the previous honor.
        holder.titleView.setText(this.honors.get(position));
        return convertView;
    }

    /**
     * Holds the single title view of one row so a recycled row skips findViewById.
     */
    public static class TeamHonorViewHolder {
        public TextView titleView;
    }
}
