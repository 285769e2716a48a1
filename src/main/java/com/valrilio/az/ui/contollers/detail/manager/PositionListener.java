/*
 * Callback that receives the index of a newly selected position.
 */
package com.valrilio.az.ui.contollers.detail.manager;

public interface PositionListener {
    void onPositionSelected(int position);
}
