/*
 * Wraps a response in a status string plus two payloads whose types the caller picks: data as D
 * and cdata as C.
 */
package com.valrilio.az.entries.detail;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class BaseCDataInfo<D, C> implements Serializable {
    public String status;
    public D data;
    public C cdata;

    public String getStatus() {
        return status;
    }

    public D getData() {
        return data;
    }

    public C getCdata() {
        return cdata;
    }
}
