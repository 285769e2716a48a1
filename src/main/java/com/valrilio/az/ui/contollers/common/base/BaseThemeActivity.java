/*
 * Lets a subclass choose a BarStyle that supplies light and night theme resources and styles the
 * activity after creation. onCreate builds the style through initSwipeBack before super.onCreate,
 * so any theme lookup made during the superclass setup already sees it. A theme id of -1, or no
 * style at all, falls back to the superclass theme. After super.onCreate the style is applied to
 * this activity.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.ThemeBarStyle;

/**
 * 1.在super.onCreate前通过{@link #initSwipeBack()}创建主题 {@link #theme}，
 *   super.onCreate之后调用 theme.applyTo(this)
 * 2.主题 {@link #theme} 提供 lightTheme 【亮模式】 && nightTheme 【暗模式】
 **/
public abstract class BaseThemeActivity extends SwipeBackActivity {

    /**
     * Null until onCreate; if initSwipeBack returns null, no style is applied and the superclass
     * themes stay in use.
     */
    private BarStyle theme;

    private void applyTheme() {
        final BarStyle theme = this.theme;
        if (theme != null) {
            theme.applyTo(this);
        }
    }

    /**
     * 此方法用于创建主题 {@link #theme}
     *
     * @return 默认为ThemeBarStyle
     */
    public BarStyle initSwipeBack() {
        return BarStyleFactory.createStyle(ThemeBarStyle.class);
    }

    @Override
    @NonNull
    public int getLightTheme() {
        final BarStyle theme = this.theme;
        // -1 means the style gives no light theme; for example, a style returning -1 here makes
        // this method return super.getLightTheme().
        if (theme != null && theme.getLightTheme() != -1) {
            return theme.getLightTheme();
        } else {
            return super.getLightTheme();
        }
    }

    @Override
    @NonNull
    public int getNightTheme() {
        final BarStyle theme = this.theme;
        // The same -1 fallback applies to the dark theme.
        if (theme != null && theme.getDarkTheme() != -1) {
            return theme.getDarkTheme();
        } else {
            return super.getNightTheme();
        }
    }

    public BarStyle getThemeHelper() {
        return theme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate, because the superclass may ask for the light or
        // night theme while it sets up.
        theme = initSwipeBack();
        super.onCreate(savedInstanceState);
        // The style is applied only after super.onCreate, once the activity has been created.
        applyTheme();
    }
}
