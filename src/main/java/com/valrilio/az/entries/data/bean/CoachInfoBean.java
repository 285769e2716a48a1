package com.valrilio.az.entries.data.bean;

/** The coach block of a basketball team's lineup: a title, the head coach and the link to the whole staff. */
public class CoachInfoBean {
    private String title;
    private Info info;
    private ShowMoreBean show_more;

    public String getTitle() {
        return title;
    }

    public Info getInfo() {
        return info;
    }

    public ShowMoreBean getShow_more() {
        return show_more;
    }

    public static class Info {
        private String id;
        private String name;
        private String avatar;
        private String position;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPosition() {
            return position;
        }
    }
}
