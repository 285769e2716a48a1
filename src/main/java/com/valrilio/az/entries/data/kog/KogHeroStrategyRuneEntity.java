/*
 * Describes a titled table of rune rows. Each row has rate values with their labels, a list of
 * name and image pairs, and a nested titled attribute list.
 */
package com.valrilio.az.entries.data.kog;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KogHeroStrategyRuneEntity {

    public String title;
    public List<Item> rows;

    public static class Item {
        public String win_rate_text;
        public String win_rate;
        public String show_rate_text;
        public String show_rate;

        public List<KeyValue> list_object;

        public Attribute attribute = new Attribute();
    }

    public static class KeyValue {
        public String name;

        /**
         * Gson fills this field from either an "image" or a "value" key, so both payload shapes
         * land in the same field.
         */
        @SerializedName(value = "image", alternate = "value")
        public String image;
    }

    public static class Attribute {
        public String title;
        public List<KeyValue> rows;
    }
}
