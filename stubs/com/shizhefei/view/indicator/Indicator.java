/* Stand-in for ViewPagerIndicator's Indicator: a row of tabs built from an IndicatorAdapter, one of them selected. */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.indicators.PagerIndicator;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    IndicatorAdapter getAdapter();

    /** Told when a tab is clicked (also when it is the selected one). */
    void setOnItemSelectListener(OnItemSelectedListener listener);

    OnItemSelectedListener getOnItemSelectListener();

    void setCurrentItem(int item);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    /** The item selected before the current one, -1 before any change. */
    int getPreSelectItem();

    /** The tab view the adapter made for this item, or null. */
    View getItemView(int item);

    /** A bar drawn under the selected tab. */
    void setScrollBar(ScrollBar scrollBar);

    /** A line drawn under the selected tab that follows the pager while it scrolls. */
    void setPagerIndicator(PagerIndicator pagerIndicator);

    PagerIndicator getPagerIndicator();

    /** Follows a pager's scrolling between two pages. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    void setVisibility(int visibility);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Makes the tab views; notifyDataSetChanged rebuilds them. */
    abstract class IndicatorAdapter {
        private final List<Runnable> observers = new ArrayList<>();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            for (Runnable observer : new ArrayList<>(observers)) {
                observer.run();
            }
        }

        void registerObserver(Runnable observer) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }

        void unregisterObserver(Runnable observer) {
            observers.remove(observer);
        }
    }
}
