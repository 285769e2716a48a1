/*
 * Pairs a code string with a payload of type T, so one wrapper can carry any response body.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class OlympicDetailDataEntity<T> implements Serializable {
    public T data;
    public String code;

    public T getData() {
        return data;
    }

    public String getCode() {
        return code;
    }
}
