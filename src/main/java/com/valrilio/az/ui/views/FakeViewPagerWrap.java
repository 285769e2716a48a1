package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Shows one page of a fragment PagerAdapter at a time, without swiping: setCurrentItem puts that
 * page's fragment into this frame (through the adapter's instantiateItem, as a ViewPager would)
 * and takes the previous page out.
 */
public class FakeViewPagerWrap extends FrameLayout {

    private PagerAdapter adapter;
    private int currentItem = -1;
    private Object currentObject;

    public FakeViewPagerWrap(Context context) {
        this(context, null);
    }

    public FakeViewPagerWrap(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeViewPagerWrap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
    }

    public void setAdapter(FragmentManager fragmentManager, PagerAdapter adapter) {
        setAdapter(fragmentManager, adapter, true);
    }

    /** The flag is kept for callers; page changes have no animation. */
    public void setAdapter(FragmentManager fragmentManager, PagerAdapter adapter, boolean smoothScroll) {
        if (this.adapter != null && this.adapter != adapter) {
            reset();
        }
        this.adapter = adapter;
        if (adapter != null && adapter.getCount() > 0) {
            setCurrentItem(0);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount() || position == currentItem) {
            return;
        }
        adapter.startUpdate(this);
        if (currentObject != null) {
            adapter.destroyItem(this, currentItem, currentObject);
        }
        currentObject = adapter.instantiateItem(this, position);
        currentItem = position;
        adapter.setPrimaryItem(this, position, currentObject);
        adapter.finishUpdate(this);
    }

    /** Takes the shown page out and forgets the adapter, so a new adapter starts from scratch. */
    public void reset() {
        if (adapter != null && currentObject != null) {
            adapter.startUpdate(this);
            adapter.destroyItem(this, currentItem, currentObject);
            adapter.finishUpdate(this);
        }
        currentObject = null;
        currentItem = -1;
        adapter = null;
    }
}
