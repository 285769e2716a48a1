/*
 * Places the last child as a panel whose top comes from a slide offset: 0 leaves panelHeight
 * showing above the bottom padding, 1 raises it by the full slide range, and negative values lower
 * it towards hidden. Measuring fixes the slide range, layout places the panel from the current
 * offset, and a ViewDragHelper moves it by finger or animation, reporting each move through
 * onPanelMoved. When motion ends, settle maps the final offset back to a resting state and tells
 * the listeners. Until the first layout after creation or attach, state changes only set the
 * offset instead of animating.
 */
package com.valrilio.az.ui.views.slidinguppanel;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layout whose last child is a panel sliding up over the other children. The panel rests
 * collapsed (only {@link #getPanelHeight()} of it showing, 0 by default), expanded (filling the
 * layout), anchored (at {@link #getAnchorPoint()} of its range) or hidden. It is dragged by
 * touch; when a scrollable view is set, a drag down over it only moves the panel once that view
 * is scrolled to its top.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * DRAGGING marks motion in progress, by finger or by animation; the other four are resting
     * states that settle chooses from the offset.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    /** Told of the panel's moves and resting states. */
    public interface PanelSlideListener {
        /** @param slideOffset 0 when collapsed, 1 when expanded */
        void onPanelSlide(View panel, float slideOffset);

        /**
         * Called only when the state actually changes, including moves into and out of DRAGGING.
         */
        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /** A listener with empty bodies, to override only what's needed. */
    public static class SimplePanelSlideListener implements PanelSlideListener {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {
        }

        @Override
        public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        }
    }

    private static final float MIN_FLING_VELOCITY = 400; // dp per second

    private final ViewDragHelper dragHelper;
    /**
     * Copy-on-write, so a callback may add or remove listeners while the loops in
     * setPanelStateInternal and onPanelMoved iterate.
     */
    private final List<PanelSlideListener> listeners = new CopyOnWriteArrayList<>();
    private View slideableView;
    private View scrollableView;
    private int panelHeight;
    /**
     * The default of 1 makes ANCHORED the same position as EXPANDED and turns off the three-way
     * snapping in onViewReleased.
     */
    private float anchorPoint = 1f;
    private float slideOffset;
    /**
     * Pixels the panel top travels between collapsed and expanded; recomputed in each measure as
     * the panel's height minus panelHeight.
     */
    private int slideRange;
    private PanelState state = PanelState.COLLAPSED;
    /**
     * Kept so that saving during a drag stores a resting state instead of DRAGGING.
     */
    private PanelState lastNotDraggingState = PanelState.COLLAPSED;
    private boolean touchEnabled = true;
    /**
     * Set at construction, attach and detach and cleared at the end of onLayout; while it is set,
     * state changes jump instead of animating.
     */
    private boolean firstLayout = true;
    private float initialMotionY;
    private float initialMotionX;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // A sensitivity of 0.5 doubles the helper's touch slop, which is the threshold
        // onInterceptTouchEvent checks.
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragCallback());
        // Converts dp per second to pixels: at density 2, releases slower than 800 px/s report
        // zero velocity, so onViewReleased snaps by position.
        dragHelper.setMinVelocity(MIN_FLING_VELOCITY * density);
    }

    // ---- public API ----

    public PanelState getPanelState() {
        return state;
    }

    /** Moves the panel to a resting state (animated once laid out). DRAGGING is ignored. */
    public void setPanelState(PanelState newState) {
        if (newState == null || newState == PanelState.DRAGGING) {
            return;
        }
        // Cuts short any settle animation still running before a new target is chosen.
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {
            dragHelper.abort();
        }
        // Before the first layout, or with no panel, there is nothing to animate, so only the
        // state and offset are recorded for onLayout.
        if (firstLayout || slideableView == null) {
            setPanelStateInternal(newState);
            return;
        }
        if (newState == state) {
            return;
        }
        // A hidden panel is INVISIBLE, so it is made visible again before it slides back.
        if (state == PanelState.HIDDEN) {
            slideableView.setVisibility(View.VISIBLE);
            requestLayout();
        }
        smoothSlideTo(offsetFor(newState));
    }

    /** @deprecated use {@link #addPanelSlideListener}; this replaces all listeners. */
    @Deprecated
    public void setPanelSlideListener(PanelSlideListener listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        // Duplicates are ignored, so a listener added twice is still called once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    /** The list inside the panel: the panel is only dragged down once it is at its top. */
    public void setScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
    }

    public View getScrollableView() {
        return scrollableView;
    }

    /** Visible height of the collapsed panel, in pixels. */
    public void setPanelHeight(int panelHeight) {
        // Negative heights become 0, and a collapsed panel then sits entirely below the padded
        // area.
        this.panelHeight = Math.max(0, panelHeight);
        requestLayout();
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    /** Where ANCHORED rests: 0 is collapsed, 1 expanded. */
    public void setAnchorPoint(float anchorPoint) {
        // Values outside (0, 1] are ignored and the previous anchor is kept.
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
            requestLayout();
        }
    }

    public float getAnchorPoint() {
        return anchorPoint;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        // Touch is refused while hidden or without a panel, whatever setTouchEnabled was given.
        return touchEnabled && slideableView != null && state != PanelState.HIDDEN;
    }

    public float getSlideOffset() {
        return slideOffset;
    }

    // ---- state ----

    private float offsetFor(PanelState s) {
        switch (s) {
            case EXPANDED:
                return 1f;
            case ANCHORED:
                return anchorPoint;
            case HIDDEN:
                // Lowers the top by exactly panelHeight: with panelHeight 100 and range 400 this
                // gives -0.25, which puts the top at the bottom padding edge; Math.max avoids
                // dividing by a zero range.
                return -(float) panelHeight / Math.max(1, slideRange);
            case COLLAPSED:
            default:
                return 0f;
        }
    }

    private void setPanelStateInternal(PanelState newState) {
        // Repeats are dropped, so listeners hear only real transitions.
        if (state == newState) {
            return;
        }
        PanelState old = state;
        state = newState;
        if (newState != PanelState.DRAGGING) {
            lastNotDraggingState = newState;
        }
        // Before the first layout the offset follows the state directly, and a layout is requested
        // to place the panel there.
        if (firstLayout) {
            slideOffset = offsetFor(newState);
            requestLayout();
        }
        for (PanelSlideListener l : listeners) {
            // The panel passed here can be null when the state is set before any child exists.
            l.onPanelStateChanged(slideableView, old, newState);
        }
    }

    private int panelTopFor(float offset) {
        // With measured height 1000, no bottom padding, panelHeight 100 and range 700, offset 0
        // gives top 900, 0.5 gives 550 and 1 gives 200; the int cast truncates.
        int collapsedTop = getMeasuredHeight() - getPaddingBottom() - panelHeight;
        return (int) (collapsedTop - offset * slideRange);
    }

    private float offsetForTop(int top) {
        int collapsedTop = getMeasuredHeight() - getPaddingBottom() - panelHeight;
        // Inverse of panelTopFor; with a zero range every top maps to offset 0 instead of dividing
        // by zero.
        return slideRange == 0 ? 0 : (float) (collapsedTop - top) / slideRange;
    }

    private void smoothSlideTo(float offset) {
        if (slideableView == null) {
            return;
        }
        int top = panelTopFor(offset);
        // smoothSlideViewTo returns false when the panel is already at the target, so the move and
        // settle are applied at once; otherwise computeScroll drives frames until the helper goes
        // idle.
        if (dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), top)) {
            setPanelStateInternal(PanelState.DRAGGING);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            onPanelMoved(top);
            settle();
        }
    }

    private void onPanelMoved(int top) {
        slideOffset = offsetForTop(top);
        for (PanelSlideListener l : listeners) {
            l.onPanelSlide(slideableView, slideOffset);
        }
    }

    private void settle() {
        if (slideableView == null) {
            return;
        }
        // Reads the offset from the real top, because a drag may stop between snap points.
        slideOffset = offsetForTop(slideableView.getTop());
        PanelState target;
        // Within 0.001 of 1 is EXPANDED and within 0.001 of 0 is COLLAPSED; anything lower is
        // HIDDEN and made INVISIBLE, and every other offset counts as ANCHORED, even away from the
        // anchor point.
        if (slideOffset >= 0.999f) {
            target = PanelState.EXPANDED;
        } else if (slideOffset <= 0.001f && slideOffset >= -0.001f) {
            target = PanelState.COLLAPSED;
        } else if (slideOffset < 0) {
            target = PanelState.HIDDEN;
            slideableView.setVisibility(View.INVISIBLE);
        } else {
            target = PanelState.ANCHORED;
        }
        setPanelStateInternal(target);
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation one step and asks for another frame while the helper is
        // still settling.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    // ---- layout ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // The last child is the panel; onViewAdded and onViewRemoved keep this true as
            // children change.
            slideableView = getChildAt(getChildCount() - 1);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        slideableView = getChildAt(getChildCount() - 1);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        slideableView = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Makes the next layout place the panel from its state instead of from the old offset.
        firstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        firstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the spec sizes whatever their mode, so under AT_MOST the layout fills all the
        // space it is offered.
        setMeasuredDimension(width, height);
        int innerW = width - getPaddingLeft() - getPaddingRight();
        int innerH = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int h = innerH;
            if (child != slideableView) {
                // Other children stop panelHeight short of the bottom, ending where the collapsed
                // panel starts.
                h = innerH - panelHeight;
            }
            child.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
            if (child == slideableView) {
                // An inner height of 1000 and panelHeight 100 give the panel 1000 px and a range
                // of 900.
                slideRange = Math.max(0, child.getMeasuredHeight() - panelHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Derives the offset from the state, which covers states set or restored before the view
        // had a size.
        if (firstLayout) {
            slideOffset = offsetFor(state);
            if (slideableView != null) {
                slideableView.setVisibility(state == PanelState.HIDDEN ? INVISIBLE : VISIBLE);
            }
        }
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child starts at the left padding; only the panel's top depends on the offset.
            int top = child == slideableView ? panelTopFor(slideOffset) : getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        firstLayout = false;
    }

    // ---- touch ----

    private boolean isUnder(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        // Compares screen positions so that a view nested anywhere inside can be tested; x and y
        // are relative to this layout.
        int[] viewLoc = new int[2];
        int[] parentLoc = new int[2];
        view.getLocationOnScreen(viewLoc);
        getLocationOnScreen(parentLoc);
        float sx = parentLoc[0] + x;
        float sy = parentLoc[1] + y;
        return sx >= viewLoc[0] && sx < viewLoc[0] + view.getWidth()
                && sy >= viewLoc[1] && sy < viewLoc[1] + view.getHeight();
    }

    private boolean scrollableAtTop() {
        View v = scrollableView;
        if (v == null) {
            return true;
        }
        if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView) {
            // A view that cannot scroll further up is at its top.
            return !v.canScrollVertically(-1);
        }
        return !v.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With touch off, any capture is dropped and the default ViewGroup handling applies.
        if (!isEnabled() || !isTouchEnabled()) {
            dragHelper.abort();
            return super.onInterceptTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialMotionX = x;
                initialMotionY = y;
                // The helper sees the down event so it can track the pointer, but interception
                // waits for a clear vertical move.
                dragHelper.shouldInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = x - initialMotionX;
                float dy = y - initialMotionY;
                // Only gestures that began on the panel can drag it.
                if (!isUnder(slideableView, initialMotionX, initialMotionY)) {
                    return false;
                }
                // Moves within the touch slop, or more horizontal than vertical, stay with the
                // children.
                if (Math.abs(dy) <= dragHelper.getTouchSlop() || Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
                boolean overScrollable = isUnder(scrollableView, initialMotionX, initialMotionY);
                // Only the expanded panel defers to its list; in other states a vertical drag over
                // the list still moves the panel.
                if (state == PanelState.EXPANDED && overScrollable) {
                    // Dragging up scrolls the list; dragging down moves the panel only at the top.
                    if (dy < 0 || !scrollableAtTop()) {
                        return false;
                    }
                }
                // Once the panel is captured and the gesture intercepted, the following events
                // reach onTouchEvent and are passed to the helper.
                dragHelper.captureChildView(slideableView, ev.getPointerId(0));
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A drag in progress hands the release to the helper, so onViewReleased picks the
                // snap target.
                if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                    dragHelper.processTouchEvent(ev);
                    return true;
                }
                dragHelper.cancel();
                return false;
            default:
                return dragHelper.shouldInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !isTouchEnabled()) {
            return super.onTouchEvent(ev);
        }
        try {
            dragHelper.processTouchEvent(ev);
        } catch (IllegalArgumentException ignored) {
            // a pointer that went away while dragging
        }
        // Consumes every event so the rest of the gesture keeps coming to this layout.
        return true;
    }

    // ---- state saving ----

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        // A drag in progress is saved as the last resting state.
        bundle.putString("panelState",
                (state == PanelState.DRAGGING ? lastNotDraggingState : state).name());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            String saved = bundle.getString("panelState");
            if (saved != null) {
                // Only the state fields change here; no slide is started.
                state = PanelState.valueOf(saved);
                lastNotDraggingState = state;
            }
            parcelable = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(parcelable);
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the panel can be captured, and only while touch is enabled.
            return child == slideableView && isTouchEnabled();
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            // Each drag or settle that ends idle passes through settle, so the resting state
            // always comes from the final position.
            if (dragState == ViewDragHelper.STATE_IDLE) {
                settle();
            } else if (state != PanelState.DRAGGING) {
                setPanelStateInternal(PanelState.DRAGGING);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Each move updates slideOffset and calls every listener.
            onPanelMoved(top);
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // With anchor 0.4 and no velocity, 0.75 snaps to 1 (at least 0.7), 0.3 to the anchor
            // (at least 0.2) and 0.1 to collapsed; a fling up goes to the anchor from below it and
            // to expanded from at or above it, and a fling down goes to the anchor only from above
            // it.
            float offset = offsetForTop(releasedChild.getTop());
            float target;
            if (yvel < 0) { // flung up
                target = offset >= anchorPoint ? 1f : anchorPoint;
            } else if (yvel > 0) { // flung down
                target = offset > anchorPoint && anchorPoint < 1f ? anchorPoint : 0f;
            } else if (anchorPoint < 1f) {
                if (offset >= (1f + anchorPoint) / 2) {
                    target = 1f;
                } else if (offset >= anchorPoint / 2) {
                    target = anchorPoint;
                } else {
                    target = 0f;
                }
            } else {
                target = offset >= 0.5f ? 1f : 0f;
            }
            // The helper animates from the release point to the chosen top, and computeScroll
            // drives the frames.
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), panelTopFor(target));
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // The helper uses this range to time settle animations.
            return slideRange;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            int collapsedTop = panelTopFor(0f);
            int expandedTop = panelTopFor(1f);
            // Keeps the top between expanded and collapsed, so a drag never reaches HIDDEN; that
            // state comes only from setPanelState or a restored state.
            return Math.min(Math.max(top, expandedTop), collapsedTop);
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Horizontal movement is pinned to the current left edge.
            return child.getLeft();
        }
    }
}
