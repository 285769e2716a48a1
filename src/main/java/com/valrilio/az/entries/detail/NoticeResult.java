/*
 * Carries notice data: public string fields for vip and binding logos and flags, plus private
 * notice lists and codes reached through accessors. The three ExpertNoticeInfo lists (tips_notice,
 * notice and enter_notice) start null and stay null unless set, so readers see null rather than an
 * empty list.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class NoticeResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String vip_logo;//vip表情下载地址
    public String bd_type;//绑定足球号或者刷新标识
    public String bd_logo;//绑定足球号获取邀请函标识
    public String bd_logo_v2;//已绑定但未登录标识
    public String bd_logo_v3;//已绑定足球号获取邀请函标识

    private String ep_text;
    private String tips_notice_code;
    /**
     * An int, so it reads 0 when never set, unlike the String tips_notice_code, which reads null.
     */
    private int notice_code;
    private List<ExpertNoticeInfo> tips_notice;
    private List<ExpertNoticeInfo> notice;
    private List<ExpertNoticeInfo> enter_notice;

    public List<ExpertNoticeInfo> getEnter_notice() {
        return enter_notice;
    }

    public String getEp_text() {
        return ep_text;
    }

    public List<ExpertNoticeInfo> getNotice() {
        return notice;
    }

    public int getNotice_code() {
        return notice_code;
    }

    public List<ExpertNoticeInfo> getTips_notice() {
        return tips_notice;
    }

    public String getTips_notice_code() {
        return tips_notice_code;
    }

    public void setEnter_notice(List<ExpertNoticeInfo> enter_notice) {
        this.enter_notice = enter_notice;
    }

    public void setNotice(List<ExpertNoticeInfo> notice) {
        this.notice = notice;
    }

    public void setNotice_code(int notice_code) {
        this.notice_code = notice_code;
    }

    public void setTips_notice(List<ExpertNoticeInfo> tips_notice) {
        this.tips_notice = tips_notice;
    }

    public void setTips_notice_code(String tips_notice_code) {
        this.tips_notice_code = tips_notice_code;
    }
}
