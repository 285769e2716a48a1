/*
 * Lists league names as text rows and reports taps to an optional listener by row position. The
 * adapter keeps the list object given to its constructor and reads it directly in getCount and
 * getView. The listener is looked up at tap time, so one set after the rows are bound still
 * receives taps.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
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

public class HomeLeagueAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Replaced by the constructor's argument, which must be non-null since getCount calls size on
     * it.
     */
    private List<String> items = new ArrayList();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public int getLayoutId() {
        return R.layout.item_guess_home_league;
    }

    public HomeLeagueAdapter(Context context2, List<String> items2) {
        this.context = context2;
        this.items = items2;
    }

    public void setOnItemClickListener(OnItemClickListener listener2) {
        this.listener = listener2;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4763, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.items.size();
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 4764, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(getLayoutId(), parent, false);
        }
        ((TextView) convertView).setText(this.items.get(position));
        // A fresh listener is attached on every bind so that a recycled row reports the position
        // it currently shows, captured from the parameter.
        convertView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4765, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (HomeLeagueAdapter.this.listener != null) {
                    HomeLeagueAdapter.this.listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }
}
