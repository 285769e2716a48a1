/*
 * Mutable payment parameters returned by the pay endpoint, each with a getter and a setter. They
 * cover order number, user, redirect address, JS callback, app package and name, pay type and
 * content, and popup text.
 */
package com.valrilio.az.entries.wallet;

import com.meituan.robust.ChangeQuickRedirect;

public class WalletPayData {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every field except app_name starts null or false, so callers must check before use.
     */
    private String act;//	act	act error指错误信息
    private String js_callback;
    private String order_no;//	交易订单号
    private String user;//	登录用户id
    private String redirect_url;//	绝对路径h5跳转地址
    private boolean is_close_recharge;//部分充值是否关闭选项
    /**
     * Bean naming turns this into the property login: isLogin() reads it and setLogin(boolean)
     * writes it.
     */
    private boolean isLogin;
    /**
     * Starts as "", so getApp_name gives an empty string rather than null unless another value is
     * set.
     */
    private String app_name="";
    private String pay_content;
    private String pay_type;

    private String h5_app_package;

    private String p_pop_text;

    /**
     * The getter keeps the field's is_ prefix, giving the name isIs_close_recharge.
     */
    public boolean isIs_close_recharge() {
        return is_close_recharge;
    }

    public String getPay_content() {
        return pay_content;
    }

    public String getP_pop_text() {
        return p_pop_text;
    }

    public String getJs_callback() {
        return js_callback;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getAct() {
        return act;
    }


    public void setAct(String act) {
        this.act = act;
    }

    public void setJs_callback(String js_callback) {
        this.js_callback = js_callback;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setIs_close_recharge(boolean is_close_recharge) {
        this.is_close_recharge = is_close_recharge;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getH5_app_package() {
        return h5_app_package;
    }


    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setH5_app_package(String h5_app_package) {
        this.h5_app_package = h5_app_package;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPay_content(String pay_content) {
        this.pay_content = pay_content;
    }

    public void setP_pop_text(String p_pop_text) {
        this.p_pop_text = p_pop_text;
    }
}
