/*
 * Carries the values one transfer dialog displays, each as a String with a plain getter and
 * setter, so a caller fills it field by field; any field left unset reads back as null.
 */
package com.valrilio.az.entries.data.bean;

/** What the transfer dialog shows: the player, the fee and date, and the two teams. */
public class FootballTransferDialogBean {
    private String avatar;
    private String name;
    private String position;
    /**
     * The fee text, stored as given; nothing here parses or formats it.
     */
    private String value;
    private String date;
    /**
     * Left and right are just two slots: the class does not say which side is the team the player
     * leaves, so whoever fills them decides that order and must keep it the same for the team name
     * and its logo.
     */
    private String leftTeam;
    private String leftTeamLogo;
    private String rightTeam;
    private String rightTeamLogo;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLeftTeam() {
        return leftTeam;
    }

    public void setLeftTeam(String leftTeam) {
        this.leftTeam = leftTeam;
    }

    public String getLeftTeamLogo() {
        return leftTeamLogo;
    }

    public void setLeftTeamLogo(String leftTeamLogo) {
        this.leftTeamLogo = leftTeamLogo;
    }

    public String getRightTeam() {
        return rightTeam;
    }

    public void setRightTeam(String rightTeam) {
        this.rightTeam = rightTeam;
    }

    public String getRightTeamLogo() {
        return rightTeamLogo;
    }

    public void setRightTeamLogo(String rightTeamLogo) {
        this.rightTeamLogo = rightTeamLogo;
    }
}
