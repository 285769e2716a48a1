/*
 * A page of discussion replies: an Info block of counts and paging values plus the list of
 * DiscussBean replies, both Serializable so the whole object can be serialized. addAllNum bumps
 * the total reply count held in Info.
 */
package com.valrilio.az.entries.detail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 讨论区
 */
public class Discuss implements Serializable {

    public Discuss() {
    }

    public Discuss(Info info, List<DiscussBean> list) {
        this.info = info;
        this.list = list;
    }

    private Info info;
    /**
     * Starts as an empty list; the two-argument constructor and setList replace it, and either one
     * may pass null.
     */
    private List<DiscussBean> list = new ArrayList<DiscussBean>(0);

    public void addAllNum() {
        // Does nothing when info is null, so an increment made before Info is set is lost.
        if (this.info != null) {
            this.info.all_num++;
        }
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public List<DiscussBean> getList() {
        return list;
    }

    public void setList(List<DiscussBean> list) {
        this.list = list;
    }


    public static class Info implements Serializable {
        public int root_num;   //根回复数
        public int all_num;    //总回复数
        public int pop_code;
        public int hot_num;    //热门数量
        public int notice_code;

        public int f_load_more[];
        public int load_more[];
        public int close_room[];
        public int grass_code;

        public int max_pageno;

        public int gonggao_code;

        public int pageno;
        public String all_short_num;

        public int locked_num;

        public int time_interval;

        /**
         * Sets gonggao_code and all_short_num along with the counts; the fields not listed stay 0
         * or null.
         */
        public Info(int root_num, int all_num, String all_short_num, int pageno, int hot_num, int gonggao_code) {
            super();
            this.root_num = root_num;
            this.all_num = all_num;
            this.pageno = pageno;
            this.hot_num = hot_num;
            this.all_short_num = all_short_num;
            this.gonggao_code = gonggao_code;
        }

        /**
         * The argument order is root, all, pageno, hot, all_short_num; gonggao_code stays 0.
         */
        public Info(int root_num, int all_num, int pageno, int hot_num, String all_short_num) {
            super();
            this.root_num = root_num;
            this.all_num = all_num;
            this.pageno = pageno;
            this.hot_num = hot_num;
            this.all_short_num = all_short_num;
        }

        /**
         * The last argument is an int gonggao_code, so a call with four ints and a String picks
         * the previous constructor instead; here all_short_num stays null.
         */
        public Info(int root_num, int all_num, int pageno, int hot_num, int gonggao_code) {
            super();
            this.root_num = root_num;
            this.all_num = all_num;
            this.pageno = pageno;
            this.hot_num = hot_num;
            this.gonggao_code = gonggao_code;
        }

        public Info() {
            super();
        }
    }

    /**
     * Holds a chat count both as an int and as ready-made display text.
     */
    public static class ChatRoomNum {
        public int chat_num;
        public String chat_num_display;

        public ChatRoomNum(int chat_num, String chat_num_display) {
            this.chat_num = chat_num;
            this.chat_num_display = chat_num_display;
        }
    }

}
