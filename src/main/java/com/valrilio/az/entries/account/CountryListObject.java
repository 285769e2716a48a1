/*
 * Groups CountryCodeObject entries under a type string; list stays null until assigned.
 */
package com.valrilio.az.entries.account;

import java.util.List;

public class CountryListObject {
    public List<CountryCodeObject> list;
    public String type;
}
