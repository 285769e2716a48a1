/*
 * Adapts a list of strings into rows for an AdapterView, with each row a TextView inflated from
 * the flow item layout. setItems replaces the list contents in place, and getView fills a new or
 * reused view with the string at that position.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluateReasonAdapter extends BaseAdapter {
    ///region 成员变量

    private Context context;
    private List<String> items = new ArrayList<>();

    ///endregion

    ///region 构造函数

    public EvaluateReasonAdapter(Context context) {
        this.context = context;
    }

    ///endregion

    ///region 成员方法

    public void setItems(List<String> dataList) {
        if (items == null) {
            items = new ArrayList<String>();
        }
        items.clear();
        // Copies into the adapter's own list, so later changes to dataList do not reach it; a null
        // dataList makes addAll throw.
        items.addAll(dataList);
    }

    ///endregion

    ///region 继承

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id only names the same string while the list is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated without attaching to the parent; the cast below requires the layout's root
            // view to be a TextView.
            view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_reason_flow, viewGroup, false);
        }
        ((TextView) view).setText(items.get(i));
        return view;
    }

    ///endregion
}
