package com.nordemex.dialog.bottompopupview;

import android.content.Context;

import androidx.annotation.NonNull;

/** A bottom sheet whose whole content is the layout named by getPopupLayoutId(). */
public class ZBUIBottomContainerPopupView extends ZBUIBottomPopupView {

    public ZBUIBottomContainerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getPopupLayoutId() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return getPopupLayoutId();
    }
}
