/*
 * Holds pay data: p_type, type and price strings, plus a BackBean with texts and a PriceBean
 * holding a value and a color.
 */
package com.valrilio.az.entries.guess;

import java.io.Serializable;

public class GuessForecastPayBean implements Serializable {
    /**
     * Each of the three classes fixes its own UID, so serialized copies stay readable while field
     * changes remain compatible.
     */
    private static final long serialVersionUID = 3906394355495516908L;
    public String p_type;
    public String type;
    public String price;
    public BackBean back;

    public static class BackBean implements Serializable {
        private static final long serialVersionUID = 143228864709466037L;
        public String original;
        public PriceBean price;
        public String text;
        public String discount_text;
        public String price_text;
    }

    public static class PriceBean implements Serializable {
        private static final long serialVersionUID = -4695319645206019060L;
        public String value;
        public String color;
    }
}
