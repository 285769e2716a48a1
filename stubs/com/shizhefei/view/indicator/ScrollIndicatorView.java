/*
 * Stand-in for ViewPagerIndicator's ScrollIndicatorView: a FixedIndicatorView in a horizontal scroll
 * view, for more tabs than fit. With split-auto on (the default) tabs that fit share the width
 * equally, tabs that don't keep their own widths; the selected tab is scrolled into view (to the
 * middle with scroll-center on).
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.indicators.PagerIndicator;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final FixedIndicatorView fixedIndicatorView;
    private boolean splitAuto = true;
    private boolean fixLayoutWidth;
    private boolean scrollCenter;
    private boolean touchOutOfParent;
    private int orientation;
    private onScrollChangedListener onScrollChangedListener;
    private OnScreenOrientationChangedListener onScreenOrientationChangedListener;

    public interface onScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnScreenOrientationChangedListener {
        void onOrientationChanged();
    }

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        fixedIndicatorView = new FixedIndicatorView(context);
        addView(fixedIndicatorView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        orientation = context.getResources().getConfiguration().orientation;
        applySplit();
    }

    private void applySplit() {
        fixedIndicatorView.setSplitMethod(splitAuto ? FixedIndicatorView.SPLITMETHOD_EQUALS : FixedIndicatorView.SPLITMETHOD_WRAP);
        setFillViewport(splitAuto || fixLayoutWidth);
    }

    /** With split-auto on, tabs that don't each fit an equal share keep their own widths and scroll. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (splitAuto && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int widest = 0;
            for (int i = 0; i < fixedIndicatorView.getChildCount(); i++) {
                View tab = fixedIndicatorView.getChildAt(i);
                tab.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                widest = Math.max(widest, tab.getMeasuredWidth());
            }
            int count = fixedIndicatorView.getChildCount();
            boolean fits = widest * count <= MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            fixedIndicatorView.setSplitMethod(fits ? FixedIndicatorView.SPLITMETHOD_EQUALS : FixedIndicatorView.SPLITMETHOD_WRAP);
            setFillViewport(fits || fixLayoutWidth);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** On: tabs that fit share the whole width equally; off: tabs keep their own widths. */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        applySplit();
    }

    /** On: the tab row is laid out at least as wide as this view. */
    public void fixLayoutWidthEnable(boolean enable) {
        this.fixLayoutWidth = enable;
        applySplit();
    }

    /** On: the selected tab is scrolled to the middle. */
    public void setScrollCenter(boolean scrollCenter) {
        this.scrollCenter = scrollCenter;
    }

    /** On: while this view is touched, the views around it don't take the gesture (e.g. an outer pager). */
    public void setTouchOutOfParent(boolean touchOutOfParent) {
        this.touchOutOfParent = touchOutOfParent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchOutOfParent && getParent() != null) {
            int action = ev.getActionMasked();
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isClipInChildren() {
        return getClipChildren();
    }

    public void setOnScrollChangedListener(onScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    public void setOnScreenOrientationChangedListener(OnScreenOrientationChangedListener listener) {
        this.onScreenOrientationChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            if (onScreenOrientationChangedListener != null) {
                onScreenOrientationChangedListener.onOrientationChanged();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollToTab(getCurrentItem(), 0, false);
    }

    private void scrollToTab(int item, float offset, boolean smooth) {
        View tab = fixedIndicatorView.getItemView(item);
        if (tab == null || getWidth() == 0) {
            return;
        }
        int target;
        View next = offset > 0 ? fixedIndicatorView.getItemView(item + 1) : null;
        float center = tab.getLeft() + tab.getWidth() / 2f;
        if (next != null) {
            center += (next.getLeft() + next.getWidth() / 2f - center) * offset;
        }
        if (scrollCenter) {
            target = Math.round(center - getWidth() / 2f);
        } else if (tab.getLeft() < getScrollX()) {
            target = tab.getLeft();
        } else if (tab.getRight() > getScrollX() + getWidth()) {
            target = tab.getRight() - getWidth();
        } else {
            return;
        }
        if (smooth) {
            smoothScrollTo(target, 0);
        } else {
            scrollTo(target, 0);
        }
    }

    // ---- Indicator, through the row of tabs ----

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        fixedIndicatorView.setAdapter(adapter);
    }

    @Override
    public IndicatorAdapter getAdapter() {
        return fixedIndicatorView.getAdapter();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        fixedIndicatorView.setOnItemSelectListener(listener);
    }

    @Override
    public OnItemSelectedListener getOnItemSelectListener() {
        return fixedIndicatorView.getOnItemSelectListener();
    }

    void setPagerLink(OnItemSelectedListener pagerLink) {
        fixedIndicatorView.setPagerLink(pagerLink);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        fixedIndicatorView.setCurrentItem(item, anim);
        scrollToTab(fixedIndicatorView.getCurrentItem(), 0, anim);
    }

    @Override
    public int getCurrentItem() {
        return fixedIndicatorView.getCurrentItem();
    }

    @Override
    public int getPreSelectItem() {
        return fixedIndicatorView.getPreSelectItem();
    }

    @Override
    public View getItemView(int item) {
        return fixedIndicatorView.getItemView(item);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        fixedIndicatorView.setScrollBar(scrollBar);
    }

    @Override
    public void setPagerIndicator(PagerIndicator pagerIndicator) {
        fixedIndicatorView.setPagerIndicator(pagerIndicator);
    }

    @Override
    public PagerIndicator getPagerIndicator() {
        return fixedIndicatorView.getPagerIndicator();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fixedIndicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (scrollCenter) {
            scrollToTab(position, positionOffset, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        fixedIndicatorView.onPageScrollStateChanged(state);
    }
}
