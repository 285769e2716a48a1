/*
 * Login-check response: a status string plus a logged-in flag and a url.
 */
package com.valrilio.az.entries.market;

public class KaolaLoginEntiry {

    public String status;
    public Data data;

    public static class Data {
        public boolean is_login;
        public String url;
    }
}
