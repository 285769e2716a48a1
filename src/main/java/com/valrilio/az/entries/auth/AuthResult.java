package com.valrilio.az.entries.auth;

/** What the authorise-login page hands back to the partner app (as JSON): the authorisation code. */
public class AuthResult {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
