/*
 * Feeds an array of titles to an Indicator as text tabs. getCount follows the array's length.
 * getView reuses or inflates a tab_data_top TextView, then sets its title, a 12 sp text size and
 * equal padding on all sides. getItemLayoutId and applyTextPadding are public and not final, so a
 * subclass can change the layout or padding that getView uses.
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

public class TextIndicatorAdapter extends Indicator.IndicatorAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LayoutInflater inflater;
    /**
     * Taken from App when the adapter is created and used only for resources. Inflation uses the
     * parent's context instead.
     */
    private Context context = App.getContext();
    public String[] titles;

    public TextIndicatorAdapter(String[] titles) {
        this.titles = titles;
    }

    public int getItemLayoutId() {
        return R.layout.tab_data_top;
    }

    public void applyTextPadding(TextView textView) {
        if (!PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 7801, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            // getDimension returns pixels as a float, and the cast truncates, so 10.5 becomes 10.
            int dpPadding = (int) this.context.getResources().getDimension(R.dimen.space_10);
            textView.setPadding(dpPadding, dpPadding, dpPadding, dpPadding);
        }
    }

    @Override
    public int getCount() {
        return this.titles.length;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 7800, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        if (view == null) {
            textView = (TextView) this.inflater.inflate(getItemLayoutId(), viewGroup, false);
            // The transparent background is set only on newly inflated views. Text, size and
            // padding are reset on every call, so recycled tabs show the right title.
            textView.setBackgroundColor(this.context.getResources().getColor(R.color.color_00000000));
        } else {
            textView = (TextView) view;
        }
        textView.setText(this.titles[i]);
        textView.setTextSize(12.0f);
        applyTextPadding(textView);
        return textView;
    }
}
