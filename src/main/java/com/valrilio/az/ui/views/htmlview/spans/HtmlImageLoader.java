/*
 * Clickable marker for the explanation-question label that takes a drawable resource id and is
 * laid out as a block.
 */
package com.valrilio.az.ui.views.htmlview.spans;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.BracketLabels;
import com.valrilio.app.utils.ThemeResolver;

/**
 * 此处通过静态资源加载
 */
public class HtmlImageLoader extends ClickableMarker {

    public HtmlImageLoader() {
        super(BracketLabels.explanationQuestionLabel, R.drawable.mine_ic_vipjs_nor);
    }

    @Override
    public Drawable getDrawable(Context context, int drawableRes) {
        // Replaces the base class's OrNull lookup with ThemeResolver.getThemeDrawable for this
        // drawable id.
        return ThemeResolver.getThemeDrawable(context, drawableRes);
    }

    @Override
    public boolean isInline() {
        return false;
    }
}
