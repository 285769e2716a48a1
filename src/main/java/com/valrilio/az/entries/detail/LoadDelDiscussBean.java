/*
 * Holds DiscussBean items in c_list, which starts empty, plus a KickInfo, loading flags, a start
 * time and a nested user record.
 */
package com.valrilio.az.entries.detail;

import com.valrilio.az.entries.account.KickInfo;

import java.util.ArrayList;
import java.util.List;

public class LoadDelDiscussBean {

    public List<DiscussBean> c_list = new ArrayList<>();
    public KickInfo kick_info;
    public boolean isLoading;
    public boolean hasLoad;
    public long startLoadTime;

    public UserInfo user_info;

    /**
     * A non-static inner class, so each instance is bound to an enclosing LoadDelDiscussBean.
     */
    public class UserInfo {
        public String m_uid;
        public String logo;
    }
}
