/*
 * Builds a dialog from a fixed layout with a ViewStub, a divider and a button container, so
 * callers can inflate their own layout into the stub and tint the dividers. onCreateView inflates
 * the fixed layout. setViewData runs the base builder's binding, inflates inflateViewId into the
 * stub and passes the result to the callback, then applies the divider colour. The setters must be
 * called before setViewData runs.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.R;

public class ZBUIBaseCustomContentDialogBuilder extends
        ZBUIBaseDialogBuilder<ZBUIBaseCustomContentDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 means "no colour set", so a fully transparent colour value cannot be applied through
     * setDividerColor.
     */
    private int mDividerColor;
    /**
     * Layout resource for the stub; 0 means no custom layout is inflated.
     */
    private int inflateViewId;
    private OnInflateViewCallBack onInflateViewCallBack;

    public ZBUIBaseCustomContentDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ZBUIBaseDialog dialog, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, parent}, this, changeQuickRedirect, false, 421, new Class[]{ZBUIBaseDialog.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Passing the parent supplies layout params, while false leaves attaching to the caller.
        return LayoutInflater.from(parent.getContext()).inflate(
                R.layout.zb_dialog_custom_content, parent, false);
    }

    public ZBUIBaseCustomContentDialogBuilder setDividerColor(@ColorInt int color) {
        this.mDividerColor = color;
        return this;
    }

    public ZBUIBaseCustomContentDialogBuilder setInflateViewId(int layoutId) {
        this.inflateViewId = layoutId;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setOnInflateViewCallBack(OnInflateViewCallBack onInflateViewCallBack) {
        this.onInflateViewCallBack = onInflateViewCallBack;
    }

    @Override
    public void setViewData(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 422, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setViewData(contentView);
        // A ViewStub leaves the hierarchy once inflated, so a second setViewData on the same view
        // finds null here and skips the inflation and callback.
        ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.zb_ui_dialog_viewstub);
        if (viewStub != null && inflateViewId != 0) {
            viewStub.setLayoutResource(inflateViewId);
            View view = viewStub.inflate();
            if (view != null && onInflateViewCallBack != null) {
                onInflateViewCallBack.onInflate(view);
            }
        }
        // Stops before touching the divider and button container when no colour was set, leaving
        // the layout's own look.
        if (mDividerColor == 0) {
            return;
        }
        View divider = contentView
                .findViewById(R.id.zb_ui_dialog_divider);
        LinearLayout btnContainer = (LinearLayout) contentView
                .findViewById(R.id.zb_ui_dialog_btn_container);
        if (divider != null) {
            divider.setBackgroundColor(mDividerColor);
        }
        if (btnContainer != null) {
            btnContainer
                    .setDividerDrawable(new ColorDrawable(mDividerColor));
            // Divider padding is 1 pixel, passed as a raw value.
            btnContainer.setDividerPadding(1);
        }

    }

    public interface OnInflateViewCallBack {
        void onInflate(View inflatedView);
    }
}
