/*
 * Stand-in for ViewPagerIndicator's FixedIndicatorView: the tabs of an IndicatorAdapter side by side
 * in a row. A click selects a tab (unless the adapter gave the tab view its own click listener); the selected tab view is marked selected, tab views that are
 * IPagerTitleViews are told about selection and pager scrolling, and the scroll bar or pager
 * indicator is drawn under the selected tab.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.indicators.PagerIndicator;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs are rebuilt from the adapter on setAdapter and whenever the adapter notifies its observer,
 * reusing the old tab views by position. Pager scrolling stores a position and offset that
 * dispatchDraw uses to move the bar between two tabs. A settled scroll or setCurrentItem clears
 * them, so the bar returns to currentItem. In this stub setCurrentItem ignores its anim flag and
 * the bar jumps at once.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    /** Every tab gets the same width. */
    public static final int SPLITMETHOD_EQUALS = 0;
    /** Tabs share the extra width. */
    public static final int SPLITMETHOD_WEIGHT = 1;
    /** Tabs keep their own widths. */
    public static final int SPLITMETHOD_WRAP = 2;

    private IndicatorAdapter adapter;
    private final Runnable adapterObserver = this::rebuildTabs;
    private final List<View> tabs = new ArrayList<>();
    private int currentItem;
    private int preSelectItem = -1;
    private int splitMethod = SPLITMETHOD_EQUALS;
    private OnItemSelectedListener onItemSelectedListener;
    private OnItemSelectedListener pagerLink;
    private IClickIntercept clickIntercept;
    private ScrollBar scrollBar;
    private PagerIndicator pagerIndicator;
    private int scrollPosition = -1;
    private float scrollOffset;
    private final RectF from = new RectF();
    private final RectF to = new RectF();

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    // ---- adapter and tabs ----

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(adapterObserver);
        }
        boolean sameAdapter = this.adapter == adapter;
        this.adapter = adapter;
        if (!sameAdapter) {
            removeAllViews();
            tabs.clear();
        }
        if (adapter != null) {
            adapter.registerObserver(adapterObserver);
        }
        rebuildTabs();
    }

    @Override
    public IndicatorAdapter getAdapter() {
        return adapter;
    }

    private void rebuildTabs() {
        List<View> old = new ArrayList<>(tabs);
        removeAllViews();
        tabs.clear();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getView(i, i < old.size() ? old.get(i) : null, this);
            if (tab.getParent() instanceof ViewGroup) {
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            final int position = i;
            if (!tab.hasOnClickListeners()) {
                // A tab view with its own click listener (the adapter's) keeps it.
                tab.setOnClickListener(v -> onTabClick(position));
            }
            tabs.add(tab);
            addView(tab, tabParams(tab));
        }
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        updateSelection();
        requestLayout();
        invalidate();
    }

    private LayoutParams tabParams(View tab) {
        ViewGroup.LayoutParams own = tab.getLayoutParams();
        LayoutParams lp = own instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) own)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (own == null) {
            lp.height = LayoutParams.MATCH_PARENT;
        }
        switch (splitMethod) {
            case SPLITMETHOD_EQUALS:
                lp.width = 0;
                lp.weight = 1;
                break;
            case SPLITMETHOD_WEIGHT:
                lp.width = LayoutParams.WRAP_CONTENT;
                lp.weight = 1;
                break;
            default:
                if (own == null || own.width == LayoutParams.MATCH_PARENT || own.width == 0) {
                    lp.width = LayoutParams.WRAP_CONTENT;
                }
                lp.weight = 0;
                break;
        }
        lp.gravity = android.view.Gravity.CENTER_VERTICAL;
        return lp;
    }

    public void setSplitMethod(int splitMethod) {
        if (this.splitMethod != splitMethod) {
            this.splitMethod = splitMethod;
            for (View tab : tabs) {
                tab.setLayoutParams(tabParams(tab));
            }
            requestLayout();
        }
    }

    public int getSplitMethod() {
        return splitMethod;
    }

    @Override
    public View getItemView(int item) {
        return item >= 0 && item < tabs.size() ? tabs.get(item) : null;
    }

    // ---- selection ----

    private void onTabClick(int position) {
        if (clickIntercept != null && clickIntercept.intercepted(position)) {
            return;
        }
        int pre = currentItem;
        setCurrentItem(position, true);
        View view = getItemView(position);
        if (pagerLink != null) {
            pagerLink.onItemSelected(view, position, pre);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(view, position, pre);
        }
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public OnItemSelectedListener getOnItemSelectListener() {
        return onItemSelectedListener;
    }

    /** IndicatorViewPager's own hook, kept apart from the app's listener. */
    void setPagerLink(OnItemSelectedListener pagerLink) {
        this.pagerLink = pagerLink;
    }

    public void setClickIntercept(IClickIntercept clickIntercept) {
        this.clickIntercept = clickIntercept;
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || (adapter != null && item >= adapter.getCount() && adapter.getCount() > 0)) {
            return;
        }
        if (item != currentItem) {
            preSelectItem = currentItem;
            currentItem = item;
        }
        scrollPosition = -1;
        updateSelection();
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public int getPreSelectItem() {
        return preSelectItem;
    }

    private void updateSelection() {
        int count = tabs.size();
        for (int i = 0; i < count; i++) {
            View tab = tabs.get(i);
            boolean selected = i == currentItem;
            tab.setSelected(selected);
            if (tab instanceof IPagerTitleView) {
                IPagerTitleView title = (IPagerTitleView) tab;
                if (selected) {
                    title.onEnter(i, count, 1f, true);
                    title.onSelected(i, count);
                } else {
                    title.onLeave(i, count, 1f, true);
                    title.onDeselected(i, count);
                }
            }
        }
    }

    // ---- pager following ----

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        int count = tabs.size();
        if (positionOffset > 0 && position + 1 < count) {
            boolean forward = currentItem == position;
            View leaving = tabs.get(forward ? position : position + 1);
            View entering = tabs.get(forward ? position + 1 : position);
            float rate = forward ? positionOffset : 1 - positionOffset;
            if (leaving instanceof IPagerTitleView) {
                ((IPagerTitleView) leaving).onLeave(tabs.indexOf(leaving), count, rate, forward);
            }
            if (entering instanceof IPagerTitleView) {
                ((IPagerTitleView) entering).onEnter(tabs.indexOf(entering), count, rate, forward);
            }
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            scrollPosition = -1;
            updateSelection();
            invalidate();
        }
    }

    // ---- bars ----

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setPagerIndicator(PagerIndicator pagerIndicator) {
        this.pagerIndicator = pagerIndicator;
        invalidate();
    }

    @Override
    public PagerIndicator getPagerIndicator() {
        return pagerIndicator;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if ((scrollBar == null && pagerIndicator == null) || tabs.isEmpty()) {
            return;
        }
        int position = scrollPosition >= 0 ? scrollPosition : currentItem;
        float offset = scrollPosition >= 0 ? scrollOffset : 0;
        View a = getItemView(position);
        if (a == null) {
            return;
        }
        View b = offset > 0 ? getItemView(position + 1) : null;
        if (b == null) {
            b = a;
            offset = 0;
        }
        from.set(a.getLeft(), a.getTop(), a.getRight(), a.getBottom());
        to.set(b.getLeft(), b.getTop(), b.getRight(), b.getBottom());
        if (pagerIndicator != null) {
            pagerIndicator.draw(canvas, from, to, offset, getHeight());
        }
        if (scrollBar != null) {
            float center = from.centerX() + (to.centerX() - from.centerX()) * offset;
            int width = Math.round(from.width() + (to.width() - from.width()) * offset);
            scrollBar.draw(canvas, center, width, getHeight());
        }
    }
}
