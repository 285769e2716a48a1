/*
 * Checked exception whose message is always the fixed text "Json Empty".
 */
package com.valrilio.az.biz.exception;

public class JsonEmptyException extends Exception {

    public JsonEmptyException() {
        super("Json Empty");
    }
}
