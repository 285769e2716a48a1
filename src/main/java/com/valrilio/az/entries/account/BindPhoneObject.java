package com.valrilio.az.entries.account;

/**
 * The server's answer to binding a phone number by one-tap login: an error text in info (empty
 * when it worked) and the bound phone in data. Also posted on the event bus, empty, when a phone
 * has just been bound.
 */
public class BindPhoneObject {
    private String status;
    private String info;
    private BindPhoneData data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public BindPhoneData getData() {
        return data;
    }

    public static class BindPhoneData {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
