package com.valrilio.az.entries.feedback;

/**
 * One question type of the feedback centre: its name, its key and type (handed to the feedback
 * chat), and a page address when the type is answered by a page instead.
 */
public class FeedbackQuestionEntity {
    private String name;
    private String key;
    private String type;
    private String url;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
