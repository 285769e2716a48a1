/*
 * Shared style helper that DataSourceMarker and HtmlStyleOption return from getStyles.
 */
package com.valrilio.az.ui.views.htmlview.spans;

import android.text.style.CharacterStyle;

public final class ReadyChecker {

    public static CharacterStyle[] createStyles(HtmlNode node) {
        return null;
    }

}
