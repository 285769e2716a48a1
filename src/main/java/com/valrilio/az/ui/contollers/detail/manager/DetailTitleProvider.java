/*
 * Supplies a title plus whether it is enabled and visible.
 */
package com.valrilio.az.ui.contollers.detail.manager;

public interface DetailTitleProvider {

    String getTitle();

    boolean isEnabled();

    boolean isVisible();
}
