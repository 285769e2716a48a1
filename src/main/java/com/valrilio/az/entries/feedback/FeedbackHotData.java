package com.valrilio.az.entries.feedback;

import java.util.ArrayList;
import java.util.List;

/**
 * The "hot questions" block of the feedback chat: a title and the questions offered under it.
 */
public class FeedbackHotData {
    public String title;
    public List<FeedbackHotItem> list = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public List<FeedbackHotItem> getList() {
        return list;
    }

    /** One hot question: its id (sent back when picked) and the text shown. */
    public static class FeedbackHotItem {
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
