package com.nordemex.dialog.imp;

import android.view.View;

import com.nordemex.dialog.ZBUIBaseDialog;

/** Clicks on a library dialog's positive, negative and close buttons. */
public interface OnBaseDialogClickListener {
    void onClickPositive(ZBUIBaseDialog dialog, View view);

    void onClickNegative(ZBUIBaseDialog dialog, View view);

    void onClickClose(ZBUIBaseDialog dialog, View view);
}
