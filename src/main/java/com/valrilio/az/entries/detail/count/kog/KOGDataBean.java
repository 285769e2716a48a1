/*
 * Groups beans of one data list parsed from JSON. The outer class is a labelled entry with a
 * player string and a colour string. The three static nested classes are separate records with no
 * reference back to it. HeroBean holds an avatar and an id. VsCompareBean and VsGameAppDetailItem
 * both hold a label with left and right values, and VsCompareBean adds a description for each
 * side.
 */
package com.valrilio.az.entries.detail.count.kog;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class KOGDataBean implements Serializable {
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a colour, so a malformed
     * value passes through unchanged.
     */
    public String left_color;
    public String player;
    public String label;

    public String getLeft_color() {
        return left_color;
    }

    public String getPlayer() {
        return player;
    }

    public String getLabel() {
        return label;
    }

    public static class HeroBean implements Serializable {
        public String avatar;
        public String id;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }
    }

    public static class VsCompareBean implements Serializable {
        public String label;
        public String left;
        public String right;
        public String left_desc;
        public String right_desc;

        public String getLabel() {
            return label;
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }

        public String getLeft_desc() {
            return left_desc;
        }

        public String getRight_desc() {
            return right_desc;
        }
    }

    public static class VsGameAppDetailItem implements Serializable {
        public String label;
        public String left;
        public String right;

        public String getLabel() {
            return label;
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }
    }
}
