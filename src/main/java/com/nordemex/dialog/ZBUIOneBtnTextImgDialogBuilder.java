/*
 * Image-text dialog builder that shows only the positive button. After the parent fills in the
 * view, it hides the negative button with GONE, overriding setNegativeVisible. Inherited setters
 * return the ZBUITextImgDialogBuilder type but still act on this object.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.R;

public class ZBUIOneBtnTextImgDialogBuilder extends ZBUITextImgDialogBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ZBUIOneBtnTextImgDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public void setViewData(View dialogView) {
        if (PatchProxy.proxy(new Object[]{dialogView}, this, changeQuickRedirect, false, 431, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Called first, since the base sets the negative button's visibility.
        super.setViewData(dialogView);
        View mNegative = dialogView.findViewById(R.id.zb_ui_dialog_button_negative);
        if (mNegative != null) {
            mNegative.setVisibility(View.GONE);
        }
    }
}
