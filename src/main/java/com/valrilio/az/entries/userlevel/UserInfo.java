/*
 * Holds a user's name and avatar, and optionally level, gold and score, all as strings. The
 * two-argument constructor leaves level, gold and score null, and the five-argument one takes
 * level before gold.
 */
package com.valrilio.az.entries.userlevel;

/**
 * description: 用户等级信息包含：用户名、头像、等级、gold、score
 */

public class UserInfo {
    public String username;
    public String avatar;
    public String gold;
    public String level;
    public String score;

    public UserInfo(String username, String avatar, String level, String gold, String score) {
        this.gold = gold;
        this.level = level;
        this.score = score;
        this.username = username;
        this.avatar = avatar;
    }

    public UserInfo(String username, String avatar) {
        this.username = username;
        this.avatar = avatar;
    }

}
