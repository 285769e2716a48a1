/*
 * Builds the bar in code from a flexible text view standing in for the comment input and a text
 * toggle for danmaku. All visible state (hint, draft, comment switch, danmaku switch) lives in
 * fields, and refresh redraws both views from them after every setter, so callers change state
 * only through the setters. Taps go to the listener; showBar fades the bar in and hideBar hides it
 * at once.
 */
package com.valrilio.az.ui.views.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar under a short video: a fake input showing the comment draft (or the hint) that opens
 * the real input when tapped, and a danmaku on/off switch.
 */
public class VideoDanmakuBarV2 extends LinearLayout {

    public interface OnDanmakuBarListener {
        /** The input was tapped (only while comments are enabled). */
        void onInputClick();

        /**
         * Called after a user tap has flipped the switch, with the new state; a call to
         * setDanmakuOn from code does not trigger it.
         */
        void onDanmakuToggled(boolean isOn);
    }

    /**
     * Replaces the hint once disableComment has run; setHint is still stored then but not shown.
     */
    private static final String DISABLED_HINT = "评论已关闭";

    private final TextView inputView;
    private final TextView danmakuSwitch;
    private OnDanmakuBarListener listener;
    private CharSequence hint = "发条弹幕吧~";
    /**
     * Kept apart from the view text so the draft survives disableComment, which only clears the
     * view.
     */
    private String inputText = "";
    private boolean commentEnabled = true;
    private boolean danmakuOn = true;

    public VideoDanmakuBarV2(Context context) {
        this(context, null);
    }

    public VideoDanmakuBarV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDanmakuBarV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        setPadding(pad, dp(8), pad, dp(8));

        inputView = new TextView(context);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        inputView.setSingleLine(true);
        inputView.setEllipsize(TextUtils.TruncateAt.END);
        inputView.setPadding(dp(12), dp(6), dp(12), dp(6));
        inputView.setTextColor(0xFF333333);
        inputView.setHintTextColor(0xFF999999);
        inputView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked here as well as by setEnabled(false), so a disabled bar never reports
                // input taps.
                if (commentEnabled && listener != null) {
                    listener.onInputClick();
                }
            }
        });
        // Width 0 with weight 1 makes the input take all the width the switch leaves.
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        danmakuSwitch = new TextView(context);
        danmakuSwitch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        danmakuSwitch.setPadding(dp(10), dp(6), 0, dp(6));
        danmakuSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state first and then reports the new value, so the listener sees the
                // state already shown.
                setDanmakuOn(!danmakuOn);
                if (listener != null) {
                    listener.onDanmakuToggled(danmakuOn);
                }
            }
        });
        addView(danmakuSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Draws the initial hint and switch label; otherwise the views would start empty.
        refresh();
    }

    public void setListener(OnDanmakuBarListener listener) {
        this.listener = listener;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        refresh();
    }

    /** Shows the draft in the input; an empty draft shows the hint. */
    public void setUp(String draft) {
        // Null is stored as "", so getInputText never returns null.
        this.inputText = draft == null ? "" : draft;
        refresh();
    }

    /** The draft shown in the input ("" when none). */
    public String getInputText() {
        return inputText;
    }

    /** Turns the input off for good: it says comments are closed and ignores taps. */
    public void disableComment() {
        commentEnabled = false;
        refresh();
    }

    public boolean isCommentEnabled() {
        return commentEnabled;
    }

    /** Sets the switch without telling the listener. */
    public void setDanmakuOn(boolean on) {
        danmakuOn = on;
        refresh();
    }

    public boolean isDanmakuOn() {
        return danmakuOn;
    }

    public void showBar() {
        // An already visible bar does not restart the fade, which would flash it back to
        // transparent.
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        // Starts fully transparent and fades to opaque over 200 ms.
        setAlpha(0f);
        animate().alpha(1f).setDuration(200).start();
    }

    public void hideBar() {
        // Cancels a running fade-in so it cannot keep changing alpha after the bar is gone; alpha
        // 1 leaves the bar opaque if something later shows it through setVisibility directly.
        animate().cancel();
        setAlpha(1f);
        setVisibility(GONE);
    }

    private void refresh() {
        if (commentEnabled) {
            inputView.setEnabled(true);
            inputView.setHint(hint);
            inputView.setText(inputText);
        } else {
            inputView.setEnabled(false);
            inputView.setText("");
            inputView.setHint(DISABLED_HINT);
        }
        danmakuSwitch.setText(danmakuOn ? "弹幕开" : "弹幕关");
        // The selected state mirrors the switch, so a selector background or text colour can show
        // on and off.
        danmakuSwitch.setSelected(danmakuOn);
    }

    private int dp(float v) {
        // Rounds to the nearest pixel: 6 dp at density 1.75 is 10.5, plus 0.5 gives 11.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
