/*
 * Marker for the forum hot-comment label, drawn from a theme attribute icon and laid out as a
 * block rather than inline.
 */
package com.valrilio.az.ui.views.htmlview.spans;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.BracketLabels;

public class DefaultHtmlTagHandler extends DataSourceMarker {

    public DefaultHtmlTagHandler() {
        super(BracketLabels.forumHotCommentLabel, R.attr.bbs_ic_rp1_nor);
    }

    @Override
    public boolean isInline() {
        return false;
    }
}
