/*
 * Holds status, code and message, plus nested data carrying an IP string.
 */
package com.valrilio.az.entries.feedback;

public class FeedbackIpObject {
   public boolean status;
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String ip;
    }
}
