/*
 * Builds a plain text dialog from the zb_dialog_text layout. It relies on the base builder for the
 * title, content and buttons and adds one option: a divider colour, applied both to a divider view
 * and to the gaps of the button container.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.R;

public class ZBUITextDialogBuilder extends ZBUIBaseDialogBuilder<ZBUITextDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ARGB divider colour; 0 means unset.
     */
    private int mDividerColor;

    public ZBUITextDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ZBUIBaseDialog dialog, ViewGroup dialogRootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dialog, dialogRootView}, this, changeQuickRedirect, false, 432, new Class[]{ZBUIBaseDialog.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // Inflated against the root only for layout params; create() attaches it.
        return LayoutInflater.from(mContext).inflate(R.layout.zb_dialog_text, dialogRootView, false);
    }

    public ZBUITextDialogBuilder setDividerColor(@ColorInt int dividerColor) {
        mDividerColor = dividerColor;
        return this;
    }

    @Override
    public void setViewData(View dialogView) {
        if (PatchProxy.proxy(new Object[]{dialogView}, this, changeQuickRedirect, false, 433, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        super.setViewData(dialogView);
        // At 0, both the divider view and the button container's dividers stay as the layout
        // defines them.
        if (mDividerColor != 0) {
            View dividerView = dialogView.findViewById(R.id.zb_ui_dialog_divider);
            LinearLayout buttonLayout = (LinearLayout) dialogView.findViewById(R.id.zb_ui_dialog_btn_container);
            if (dividerView != null) {
                dividerView.setBackgroundColor(mDividerColor);
            }
            if (buttonLayout != null) {
                // A ColorDrawable of the colour becomes the container's divider, and
                // setDividerPadding(1) gives it 1 px of padding on each side.
                buttonLayout.setDividerDrawable(new ColorDrawable(mDividerColor));
                buttonLayout.setDividerPadding(1);
            }
        }
    }
}
