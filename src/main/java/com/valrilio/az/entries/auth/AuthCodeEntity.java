package com.valrilio.az.entries.auth;

/** The authorisation code the server issues when the user lets a partner app sign in with this account. */
public class AuthCodeEntity {
    private String code;

    public String getCode() {
        return code;
    }
}
