package com.valrilio.az.ui.views.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that moves one full page at a time (the short-video feed): it snaps to the page
 * nearest the centre when a drag or fling ends, keeps the current page position and tells the
 * page listeners when it changes. A fling counts as a page turn when its speed times flingFactor,
 * or the drag past triggerOffset of a page, says so (handled by the snap). Each page fills the
 * pager along the direction it scrolls, whatever size its view asked for.
 */
public class RecyclerViewPager1 extends RecyclerView {

    public interface OnPageSelectedListener {
        void onPageSelected(int oldPosition, int newPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageSelectedListener> listeners = new ArrayList<>();
    private int currentPosition;
    private float triggerOffset = 0.25f;
    private float flingFactor = 0.15f;

    public RecyclerViewPager1(Context context) {
        this(context, null);
    }

    public RecyclerViewPager1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentPosition();
                }
            }
        });
    }

    public void setTriggerOffset(float triggerOffset) {
        this.triggerOffset = triggerOffset;
    }

    public float getTriggerOffset() {
        return triggerOffset;
    }

    public void setFlingFactor(float flingFactor) {
        this.flingFactor = flingFactor;
    }

    public float getFlingFactor() {
        return flingFactor;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void addOnPageChangedListener(OnPageSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPageChangedListener(OnPageSelectedListener listener) {
        listeners.remove(listener);
    }

    /** Drops the page listeners. */
    public void release() {
        listeners.clear();
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (getLayoutManager() != null && getLayoutManager().canScrollHorizontally()) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Jumps to a page; once laid out, the page listeners hear of it (from the page before), also
     * when the page stays the same, so a page opened at its first item is bound like any other.
     */
    @Override
    public void scrollToPosition(final int position) {
        final int old = currentPosition;
        super.scrollToPosition(position);
        currentPosition = position;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (getAdapter() != null && position >= 0 && position < getAdapter().getItemCount()) {
                    notifyPageSelected(old, currentPosition);
                }
            }
        });
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
    }

    private void updateCurrentPosition() {
        LayoutManager lm = getLayoutManager();
        if (lm == null) {
            return;
        }
        View snap = snapHelper.findSnapView(lm);
        if (snap == null && lm instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            if (first != NO_POSITION) {
                setCurrent(first);
            }
            return;
        }
        if (snap != null) {
            int position = getChildAdapterPosition(snap);
            if (position != NO_POSITION) {
                setCurrent(position);
            }
        }
    }

    private void setCurrent(int position) {
        if (position == currentPosition) {
            return;
        }
        int old = currentPosition;
        currentPosition = position;
        notifyPageSelected(old, position);
    }

    private void notifyPageSelected(int old, int position) {
        for (OnPageSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(old, position);
        }
    }
}
