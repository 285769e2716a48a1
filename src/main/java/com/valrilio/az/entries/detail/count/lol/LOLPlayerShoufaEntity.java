/*
 * Plain data for a side-by-side comparison: an optional redirect target plus a list of categories,
 * each holding a left and a right Part (one Info plus a hero Info list) and labelled left and
 * right value pairs for the two sides. All fields are public and filled directly, with no logic.
 */
package com.valrilio.az.entries.detail.count.lol;

import java.io.Serializable;
import java.util.List;

public class LOLPlayerShoufaEntity {
    public Direct redirect;
    public List<Item> list;

    // 跳转目标：选手、战队或英雄
    public static class Direct {
        public String player; // 选手
        public String team; // 战队
        public String hero; // 英雄
    }


    // 选手或者战队的信息
    public static class Info implements Serializable {
        public String id; // 选手、战队 ID
        public String name; // 名字
        public String avatar; // 头像
    }

    // 左右
    public static class Part implements Serializable {
        /**
         * Starts as an empty Info rather than null, while heroes has no default and stays null
         * until it is assigned.
         */
        public Info player = new Info();
        public List<Info> heroes;
    }

    public static class VsItem implements Serializable {
        public String label;
        public VsDetailValue left;
        public VsDetailValue right;
    }

    public static class VsDetailValue implements Serializable {
        public String val;
        public String sub_val;
    }

    // 一个分类
    public static class Item implements Serializable {
        public String role;
        public Part left;
        public Part right;

        public List<VsItem> vs;
    }

}
