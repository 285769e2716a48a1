/*
 * Marker for the comma label, drawn from a theme attribute icon and laid out as a block instead of
 * inline.
 */
package com.valrilio.az.ui.views.htmlview.spans;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.BracketLabels;

public class HtmlViewConfig extends DataSourceMarker {

    public HtmlViewConfig() {
        super(BracketLabels.commaLabel, R.attr.drawable_ep_ic_syinhao_nor);
    }

    @Override
    public boolean isInline() {
        return false;
    }
}
