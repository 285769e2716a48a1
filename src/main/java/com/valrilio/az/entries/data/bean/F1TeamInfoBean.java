package com.valrilio.az.entries.data.bean;

import java.util.List;

/** An F1 team's info page: the team (squad) header and the base info rows under a title. */
public class F1TeamInfoBean {
    private Squad squad;
    private BaseInfo info;

    public Squad getSquad() {
        return squad;
    }

    public BaseInfo getInfo() {
        return info;
    }

    /** The team header: name and logo. */
    public static class Squad {
        private String id;
        private String name;
        private String logo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }

    public static class BaseInfo {
        private String title;
        private List<F1CommonInfo> row;

        public String getTitle() {
            return title;
        }

        public List<F1CommonInfo> getRow() {
            return row;
        }
    }
}
