package com.valrilio.az.ui.views.bottompopupview;

import android.view.ViewGroup;

import com.valrilio.az.ui.views.bottompopupview.colors.PopupAnimator;

/** Settings of one popup, filled by BottomPopup's setters and read by the popup while shown. */
public class PopupConfig {
    /** Where the popup view is added: the activity's content view or its decor view. */
    public ViewGroup container;
    public boolean useContentView;
    public boolean fullScreen;
    public boolean focusable = true;
    public boolean alignCenter;
    public boolean hasAnimation = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean autoShowKeyboard;
    /** Upper bound of the content height in pixels; 0 means none. */
    public int maxHeight;
    public int offsetX;
    public int offsetY;
    public PopupAnimator customAnimator;
    public PopupAnimator popupBackground;
    public BottomPopup.PopupAnimation popupAnimation;
    public BottomPopup.PopupListener popupListener;
    public BottomPopup.ScrollListener scrollListener;
}
