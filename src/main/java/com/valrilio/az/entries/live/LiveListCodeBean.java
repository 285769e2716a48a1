/*
 * Plain holder that pairs a code with an ad_code.
 */
package com.valrilio.az.entries.live;

public class LiveListCodeBean {
    public String code;
    public String ad_code;
}
