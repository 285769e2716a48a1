package com.valrilio.az.ui.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The read-aloud panel floating over a screen. It keeps which source it shows (mode 4097 news,
 * 4098 live), places itself at the bottom end of its parent, reports a mode change to the panel
 * as an animation start and end, tells attach and detach to the panel's listener, and hands a
 * touch outside it (when its parent is a TouchCloseFloatViewLayout) to the close listener.
 */
public class SpeechPanelFloatLayout extends FrameLayout {
    /** The panel's expanded and collapsed forms, as SpeechPanel names them. */
    static final int MODE_PANEL_NORMAL = 4097;
    static final int MODE_PANEL_FLOAT = 4098;
    private int mode = SpeechModes.MODE_NEWS_SPEECH;
    private AnimationStateListener animationListener;
    private OnCloseListener closeListener;
    private SpeechModes.ViewAttachStateListener attachListener;
    private PositionChangeListener positionChangeListener;

    public SpeechPanelFloatLayout(@NonNull Context context) {
        super(context);
    }

    public SpeechPanelFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeechPanelFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnAnimEndListener(AnimationStateListener listener) {
        this.animationListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    public void setOnAttachStateChangeListener(SpeechModes.ViewAttachStateListener listener) {
        this.attachListener = listener;
    }

    public void setPositionChangeListener(PositionChangeListener listener) {
        this.positionChangeListener = listener;
    }

    /**
     * Shows the panel expanded (4097) or collapsed (4098): the listener hears the start (collapsing
     * when going to 4098) and then the end (small frame when expanded); with animate the end
     * comes after a short fade.
     */
    public void applyMode(final int panelMode, boolean animate) {
        final boolean collapsing = panelMode == MODE_PANEL_FLOAT;
        if (animationListener != null) {
            animationListener.onAnimStart(panelMode, collapsing);
        }
        if (animate) {
            setAlpha(0.6f);
            animate().alpha(1f).setDuration(200).withEndAction(() -> endMode(panelMode)).start();
        } else {
            endMode(panelMode);
        }
    }

    private void endMode(int panelMode) {
        if (animationListener != null) {
            animationListener.onAnimEnd(panelMode, panelMode == MODE_PANEL_NORMAL);
        }
    }

    /**
     * Puts the panel at the bottom end of its parent, wrapping its content, and reports the
     * new position.
     */
    public void setFloatLayoutParams() {
        ViewParent parent = getParent();
        ViewGroup.LayoutParams params;
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM | Gravity.END;
            params = lp;
        } else if (parent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        } else {
            params = getLayoutParams() != null ? getLayoutParams()
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setLayoutParams(params);
        if (positionChangeListener != null) {
            positionChangeListener.onPositionChanged();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof TouchCloseFloatViewLayout) {
            ((TouchCloseFloatViewLayout) parent).setChildenView(this);
            ((TouchCloseFloatViewLayout) parent).setOnCloseListener(() -> {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            });
        }
        if (attachListener != null) {
            attachListener.onViewAttachedToWindow(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attachListener != null) {
            attachListener.onViewDetachedFromWindow(this);
        }
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface AnimationStateListener {
        void onAnimStart(int mode, boolean collapsing);

        void onAnimEnd(int mode, boolean smallFrame);
    }

    public interface PositionChangeListener {
        void onPositionChanged();
    }
}
