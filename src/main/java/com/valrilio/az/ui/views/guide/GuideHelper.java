package com.valrilio.az.ui.views.guide;

/** Holder type of a page's guide state; pages keep one as a field. */
public final class GuideHelper {

    private GuideHelper() {
    }
}
