package com.valrilio.az.entries.detail;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class ShareDiscussImgEntity implements Serializable {
    public int status;
    public String msg;
    public String data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
