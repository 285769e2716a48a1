/*
 * Holds a status flag, numeric code and a nested encrypt string.
 */
package com.valrilio.az.entries.feedback;

public class FeedbackEncryptEntity {

    public boolean status;
    public int code;
    public DataBean data;

    public static class DataBean {
        public String encrypt;
    }
}
