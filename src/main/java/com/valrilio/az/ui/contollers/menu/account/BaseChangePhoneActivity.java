/*
 * Shared base for the phone-change screens: it holds request codes, the result key and a
 * non-cancelable load dialog, and gives a fixed page title.
 */
package com.valrilio.az.ui.contollers.menu.account;

import androidx.annotation.CallSuper;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.views.LoadDialog;

public abstract class BaseChangePhoneActivity<V extends ViewBinding> extends BaseExtActivity<V> {

    public static final int REQUEST_COUNTRY_CODE = 8822;
    public static final int REQUEST_PAGER_TOKEN = 8823;
    public static final String RESULT_TOKEN = "result_token";
    private LoadDialog loadDialog;

    /**
     * Subclasses must call this super method. Otherwise loadDialog stays null, and showLoadDialog
     * and dismissLoadDialog silently do nothing.
     */
    @CallSuper
    @Override
    public void initData() {
        loadDialog = new LoadDialog(this, false);
    }

    public String getPageTitle() {
        return "账号换绑";
    }
    
    public void dismissLoadDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    public void showLoadDialog() {
        if (loadDialog != null) {
            loadDialog.show();
        }
    }
}
