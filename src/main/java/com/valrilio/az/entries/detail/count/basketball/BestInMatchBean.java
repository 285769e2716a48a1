/*
 * Describes one row that compares two sides under a single subject. For each side it holds a
 * value, name, logo, URL, percentage, team image and id, all as strings. Nothing is parsed or
 * checked here, so a percentage such as "45.5" stays text, and any numeric use must convert it
 * first. Apart from getString, which renders every field for inspection, the class is only getters
 * and setters.
 */
package com.valrilio.az.entries.detail.count.basketball;

public class BestInMatchBean {

    // 数据主题
    private String subject;
    // 左侧数值
    private String leftValue;
    // 左边球员名称
    private String leftName;
    // 左边球员图像
    private String leftLogo;
    // 左边球员跳转URL
    private String leftUrl;
    // 右侧数值
    private String rightValue;
    // 右边球员名称
    private String rightName;
    // 右边球员图像
    private String rightLogo;
    // 右边球员跳转URL
    private String rightUrl;
    // 左侧百分比
    private String leftPct;
    // 右侧百分比
    private String rightPct;
    // 左边球队图片
    private String leftTeam;
    // 右边球队图片
    private String rightTeam;

    /**
     * Id for the left side; stored as text and returned unchanged by getLeftId, so a value that
     * was never set stays null.
     */
    private String leftId;

    /**
     * Id for the right side, handled the same way as leftId.
     */
    private String rightId;

    public String getLeftId() {
        return leftId;
    }

    public String getLeftLogo() {
        return leftLogo;
    }

    public String getLeftName() {
        return leftName;
    }

    public String getLeftPct() {
        return leftPct;
    }

    public String getLeftTeam() {
        return leftTeam;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public String getLeftValue() {
        return leftValue;
    }

    public String getRightId() {
        return rightId;
    }

    public String getRightLogo() {
        return rightLogo;
    }

    public String getRightName() {
        return rightName;
    }

    public String getRightPct() {
        return rightPct;
    }

    public String getRightTeam() {
        return rightTeam;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public String getRightValue() {
        return rightValue;
    }

    /**
     * Builds a brace-wrapped list of all fifteen fields, with the ids, team images and percentages
     * placed last, in an order that differs from the declarations. String concatenation writes
     * unset fields as null inside quotes, so a bean with only subject "Points" set yields
     * {subject='Points', leftValue='null', ...}. The method is not toString, so string conversion
     * of the bean falls back to Object's default text.
     */
    public String getString() {
        return "{" +
                "subject='" + subject + '\'' +
                ", leftValue='" + leftValue + '\'' +
                ", leftName='" + leftName + '\'' +
                ", leftLogo='" + leftLogo + '\'' +
                ", leftUrl='" + leftUrl + '\'' +
                ", rightValue='" + rightValue + '\'' +
                ", rightName='" + rightName + '\'' +
                ", rightLogo='" + rightLogo + '\'' +
                ", rightUrl='" + rightUrl + '\'' +
                ", leftId='" + leftId + '\'' +
                ", rightId='" + rightId + '\'' +
                ", leftTeam='" + leftTeam + '\'' +
                ", rightTeam='" + rightTeam + '\'' +
                ", leftPct='" + leftPct + '\'' +
                ", rightPct='" + rightPct + '\'' +
                '}';
    }

    public String getSubject() {
        return subject;
    }

    public void setLeftId(String leftId) {
        this.leftId = leftId;
    }

    public void setLeftLogo(String leftLogo) {
        this.leftLogo = leftLogo;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public void setLeftPct(String leftPct) {
        this.leftPct = leftPct;
    }

    public void setLeftTeam(String leftTeam) {
        this.leftTeam = leftTeam;
    }

    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public void setRightId(String rightId) {
        this.rightId = rightId;
    }

    public void setRightLogo(String rightLogo) {
        this.rightLogo = rightLogo;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public void setRightPct(String rightPct) {
        this.rightPct = rightPct;
    }

    public void setRightTeam(String rightTeam) {
        this.rightTeam = rightTeam;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
