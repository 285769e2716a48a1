package com.valrilio.az.entries.detail.count.basketball;

import java.io.Serializable;

/**
 * Public fields. pct and status are primitives and read 0 when never set, while points is kept as
 * a string.
 */
public class MaxScore implements Serializable {
    // 得分/篮板/助攻/犯规
    public String name;
    // 球员ID
    public String player_id;
    // 球员头像
    public String player_avatar;
    // 球员姓名
    public String player_name;
    // 球队logo
    public String team_logo;
    // 球队队名
    public String team_name;
    // 数值
    public String points;
    // 百分比
    public float pct;
    // 状态
    public int status;
}
