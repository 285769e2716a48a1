package com.valrilio.az.ui.views.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.nordemex.dialog.SafeDialog;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.az.R;

/**
 * Base of the app's own dialogs: built on an activity with a cancel-on-back flag and the app's
 * dialog style (or a given one), no title bar. Subclasses override onDismiss, which runs on every
 * dismissal; a listener set with setOnDismissListener runs after it.
 */
public class BaseDialog extends SafeDialog implements DialogInterface.OnDismissListener {

    public Activity activity;
    private DialogInterface.OnDismissListener dismissListener;

    public BaseDialog(Context context) {
        this(context, true);
    }

    public BaseDialog(Context context, boolean cancelable) {
        this(context, cancelable, R.style.scale_dialog);
    }

    public BaseDialog(Context context, boolean cancelable, int theme) {
        super(context, theme);
        activity = ActivityUtils.getActivity(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        super.setOnDismissListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** Shows the dialog (same as show()). */
    public void showDialog() {
        show();
    }

    /** Cancelling (back press or touch outside when cancelable) dismisses and then calls onCancel. */
    @Override
    public void cancel() {
        super.cancel();
        onCancel();
    }

    /** Hook for subclasses: the dialog was cancelled. */
    public void onCancel() {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public DialogInterface.OnDismissListener getOnDismissListener() {
        return dismissListener;
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * The activity the dialog was built on (its context's, when built on another context).
     */
    public Activity getActivity() {
        return activity != null ? activity : getHostActivity();
    }

    public Context getDialogContext() {
        return getContext();
    }

    public Context getHostContext() {
        Activity a = getActivity();
        return a != null ? a : getContext();
    }

    public Context getApplicationContext() {
        return getContext().getApplicationContext();
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }
}
