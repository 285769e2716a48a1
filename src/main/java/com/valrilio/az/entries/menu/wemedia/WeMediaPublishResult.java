/*
 * Plain holder of two public strings, act and title, with no methods.
 */
package com.valrilio.az.entries.menu.wemedia;

public class WeMediaPublishResult {

    public String act;
    public String title;
}
