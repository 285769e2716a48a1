/*
 * Groups two lists: notice entries as ExpertNoticeInfo and pop_list entries as
 * ExpertSubscribeInfo. Both fields start null and stay null until their setters are called.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ExpertPlacardInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ExpertNoticeInfo> notice;
    private List<ExpertSubscribeInfo> pop_list;


    public List<ExpertNoticeInfo> getNotice() {
        return notice;
    }

    public List<ExpertSubscribeInfo> getPop_list() {
        return pop_list;
    }

    public void setNotice(List<ExpertNoticeInfo> notice) {
        this.notice = notice;
    }

    public void setPop_list(List<ExpertSubscribeInfo> pop_list) {
        this.pop_list = pop_list;
    }
}
