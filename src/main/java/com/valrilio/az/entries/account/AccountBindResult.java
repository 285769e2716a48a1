/*
 * Public-field holder whose only constructor fills nine of its thirteen fields. platform, userid,
 * js_callback and redirect_url stay null until they are assigned directly.
 */
package com.valrilio.az.entries.account;

import java.util.ArrayList;

public class AccountBindResult {
    public String act;
    public String gateway_verify;
    public boolean bind_force;
    public ArrayList<String> bind_platform = new ArrayList<>();
    public String username;
    public String pic;
    public String platform;
    public String title;
    public String userid;
    public String openid;
    public String js_callback;
    public String redirect_url;
    public String verify_id;

    public AccountBindResult(String username,
                             String pic,
                             String openid,
                             String act,
                             String title,
                             ArrayList<String> bind_platform,
                             boolean bind_force,
                             String gateway_verify,
                             String verify_id) {
        this.username = username;
        this.pic = pic;
        this.openid = openid;
        this.act = act;
        this.title = title;
        // Replaces the empty list from the field initializer with the caller's own list. Passing
        // null leaves bind_platform null, and later changes to the caller's list show up here.
        this.bind_platform = bind_platform;
        this.bind_force = bind_force;
        this.verify_id = verify_id;
        this.gateway_verify = gateway_verify;
    }
}
