/*
 * Event carrying one detail URL string, set by the constructor.
 */
package com.valrilio.az.entries.event;

/**
 * 收集点击的图片
 */

public class DetailClickCollectionType {

    public String mDetailUrl;

    public DetailClickCollectionType(String detailUrl) {
        mDetailUrl = detailUrl;
    }
}
