/*
 * Holds an optional alert with a title string and a content string.
 */
package com.valrilio.az.entries.guess;

public class GuessWelfareGetEntry {

    public Alert alert;

    public static class Alert{
        public String title;
        public String content;
    }
}
