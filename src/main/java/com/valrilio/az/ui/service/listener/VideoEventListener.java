/*
 * Adds no methods to LiveVideoPlayHelper.PlaybackStateListener; LiveVideoReceiver forwards its
 * callbacks to this type.
 */
package com.valrilio.az.ui.service.listener;

import com.valrilio.az.ui.contollers.detail.live.LiveVideoPlayHelper;

public interface VideoEventListener extends LiveVideoPlayHelper.PlaybackStateListener {
}
