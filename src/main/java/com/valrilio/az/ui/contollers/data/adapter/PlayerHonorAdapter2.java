/*
 * Feeds a list view with one row per player honor, each row showing the honor's season and name.
 * getView inflates a row only when there is no view to recycle, and stores a holder in the view's
 * tag. A recycled row then reuses the two text views kept in that holder instead of looking them
 * up again.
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
import com.valrilio.az.entries.data.bean.FootballPlayerInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PlayerHonorAdapter2 extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Refers to the list passed to the constructor, not to a copy; it must be non-null, because
     * getCount and getView call it directly.
     */
    private List<FootballPlayerInfoBean.HonorBean.ListBean.ListBeanXX> honors;

    public PlayerHonorAdapter2(List<FootballPlayerInfoBean.HonorBean.ListBean.ListBeanXX> data) {
        this.honors = new ArrayList<>();
        this.honors = data;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8033, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8033, new Class[0], Integer.TYPE)).intValue();
        }
        // The list view calls this to decide how many rows to request; each position asked of
        // getItem and getView must be below it.
        return this.honors.size();
    }

    @Override
    public Object getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8034, new Class[]{Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8034, new Class[]{Integer.TYPE}, Object.class);
        }
        return this.honors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 8035, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 8035, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        HonorViewHolder holder;
        // Only a newly inflated row gets a holder set as its tag; a recycled row must come from
        // this adapter, or the cast of getTag fails.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_honor_item, parent, false);
            holder = new HonorViewHolder();
            holder.seasonView = (TextView) convertView.findViewById(R.id.tv_season);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (HonorViewHolder) convertView.getTag();
        }
        // Both fields are set on every call, so a recycled row never shows text left over from the
        // honor it showed before.
        holder.seasonView.setText(this.honors.get(position).getSeason());
        holder.nameView.setText(this.honors.get(position).getName());
        return convertView;
    }

    /**
     * Caches the two text views of one row between recycles; it is filled once when the row is
     * inflated.
     */
    public static class HonorViewHolder {
        public TextView nameView;
        public TextView seasonView;
    }
}
