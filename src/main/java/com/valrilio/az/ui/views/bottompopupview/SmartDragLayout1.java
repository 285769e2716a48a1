/*
 * Acts as a bottom sheet: the content child (the last view added) is laid out just below this
 * layout's bottom edge and revealed by scrolling the layout upward, so scrollY runs from minY
 * (closed or resting) to maxY (the content height, fully shown). Direct drags in onTouchEvent and
 * nested scrolls from a scrolling child both move scrollY through scrollTo, which clamps it, tints
 * the background by the open fraction and reports open, close and progress to the DragListener.
 * When a gesture ends, snapToNearestEdge starts an OverScroller animation whose frames
 * computeScroll applies. Touches outside the content, and pulls past minY, are forwarded to
 * outsideView as copied or synthetic events, and topPullView's scroll offset is mirrored into this
 * layout's position.
 */
package com.valrilio.az.ui.views.bottompopupview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

import com.valrilio.az.ui.views.bottompopupview.colors.ColorEvaluator;
import com.valrilio.az.ui.views.bottompopupview.util.PopupOffsetHelper;

public class SmartDragLayout1 extends FrameLayout implements NestedScrollingParent {
    private static final String TAG = "SmartDragLayout";
    private DragListener listener;
    OverScroller scroller;
    /**
     * Scroll bounds for scrollY: maxY is refreshed from the content's measured height on every
     * layout pass, and minY comes from setMinY and defaults to 0.
     */
    int maxY, minY;

    //    列表滚动
    private View topPullView;
    /**
     * Last seen scrollY of topPullView; settle adds it to minY and only animates while it is 0.
     */
    private int lastScrollY;
    /**
     * Previous touch position; MOVE derives dy from lastY, and both are zeroed while a running
     * animation refuses touches.
     */
    float lastX, lastY;
    private View contentView;
    /**
     * Position of the down event, compared with touchDownTime on UP to tell a tap (under touch
     * slop and 350 ms) from a drag.
     */
    float downX, downY;
    boolean outsideClosable = true;
    long touchDownTime;

    /**
     * Set once a MOVE has been forwarded to outsideView; from then on every MOVE of the gesture
     * goes there and the UP is forwarded too.
     */
    private boolean childDispatching;
    /**
     * True when the down event went to outsideView, so outsideView still gets an UP if the layout
     * later takes over the drag.
     */
    private boolean touchingOutside;
    /**
     * True once this layout owns the gesture, so MOVE scrolls the layout instead of forwarding.
     */
    private boolean dragging;
    //    触摸子View
    private View outsideView;
    //    背景颜色
    ColorEvaluator colorEvaluator = new ColorEvaluator();
    //    是否时打开动作
    private boolean opening;
    //    是否正在下拉中
    private boolean pulling;
    //    嵌套滑动开关
    private boolean nestedScrolling;
    //    是否可拖动
    boolean draggable = true;
    //    打开是否支持颜色变化
    boolean bgColorEnabled = true;

    public enum LayoutStatus {Open, Close}

    //是否主动关闭的ing
    boolean closing = false;
    /**
     * Last reported state; scrollTo compares against it so onOpen and onClose fire once per
     * transition rather than on every scroll.
     */
    LayoutStatus status = LayoutStatus.Close;

    /**
     * Keeps the sheet's position tied to topPullView: each change in its scrollY cancels any
     * running animation and jumps this layout to minY plus that offset, e.g. minY 200 and a pull
     * view scrolled to 40 give scrollY 240.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (lastScrollY != topPullView.getScrollY()) {
                lastScrollY = topPullView.getScrollY();
                abortScroll();
                scrollTo(0, minY + topPullView.getScrollY());
            }
        }
    };


    public SmartDragLayout1(Context context) {
        this(context, null);
    }

    public SmartDragLayout1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setBgColorEnabled(boolean bgColorEnabled) {
        this.bgColorEnabled = bgColorEnabled;
    }

    public SmartDragLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // draggable still holds its field initializer true here, since setDraggable can only be
        // called on a built instance, so the scroller is created and the background cleared for
        // every instance.
        if (draggable) {
            scroller = new OverScroller(context);
            setBackgroundColor(Color.TRANSPARENT);
        }
    }


    private boolean isTopPullScrolled() {
        return topPullView != null && topPullView.getScrollY() != 0;
    }

    /**
     * Compares the event's screen coordinates with the content's on-screen visible rectangle;
     * returns false whenever outsideClosable is off or no content has been added, so those cases
     * are routed like touches on the content.
     */
    private boolean isTouchOutsideContent(MotionEvent e) {
        if (contentView != null) {
            Rect touchRect = new Rect();
            contentView.getGlobalVisibleRect(touchRect);
            return !PopupOffsetHelper.isInRect(e.getRawX(), e.getRawY(), touchRect) && outsideClosable;
        }
        return false;
    }


    /**
     * Read by expand: when false and minY is above 0, expand stops at minY instead of opening
     * fully.
     */
    boolean minYAnchored = true;

    public boolean isOpening() {
        return opening;
    }


    private int pullOffset = 0;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While the OverScroller is still animating, touches are refused and the last position
        // reset, so a drag cannot fight the snap animation.
        if (scroller != null && scroller.computeScrollOffset()) {
            lastX = 0;
            lastY = 0;
            return false;
        }
        // A direct touch ends any nested-scroll state, which also lets computeScroll resume
        // animating.
        nestedScrolling = false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // If topPullView is scrolled, the gesture is declined so that view keeps control.
                if (isTopPullScrolled()) {
                    return false;
                }
                childDispatching = false;
                dragging = false;
                lastX = e.getX();
                lastY = e.getY();
                downX = lastX;
                downY = lastY;
                touchDownTime = System.currentTimeMillis();
                // The down goes to outsideView when one exists, the sheet is not fully open, and
                // the touch is outside the content or the sheet is at minY or lower; otherwise
                // this layout drags.
                if ((isTouchOutsideContent(e) || getScrollY() <= minY) && getScrollY() < maxY && hasOutsideView()) {
                    outsideView.dispatchTouchEvent(e);
                    touchingOutside = true;
                } else {
                    dragging = true;
                    touchingOutside = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // With dragging disabled, MOVE is consumed but ignored.
                if (!draggable) return true;
                // dy is positive when the finger moves up, which raises scrollY and opens the
                // sheet; e.g. lastY 500 and a current y of 480 give dy 20.
                int dy = (int) (lastY - e.getY());
                if (dy == 0) return true;
                // scrollUp holds for a downward finger motion while the sheet is not fully open;
                // scrollDown holds for an upward one starting exactly at minY inside the content.
                boolean scrollUp = getScrollY() < maxY && dy < 0;
                boolean scrollDown = getScrollY() == minY && dy > 0 && !isTouchOutsideContent(e);
                // A gesture the layout does not own keeps going to outsideView, as a copy of the
                // event, once forwarding has started or when the finger moves down.
                if (!dragging && (childDispatching || scrollUp) && hasOutsideView()) {
                    MotionEvent eMove = MotionEvent.obtain(e);
                    outsideView.dispatchTouchEvent(eMove);
                    childDispatching = true;
                } else if (dragging || scrollDown) {
                    dragging = true;
                    // The new position is the old one plus dy, floored at 100 and, unless
                    // topPullView is scrolled, at minY; scrollTo still caps it at maxY. For
                    // example scrollY 300 and dy 20 move to 320.
                    int y = getScrollY() + dy;
                    y = y < 100 ? 100 : y;
                    if (!isTopPullScrolled()) {
                        y = y < minY ? minY : y;
                    }
                    scrollTo(getScrollX(), y);
                }

                lastY = e.getY();
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Every release first starts the snap animation, then decides whether the gesture
                // was a tap or must be passed on.
                snapToNearestEdge();
                if ((!childDispatching && dragging) || !hasOutsideView()) {
                    // A quick touch outside the content, moving less than touch slop in under 350
                    // ms, is reported as a click on this layout.
                    if (isTouchOutsideContent(e)) {
                        float moveLen = (float) Math.sqrt(Math.pow(e.getX() - downX, 2) + Math.pow(e.getY() - downY, 2));
                        long deltTime = System.currentTimeMillis() - touchDownTime;
                        if (moveLen < ViewConfiguration.get(getContext()).getScaledTouchSlop() && deltTime < 350) {
                            performClick();
                        }
                    }
                } else {
                    // The gesture belonged to outsideView, so it gets the UP, and the flag is
                    // cleared so it is not sent a second time below.
                    MotionEvent eUp1 = MotionEvent.obtain(e);
                    outsideView.dispatchTouchEvent(eUp1);
                    touchingOutside = false;
                }

                // Reached when the down went to outsideView but the layout took over the drag;
                // outsideView still needs its UP.
                if (touchingOutside) {
                    MotionEvent eUp2 = MotionEvent.obtain(e);
                    outsideView.dispatchTouchEvent(eUp2);
                }
                break;
        }
        return true;
    }

    private boolean hasOutsideView() {
        return outsideView != null;
    }

    /**
     * Moves to the resting position: animates to minY over 500 ms when smooth and topPullView is
     * unscrolled, otherwise jumps straight to minY plus topPullView's offset. Clearing opening
     * marks the sheet as heading closed.
     */
    private void settle(boolean smooth) {
        opening = false;
        if (lastScrollY == 0 && smooth) {
            if (scroller != null) {
                int baseY = minY;
                scroller.startScroll(getScrollX(), getScrollY(), 0, baseY - getScrollY(), 500);
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            scrollTo(getScrollX(), minY + lastScrollY);
        }
    }

    /**
     * Chooses by state rather than distance: a sheet not marked opening that has left minY
     * animates fully open, and an opening one that has dropped below maxY settles back, so any
     * move away from the current edge flips the state.
     */
    private void snapToNearestEdge() {
        if (!draggable) return;
        if (!opening && getScrollY() > minY) {
            scrollToMaxY();
        } else if (opening && getScrollY() < maxY) {
            settle(true);
        }
    }

    /**
     * Marks the sheet as opening and animates scrollY to maxY over 500 ms; the frames are applied
     * in computeScroll.
     */
    private void scrollToMaxY() {
        opening = true;
        if (scroller != null) {
            scroller.startScroll(getScrollX(), getScrollY(), 0, maxY - getScrollY(), 500);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void abortScroll() {
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Skipped during a nested scroll so the child's drag and the animation do not both move
        // the sheet; otherwise each frame schedules the next until the scroller finishes.
        if (!nestedScrolling) {
            if (scroller != null && scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }


    @Override
    public void scrollTo(int x, int y) {
        // Caps at maxY always, and at minY unless topPullView is scrolled, in which case the sheet
        // may go below minY.
        if (y > maxY) y = maxY;
        if (!isTopPullScrolled()) {
            if (y < minY) y = minY;
        }
        // percent is the open fraction measured from minY, with anything below minY counted as 0;
        // e.g. minY 200, maxY 600 and y 400 give 0.5.
        int clampedY = y >= minY ? y : minY;
        float percent = (clampedY - minY) * 1f / (maxY - minY);

        if (bgColorEnabled) {
            setBackgroundColor(colorEvaluator.evaluate(percent));
        }
        // onClose fires once on reaching minY; onOpen fires once on reaching maxY or, with a
        // positive minY, as soon as the position before this move is at or above minY with a
        // nonzero fraction.
        if (percent == 0 && status != LayoutStatus.Close) {
            status = LayoutStatus.Close;
            if (listener != null) {
                listener.onClose();
            }
        } else if (percent != 0 && ((percent == 1) || (minY > 0 && getScrollY() >= minY))) {
            if (status != LayoutStatus.Open) {
                status = LayoutStatus.Open;
                if (listener != null) {
                    listener.onOpen();
                }
            }
        }
        if (listener != null) {
            listener.onScroll(percent);
        }
        super.scrollTo(x, y);
        // Reaching an edge fixes opening, false at minY and true at maxY, which decides the
        // direction of the next snap.
        if (getScrollY() == minY) {
            opening = false;
        } else if (getScrollY() == maxY) {
            opening = true;
        }
    }

    /**
     * 展开：设置了最小高度且未锚定时停在最小高度，否则完全展开
     */
    public void expand(boolean withAnim) {
        // Resting goes through settle, so a scrolled topPullView's offset is added to minY and the
        // move then happens without animation.
        if (minY > 0 && !minYAnchored) {
            settle(withAnim);
        } else {
            scrollToMaxY();
        }
    }

    public void open() {
        scrollToMaxY();
    }

    public void close() {
        closing = true;
        settle(true);
    }

    /**
     * With a positive minY this settles without setting closing; otherwise it behaves as close,
     * which sets closing until the view leaves the window.
     */
    public void dismiss() {
        if (minY > 0) {
            settle(true);
        } else {
            close();
        }
    }


    /**
     * Single listener slot: a new call replaces the previous listener, and null stops all
     * callbacks.
     */
    public void setOnCloseListener(DragListener listener) {
        this.listener = listener;
    }

    public interface DragListener {
        void onClose();

        void onOpen();

        void onScroll(float percentOpen);
    }


    /**
     * Receives forwarded and synthetic touch events; with none set, every gesture is handled by
     * this layout.
     */
    public void setOutSideViews(View outsideView) {
        this.outsideView = outsideView;
    }


    /**
     * Registers scrollListener on the view's tree observer and ignores null; removeScrollListener
     * unregisters it from the currently stored view.
     */
    public void setTopPullView(View topPullView) {
        if (topPullView != null) {
            this.topPullView = topPullView;
            this.topPullView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }


    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The most recently added child becomes the content view, and onLayout lays out only that
        // child.
        contentView = child;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            // Scroll bounds are only valid after the first layout pass, since maxY is taken from
            // the content's measured height here.
            maxY = contentView.getMeasuredHeight();
            // Centres the content horizontally; e.g. a width of 1080 and a content width of 900
            // give a left edge of 90.
            int childLeft = getMeasuredWidth() / 2 - contentView.getMeasuredWidth() / 2;
            if (draggable) {
                // 可拖动时内容View放在底部之外，靠滚动展开
                contentView.layout(childLeft, getMeasuredHeight(), contentView.getMeasuredWidth() + childLeft, getMeasuredHeight() + maxY);
            } else {
                // Without dragging, the content sits flush against the bottom edge and no
                // scrolling is needed to show it.
                contentView.layout(childLeft, getMeasuredHeight() - contentView.getMeasuredHeight(), contentView.getMeasuredWidth() + childLeft, getMeasuredHeight());
            }
        } catch (Exception e) {
            // 没有内容View时忽略
        }
    }


    //    嵌套滚动部分
    private long nestedStartTime;//嵌套滚动开始时间

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears closing so a reattached layout starts fresh.
        closing = false;
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }


    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        nestedFlingOpen = false;
        nestedScrolling = false;
        // Accepts only vertical nested scrolls, and none while dragging is disabled; the flags
        // above are reset for each new gesture.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL && draggable;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {

    }


    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // If the child can still scroll toward its top while the sheet is open and the finger
        // moves down, the child scrolls first.
        if (target.canScrollVertically(-1) && dy < 0 && opening) {
            return;
        }
        // Upward scrolling at or above minY ends any pull and falls through to move the sheet.
        if (getScrollY() >= minY && dy > 0) {
            pulling = false;
        } else if (!pulling && (getScrollY() <= minY && dy < 0)) {
            nestedStartTime = System.currentTimeMillis();
            pullOffset = minY - dy;
            dispatchSyntheticTouch(MotionEvent.ACTION_DOWN, 1, pullOffset);
            consumed[1] = dy;
            pulling = true;
            return;
        } else if (pulling) {
            pullOffset = pullOffset - dy;
            dispatchSyntheticTouch(MotionEvent.ACTION_MOVE, 1, pullOffset);
            consumed[1] = dy;
            return;
        }
        // Otherwise the sheet takes as much of dy as fits between minY and maxY; e.g. scrollY 580,
        // maxY 600 and dy 40 consume 20.
        int y = getScrollY() + dy;
        if (y < minY) {
            consumed[1] = minY - getScrollY();
            y = minY;
        } else if (y > maxY) {
            consumed[1] = maxY - getScrollY();
            y = maxY;
        } else {
            consumed[1] = dy;
        }

        // A nonzero share marks the gesture as moving the sheet, which pauses computeScroll and
        // makes onStopNestedScroll snap.
        nestedScrolling = consumed[1] != 0;
        if (!isTopPullScrolled()) {
            abortScroll();
            scrollTo(getScrollX(), y);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Handles what the child could not use: above minY it moves the sheet (not below minY, and
        // not while topPullView is scrolled); at or below minY a downward remainder starts or
        // continues a synthetic pull as in onNestedPreScroll.
        if (dyUnconsumed == 0) {
            return;
        }
        int y = getScrollY() + dyUnconsumed;
        if (getScrollY() > minY) {
            if (isTopPullScrolled()) {
                return;
            }
            scrollTo(getScrollX(), y < minY ? minY : y);
        } else if (!pulling) {
            if (dyUnconsumed < 0) {
                pulling = true;
                nestedStartTime = System.currentTimeMillis();
                pullOffset = minY - dyUnconsumed;
                dispatchSyntheticTouch(MotionEvent.ACTION_DOWN, 1, pullOffset);
            }
        } else if (pulling) {
            pullOffset = pullOffset - dyUnconsumed;
            dispatchSyntheticTouch(MotionEvent.ACTION_MOVE, 1, pullOffset);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returns true, swallowing the fling, unless the sheet rests at the edge matching its
        // state, open at maxY or closed at minY, where the child may fling.
        return (!opening || getScrollY() != maxY) && (opening || getScrollY() != minY);
    }


    @Override
    public void onStopNestedScroll(View target) {
        // Snaps only if the sheet itself moved during the gesture, and sends the closing UP of a
        // synthetic pull.
        if (nestedScrolling) {
            snapToNearestEdge();
        }
        if (pulling) {
            dispatchSyntheticTouch(MotionEvent.ACTION_UP, 1, pullOffset);
        }
        nestedScrolling = false;
        pulling = false;
    }


    private boolean nestedFlingOpen = false;

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Records that a fling arrived while the sheet was not fully open; the fling is never
        // consumed here.
        if (getScrollY() < maxY) {
            nestedFlingOpen = true;
        }
        return false;
    }

    private void dispatchSyntheticTouch(int actionMask, int actionX, int actionY) {
        // Every event of one pull shares the pull's start as its down time, so they read as one
        // gesture; nothing is sent without outsideView.
        if (hasOutsideView()) {
            MotionEvent ev = MotionEvent.obtain(nestedStartTime, System.currentTimeMillis(), actionMask, actionX, actionY, 0);
            outsideView.dispatchTouchEvent(ev);
        }
    }


    /**
     * 背景颜色变化
     */
    public void setBgColor(float percent) {
        // Tints the background for a given open fraction without moving the sheet; ignored when
        // tinting is disabled.
        if (bgColorEnabled && colorEvaluator != null) {
            setBackgroundColor(colorEvaluator.evaluate(percent));
        }
    }

    public void setOutsideClosable(boolean clickOutViewClose) {
        this.outsideClosable = clickOutViewClose;

    }

    public void removeScrollListener() {
        if (topPullView != null) {
            this.topPullView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }

    }

    public void setMinY(int minY, boolean minYAnchored) {
        // Only stored; takes effect on the next scroll, snap or expand, and the layout is not
        // moved here.
        this.minY = minY;
        this.minYAnchored = minYAnchored;
    }
}
