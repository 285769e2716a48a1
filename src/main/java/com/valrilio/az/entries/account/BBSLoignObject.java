/*
 * Public-field holder returned by BaseAccountObject.getBbsLoginResult. Its only constructor sets
 * eight of the sixteen fields.
 */
package com.valrilio.az.entries.account;

import java.util.ArrayList;

public class BBSLoignObject {
    public String act;
    public boolean bind_force;
    public ArrayList<String> bind_platform;
    public String gateway_verify;
    public String info;
    public String js_callback;
    public String mesg;
    public String openid;
    public String pic;
    public String platform;
    public String redirect_url;
    public String status;
    public String title;
    public String userid;
    public String username;
    public String verify_id;

    /**
     * Because this constructor is declared, Java supplies no no-argument one. status, info,
     * bind_platform and the other unset fields keep their defaults, which are null, or false for
     * bind_force.
     */
    public BBSLoignObject(String mesg, String username, String userid, String pic, String platform, String openid, String act, String title) {
        this.mesg = mesg;
        this.username = username;
        this.userid = userid;
        this.pic = pic;
        this.platform = platform;
        this.openid = openid;
        this.act = act;
        this.title = title;
    }
}
