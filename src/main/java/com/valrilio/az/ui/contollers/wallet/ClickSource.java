/*
 * Labels the places a click can come from; each constant's constructor decodes its stored string
 * once with LabelDecoder.getDecodedTextCached and keeps the result, which getValue and toString
 * return.
 */
package com.valrilio.az.ui.contollers.wallet;

import androidx.annotation.NonNull;

import com.valrilio.app.utils.LabelDecoder;

/**
 * 点击来源
 */
public enum ClickSource {

    VIEW_RECOMMEND("5p+l55yL5o6o6I2Q"),
    REWARD("5omT6LWP"),
    WALLET("6ZKx5YyF"),
    WEB("5ri45oiP"),
    GUESS_MEMBER("5LiT5a625Lya5ZGY"),
    GUESS_FORECAST("6aKE5rWL"),
    GUESS_CARD("5aWX6aSQ5Y2h"),
    GUESS_SCHEME("5pa55qGI5YiG5biD"),
    GUESS_PLAN("5LiT5a626Lef5Y2V6K6h5YiS"),
    GUESS_SUBS("5LiT5a626K6i6ZiF"),
    GUESS_WORLD_CUP("5LiW55WM5p2v"),
    GUESS_NUMBER("5pWw5a2X5b2p"),
    GUESS_RY("5Lu75Lmd"),
    GUESS_DAILY("5q+P5pel57K+6YCJ"),
    GUESS_COUPON("5LyY5oOg5Yi4"),
    GUESS_COUPON_NEW_USER("5paw55So5oi35aSn56S85YyF"),
    ;
    String value;

    ClickSource(String value) {
        // Runs during enum initialization, so a failure in the decoder surfaces when ClickSource
        // is first used.
        this.value = LabelDecoder.getDecodedTextCached(value, false);
    }

    public String getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        // Falls back to an empty string when the decoder gave null, keeping the @NonNull contract;
        // getValue returns null as it is.
        return value == null ? "" : value;
    }
}
