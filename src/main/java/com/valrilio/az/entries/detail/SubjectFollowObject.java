package com.valrilio.az.entries.detail;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class SubjectFollowObject implements Serializable {
    public String data;

    public String getData() {
        return data;
    }
}
