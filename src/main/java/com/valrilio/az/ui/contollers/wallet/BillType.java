/*
 * Source-retained string codes for bill types, where the value "5" is skipped; the bill adapter
 * compares the same literals directly.
 */
package com.valrilio.az.ui.contollers.wallet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BillType {
    String TYPE_NONE = "0";
    String TYPE_RECHARGE = "1";
    String TYPE_CASH = "2";
    String TYPE_EXPEND = "3";
    String TYPE_INCOME = "4";
    String TYPE_REFUND = "6";
}
