/*
 * Contract for a label node: its tag, the image span drawn for it, inline or block layout, and
 * extra character styles.
 */
package com.valrilio.az.ui.views.htmlview.spans;

import android.content.Context;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;

public interface HtmlNode {
    ImageSpan createSpan(Context context, String url);

    String getTag();

    boolean isInline();

    CharacterStyle[] getStyles();
}
