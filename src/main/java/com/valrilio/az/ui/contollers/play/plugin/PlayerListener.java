/*
 * Callback contract for player events: completion, prepared, info and error codes with an extra
 * value, and position or duration updates.
 */
package com.valrilio.az.ui.contollers.play.plugin;

public interface PlayerListener {
    void onCompletion();

    void onPrepared();

    boolean onInfo(int what, int extra);

    boolean onError(int what, int extra);

    void onPositionChanged(int position);

    void onDurationChanged(int duration);
}
