/*
 * Wraps a list of JianZhiUserBean entries with a change_token string; getList hands back the
 * stored list itself, so changes made through it reach this object.
 */
package com.valrilio.az.entries.news;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class JianZhiUserResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String change_token;
    private List<JianZhiUserBean> list;

    public String getChange_token() {
        return change_token;
    }

    public void setChange_token(String change_token) {
        this.change_token = change_token;
    }

    public List<JianZhiUserBean> getList() {
        return list;
    }

    public void setList(List<JianZhiUserBean> list) {
        this.list = list;
    }
}
