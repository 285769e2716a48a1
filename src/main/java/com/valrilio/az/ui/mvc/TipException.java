package com.valrilio.az.ui.mvc;

/**
 * A failed load whose message is meant for the user: the list's failure view shows it.
 */
public class TipException extends Exception {

    public TipException(String message) {
        super(message);
    }
}
