/*
 * Lets a screen supply a subtitle string through a single getter.
 */
package com.valrilio.az.ui.contollers.equipment;

public interface SubtitleProvider {
    String getSubtitle();
}
