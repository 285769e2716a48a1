/*
 * Base for a pluggable tab set. isAvailable decides from the detail params whether this provider
 * applies, getAppendTabs supplies the tabs to add, and getModifyTabs supplies renames, defaulting
 * to none.
 */
package com.valrilio.az.ui.contollers.detail.tabs;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailTabAppendModel;
import com.valrilio.az.entries.detail.DetailTabModifyModel;

public abstract class DetailTabProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract boolean isAvailable(@NonNull DetailParamsModel params);

    /**
     * append new tabs
     */
    public abstract DetailTabAppendModel[] getAppendTabs();

    /**
     * modify existing tabs; none by default
     */
    public DetailTabModifyModel[] getModifyTabs() {
        // DetailTabManager treats a null array as nothing to modify.
        return null;
    }
}
