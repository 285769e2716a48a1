/*
 * Base activity that lets a subclass opt out of the night theme: getNightTheme returns the light
 * theme whenever isDefaultSupportNightTheme is false.
 */
package com.valrilio.az.ui.contollers.equipment.base;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;

public abstract class BaseControlNightThemeSwipeBackActivity extends SwipeBackActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public int getNightTheme() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17849, new Class[0], Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
        if (!isDefaultSupportNightTheme()) {
            return super.getLightTheme();
        }
        return super.getNightTheme();
    }

    /**
     * Defaults to true; a subclass returns false to keep the light theme even when the night theme
     * is requested.
     */
    public boolean isDefaultSupportNightTheme() {
        return true;
    }


}
