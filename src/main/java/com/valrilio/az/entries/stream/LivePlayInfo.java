/*
 * Holds the text describing one live stream, parsed from JSON: a title, a file name, an m_uid, a
 * share address and labels, each a plain string with a getter.
 */
package com.valrilio.az.entries.stream;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class LivePlayInfo implements Serializable {
    public String detailTitle;
    public String filename;
    public String m_uid;
    public String detailShareUrl;
    /**
     * Labels arrive as a single string, and nothing here splits it.
     */
    public String detailLabels;

    public String getDetailTitle() {
        return detailTitle;
    }

    public String getFilename() {
        return filename;
    }

    public String getM_uid() {
        return m_uid;
    }

    public String getDetailShareUrl() {
        return detailShareUrl;
    }

    public String getDetailLabels() {
        return detailLabels;
    }
}
