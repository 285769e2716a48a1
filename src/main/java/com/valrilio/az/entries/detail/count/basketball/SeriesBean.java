/*
 * Holds a title, a list_declare text and a TeamData for each side, through getters and setters. It
 * has no constructor with arguments, so a new instance has all four fields null. It is
 * Serializable, and TeamData is too, so Java serialization includes both teams.
 */
package com.valrilio.az.entries.detail.count.basketball;

import java.io.Serializable;

public class SeriesBean implements Serializable {


    private String list_declare;
    private TeamData left_team;
    private TeamData right_team;
    private String title;


    public TeamData getLeft_team() {
        return left_team;
    }

    public String getList_declare() {
        return list_declare;
    }

    public TeamData getRight_team() {
        return right_team;
    }

    public String getTitle() {
        return title;
    }

    public void setLeft_team(TeamData left_team) {
        this.left_team = left_team;
    }

    public void setList_declare(String list_declare) {
        this.list_declare = list_declare;
    }

    public void setRight_team(TeamData right_team) {
        this.right_team = right_team;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
