/*
 * Wraps a scrolling tab indicator in a LinearLayout and feeds it a row of text labels. The
 * constructors inflate the selector layout and keep its indicator view. The setDataS overloads
 * turn a list or an array into a ShadowItemAdapter. The List forms convert down to the array form,
 * which stores the labels so that getDataAt can map a selected index back to its label. Padding
 * must be stored before the adapter is built, because the adapter copies it when it is
 * constructed.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;

import java.util.List;

/**
 * 阴影效果
 */
public class IndicatorShadowView extends LinearLayout {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class. When that call reports
     * isSupported, the method returns early, and a non-void method returns the patch's result
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ScrollIndicatorView indicatorView;

    /**
     * Labels last passed to the array form of setDataS. This stays null until then, and getDataAt
     * treats null as no data.
     */
    private String[] data;

    /**
     * Horizontal padding for each tab, set only through setDataS(List, int). A value of zero means
     * item views keep their own padding.
     */
    private int padding;

    public IndicatorShadowView(Context context) {
        super(context);
        initView();
    }

    public IndicatorShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IndicatorShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], IndicatorShadowView.this, changeQuickRedirect, false, 13003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The layout is inflated with attachToRoot false and then added explicitly. It must
        // contain indicator_view, or indicatorView stays null and later calls on it throw.
        View addView = LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_data_selector_view, this, false);
        addView(addView);
        indicatorView = addView.findViewById(R.id.indicator_view);
    }

    public IndicatorShadowView setOnItemSelectListener(Indicator.OnItemSelectedListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, IndicatorShadowView.this, changeQuickRedirect, false, 13004, new Class[]{Indicator.OnItemSelectedListener.class}, IndicatorShadowView.class);
        if (proxy.isSupported) {
            return (IndicatorShadowView) proxy.result;
        }
        indicatorView.setOnItemSelectListener(listener);
        return this;
    }

    /**
     * Bounds-checked lookup. For data {"A","B"}, index 1 gives "B", while -1, 2 or a null array
     * give null instead of throwing.
     */
    public String getDataAt(int index) {
        if (data == null || index < 0 || index >= data.length) {
            return null;
        }
        return data[index];
    }

    public void setDataS(String[] data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13005, new Class[]{String[].class}, Void.TYPE).isSupported && data != null) {
            this.data = data;
            // Each call builds a new adapter that replaces the old one, and it captures the
            // padding value current at that moment.
            indicatorView.setAdapter(new ShadowItemAdapter(data, padding));
        }
    }

    public int getCurrentItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13006, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return indicatorView.getCurrentItem();
    }

    /**
     * Padding is written first so that the adapter built further down the chain picks it up. The
     * call then passes through the List overload to the array overload.
     */
    public void setDataS(List<String> data, int padding) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(padding)}, this, changeQuickRedirect, false, 13008, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.padding = padding;
        setDataS(data);
    }

    public void setDataS(List<String> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13007, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        // toArray with a zero-length array returns an array sized to the list; for example, three
        // strings give a String[3].
        setDataS(data.toArray(new String[0]));
    }

    public static class ShadowItemAdapter extends Indicator.IndicatorAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        private LayoutInflater inflater;

        public String[] items;
        public int padding;

        public ShadowItemAdapter(String[] items, int padding) {
            this.items = items;
            this.padding = padding;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {

            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 13009, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            if (inflater == null) {
                LayoutInflater from = LayoutInflater.from(container.getContext());
                inflater = from;
            }
            // The item layout's root must be a ShadowItemView. A recycled convertView is reused as
            // it is, and a new view is inflated only when none is given.
            ShadowItemView itemView = (ShadowItemView) convertView;
            if (itemView == null) {
                itemView = (ShadowItemView) inflater.inflate(R.layout.layout_count_selector_item, container, false);
            }

            // Padding of zero or less leaves the item's existing padding untouched.
            if (padding > 0) {
                itemView.setLeftRightPadding(padding);
            }

            itemView.setText(items[position]);

            return itemView;
        }
    }
}
