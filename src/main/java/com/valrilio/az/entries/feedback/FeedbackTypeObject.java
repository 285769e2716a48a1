/*
 * Wraps a feedback-type response whose data block holds a display flag, tip, types, hot data,
 * network fields and log-button wording.
 */
package com.valrilio.az.entries.feedback;

import java.util.ArrayList;
import java.util.List;

public class FeedbackTypeObject {
    public boolean status;
    public int code;
    public String msg;
    /**
     * A non-static inner class, so each instance needs an enclosing FeedbackTypeObject.
     */
    public class FeedbackLogWords{
        public String button;
        public String ext;
    }
    public class FeedbackData{
        public boolean is_show;
        public String tip;
        public  List<FeedbackTypeItem> types = new ArrayList<>();
        public FeedbackHotData hot = new FeedbackHotData();
        public String network_tool;
        public String network_detect;
        public  String network_url;
        public FeedbackLogWords journal_words;
    }
    /**
     * Eagerly created, with its own non-null types and hot defaults.
     */
    public FeedbackData data = new FeedbackData();






}
