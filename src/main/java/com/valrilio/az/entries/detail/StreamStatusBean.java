/*
 * Holds a stream status string and its display text; FINISHED gives the constant "finished" to
 * compare stream_status against.
 */
package com.valrilio.az.entries.detail;

import java.io.Serializable;

public class StreamStatusBean implements Serializable {

    public String stream_status;
    public String live_status_text;
    public final static String FINISHED = "finished";

}
