package com.valrilio.az.ui.contollers.detail;

/**
 * The detail screen as a page host: whether it may rotate by itself, and the url its page came from.
 */
public interface DetailPageHost {
    boolean canAutoRotation(boolean startFromLauncher);

    String getSourceUrl2();
}
