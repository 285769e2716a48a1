/*
 * Declares the refresh, screen-state, pause, resume, hide and destroy calls a detail host
 * container accepts.
 */
package com.valrilio.az.ui.contollers.detail.manager;

/**
 * 详情主容器控制器接口
 */
public interface DetailHostController {
    void refresh();

    void setScreenState(boolean landscape, boolean operate);

    void pause();

    void resume();

    void hide();

    void onDestroy();
}
