package com.valrilio.az.entries.data.bean;

/** The forum block of a team page: shown when status is 1, linking to the team's board. */
public class BbsBean implements java.io.Serializable {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /** The board: its name and address. */
    public static class DataBean implements java.io.Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
