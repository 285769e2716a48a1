/*
 * Holds a grid of OlympicDetailDataBeanV2 cells and two separate flags.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class OlympicDetailData implements Serializable {
    public List<List<OlympicDetailDataBeanV2>> list;
    public boolean mDataOk;
    public boolean dataOk;

    /**
     * Sets only dataOk and leaves mDataOk untouched; it returns this, so the call can be chained
     * onto construction.
     */
    public OlympicDetailData setDataOk(boolean dataOk) {
        this.dataOk = dataOk;
        return this;
    }
}
