/*
 * Supplies one TextView per title to an Indicator tab strip, with getCount reading the titles
 * array and getView binding each title. The layout comes from getItemLayoutId, which subclasses
 * can override for a different item style. A LayoutInflater is created on the first getView and
 * reused afterwards, and applyPadding uses the application context to read a padding dimension.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;

public class TabTitleAdapter extends Indicator.IndicatorAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created from the parent's context on the first getView and reused afterwards.
     */
    private LayoutInflater inflater;
    /**
     * Read from the application at construction, and used only to resolve the padding dimension.
     */
    private Context context = App.getContext();

    /**
     * Public and replaceable; getCount reads its length on every call, so it must not be null.
     */
    public String[] titles;

    public TabTitleAdapter(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 7926, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        TextView textView;
        // The item layout's root must itself be a TextView, since the inflated or recycled view is
        // cast to one.
        if (convertView == null) {
            convertView = inflater.inflate(getItemLayoutId(), parent, false);
            textView = (TextView) convertView;
        }else{
            textView = (TextView) convertView;
        }
        textView.setText(titles[position]);
        // Runs on every bind, so it overrides any size in the layout; the float overload takes sp
        // units.
        textView.setTextSize(12);
        return textView;
    }

    /**
     * 子类可重写此方法，实现自定义的Item样式
     *
     * @return 标签项对应的布局
     */
    public int getItemLayoutId() {
        return R.layout.tab_new_data_top;
    }

    public void applyPadding(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 7927,
                new Class[]{TextView.class}, void.class).isSupported) {
            return;
        }
        // getDimension returns pixels and the cast drops the fraction, so 10.5 becomes 10.
        int padding = (int) context.getResources().getDimension(R.dimen.space_10);
        textView.setPadding(padding,padding,padding,padding);
    }
}
