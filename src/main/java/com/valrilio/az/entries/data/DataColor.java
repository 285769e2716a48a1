package com.valrilio.az.entries.data;

/**
 * Background, font and line colors for day and night as plain fields; line and night_line start
 * null.
 */
public class DataColor {
    public String background;
    public String font;
    public String night_background;
    public String night_font;
    public DataLine line;
    public DataLine night_line;

    /**
     * Non-static inner class, so each instance needs an enclosing DataColor.
     */
    public class DataLine {
        public boolean show;
        public String value;
    }
}
