/*
 * Keeps a list of lines and cycles through them in a TextSwitcher: setTextList fills the list and
 * shows the first line at once, and the next runnable advances current, sets the following text
 * and reposts itself on the main-thread handler. The running flag gates all reposting, so
 * startAutoScroll and stopAutoScroll, together with the attach and detach hooks, decide whether
 * next is pending. makeView builds the switcher's line views with the shared style values and a
 * click listener that reports current. The slide-up animations are rebuilt whenever the animation
 * time changes.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that cycles through a list, each new line sliding up into place. Call
 * {@link #startAutoScroll()} to begin; each line stays for {@link #setTextStillTime} ms.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * A main-looper handler, so next always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> texts = new ArrayList<>();
    private float textSize = 14;
    private int padding = 5;
    private int textColor = Color.BLACK;
    private long stillTime = 3000;
    private long animTime = 300;
    /**
     * Index into texts of the line shown, -1 while the list is empty.
     */
    private int current = -1;
    private boolean running;
    private OnItemClickListener itemClickListener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running || texts.isEmpty()) {
                return;
            }
            // Wraps around: with 3 lines the index goes 0, 1, 2, 0.
            current = (current + 1) % texts.size();
            setText(texts.get(current));
            // A single line never changes, so nothing is reposted. The delay adds animTime because
            // setText starts a slide of that length, so with the defaults the lines change every
            // 3300 ms.
            if (texts.size() > 1) {
                handler.postDelayed(this, stillTime + animTime);
            }
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        applyAnimations();
    }

    /** Text size (sp), padding (px) and color of the lines. */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // Restyles the line views makeView has already built, since style is otherwise applied
        // only when a view is made.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                style((TextView) child);
            }
        }
    }

    /** How long each line stays, in ms. */
    public void setTextStillTime(long time) {
        // Negative times are treated as 0.
        this.stillTime = Math.max(0, time);
    }

    /** How long a line takes to slide in and out, in ms. */
    public void setAnimTime(long time) {
        this.animTime = Math.max(0, time);
        // The animations get their duration when they are built, so a new time needs new
        // animations.
        applyAnimations();
    }

    /** The lines (each item's toString); an empty list clears the text. */
    public void setTextList(List<?> list) {
        texts.clear();
        if (list != null) {
            for (Object o : list) {
                // Null items and items whose toString is empty are dropped, so the index passed to
                // the click listener refers to this filtered list, not to the list given here.
                if (o != null && !TextUtils.isEmpty(o.toString())) {
                    texts.add(o.toString());
                }
            }
        }
        current = -1;
        if (texts.isEmpty()) {
            // setCurrentText changes the text without the slide animation.
            setCurrentText("");
        } else {
            current = 0;
            setCurrentText(texts.get(0));
        }
        // Any pending step for the old list is dropped, and the timer starts over so the first
        // line shows for a full stillTime.
        handler.removeCallbacks(next);
        if (running && texts.size() > 1) {
            handler.postDelayed(next, stillTime);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** The index of the line showing now (-1 when none). */
    public int getCurrentIndex() {
        return current;
    }

    public void startAutoScroll() {
        // A second call does nothing, so two timers are never posted.
        if (running) {
            return;
        }
        running = true;
        handler.removeCallbacks(next);
        if (texts.size() > 1) {
            handler.postDelayed(next, stillTime);
        }
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(next);
    }

    public boolean isAutoScrolling() {
        return running;
    }

    /** Stops scrolling and drops pending work (call when the page goes away). */
    public void release() {
        stopAutoScroll();
        // The null token removes every callback and message on this handler, not only next.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching cancels the pending step but leaves running set, so onAttachedToWindow can
        // resume.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes with a full stillTime on the line already showing.
        if (running && texts.size() > 1) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, stillTime);
        }
    }

    private void applyAnimations() {
        AnimationSet in = new AnimationSet(true);
        // The incoming line starts one of its own heights below its place and slides up while
        // fading in; the outgoing one slides one height up while fading out.
        in.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0));
        in.addAnimation(new AlphaAnimation(0f, 1f));
        in.setDuration(animTime);
        AnimationSet out = new AnimationSet(true);
        out.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1f));
        out.addAnimation(new AlphaAnimation(1f, 0f));
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    private void style(TextView view) {
        // textSize is in sp; padding is the same number of pixels on all four sides.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(textColor);
    }

    @Override
    public View makeView() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // One line only, cut with an ellipsis at the end.
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        style(view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // current is read at click time, so the listener gets the index of the line on
                // screen then; -1 means the list is empty and no call is made.
                if (itemClickListener != null && current >= 0) {
                    itemClickListener.onItemClick(current);
                }
            }
        });
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }
}
