/*
 * Holds the plan options offered for purchase and one payment object.
 */
package com.valrilio.az.entries.guess;

import com.google.gson.annotations.SerializedName;
import com.valrilio.az.entries.wallet.ZbbPayObject;

import java.util.List;

public class EpSubscribePayEntity {

    public List<TypeBean> type;


    /**
     * Gson maps the JSON key pay onto payX.
     */
    @SerializedName("pay")
    public ZbbPayObject payX;

    public static class TypeBean {
        /**
         * type : weekly
         * price : 59.90
         * p : 原价：133.60(0.45折)
         * title : 周会员
         */

        public String type;
        /**
         * Price as text, for example 59.90 in the sample.
         */
        public String price;
        public String p;
        public String title;
    }



}
