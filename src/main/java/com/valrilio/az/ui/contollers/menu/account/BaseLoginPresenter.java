/*
 * Base for the login presenters: it keeps the context it was given and, only when that context is
 * an Activity, a LoadDialog that subclasses show and hide through showLoading and dismissLoading.
 * Each method first offers the call to PatchProxy together with changeQuickRedirect; when the
 * proxy reports the call as supported, its result is returned and the body below is skipped. This
 * early return pattern repeats in every class here.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.views.LoadDialog;

public class BaseLoginPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null when the constructor got a non-Activity context, which is why both loading
     * methods check it before use.
     */
    protected LoadDialog loadDialog;
    protected Context context;

    public BaseLoginPresenter(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.loadDialog = new LoadDialog((Activity) this.context, false);
        }
    }

    /**
     * Treats any context that is not an Activity, such as the application context, as not alive,
     * so showLoading never shows anything for it.
     */
    public boolean isContextAlive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22757, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return false;
    }

    public void dismissLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadDialog != null) {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    }

    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Showing a dialog on a destroyed or finishing Activity can throw a window token error, so
        // the call is dropped instead.
        if (!isContextAlive()) {
            return;
        }
        if (loadDialog != null) {
            loadDialog.show();
        }
    }
}
