/*
 * Pairs a url with a params string as public fields, with no logic.
 */
package com.valrilio.az.entries;

public class EncryptData {
    public String url;
    public String params;

}
