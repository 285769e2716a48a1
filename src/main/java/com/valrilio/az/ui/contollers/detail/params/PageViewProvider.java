package com.valrilio.az.ui.contollers.detail.params;

/**
 * Marks the detail screen as the holder of the page view (comment count bar). Nothing is called through this type.
 */
public interface PageViewProvider {
}
