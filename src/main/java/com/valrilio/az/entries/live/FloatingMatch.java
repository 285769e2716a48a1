/*
 * Serializable state for one match shown in a floating window. It records when the match was
 * added, its DetailParam, a code, its status and status title, its id, a page type and the two
 * DetailTeam sides. It has only getters and setters, so whatever places or restores the window
 * fills in every field itself.
 */
package com.valrilio.az.entries.live;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.ui.contollers.detail.DetailParam;

import java.io.Serializable;

public class FloatingMatch implements Serializable {

    public transient static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A long that reads 0 when never set, so 0 cannot be told apart from a missing time.
     */
    private long addedTime;//插入悬浮框的时间

    /**
     * Because this class is Serializable, writing it out with Java serialization works only if the
     * DetailParam and DetailTeam objects held here are serializable too.
     */
    private DetailParam detailParam;
    private String code;

    private String status;
    private String statusTitle;
    private String matchId;

    /**
     * Plain int, defaulting to 0. Its meaning comes from the code that sets it.
     */
    private int pageType;

    /**
     * The left and right sides are separate references. Setting one does not change the other.
     */
    private DetailTeam leftTeam;
    private DetailTeam rightTeam;

    public long getAddedTime() {
        return addedTime;
    }

    public String getCode() {
        return code;
    }

    public DetailParam getDetailParam() {
        return detailParam;
    }

    public DetailTeam getLeftTeam() {
        return leftTeam;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getPageType() {
        return pageType;
    }

    public DetailTeam getRightTeam() {
        return rightTeam;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetailParam(DetailParam detailParam) {
        this.detailParam = detailParam;
    }

    public void setLeftTeam(DetailTeam leftTeam) {
        this.leftTeam = leftTeam;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setRightTeam(DetailTeam rightTeam) {
        this.rightTeam = rightTeam;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }
}
