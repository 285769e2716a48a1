/*
 * Holds three strings: a push URL, a license URL and a license key.
 */
package com.valrilio.az.entries.guess;

public class EpLiveStartEntity {
    public String push_url;
    public String license_url;
    public String license_key;
}
