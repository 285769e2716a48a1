package com.valrilio.az.ui.contollers.detail.params;

/**
 * Marks the detail screen as the holder of the match detail loader (playback control). Nothing is called through this type.
 */
public interface PlaybackControlProvider {
}
