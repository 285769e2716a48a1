/*
 * Serializable holder for two strings, redirect_url and phone_no, with no logic.
 */
package com.valrilio.az.entries.account;

import java.io.Serializable;

public class AccountCancelBean implements Serializable {
    public String redirect_url;
    public String phone_no;
}
