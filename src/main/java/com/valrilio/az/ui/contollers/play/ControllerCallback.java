package com.valrilio.az.ui.contollers.play;

/**
 * The states a video controller view shows (ShortVideoController and its V2). The two name some
 * states differently; each first name hands on to the second, so a view overrides the one it uses.
 */
public interface ControllerCallback {

    void showLoading();

    void showNetTip();

    void showReplay();

    default void showEnd() {
        showCompletion();
    }

    default void showCompletion() {
    }

    default void showControllerWithBar() {
        showControllerView();
    }

    default void showControllerView() {
    }

    default void showOnly() {
        showPlaying();
    }

    default void showPlaying() {
    }

    default void showErrorTip(String message) {
        showError(message);
    }

    default void showError(String message) {
    }
}
