/*
 * Inline marker for the news hot-comment label that uses a theme attribute icon.
 */
package com.valrilio.az.ui.views.htmlview.spans;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.BracketLabels;

public class NewsHotCommentMarker extends DataSourceMarker {

    public NewsHotCommentMarker() {
        super(BracketLabels.newsHotCommentLabel, R.attr.icon_reping);
    }
}
