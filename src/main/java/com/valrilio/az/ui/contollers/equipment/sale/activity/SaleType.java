/*
 * Source-only annotation grouping the two sale type string constants, "1" and "2".
 */
package com.valrilio.az.ui.contollers.equipment.sale.activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SaleType {
    String SALE_TYPE_ONE = "1";
    String SALE_TYPE_TWO = "2";
}
