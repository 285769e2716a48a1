/*
 * Groups three callback interfaces, with one, two or three no-argument methods, that dialog Params
 * can hold.
 */
package com.valrilio.az.ui.views.dialog;

public interface DialogCallbacks {
    interface DualButtonCallback {
        void onLeft();

        void onRight();
    }

    interface TriButtonCallback {
        void onPositive();

        void onNegative();

        void onNeutral();
    }

    interface SingleActionCallback {
        void onAction();
    }
}
