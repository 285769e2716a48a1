/*
 * Bottom popup that records in a flag whether it is showing, and adds empty content-loaded and
 * content-unloaded hooks.
 */
package com.valrilio.az.ui.contollers.common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valrilio.az.ui.views.bottompopupview.BottomPopupView;

public class VideoAdvBottomPopupView extends BottomPopupView {

    /**
     * True between onShow and onDismiss; isShown2 reads it, and both callbacks call super before
     * changing it.
     */
    private boolean shown;

    public boolean isShown2() {
        return shown;
    }

    @Override
    public void onShow() {
        super.onShow();
        shown = true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        shown = false;
    }

    public void onContentLoaded() {
    }

    public void onContentUnloaded() {
    }

    public VideoAdvBottomPopupView(@NonNull Context context) {
        super(context);
    }
}
