/*
 * Base marker that renders a tag as an inline icon. createSpan resolves a theme drawable through
 * the overridable getDrawable, sizes it to its intrinsic bounds and wraps it in a vertically
 * offset CenteredImageSpan. Subclasses change the drawable lookup, the inline flag or the styles.
 */
package com.valrilio.az.ui.views.htmlview.spans;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;

import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.views.CenteredImageSpan;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class DataSourceMarker implements HtmlNode {
    private final int drawableRes;
    private final String tag;

    public DataSourceMarker(String tag, int drawableRes) {
        this.tag = tag;
        this.drawableRes = drawableRes;
    }

    @Override
    public ImageSpan createSpan(Context context, String url) {
        Drawable drawable = getDrawable(context, drawableRes);
        // A theme without this drawable gives null from the lookup, and the method then returns
        // null instead of a span.
        if (drawable == null) return null;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
        // The 3dp offset is converted with the application context, not the context passed in.
        centeredImageSpan.setVerticalOffset(ScreenUtils2.dpToPx(App.getContext(), 3));
        return centeredImageSpan;
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    public Drawable getDrawable(Context context, int drawableRes) {
        return ThemeResolver.getThemeDrawableOrNull(context, drawableRes);
    }

    @Override
    public boolean isInline() {
        return true;
    }

    @Override
    public CharacterStyle[] getStyles() {
        return ReadyChecker.createStyles(this);
    }
}
