package com.nordemex.dialog.imp;

import android.view.View;

import com.nordemex.dialog.ZBUIBaseDialog;

/** A listener that does nothing on each click; subclasses override the buttons they handle. */
public class OnBaseDialogClickAdapter implements OnBaseDialogClickListener {
    @Override
    public void onClickPositive(ZBUIBaseDialog dialog, View view) {
    }

    @Override
    public void onClickNegative(ZBUIBaseDialog dialog, View view) {
    }

    @Override
    public void onClickClose(ZBUIBaseDialog dialog, View view) {
    }
}
