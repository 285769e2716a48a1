/*
 * Plain data holders for a pose guide. The outer object holds a background string, a Step and a
 * Video. The Step holds a title and a list of StepItem picture and content pairs, and the Video
 * holds four strings. No setter checks its input and no field has an initializer, so every getter
 * returns null until its setter has run.
 */
package com.valrilio.az.entries.ai;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PoseGuideInfoEntity {
    /**
     * This is a static field of Robust's ChangeQuickRedirect type. Each class and nested class in
     * these files declares its own copy, and nothing in them assigns or reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String background;
    private Step step;
    private Video video;

    public String getBackground() {
        return background;
    }

    public Step getStep() {
        return step;
    }

    public Video getVideo() {
        return video;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setStep(Step step) {
        this.step = step;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    /**
     * Groups a title with the ordered StepItem entries listed under it.
     */
    public static class Step {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private List<StepItem> list;

        public String getTitle() {
            return title;
        }

        public List<StepItem> getList() {
            // Returns the same list reference that setList stored, not a copy, so a caller's
            // changes to it are seen through this object.
            return list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setList(List<StepItem> list) {
            this.list = list;
        }

    }

    /**
     * One step of the guide, given as a picture string and a content string with no link between
     * them enforced.
     */
    public static class StepItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String picture;
        private String content;

        public String getPicture() {
            return picture;
        }

        public String getContent() {
            return content;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

    /**
     * Describes the guide video with four independent strings. A null url is accepted, so any
     * caller that needs the video should check for it.
     */
    public static class Video {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String cover;
        private String url;
        private String describe;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        public String getDescribe() {
            return describe;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

    }
}
