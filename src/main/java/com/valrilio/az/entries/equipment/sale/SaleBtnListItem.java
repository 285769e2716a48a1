/*
 * Serializable button entry with text, extra text, type and action strings.
 */
package com.valrilio.az.entries.equipment.sale;

import java.io.Serializable;

public class SaleBtnListItem implements Serializable {
    public String text;
    public String extra_text;
    public String btn_type;// 1-回执单编号 2-复制
    public String action;
}
