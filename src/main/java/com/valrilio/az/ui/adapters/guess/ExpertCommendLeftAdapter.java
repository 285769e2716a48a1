/*
 * Feeds a list of strings into single-TextView rows while skipping the first offset entries, so
 * row n shows items[n + offset]. setItems copies the new strings into the adapter's own list and
 * sets the offset, and getCount and getView both depend on that pair. Both methods ask PatchProxy
 * first and return its result when it is supported.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

public class ExpertCommendLeftAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 数据
     */
    private List<String> items = new ArrayList<String>();
    /**
     * 上下文
     */
    Context context;

    /**
     * 数据偏移量
     */
    private int offset;


    public ExpertCommendLeftAdapter(Context context) {
        // Starts empty with offset 0, so getCount is 0 until setItems is called.
        this.init(context, new ArrayList(), 0);
    }

    private void init(Context context, @NonNull List<String> items, int offset) {
        this.context = context;
        this.items = items;
        this.offset = offset;
    }

    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5064, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // With 5 items and offset 2 the count is 3. If offset exceeds the size, for example 7, it
        // is reset to 0 and all 5 rows show, which also changes what getView reads.
        if(offset <= items.size()){
            return items.size() - offset;
        }else{
            offset = 0;
            return items.size();
        }
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 5065, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = convertView;
        if(view == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.adapter_item_expert_commend_left2,parent,false);
        }
        // The row position is shifted by offset, so row 0 with offset 2 shows items.get(2).
        position = position + offset;
        // The root of the inflated row layout is cast directly to TextView.
        TextView textView = (TextView) view;
        textView.setText(items.get(position));
        return view;
    }

    public void setItems(List<String> items, int offset) {
        if (PatchProxy.proxy(new Object[]{items, new Integer(offset)}, this, changeQuickRedirect, false, 5066,
                new Class[]{List.class, int.class}, void.class).isSupported) {
            return;
        }
        // offset is stored even when items is null, but only a non-null list replaces the contents
        // and triggers notifyDataSetChanged.
        this.offset = offset;
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }

    }
}
