/*
 * Collects the string keys used to tag sport categories, along with a source-only annotation type
 * named for them.
 */
package com.valrilio.az.entries.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DataType {
    /**
     * 足球
     */
    public static final String TYPE_FOOTBALL = "football";
    /**
     * 篮球
     */
    public static final String TYPE_BASKETBALL = "basketball";
    /**
     * 电竞
     */
    public static final String TYPE_GAME = "game";
    /**
     * The only constant here without a label comment; like the others it is a plain lowercase
     * string.
     */
    public static final String TYPE_OTHER = "other";
    /**
     * 推荐
     */
    public static final String TYPE_RECOMMEND = "recommend";

    /**
     * SOURCE retention drops the annotation at compile time, so it cannot be read through
     * reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SportType {
    }
}
