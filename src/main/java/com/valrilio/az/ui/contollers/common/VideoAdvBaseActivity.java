/*
 * Base activity that gives subclasses empty tab-change, page-shown and page-hidden hooks to
 * override.
 */
package com.valrilio.az.ui.contollers.common;

import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;

public abstract class VideoAdvBaseActivity extends BaseLightThemeSwipeBackActivity {

    public void onTabChanged(int index) {

    }

    public void onPageShown() {

    }

    public void onPageHidden() {

    }
}
