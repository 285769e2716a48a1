/*
 * Pairs a country with a code; the constructor takes country first and code second.
 */
package com.valrilio.az.entries.account;

public class CountryCodeObject {
    public String code;
    public String country;

    public CountryCodeObject(String country, String code) {
        this.country = country;
        this.code = code;
    }
}
