/*
 * Holds a response as plain getters and setters: a title, a sub_title and a nested
 * FeedBackQuestionData with its own title and a list of FeedbackQuestionEntity. Nothing is
 * validated or defaulted, so every getter returns null until its setter runs.
 */
package com.valrilio.az.entries.feedback;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FeedBackQuestionResult {

    public static ChangeQuickRedirect changeQuickRedirect;
    private FeedBackQuestionData types;
    private String title;
    private String sub_title;

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public FeedBackQuestionData getTypes() {
        return types;
    }

    public void setTypes(FeedBackQuestionData types) {
        this.types = types;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested, so it can be created without an enclosing FeedBackQuestionResult instance.
     */
    public static class FeedBackQuestionData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;
        private List<FeedbackQuestionEntity> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<FeedbackQuestionEntity> getList() {
            return list;
        }

        public void setList(List<FeedbackQuestionEntity> list) {
            this.list = list;
        }

    }
}
