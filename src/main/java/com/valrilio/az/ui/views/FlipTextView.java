/*
 * Shows one string at a time and, when a different string arrives, slides the old text up out of
 * view while the new one slides in from below. Three child text views sit in slots 0 (one height
 * above), 1 (visible) and 2 (one height below). setText queues texts and startFlip drains them,
 * starting a ValueAnimator that moves all slots up by the view's height. When the animation ends,
 * shiftViews rotates the slots and startFlip runs again for any queued text. The children are only
 * built in resetViews, run from onSizeChanged, so texts set before the first non-zero height stay
 * queued.
 */
package com.valrilio.az.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.HashMap;
import java.util.LinkedList;

public class FlipTextView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int ANIM_DURATION = 700;
    /**
     * Maps slot index 0..2 to a view; shiftViews reassigns the keys, so a view's position comes
     * from its key, not from which view it is.
     */
    private final HashMap<Integer, TextView> textViews = new HashMap<>();
    private float textSize;
    private int textColor;
    private int gravity;
    private ValueAnimator animator;
    /**
     * Newest text is at the head and the oldest at the tail.
     */
    private final LinkedList<String> pendingTexts = new LinkedList<>();
    /**
     * Last text taken from the queue, whether shown directly, skipped as equal, or animating in.
     */
    private String currentText;


    /**
     * Both constructors read the XML attributes before any child exists, so createTextView later
     * builds views from these stored values.
     */
    public FlipTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public FlipTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    /**
     * Must run after measuring, since slots 0 and 2 are placed at minus and plus
     * getMeasuredHeight; onSizeChanged calls it only once the height is positive.
     */
    private void resetViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28889, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int childCount = getChildCount();
        int viewCount = textViews.size();

        // If anything added or removed children so the count no longer matches the map, everything
        // is discarded and three fresh views are built.
        if (childCount != viewCount) {
            removeAllViews();
            textViews.clear();
        }

        if (textViews.isEmpty()) {
            for (int i = 0; i < 3; i++) {
                TextView textView = createTextView();
                textViews.put(i, textView);
                addView(textView);
            }
        }

        setViewTranslationY(textViews.get(0), -getMeasuredHeight());
        setViewTranslationY(textViews.get(2), getMeasuredHeight());
        updateText(textViews.get(1), currentText);
    }

    /**
     * Only one flip runs at a time; a call during an animation returns, and the end listener calls
     * this again to pick up what was queued meanwhile.
     */
    private void startFlip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28884, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (animator != null && animator.isRunning()) {
            return;
        }

        if (textViews.isEmpty()) {
            return;
        }

        // Animated value is the upward shift in pixels; with a 60 px height, the value 30 puts
        // slot 1 at -30 and slot 2 at 30 through updateOffsets.
        animator = ValueAnimator.ofInt(0, getMeasuredHeight());
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 28895, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                int value = (int) valueAnimator.getAnimatedValue();
                updateOffsets(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 28896, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animator);
                // Rotate first so the next flip starts from the reset positions -h, 0, h.
                // Cancelling the animator also reaches onAnimationEnd, so a cancelled flip still
                // rotates.
                shiftViews();
                startFlip();
            }
        });

        // Oldest queued text is taken from the tail; new texts are pushed to the head.
        while (!pendingTexts.isEmpty() && !animator.isStarted()) {
            String text = pendingTexts.removeLast();
            // With nothing shown yet, the first text goes straight into the visible slot without
            // animating.
            if (TextUtils.isEmpty(currentText)) {
                updateText(textViews.get(1), text);
            } else {
                // A text equal to the shown one is consumed without animating, and the drain then
                // moves on to the next queued entry.
                if (!TextUtils.equals(currentText, text)) {
                    updateText(textViews.get(2), text);
                    animator.start();
                }
            }
            // The loop ends once an animation starts or the queue is empty. Example: with "A"
            // shown and the tail holding "A", "A", "B", both A's are consumed silently, B
            // animates, and later entries wait for the end listener.
            this.currentText = text;
        }
    }

    /**
     * After a full flip, the old middle sits at -h and the old bottom at 0. The rotation makes the
     * old bottom the visible slot 1 and recycles the old top as the new slot 2.
     */
    private void shiftViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28887, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (textViews.isEmpty()) {
            return;
        }

        TextView top = textViews.get(0);
        TextView middle = textViews.get(1);
        TextView bottom = textViews.get(2);

        textViews.put(0, middle);
        textViews.put(1, bottom);
        textViews.put(2, top);

        setViewTranslationY(textViews.get(0), -getMeasuredHeight());
        setViewTranslationY(textViews.get(1), 0);
        setViewTranslationY(textViews.get(2), getMeasuredHeight());

        // Out-of-view slots are blanked so no stale text slides in on the next flip.
        updateText(textViews.get(0), "");
        updateText(textViews.get(2), "");
    }

    private void cancelAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28892, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (animator == null) {
            return;
        }

        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    private void setViewTranslationY(View view, float translationY) {
        if (PatchProxy.proxy(new Object[]{view, Float.valueOf(translationY)}, this, changeQuickRedirect, false, 28893, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }

        view.setTranslationY(translationY);
    }

    private void setViewTextColor(TextView view, int textColor) {
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(textColor)}, this, changeQuickRedirect, false, 28894, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }

        view.setTextColor(textColor);
    }

    /**
     * Only a text equal to the newest queued entry is dropped, so repeated identical calls queue
     * once. A text equal to what is shown is filtered later, in startFlip. TextUtils.equals treats
     * two nulls as equal.
     */
    public void setText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 28883, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pendingTexts.isEmpty() || !TextUtils.equals(pendingTexts.getFirst(), text)) {
            pendingTexts.add(0, text);
            startFlip();
        }
    }

    /**
     * The stored value is used by views created later; existing views are recoloured now.
     */
    public void setTextColor(int textColor) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(textColor)}, this, changeQuickRedirect, false, 28891, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.textColor = textColor;
        for (Integer num : textViews.keySet()) {
            setViewTextColor(textViews.get(num), textColor);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28890, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Stops further offset updates once the view leaves the window.
        cancelAnimation();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}, this, changeQuickRedirect, false, 28888, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Width-only changes are ignored. A new positive height cancels any flip, re-places the
        // slots at the new height, and resumes draining the queue.
        if (oldh != h && h > 0) {
            cancelAnimation();
            resetViews();
            startFlip();
        }
    }

    /**
     * Builds a wrap-content child whose layout gravity places it within the frame, while its own
     * text is centered.
     */
    private TextView createTextView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28882, new Class[0], TextView.class);
        if (proxy.isSupported) {
            return (TextView) proxy.result;
        }
        SpecialTextView textView = new SpecialTextView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = gravity;
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Zero is the attribute default, so such a view keeps its standard text colour; a colour
        // value of exactly zero is also skipped.
        if (textColor != 0) {
            try {
                textView.setTextColor(textColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return textView;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 28881, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Attributes are read by index 0, 1 and 2 in styleable order: colour, size and gravity
        // type.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlipTextView);
        try {
            textColor = ta.getColor(0, 0);
            // Default size is 18 sp converted to pixels, matching the COMPLEX_UNIT_PX unit used in
            // createTextView.
            textSize = ta.getDimension(1, ScreenUtils2.spToPx(context, 18.0F));
            // Type 0 maps to start and 1 to center; any other value, including the default 3, maps
            // to end.
            int gravityType = ta.getInt(2, 3);
            switch (gravityType) {
                case 0:
                    gravity = Gravity.START;
                    break;
                case 1:
                    gravity = Gravity.CENTER;
                    break;
                default:
                    gravity = Gravity.END;
                    break;
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            ta.recycle();
        }
    }

    private void updateText(TextView textView, String text) {
        if (PatchProxy.proxy(new Object[]{textView, text}, this, changeQuickRedirect, false, 28885, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (textView == null) {
            return;
        }
        textView.setText(text);
        // Relayout is posted to the message queue, so it runs after the current call returns,
        // letting the wrap-content child resize to the new text.
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28897, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                requestLayout();
            }
        });
    }

    private void updateOffsets(int offset) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(offset)}, this, changeQuickRedirect, false, 28886, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (Integer num : textViews.keySet()) {
            // Each slot keeps its resting offset (key - 1) * height and subtracts the animated
            // shift. With height 60 and offset 60, slots 0, 1 and 2 land at -120, -60 and 0.
            int initialValue = (num.intValue() - 1) * getMeasuredHeight();
            setViewTranslationY(textViews.get(num), initialValue - offset);
        }
    }
}
