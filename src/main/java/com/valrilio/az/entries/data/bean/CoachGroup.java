package com.valrilio.az.entries.data.bean;

import com.shizhefei.recyclerview.IMultiType;

/**
 * A group of a basketball team's coaching staff (its title row), followed in the list by its
 * members. The group's own "list" is read separately into Member rows.
 */
public class CoachGroup implements IMultiType {
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_MEMBER = 1;

    private String title;

    public String getTitle() {
        return title;
    }

    @Override
    public int getViewType() {
        return TYPE_GROUP;
    }

    /** One staff member: id, name, avatar, role and the page to open. */
    public static class Member implements IMultiType {
        private String id;
        private String name;
        private String avatar;
        private String position;
        private String url;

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

        public String getUrl() {
            return url;
        }

        @Override
        public int getViewType() {
            return TYPE_MEMBER;
        }
    }
}
