/*
 * Sets an empty View as the content and returns R.style.AppThemeTranslucent for both the light and
 * the night theme, so the mode never changes the theme.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrilio.az.R;

public abstract class BaseTranslucentThemeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使用一个空白View作为内容
        View view = new View(getApplicationContext());

        // The blank view replaces any content, so subclasses show nothing of their own unless they
        // set content again.
        setContentView(view);
    }

    @Override
    @NonNull
    public int getLightTheme() {
        return R.style.AppThemeTranslucent;
    }

    @Override
    @NonNull
    public int getNightTheme() {
        return R.style.AppThemeTranslucent;
    }
}
