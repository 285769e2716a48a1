/*
 * Supplies a description string on demand through its single method.
 */
package com.valrilio.az.ui.contollers.video;

public interface DescriptionSource {
    String getDescription();
}
