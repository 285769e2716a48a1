/*
 * A flip has two halves of HALF_FLIP_MS each. The card turns edge-on to 90 degrees, the text is
 * swapped while nothing can be seen, and the card then jumps to -90 degrees and turns back to 0. A
 * text requested during a flip waits in pendingText and is played once the running flip ends.
 * setVisibleText cancels any flip and any waiting text.
 */
package com.valrilio.az.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One flip-clock digit: a card showing a short text that flips over (around its horizontal axis)
 * to a new text.
 */
public class FlipLayout extends FrameLayout {
    /**
     * The length of each half; a whole flip lasts 300 ms.
     */
    private static final long HALF_FLIP_MS = 150;

    private final TextView textView;
    /**
     * The text on the card; from the end of the first half onwards it already holds the new text.
     */
    private String text = "";
    /**
     * Only the latest text requested during a flip is kept, so quick changes skip the values in
     * between.
     */
    private String pendingText;
    /**
     * True from the start of the first half until the end of the second.
     */
    private boolean flipping;

    public FlipLayout(Context context) {
        this(context, null);
    }

    public FlipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFF333333);
        bg.setCornerRadius(3 * density);
        setBackground(bg);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setIncludeFontPadding(false);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A long camera distance keeps the perspective of the rotation from stretching the card.
        setCameraDistance(8000 * density);
    }

    /** Shows the text at once, without flipping. */
    public void setVisibleText(String text) {
        // The listener is removed before the cancel, so a half flip that is stopped cannot run its
        // end callback and overwrite the text or start a waiting flip.
        animate().setListener(null);
        animate().cancel();
        flipping = false;
        pendingText = null;
        // Puts back a card that was stopped part way through a turn.
        setRotationX(0);
        this.text = text == null ? "" : text;
        textView.setText(this.text);
    }

    public String getVisibleText() {
        return text;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Flips to the text (nothing happens when it is already showing).
     *
     * @param reverse flip upwards instead of downwards
     */
    public void flipToText(String newText, final boolean reverse) {
        final String target = newText == null ? "" : newText;
        // During a flip the request is only stored; it is compared with the shown text when it is
        // played later.
        if (flipping) {
            pendingText = target;
            return;
        }
        if (TextUtils.equals(target, text)) {
            return;
        }
        flipping = true;
        // reverse negates both angles; e.g. with reverse the card turns to -90, jumps to 90 and
        // comes back to 0.
        final float direction = reverse ? -1f : 1f;
        animate().rotationX(90f * direction).setDuration(HALF_FLIP_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                text = target;
                textView.setText(target);
                // Jumping to the opposite edge-on angle makes the second half look like the same
                // turn carrying on.
                setRotationX(-90f * direction);
                animate().rotationX(0f).setDuration(HALF_FLIP_MS).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A view's property animator keeps its listener for later animations, so
                        // it is cleared here before the flip counts as finished.
                        animate().setListener(null);
                        flipping = false;
                        if (pendingText != null) {
                            String next = pendingText;
                            pendingText = null;
                            // A waiting text is played with this flip's direction, whatever
                            // direction came with its own request.
                            flipToText(next, reverse);
                        }
                    }
                }).start();
            }
        }).start();
    }
}
