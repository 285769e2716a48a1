/*
 * Detail fragment base that adds empty lazy-load, lazy-unload and visibility-change hooks for
 * subclasses.
 */
package com.valrilio.az.ui.contollers.common;

import com.valrilio.az.ui.contollers.detail.DetailBaseFragment;

public abstract class VideoAdvLazyFragment extends DetailBaseFragment {

    /**
     * 懒加载
     */
    public void onLazyLoad() {
    }

    /**
     * 懒卸载
     */
    public void onLazyUnload() {
    }

    /**
     * 可见性发生变化
     */
    public void onVisibilityChanged(int visibility) {
    }

}
