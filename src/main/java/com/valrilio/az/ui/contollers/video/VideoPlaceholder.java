/*
 * Empty class with no fields or methods, holding no state.
 */
package com.valrilio.az.ui.contollers.video;

public class VideoPlaceholder {
}
