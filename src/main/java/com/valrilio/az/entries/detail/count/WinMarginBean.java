/*
 * Holds a type string, a th list of strings and a list of lists of Value cells, each Value pairing
 * a string with an int.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class WinMarginBean implements Serializable {
    public String type;
    public List<String> th;
    public List<List<Value>> tr;

    public static class Value implements Serializable {
        public String v;
        public int max;

        /**
         * Returns this so that setV and setMax chain, as in new Value().setV("2").setMax(1).
         */
        public Value setV(String v) {
            this.v = v;
            return this;
        }

        public String getV() {
            return v;
        }

        public Value setMax(int max) {
            this.max = max;
            return this;
        }
    }
}
