package com.valrilio.az.ui.views.gif;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;

/**
 * The GIF button of the comment input: shows the GIF icon, or the keyboard icon while the GIF
 * panel is open, with a small count badge. When switched back to the keyboard the focus target
 * (the input box) gets focus and the keyboard.
 */
public class IconNumKeyBoardView extends FrameLayout {

    private final ImageView iconView;
    private final TextView numView;
    private boolean keyboardIcon;
    private View focusTarget;

    public IconNumKeyBoardView(Context context) {
        this(context, null);
    }

    public IconNumKeyBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconNumKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        numView = new TextView(context);
        numView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        numView.setTextColor(0xFFFFFFFF);
        numView.setGravity(Gravity.CENTER);
        numView.setBackgroundColor(0xFFF44236);
        numView.setVisibility(GONE);
        addView(numView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        showGifIcon();
    }

    public void setNum(String num) {
        numView.setText(num);
        numView.setVisibility(TextUtils.isEmpty(num) ? GONE : VISIBLE);
    }

    public void setFocusTarget(View target) {
        this.focusTarget = target;
    }

    public boolean isShowingKeyboardIcon() {
        return keyboardIcon;
    }

    public void showGifIcon() {
        showGifIcon(false, 0);
    }

    /** Switches to the GIF icon; animated, the icon fades in over durationMillis. */
    public void showGifIcon(boolean animation, int durationMillis) {
        keyboardIcon = false;
        setIcon(R.attr.input_ic_simile_nor, animation, durationMillis);
    }

    public void showKeyboardIcon() {
        showKeyboardIcon(false);
    }

    public void showKeyboardIcon(boolean animation) {
        keyboardIcon = true;
        setIcon(R.attr.input_ic_keyboard_nor, animation, 60);
    }

    private void setIcon(int attr, boolean animation, int durationMillis) {
        iconView.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(getContext(), attr));
        if (animation) {
            iconView.setAlpha(0f);
            iconView.animate().alpha(1f).setDuration(Math.max(0, durationMillis)).start();
        } else {
            iconView.setAlpha(1f);
        }
    }

    /** Gives the focus target the focus and the keyboard. */
    public void showKeyboard() {
        if (focusTarget == null) {
            return;
        }
        focusTarget.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(focusTarget, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
