/*
 * Shows a dialog, built on CommonWithImgDialog with its own layout, that explains the
 * floating-window permission and reports the user's choice. The confirm button passes true and the
 * other option passes false to an optional PermissionChoiceListener, each after the base class
 * click handling runs.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.dialog.CommonWithImgDialog;

public class FloatingPermissionDescDialog extends CommonWithImgDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; when null, button clicks only run the base class handling.
     */
    private PermissionChoiceListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_with_img_float;
    }

    public FloatingPermissionDescDialog(Activity activity) {
        super(activity, false);
    }

    public void setListener(PermissionChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViews() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11177, new Class[]{}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Base setup runs first, then the title and subtitle text are replaced with the
        // floating-window permission wording.
        super.initViews();
        titleView.setText("开启\"悬浮窗\"权限");
        subTitleView.setText("开启\"悬浮窗\"权限可帮助您同时关注多场重要赛事的实时比分数据");
    }

    /**
     * Overridden with an empty body, so cancelling sends no result to the listener.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onSureClick() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11178, new Class[]{}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onSureClick();
        // Reports acceptance as true, after the base click handling.
        if (listener != null) {
            listener.onResult(this, true);
        }
    }

    @Override
    public void onOptClick() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11179, new Class[]{}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onOptClick();
        // The other option reports false, so the listener can tell refusal from acceptance.
        if (listener != null) {
            listener.onResult(this, false);
        }
    }

    public interface PermissionChoiceListener {
        void onResult(Dialog dialog, boolean isSure);
    }
}
