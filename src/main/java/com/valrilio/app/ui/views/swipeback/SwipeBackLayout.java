/*
 * Drives a whole-page drag from raw touch events. onInterceptTouchEvent records the down point and
 * takes the gesture once startsDrag accepts it. onTouchEvent then moves child 0 by translationX,
 * and release uses the offset and fling speed to choose between settling the page off, settling it
 * back to 0, or reporting a next swipe. Child 0 is the content throughout, so
 * addTarget(SwipeBackHost) or an inflated child must supply it first. The drag fields, the
 * velocity tracker and the animator are shared across these steps, and SwipeListener2 listeners
 * hear every position and state change.
 */
package com.valrilio.app.ui.views.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame a swipe-back page lives in: it takes the activity's content, and a horizontal drag
 * that starts within the edge size moves the content with the finger. Dragged right past a third
 * of the width (or flung right) the page is swiped away: the listener hears onSwipeFinish and a
 * finishable host closes. Dragged left far enough, the listener hears onSwipeNext. Anything less
 * slides back. Right swipes need the swipe-back switch (setLiftSwipeBackEnable), both need the
 * gesture switch.
 */
public class SwipeBackLayout extends FrameLayout {

    /** What a page hears of the swipes. Pages implement the names they use. */
    public interface SwipeListener {
        default void onSwipeStart() {
        }

        default void onSwipeEnd() {
        }

        /** Swiped right: the page goes back. */
        default void onSwipeFinish() {
            // By default each name forwards to the next, onSwipeFinish to onSwipeBack to
            // onSwipeToClose, so a page overrides whichever one it uses; overriding an earlier one
            // stops the chain.
            onSwipeBack();
        }

        default void onSwipeBack() {
            onSwipeToClose();
        }

        default void onSwipeToClose() {
        }

        /** Swiped left: the page's next step (the comments, the related videos). */
        default void onSwipeNext() {
            // The left swipe follows the same chain: onSwipeNext to onSwipeOpen to
            // onSwipeToRelated.
            onSwipeOpen();
        }

        default void onSwipeOpen() {
            onSwipeToRelated();
        }

        default void onSwipeToRelated() {
        }
    }

    /** Finer swipe events: state and position of the drag. */
    public interface SwipeListener2 {
        void onSwipeFinish();

        void onSwipeCancel();

        void onDragStateChanged(int state);

        void onDragPositionChanged(int position, float percent);
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    /**
     * A right drag past a third of the width finishes the page: 360 px on a layout 1080 px wide.
     */
    private static final float FINISH_FRACTION = 1f / 3;
    /**
     * Scrim alpha at the start of an exit; it fades toward 0 as the content slides away.
     */
    private static final int SCRIM_ALPHA = 0x99;

    private final int touchSlop;
    private final int minFlingVelocity;
    private final List<SwipeBackTarget> targets = new ArrayList<>();
    private SwipeBackHost host;
    private SwipeListener directionListener;
    private final List<SwipeListener2> listeners = new ArrayList<>();

    private boolean enableGesture = true;
    private boolean liftSwipeBackEnable = true;
    private boolean scrollAnimate = true;
    /**
     * While false, canSwipe refuses every gesture, which lets the host block swipes during its own
     * transition.
     */
    private boolean activityAnimateComplete = true;
    private boolean exiting;
    private int edgeSize;

    private float downX;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private int dragState = STATE_IDLE;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // A fling must reach four times the system's minimum fling speed to count without the
        // distance threshold.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        // 20 dp, which is 60 px at density 3.
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    // ---- setup ----

    /**
     * The page becomes the host: the layout takes the activity's content into itself and puts
     * itself in the content's place.
     */
    public void addTarget(SwipeBackHost host) {
        this.host = host;
        // Only an Activity host not yet attached gets its content moved; otherwise just the host
        // reference changes.
        if (host instanceof Activity && getParent() == null) {
            ViewGroup decor = (ViewGroup) ((Activity) host).getWindow().getDecorView();
            View content = decor.getChildAt(0);
            if (content != null) {
                decor.removeView(content);
                // The decor's first child becomes child 0 here, the view that every drag
                // translates.
                addView(content);
            }
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** A scrolling view inside the page: no swipe starts on it while it is scrolled midway. */
    public void addTarget(SwipeBackTarget target) {
        if (target != null && !targets.contains(target)) {
            targets.add(target);
        }
    }

    public void removeTarget(SwipeBackTarget target) {
        targets.remove(target);
    }

    public void setDirectionListener(SwipeListener listener) {
        this.directionListener = listener;
    }

    public void addSwipeListener(SwipeListener2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSwipeListener(SwipeListener2 listener) {
        listeners.remove(listener);
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    public boolean getEnableGesture() {
        return enableGesture;
    }

    public void setLiftSwipeBackEnable(boolean enable) {
        this.liftSwipeBackEnable = enable;
    }

    public void setScrollAnimate(boolean animate) {
        this.scrollAnimate = animate;
    }

    public void setActivityAnimateComplete(boolean complete) {
        this.activityAnimateComplete = complete;
    }

    /** How far from the left a swipe may start, in px. */
    public void setEdgeSize(int size) {
        this.edgeSize = size;
    }

    /** The page is about to be swiped away: the page below shows through the scrim. */
    public void startExitAnimation() {
        exiting = true;
        invalidate();
    }

    /** Puts the content back in place. */
    public void scrollToOrigin() {
        settle(0, null);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each down restarts the velocity tracker so the speed reflects this gesture only.
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(ev)) {
                    beginDrag();
                    // Taking the gesture sends the rest of it to onTouchEvent, and the child under
                    // the finger receives a cancel.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onTouchEvent(ev);
        }
        trackVelocity(ev, false);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claiming the down keeps the events coming when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev)) {
                    beginDrag();
                }
                if (dragging) {
                    // The offset is measured from the down point, not from the last move, so the
                    // content follows the finger exactly.
                    float dx = ev.getX() - downX;
                    if (!liftSwipeBackEnable && dx > 0) {
                        // With right swipes off, the content is pinned at 0 instead of moving
                        // right; left moves still pass.
                        dx = 0;
                    }
                    moveContent(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancel is released with up false, so it never finishes or triggers next
                    // and always slides back.
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canSwipe() {
        // No new gesture starts while a settle animation runs, or when there is no content child.
        return enableGesture && activityAnimateComplete && getChildCount() > 0
                && (animator == null || !animator.isRunning());
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Horizontal motion must exceed the touch slop and be more than twice the vertical motion,
        // and the down must lie within edgeSize of the left. With slop 8, dx 30 and dy 10 pass (30
        // > 8, 30 > 20), while dx 30 and dy 20 fail. Left swipes obey the same edge rule.
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy) * 2 || downX > edgeSize) {
            return false;
        }
        if (dx > 0 && !liftSwipeBackEnable) {
            return false;
        }
        // A drag never starts over a registered scrolling view that is midway through its content.
        return !onScrolledTarget(downX, downY);
    }

    private boolean onScrolledTarget(float x, float y) {
        int[] location = new int[2];
        int[] own = new int[2];
        getLocationOnScreen(own);
        for (SwipeBackTarget target : targets) {
            if (!(target instanceof View)) {
                continue;
            }
            View view = (View) target;
            target.getScrollLocation(location);
            // Converts the touch from this layout's coordinates to the target's, using this
            // layout's screen position and the location the target reports: own x 0, target x 100
            // and touch x 150 give 50.
            float left = x + own[0] - location[0];
            float top = y + own[1] - location[1];
            boolean inside = left >= 0 && top >= 0 && left < view.getWidth() && top < view.getHeight();
            if (inside && !target.isAtTop() && !target.isAtBottom()) {
                return true;
            }
        }
        return false;
    }

    private void beginDrag() {
        dragging = true;
        // Keeps ancestors such as a pager from intercepting the rest of the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        setDragState(STATE_DRAGGING);
        if (host != null) {
            host.onSwipeBegin();
        }
        if (directionListener != null) {
            directionListener.onSwipeStart();
        }
    }

    private void release(boolean up) {
        dragging = false;
        View content = getChildAt(0);
        float offset = content.getTranslationX();
        float velocity = 0;
        if (velocityTracker != null) {
            // Velocity is in px per second; the tracker is recycled here and obtained again on the
            // next event.
            velocityTracker.computeCurrentVelocity(1000);
            velocity = velocityTracker.getXVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
        }
        int width = getWidth();
        // A back needs a real lift with the content right of 0, and either an offset past the
        // third or a rightward fling faster than minFlingVelocity; 200 px on a 1080 px width
        // passes only through the fling test.
        boolean back = up && offset > 0 && (offset > width * FINISH_FRACTION || velocity > minFlingVelocity);
        boolean next = up && offset < 0 && (-offset > width * FINISH_FRACTION || velocity < -minFlingVelocity);
        if (back) {
            // The page slides fully off first; swipedBack runs only when that animation ends.
            settle(width, new Runnable() {
                @Override
                public void run() {
                    swipedBack();
                }
            });
        } else if (next) {
            // The content returns while onSwipeNext fires at once; SwipeListener2 listeners hear
            // no cancel for this case.
            settle(0, null);
            if (directionListener != null) {
                directionListener.onSwipeNext();
            }
        } else {
            settle(0, null);
            for (SwipeListener2 listener : new ArrayList<>(listeners)) {
                listener.onSwipeCancel();
            }
        }
        if (directionListener != null) {
            // Runs on every release of a drag, before an animated settle has finished.
            directionListener.onSwipeEnd();
        }
    }

    private void swipedBack() {
        if (directionListener != null) {
            directionListener.onSwipeFinish();
        }
        for (SwipeListener2 listener : new ArrayList<>(listeners)) {
            listener.onSwipeFinish();
        }
        // Only a host that is an Activity and reports itself finishable is closed; listeners hear
        // the finish in any case.
        if (host != null && host.isSwipeFinishable() && host instanceof Activity) {
            Activity activity = (Activity) host;
            if (!activity.isFinishing()) {
                activity.finish();
                // No close transition, since the content has already slid off screen.
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    private void settle(final float to, final Runnable end) {
        if (getChildCount() == 0) {
            return;
        }
        final View content = getChildAt(0);
        if (animator != null) {
            // Cancelling also fires the old animator's onAnimationEnd, so its end action still
            // runs.
            animator.cancel();
        }
        if (!scrollAnimate) {
            // Without animation the content jumps to the target, the state goes idle and end runs
            // at once.
            moveContent(to);
            setDragState(STATE_IDLE);
            if (end != null) {
                end.run();
            }
            return;
        }
        setDragState(STATE_SETTLING);
        // Animates for 200 ms from wherever the content sits now, so a settle can start from a
        // mid-drag position.
        animator = ValueAnimator.ofFloat(content.getTranslationX(), to);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveContent((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setDragState(STATE_IDLE);
                if (end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void moveContent(float dx) {
        View content = getChildAt(0);
        if (content == null) {
            return;
        }
        content.setTranslationX(dx);
        // At least 1 so the percent stays finite before layout: dx 540 on a 1080 px width reports
        // 540 and 0.5.
        int width = Math.max(1, getWidth());
        for (SwipeListener2 listener : new ArrayList<>(listeners)) {
            listener.onDragPositionChanged((int) dx, Math.abs(dx) / width);
        }
        invalidate();
    }

    private void setDragState(int state) {
        // Listeners hear only real transitions, never the same state twice in a row.
        if (dragState != state) {
            dragState = state;
            for (SwipeListener2 listener : new ArrayList<>(listeners)) {
                listener.onDragStateChanged(state);
            }
        }
    }

    private void trackVelocity(MotionEvent ev, boolean reset) {
        // A tracker is created on first use or on a resetting down, and any previous one is
        // recycled.
        if (velocityTracker == null || reset) {
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        View content = getChildAt(0);
        // The scrim shows only after startExitAnimation and while the content sits right of 0.
        if (exiting && content != null && content.getTranslationX() > 0) {
            float percent = 1f - content.getTranslationX() / Math.max(1, getWidth());
            canvas.save();
            canvas.clipRect(0, 0, content.getTranslationX(), getHeight());
            // Drawn in the strip left of the content, before the children; the alpha shrinks with
            // the offset, so 540 of 1080 gives 0x99 × 0.5 = 76.
            canvas.drawColor(Color.argb((int) (SCRIM_ALPHA * percent), 0, 0, 0));
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }
}
