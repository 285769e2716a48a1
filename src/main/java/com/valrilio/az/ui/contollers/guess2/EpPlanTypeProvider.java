package com.valrilio.az.ui.contollers.guess2;

import android.text.TextUtils;

/**
 * Page names of the plan list by sport: "football" and "basketball" get their own name, any other
 * type the plain plan list name.
 */
public class EpPlanTypeProvider {
    public static String getTypeName(String planType) {
        if (TextUtils.equals(planType, "football")) {
            return "足球计划单";
        }
        if (TextUtils.equals(planType, "basketball")) {
            return "篮球计划单";
        }
        return "计划单";
    }
}
