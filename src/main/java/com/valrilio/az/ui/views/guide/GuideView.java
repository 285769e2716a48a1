/*
 * Shows a guide layer over an activity's decor view and removes it again. show() resolves the
 * target's rectangle, measures each highlight's content and places it against that rectangle, then
 * installs the touch and Back handling, attaches the layer, calls onShown and, if a delay is set,
 * schedules dismiss(). dismiss() cancels that schedule, detaches the layer and calls onDismiss.
 * The layer field, the builder and the cancelable flag are shared by these steps. show() measures
 * content against the decor view's current size, so it needs an activity that has already been
 * laid out.
 */
package com.valrilio.az.ui.views.guide;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.valrilio.az.ui.views.guide.component.GuideHighlight;

/**
 * A guide shown over an activity: a GuideLayer on the window's decor view dims the page, cuts out
 * the target and places each highlight's content beside the target. Back or a tap dismisses it
 * when it is cancelable (a tap also when auto-dismiss is on); a delay dismisses it by itself.
 */
public class GuideView extends Guide implements View.OnKeyListener {

    /**
     * The builder is held, not copied. touchable, autoDismiss and outsideTouchable are read on
     * each touch, so changing the builder after build() affects a guide that is already showing.
     */
    private final GuideBuilder config;
    /**
     * Runs only the delayed dismiss on the main thread; dismiss() clears every callback on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first show(). After dismiss() it stays set but has no parent, and isShowing()
     * reads that as not showing.
     */
    private GuideLayer layer;
    /**
     * Read when a touch or Back arrives, so it can change while the guide is showing.
     */
    private boolean cancelable = true;
    /**
     * Read only inside show(), so set it before calling show().
     */
    private boolean checkLocationInWindow = true;

    GuideView(GuideBuilder config) {
        this.config = config;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** Whether the target's position is taken relative to the window (true) or the screen. */
    public void setCheckLocationInWindow(boolean checkLocationInWindow) {
        this.checkLocationInWindow = checkLocationInWindow;
    }

    public View getContentView() {
        // Null before the first show(); after dismiss() it returns the detached layer.
        return layer;
    }

    public boolean isShowing() {
        return layer != null && layer.getParent() != null;
    }

    @Override
    public void show(Activity activity) {
        // A second show() while showing returns here, so two layers are never stacked for one
        // guide.
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // An explicit target view wins; the id is looked up in the activity only when no view was
        // set.
        View target = config.targetView;
        if (target == null && config.targetId != View.NO_ID) {
            target = activity.findViewById(config.targetId);
        }
        // Each show() builds a fresh layer and replaces the one kept from an earlier show().
        layer = new GuideLayer(activity);
        layer.setDim(config.alpha);
        // With no target, the rectangle stays all zeros. The layer then cuts nothing out, and
        // anchors are computed from the top-left corner: ANCHOR_BOTTOM with FIT_START places the
        // content at (0,0).
        RectF rect = new RectF();
        if (target != null) {
            int[] location = new int[2];
            if (checkLocationInWindow) {
                target.getLocationInWindow(location);
            } else {
                target.getLocationOnScreen(location);
            }
            // A target at (100,400) that is 200x80 gives the rectangle (100,400,300,480).
            rect.set(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());
        }
        layer.setTarget(rect, config.highlightVisible);
        float density = activity.getResources().getDisplayMetrics().density;
        for (GuideHighlight highlight : config.highlights) {
            // The call may inflate the layout on first use; later calls return the same cached
            // view.
            View content = highlight.getView(activity);
            if (content == null) {
                continue;
            }
            // A view with a parent cannot be added again, so content reused from an earlier show()
            // is detached first.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            // Content may not exceed the decor view's size; a decor view not yet laid out measures
            // as 0x0.
            content.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.AT_MOST));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int w = content.getMeasuredWidth();
            int h = content.getMeasuredHeight();
            float x;
            float y;
            // Using rect (100,400,300,480) and 150x60 content, ANCHOR_BOTTOM with FIT_CENTER gives
            // x=(100+300-150)/2=125 and y=480. ANCHOR_LEFT with FIT_START gives x=100-150=-50 and
            // y=400.
            switch (highlight.getAnchor()) {
                case GuideHighlight.ANCHOR_LEFT:
                    x = rect.left - w;
                    y = fit(highlight.getFitPosition(), rect.top, rect.bottom, h);
                    break;
                case GuideHighlight.ANCHOR_RIGHT:
                    x = rect.right;
                    y = fit(highlight.getFitPosition(), rect.top, rect.bottom, h);
                    break;
                case GuideHighlight.ANCHOR_TOP:
                    x = fit(highlight.getFitPosition(), rect.left, rect.right, w);
                    y = rect.top - h;
                    break;
                case GuideHighlight.ANCHOR_OVER:
                    x = fit(highlight.getFitPosition(), rect.left, rect.right, w);
                    y = fit(highlight.getFitPosition(), rect.top, rect.bottom, h);
                    break;
                case GuideHighlight.ANCHOR_BOTTOM:
                // Any anchor value not listed is placed below the target.
                default:
                    x = fit(highlight.getFitPosition(), rect.left, rect.right, w);
                    y = rect.bottom;
                    break;
            }
            // Offsets are in dp and are scaled by density: an xOffset of 8 at density 2.5 adds
            // 20px.
            lp.leftMargin = Math.round(x + highlight.getXOffset() * density);
            lp.topMargin = Math.round(y + highlight.getYOffset() * density);
            layer.addView(content, lp);
            if (config.enterAnimation != 0) {
                // The animation is loaded again for each content view, so each view runs its own
                // instance.
                content.startAnimation(AnimationUtils.loadAnimation(activity, config.enterAnimation));
            }
        }
        layer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so it reaches the page below.
                if (!config.touchable) {
                    return false;
                }
                // Only the finger lifting dismisses, and only when both cancelable and autoDismiss
                // are on.
                if (event.getAction() == MotionEvent.ACTION_UP && cancelable && config.autoDismiss) {
                    dismiss();
                }
                // The touch is consumed unless outsideTouchable is set.
                return !config.outsideTouchable;
            }
        });
        // Without focus in touch mode, requestFocus() would fail and the key listener would never
        // see Back.
        layer.setFocusableInTouchMode(true);
        layer.setOnKeyListener(this);
        // The layer is added after all content is placed and covers the whole window.
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layer.requestFocus();
        if (config.listener != null) {
            // onShown fires right after the layer is attached, before it has been laid out or
            // drawn.
            config.listener.onShown();
        }
        // A delay of zero or less schedules nothing, so the guide stays until it is dismissed.
        if (config.delay > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, config.delay);
        }
    }

    /**
     * Lines up content of the given size with the span from start to end. For start 100, end 300
     * and size 150: FIT_END gives 150, FIT_CENTER gives 125, and FIT_START or any other value
     * gives 100.
     */
    private static float fit(int fitPosition, float start, float end, int size) {
        if (fitPosition == GuideHighlight.FIT_END) {
            return end - size;
        }
        if (fitPosition == GuideHighlight.FIT_CENTER) {
            return (start + end - size) / 2f;
        }
        return start;
    }

    @Override
    public void dismiss() {
        // The pending delayed dismiss is cancelled first, even when the guide is not showing.
        handler.removeCallbacksAndMessages(null);
        // A repeated dismiss() returns here, so onDismiss fires once per show().
        if (layer == null || layer.getParent() == null) {
            return;
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back is handled on the key's release and only while the guide is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isShowing()) {
            if (cancelable) {
                dismiss();
            }
            // Back is consumed even when the guide is not cancelable, so the activity does not
            // receive it.
            return true;
        }
        return false;
    }
}
