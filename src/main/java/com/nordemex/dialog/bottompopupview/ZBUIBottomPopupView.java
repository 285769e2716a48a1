package com.nordemex.dialog.bottompopupview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valrilio.az.ui.views.bottompopupview.BottomPopupView;

/**
 * The library's bottom sheet: a BottomPopupView whose content layout is getImplLayoutId(). With
 * gestures off the sheet cannot be dragged and simply appears at the bottom.
 */
public class ZBUIBottomPopupView extends BottomPopupView {

    public ZBUIBottomPopupView(@NonNull Context context) {
        super(context);
    }

    public void enableGesture(boolean enable) {
        bottomPopupContainer.setDraggable(enable);
    }
}
