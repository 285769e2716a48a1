/*
 * Wraps a response parsed from JSON: a code string and the KOGDataResultBean payload under data.
 */
package com.valrilio.az.entries.detail.count.kog;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class KOGDataObjBean implements Serializable {
    public String code;
    public KOGDataResultBean data;

    public String getCode() {
        return code;
    }

    public KOGDataResultBean getData() {
        return data;
    }
}
