package com.valrilio.az.entries.equipment.sale;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class SaleListTab implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String text;
    public String status;

    /**
     * Sets both fields and returns this, so creation and filling can be chained in one expression.
     */
    public SaleListTab setValue(String content, String extra) {
        text = content;
        status = extra;
        return this;
    }
}
