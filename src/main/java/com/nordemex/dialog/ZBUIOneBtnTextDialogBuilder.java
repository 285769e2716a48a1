/*
 * Text dialog builder that shows only the positive button. After the parent fills in the view, it
 * hides the negative button with GONE, so setNegativeVisible(true) has no effect. Inherited
 * setters return the ZBUITextDialogBuilder type, but they still act on this object.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.R;

public class ZBUIOneBtnTextDialogBuilder extends ZBUITextDialogBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ZBUIOneBtnTextDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public void setViewData(View dialogView) {
        if (PatchProxy.proxy(new Object[]{dialogView}, this, changeQuickRedirect, false, 430, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The parent runs first because it sets the negative button's visibility from its flag,
        // which would otherwise undo the hiding.
        super.setViewData(dialogView);
        TextView mNegative = (TextView) dialogView.findViewById(R.id.zb_ui_dialog_button_negative);
        if (mNegative != null) {
            mNegative.setVisibility(View.GONE);
        }
    }
}
