package com.valrilio.az.entries.game;

/**
 * 游戏入口信息
 */
public class GameEntryFrom {

    /**
     * Unset, this int reads 0, the same as the first listed option.
     */
    public int is_enter_center;//0-游戏资料库 1-游戏社区
    public String from_name;//来源名字
}
