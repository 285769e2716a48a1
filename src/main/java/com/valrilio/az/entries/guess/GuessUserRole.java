package com.valrilio.az.entries.guess;

/** The guess user's role (user_type) and the test plan (ab) sent with page events. */
public class GuessUserRole {
    public static final String SUCCESS = "success";

    private String status;
    private String msg;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String user_type;
        private String ab;

        public String getUser_type() {
            return user_type;
        }

        public String getAb() {
            return ab;
        }
    }
}
