/*
 * Wraps a single Text object holding left and right strings, so readers go through getText() and
 * must check it for null before reading either side.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class RecentExtraBean implements Serializable {
    public Text text;

    public Text getText() {
        return text;
    }

    public static class Text implements Serializable {
        public String left;
        public String right;

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }
    }
}
