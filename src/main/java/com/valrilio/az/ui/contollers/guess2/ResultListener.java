/*
 * Reports the end of an operation as a success flag plus a message.
 */
package com.valrilio.az.ui.contollers.guess2;

public interface ResultListener {
    void onResult(boolean success, String message);
}
