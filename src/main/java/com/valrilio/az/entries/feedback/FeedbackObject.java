/*
 * Holds a list of feedback items with status, code and message.
 */
package com.valrilio.az.entries.feedback;

import java.util.List;

public class FeedbackObject {
    public boolean status;
    public int code;
    public  String msg;
    public List<FeedbackItem> data;

}
