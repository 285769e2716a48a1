/*
 * Describes one past meeting between two teams: season, date, result text, both scores, logos,
 * URLs, tags, ids and names, plus a jump URL in innerPage. Scores stay strings, so any comparison
 * of them needs parsing elsewhere. The two int fields, resultStatus and status, read 0 until they
 * are set. Every field is a String or an int, so the bean can be Java-serialized, which keeps
 * CommonMatchSchedulBean, holding a list of these, serializable.
 */
package com.valrilio.az.entries.detail.count.basketball;

import java.io.Serializable;

/**
 * 一场历史对撞Bean
 */
public class CountHistoryVsBean implements Serializable {
    // 赛季名称
    private String season;

    // 跳转URL
    private String innerPage;

    // 时间
    private String date;

    // 赛局结果
    private String result;

    // 赛局主队字色
    private int resultStatus;

    // 主队比分
    private String leftScore;

    // 客队比分
    private String rightScore;

    // 主队logo
    private String leftLogo;

    // 客队logo
    private String rightLogo;

    /**
     * Link for the left side, stored next to leftLogo; like the other fields, it is null if it was
     * never set.
     */
    private String leftUrl;

    /**
     * Link for the right side, handled the same way as leftUrl.
     */
    private String rightUrl;
    // 主队标签
    private String leftTag;

    /**
     * Right-side counterpart of leftTag.
     */
    private String rightTag;

    // 主队ID
    private String leftTeamId;

    // 客队ID
    private String rightTeamId;

    /**
     * Display name of the left team, kept apart from leftTeamId; nothing in this class keeps the
     * name and the id consistent.
     */
    private String leftTeamName;

    /**
     * Display name of the right team, kept apart from rightTeamId.
     */
    private String rightTeamName;

    // 比赛状态
    private int status;

    public String getDate() {
        return date;
    }

    public String getInnerPage() {
        return innerPage;
    }

    public String getLeftLogo() {
        return leftLogo;
    }

    public String getLeftScore() {
        return leftScore;
    }

    public String getLeftTag() {
        return leftTag;
    }

    public String getLeftTeamId() {
        return leftTeamId;
    }

    public String getLeftTeamName() {
        return leftTeamName;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns the raw int; 0 means either that it was never set or that it was set to 0, and this
     * class cannot tell the two apart.
     */
    public int getResultStatus() {
        return resultStatus;
    }

    public String getRightLogo() {
        return rightLogo;
    }

    public String getRightScore() {
        return rightScore;
    }

    public String getRightTag() {
        return rightTag;
    }

    public String getRightTeamId() {
        return rightTeamId;
    }

    public String getRightTeamName() {
        return rightTeamName;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public String getSeason() {
        return season;
    }

    /**
     * Like resultStatus, this reads 0 if setStatus was never called.
     */
    public int getStatus() {
        return status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setInnerPage(String innerPage) {
        this.innerPage = innerPage;
    }

    public void setLeftLogo(String leftLogo) {
        this.leftLogo = leftLogo;
    }

    public void setLeftScore(String leftScore) {
        this.leftScore = leftScore;
    }

    public void setLeftTag(String leftTag) {
        this.leftTag = leftTag;
    }

    public void setLeftTeamId(String leftTeamId) {
        this.leftTeamId = leftTeamId;
    }

    public void setLeftTeamName(String leftTeamName) {
        this.leftTeamName = leftTeamName;
    }

    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setRightLogo(String rightLogo) {
        this.rightLogo = rightLogo;
    }

    public void setRightScore(String rightScore) {
        this.rightScore = rightScore;
    }

    public void setRightTag(String rightTag) {
        this.rightTag = rightTag;
    }

    public void setRightTeamId(String rightTeamId) {
        this.rightTeamId = rightTeamId;
    }

    public void setRightTeamName(String rightTeamName) {
        this.rightTeamName = rightTeamName;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
