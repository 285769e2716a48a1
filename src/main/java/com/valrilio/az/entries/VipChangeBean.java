/*
 * Holds four independent strings, source_address, source_address_get_val, local_old_val and
 * local_new_val, each with a plain getter and setter. Nothing compares the old and new values or
 * checks them against each other.
 */
package com.valrilio.az.entries;

import com.meituan.robust.ChangeQuickRedirect;

public class VipChangeBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every field starts null and stays null until set, since no constructor fills them.
     */
    private String source_address;
    private String source_address_get_val;
    private String local_old_val;
    private String local_new_val;

    public String getSource_address()
    {
        return source_address;
    }
    public void setSource_address(String source_address)
    {
        this.source_address = source_address;
    }

    public String getSource_address_get_val () {
        return source_address_get_val;
    }

    public void setSource_address_get_val (String source_address_get_val) {
        this.source_address_get_val = source_address_get_val;
    }

    public String getLocal_old_val () {
        return local_old_val;
    }

    public void setLocal_old_val (String local_old_val) {
        this.local_old_val = local_old_val;
    }

    public String getLocal_new_val () {
        return local_new_val;
    }

    public void setLocal_new_val (String local_new_val) {
        this.local_new_val = local_new_val;
    }
}
