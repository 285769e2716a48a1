/*
 * Mutable result bean with nineteen private fields behind getters and setters. isSuccess checks
 * status, and toString prints a subset of the fields. BaseAccountObject.getLoginResult builds
 * instances through GsonUtils from the decoded params. The eleven-argument constructor builds one
 * directly but leaves status unset.
 */
package com.valrilio.az.entries.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class OauthedObject {
    /**
     * Static hook that PatchProxy reads in isSuccess and toString. Being static, it is shared by
     * every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String act;
    /**
     * Starts as an empty list, but setBind_platform and the eleven-argument constructor store
     * whatever list they receive, including null.
     */
    private ArrayList<String> bind_platform = new ArrayList<>();
    /**
     * Primitive booleans, so bind_force and err_retry read false until set.
     */
    private boolean bind_force;
    private boolean err_retry;
    private String gateway_verify;
    private String info;
    /**
     * Both is_jianzhi and isBbsBindPhone are Strings, not booleans. The class does no conversion,
     * so callers compare the raw text.
     */
    private String is_jianzhi;
    private String isBbsBindPhone;
    private String js_callback;
    private String phone;
    private String pic;
    private String redirect_url;
    private String status;
    private String title;
    private String upload_img_token;
    private String userid;
    private String username;
    private String verify_id;
    private String zone_code;

    /**
     * Leaves every field at its default, with bind_platform as an empty list.
     */
    public OauthedObject() {
    }

    public String getAct() {
        return this.act;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this object.
     */
    public ArrayList<String> getBind_platform() {
        return this.bind_platform;
    }

    public String getGateway_verify() {
        return this.gateway_verify;
    }

    public String getInfo() {
        return this.info;
    }

    public String getIsBbsBindPhone() {
        return this.isBbsBindPhone;
    }

    public String getIs_jianzhi() {
        return this.is_jianzhi;
    }

    public String getJs_callback() {
        return this.js_callback;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPic() {
        return this.pic;
    }

    public String getRedirect_url() {
        return this.redirect_url;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUpload_img_token() {
        return this.upload_img_token;
    }

    public String getUserid() {
        return this.userid;
    }

    public String getUsername() {
        return this.username;
    }

    public String getVerify_id() {
        return this.verify_id;
    }

    public String getZone_code() {
        return this.zone_code;
    }

    public boolean isBind_force() {
        return this.bind_force;
    }

    public boolean isErr_retry() {
        return this.err_retry;
    }

    public boolean isSuccess() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2233, new Class[0], Boolean.TYPE);
        // "success" is the receiver of equals, so a null status gives false rather than throwing.
        // The match is case-sensitive, so "SUCCESS" and "success " both give false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : "success".equals(this.status);
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setBind_force(boolean bind_force) {
        this.bind_force = bind_force;
    }

    public void setBind_platform(ArrayList<String> bind_platform) {
        this.bind_platform = bind_platform;
    }

    public void setErr_retry(boolean err_retry) {
        this.err_retry = err_retry;
    }

    public void setGateway_verify(String gateway_verify) {
        this.gateway_verify = gateway_verify;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsBbsBindPhone(String isBbsBindPhone) {
        this.isBbsBindPhone = isBbsBindPhone;
    }

    public void setIs_jianzhi(String is_jianzhi) {
        this.is_jianzhi = is_jianzhi;
    }

    public void setJs_callback(String js_callback) {
        this.js_callback = js_callback;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpload_img_token(String upload_img_token) {
        this.upload_img_token = upload_img_token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerify_id(String verify_id) {
        this.verify_id = verify_id;
    }

    public void setZone_code(String zone_code) {
        this.zone_code = zone_code;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2234, new Class[0], String.class);
        // Prints only status, info, username, act, title, userid and pic. The other twelve fields,
        // including phone and upload_img_token, never appear, and null fields print as the text
        // null.
        return proxy.isSupported ? (String) proxy.result : "OauthedObject{status='" + this.status + "', info='" + this.info + "', username='" + this.username + "', act='" + this.act + "', title='" + this.title + "', userid='" + this.userid + "', pic='" + this.pic + "'}";
    }

    /**
     * Sets eleven fields. status, info, phone, zone_code, upload_img_token, is_jianzhi,
     * isBbsBindPhone and err_retry keep their defaults, so isSuccess on such an object stays false
     * until setStatus("success") is called.
     */
    public OauthedObject(String username, String userid, String pic, String act, String title, ArrayList<String> bind_platform, boolean bind_force, String gateway_verify, String verify_id, String js_callback, String redirect_url) {
        this.username = username;
        this.userid = userid;
        this.act = act;
        this.title = title;
        this.pic = pic;
        this.bind_platform = bind_platform;
        this.bind_force = bind_force;
        this.verify_id = verify_id;
        this.gateway_verify = gateway_verify;
        this.js_callback = js_callback;
        this.redirect_url = redirect_url;
    }
}
