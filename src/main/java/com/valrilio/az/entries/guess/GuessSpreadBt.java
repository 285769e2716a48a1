/*
 * Serializable holder of three public strings: act, text and url.
 */
package com.valrilio.az.entries.guess;

import java.io.Serializable;

public class GuessSpreadBt implements Serializable {
    public String act;
    public String text;
    public String url;
}
