/*
 * Lists payment types, each carrying a label. The one-argument constructor delegates with true, so
 * every constant here is decoded once through LabelDecoder.getDecodedTextCached; getValue returns
 * the result and toString maps null to an empty string.
 */
package com.valrilio.az.ui.contollers.wallet;

import androidx.annotation.NonNull;

import com.valrilio.app.utils.LabelDecoder;

public enum PayType {

    TYPE_SCHEME("56ue5oqA5b2p5pa55qGI"),
    TYPE_CARD("5aWX6aSQ5Y2h"),
    TYPE_MEMBER("5Lya5ZGY"),
    TYPE_NEWS("54us5a625oOF5oql"),
    TYPE_DIFF("5beu5byC5YiG5p6Q"),
    TYPE_MARGIN("5pWw5a2X5qih5Z6L"),
    TYPE_ODDS("5oyH5pWw5byC5Yqo"),
    TYPE_COLD("54iG5Ya35oyH5pWw"),
    TYPE_BASKETBALL("5pm656+u6aKE5rWL"),
    TYPE_POISSON("5rOK5p2+5YiG5biD"),
    TYPE_WORLD_CUP("5LiW55WM5p2v"),
    VIP_NO_AD("5peg5bm/5ZGK5Lya5ZGY5Lia5Yqh"),
    TYPE_PLAN("5LiT5a626Lef5Y2V6K6h5YiS"),
    TYPE_NUMBER("5pWw5a2X5b2p5pa55qGI"),
    TYPE_RY("5Lu75Lmd"),
    TYPE_DAILY("5q+P5pel57K+6YCJ"),
    TYPE_SINGLE_FORECAST("5Y2V5YWz6aKE5rWL"),
    //专家分布
    TYPE_GUESS_SPREAD("\u4E13\u5BB6\u5206\u5E03"),
    /**
     * Like TYPE_GUESS_SPREAD above, this and the next constant are written as Unicode escapes, yet
     * they still go through the decoder because they use the one-argument constructor.
     */
    TYPE_COUPON("\u4F18\u60E0\u5238"),
    TYPE_NEW_USER_COUPON("\u65B0\u7528\u6237\u5927\u793C\u5305"),
    ;

    String value;

    PayType(String value) {
        this(value, true);
    }

    /**
     * The flag picks decoding (true) or storing the text as given (false); no constant in this
     * enum passes false.
     */
    PayType(String value, boolean b) {
        if (b) {
            this.value = LabelDecoder.getDecodedTextCached(value, false);
        } else {
            this.value = value;
        }
    }

    public String getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns an empty string when value is null, matching @NonNull, while getValue would
        // return that null.
        return value == null ? "" : value;
    }

}
