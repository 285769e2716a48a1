/*
 * Single-method callback that signals an action has finished, via onDone.
 */
package com.valrilio.az.ui.contollers.bbs;

public interface ActionCallback {

    void onDone();

}
