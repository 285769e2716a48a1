/*
 * Listener that receives integer position changes and a release notification.
 */
package com.valrilio.az.ui.contollers.data.view.flexible.listener;

public interface FlexibleDragListener {
    void onPositionChanged(int position);
    void onRelease();
}
