package com.valrilio.az.entries.play;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class GetProtocol implements Serializable {
    private String protocol;

    public String getProtocol() {
        return protocol;
    }
}
