/*
 * Interface for putting string parameters, looking one up by month-day and name, and reading the
 * date.
 */
package com.valrilio.az.biz.net.live2;

public interface ParamProvider {
    void put(String key,String value);
    String lookup(int monthDay,String engName);
    String getDate();
}
