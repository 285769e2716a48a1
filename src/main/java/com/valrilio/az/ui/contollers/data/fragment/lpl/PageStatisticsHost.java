/*
 * Contract for a host that supplies an id and a source, which can be cleared.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

public interface PageStatisticsHost {

    String getId();


    /**
     * @return 上一页地址
     */
    String getFrom();

    void clearFrom(String from);
}
