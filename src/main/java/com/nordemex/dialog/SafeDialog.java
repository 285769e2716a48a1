package com.nordemex.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog that is not shown over a finishing or destroyed activity and whose dismiss does not
 * fail once its window is gone.
 */
public class SafeDialog extends AppCompatDialog {

    public SafeDialog(Context context) {
        super(context);
    }

    public SafeDialog(Context context, int theme) {
        super(context, theme);
    }

    public SafeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The activity the dialog's context belongs to, or null.
     */
    public Activity getHostActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        return null;
    }

    private boolean isHostGone() {
        Activity activity = getHostActivity();
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    @Override
    public void show() {
        if (isHostGone()) {
            return;
        }
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener told of both showing and dismissing.
     */
    public void setShowAndDismissListener(DialogOnShowAndDismissListener listener) {
        setOnShowListener(listener);
        setOnDismissListener(listener);
    }
}
