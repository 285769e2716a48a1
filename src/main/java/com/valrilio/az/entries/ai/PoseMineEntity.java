/*
 * Data for a "mine" page: a User with username, avatar and describe strings, a train_data list of
 * PoseTrainValueEntity, and a PoseMineTrainRecordEntity. The record wraps the same value type with
 * a title and an is_more string. Setters only store their input, so unset fields read null.
 */
package com.valrilio.az.entries.ai;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PoseMineEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private User user;
    /**
     * This list and the one inside train_record share the element type PoseTrainValueEntity, so
     * the same code can handle entries from either.
     */
    private List<PoseTrainValueEntity> train_data;
    private PoseMineTrainRecordEntity train_record;

    public User getUser() {
        return user;
    }

    public List<PoseTrainValueEntity> getTrain_data() {
        return train_data;
    }

    public PoseMineTrainRecordEntity getTrain_record() {
        return train_record;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setTrain_data(List<PoseTrainValueEntity> train_data) {
        this.train_data = train_data;
    }

    public void setTrain_record(PoseMineTrainRecordEntity train_record) {
        this.train_record = train_record;
    }


    public static class PoseMineTrainRecordEntity {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        /**
         * This is a String, not a boolean, so any test of it has to be made on its text, and null
         * counts as a third case.
         */
        private String is_more;
        private List<PoseTrainValueEntity> list;

        public String getTitle() {
            return title;
        }

        public String getIs_more() {
            return is_more;
        }

        public List<PoseTrainValueEntity> getList() {
            return list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIs_more(String is_more) {
            this.is_more = is_more;
        }

        public void setList(List<PoseTrainValueEntity> list) {
            this.list = list;
        }
    }


    /**
     * A nested user record holding three strings, with nothing to check that they are present or
     * well formed.
     */
    public static class User {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String username;
        private String avatar;
        private String describe;

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDescribe() {
            return describe;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
