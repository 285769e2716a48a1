package com.valrilio.az.ui.contollers.play;

/**
 * The player-state listener of a danmaku layer: the events of PlayerStateAndProgressListener,
 * under the name ShortVideoController and its hosts use.
 */
public interface DanmakuView extends PlayerStateAndProgressListener {
}
