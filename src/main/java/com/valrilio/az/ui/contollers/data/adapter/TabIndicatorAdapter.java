/*
 * Supplies text tabs for an Indicator from a plain title array, one tab per title. getView
 * inflates or reuses a tab view, finds its TextView, sets the title and a fixed text size, then
 * hands the view to decorateTab. getTextSize, getLayoutId and decorateTab are public hooks that a
 * subclass can override to change the size, the layout or the styling. The default decoration pads
 * every side by the space_10 dimension, read through the application context.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;

public class TabIndicatorAdapter extends Indicator.IndicatorAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily on the first getView call from the container's context, then reused for every
     * later tab.
     */
    private LayoutInflater inflater;

    /**
     * Public and used as is: getCount is its length, so the array must be non-null, and replacing
     * it changes the tab count.
     */
    public String[] titles;

    private Context context = App.getContext();

    public TabIndicatorAdapter(String[] titles2) {
        this.titles = titles2;
    }

    public void applyPadding(TextView result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 8137, new Class[]{TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 8137, new Class[]{TextView.class}, Void.TYPE);
            return;
        }
        // getDimension returns pixels as a float, and the cast truncates it, so a value of 10.5
        // becomes 10.
        int padding = (int) this.context.getResources().getDimension(R.dimen.space_10);
        result.setPadding(padding, padding, padding, padding);
    }

    @Override
    public int getCount() {
        return this.titles.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 8136, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 8136, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        } else if (this.inflater == null) {
            this.inflater = LayoutInflater.from(container.getContext());
        }
        TextView result;
        int textSize = getTextSize();
        // The tab's TextView is either the layout's root or its child with id tv. The same check
        // runs on a recycled view, because a layout whose root is not a TextView is only reachable
        // through that child.
        if (convertView == null) {
            convertView = this.inflater.inflate(getLayoutId(), container, false);
            if (convertView instanceof TextView) {
                result = (TextView) convertView;
            } else {
                result = (TextView) convertView.findViewById(R.id.tv);
            }
        } else if (convertView instanceof TextView) {
            result = (TextView) convertView;
        } else {
            result = (TextView) convertView.findViewById(R.id.tv);
        }
        result.setText(this.titles[position]);
        // TextView.setTextSize(float) reads the value in sp, so the default gives 12sp text.
        result.setTextSize((float) textSize);
        decorateTab(result, position);
        // convertView is returned, not result, so when the text sits inside another view, the
        // whole layout becomes the tab.
        return convertView;
    }

    /**
     * Hook that a subclass can override; the base value is read on each getView call.
     */
    public int getTextSize() {
        return 12;
    }

    public int getLayoutId() {
        return R.layout.tab_data_top;
    }

    /**
     * Runs after the title and text size are set, so an override can restyle the text with the
     * final content in place; the base version only pads.
     */
    public void decorateTab(TextView result, int position) {
        if (PatchProxy.isSupport(new Object[]{result, new Integer(position)}, this, changeQuickRedirect, false, 8138, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{result, new Integer(position)}, this, changeQuickRedirect, false, 8138, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        applyPadding(result);
    }
}
