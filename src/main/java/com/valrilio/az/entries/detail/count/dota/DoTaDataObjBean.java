/*
 * Wraps a DoTaDataResultBean payload with a code string, the same shape OlympicDetailDataEntity
 * gives for any payload type.
 */
package com.valrilio.az.entries.detail.count.dota;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class DoTaDataObjBean implements Serializable {
    public String code;
    public DoTaDataResultBean data;

    public String getCode() {
        return code;
    }

    public DoTaDataResultBean getData() {
        return data;
    }
}
