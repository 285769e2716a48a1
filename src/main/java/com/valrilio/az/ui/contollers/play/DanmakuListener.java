package com.valrilio.az.ui.contollers.play;

/**
 * Danmaku switches and state a video controller passes to the danmaku layer.
 */
public interface DanmakuListener {

    /** The danmaku switch changed; userSelected is true when the user toggled it. */
    default void onDanmakuSwitch(boolean enabled, boolean userSelected) {
        setDanmakuVisible(enabled, userSelected);
    }

    default void onSendDanmakuClick() {
    }

    default void setDanmakuVisible(boolean showing, boolean animate) {
    }

    default void setDanmakuPaused(boolean paused) {
    }

    default void setUserPaused(boolean paused) {
    }

    default void notifyCallback() {
    }

    default long getMaxDanmakuTime() {
        return 0;
    }

    default void reset() {
    }
}
