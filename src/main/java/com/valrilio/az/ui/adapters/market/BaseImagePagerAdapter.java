/*
 * Backs an indicator view pager in which each page is an ImageView and each tab shows the same
 * fixed icon. The list given to setItems drives getCount and getItem. getViewForPage creates or
 * reuses an ImageView and passes it, with the item at that position, to the subclass's
 * bindPageImage.
 */
package com.valrilio.az.ui.adapters.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;

import java.util.List;

/**
 * Pager adapter showing one ImageView per item; subclasses bind the image.
 */
public abstract class BaseImagePagerAdapter<E> extends IndicatorViewPager.IndicatorViewPagerAdapterEx {

    /**
     * Null until setItems is called, and getCount treats null as zero pages.
     */
    private List<E> items;
    protected Context context;

    public BaseImagePagerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<E> items) {
        this.items = items;
        // The list is stored as given, not copied, and the pager is then told to rebuild its tabs
        // and pages.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        View tip_view = convertView;
        if (tip_view == null) {
            tip_view = new ImageView(context);
        }
        ((ImageView) tip_view).setImageResource(R.drawable.tab_news_head);
        ((ImageView) tip_view).setScaleType(ImageView.ScaleType.CENTER);
        // getDimension returns pixels as a float, and the cast drops the fraction, so 8.5px
        // becomes 8.
        int pading = (int) context.getResources().getDimension(R.dimen.space_4);
        tip_view.setPadding(pading, 0, pading, 0);
        return tip_view;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        View pager_view = convertView;
        if (pager_view == null) {
            pager_view = new ImageView(context);
            ((ImageView) pager_view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        bindPageImage((ImageView) pager_view, getItem(position), position);
        return pager_view;
    }

    public List<E> getItems() {
        return items;
    }

    public E getItem(int position) {
        return items.get(position);
    }

    public abstract void bindPageImage(ImageView view, E entity, int position);
}
