/*
 * A SafeDialog subclass used by the ZBUI builders. Its one-argument and theme constructors ask for
 * a window without a title bar, and the one-argument form applies the ZBUI_BaseDialog style. Back
 * presses go to the superclass unless the PatchProxy result reports isSupported.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.R;

public class ZBUIBaseDialog extends SafeDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ZBUIBaseDialog(Context context) {
        this(context, R.style.ZBUI_BaseDialog);
    }

    public ZBUIBaseDialog(Context context, int theme) {
        super(context, theme);
        // The request comes in the constructor, before any content view is added, because window
        // features must be requested that early. The cancelable/listener constructor makes no such
        // request.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public ZBUIBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 423, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onBackPressed();
    }
}
