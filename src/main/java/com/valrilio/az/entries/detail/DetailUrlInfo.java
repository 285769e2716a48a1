/*
 * Header data for a match's discussion page, plus the two team entries, filled from JSON through
 * its public fields. getMatchTime turns match_time into a timestamp, and isPrima reads the
 * is_prima flag.
 */
package com.valrilio.az.entries.detail;

import android.text.TextUtils;

import com.valrilio.app.utils.DateUtils2;

import java.util.ArrayList;

/**
 * 讨论区-页头基本数据（与部分队伍数据）
 */
public class DetailUrlInfo {

    /**
     * Unless they are assigned, these string fields read as "" rather than null.
     */
    public String match_id = "";
    public String title = "";
    public String type = "";
    public String home_team = "";
    public String visit_team = "";
    public String home_id = "";
    public String visit_id = "";
    public String home_logo = "";
    public String visit_logo = "";
    public String match_time = "";
    public String match_date = "";

    public String zhibo_url = "";
    public String zhanbao_url = "";
    public String jijin_url = "";
    public String luxiang_url = "";
    public String gallery_url = "";

    public String saikuang_url = "";

    public RankInfo rank_info;

    public boolean draft_tab;

    public String pinglun = "";

    public String is_prima;

    /**
     * Starts as an empty League, so league is non-null until it is replaced.
     */
    public League league = new League();

    public static class League {
        public String name;
        public String name_cn;
    }

    public boolean draw_lots;

    public DetailHeadSection head_section;

    public boolean show_textlive;

    /**
     * 打赏功能配置
     */
    public boolean show_reward;

    public String data_url;

    public long start_time;

    public DetailTeam left_team;
    public DetailTeam right_team;

    public int show_rating;

    //分享海报按钮开关
    public boolean share_poster_btn_show;

    public RoomsData rooms_data;

    public static class RoomsData {
        public String pinglun;
        public ArrayList<DiscussRoom> rooms;
    }


    /**
     * Private, unlike the other fields, and reached through getFinish_video and setFinish_video.
     */
    private FinishVideo finish_video;

    public static class FinishVideoMedia {
        public String avatar;
        public String name;
        public String id;
    }

    public FinishVideo getFinish_video() {
        return finish_video;
    }

    public void setFinish_video(FinishVideo finish_video) {
        this.finish_video = finish_video;
    }

    public static class FinishVideo {
        public String text;
        public String title;
        public String video_id;
        public String url;
        public String origin_url;
        public FinishVideoMedia media;
    }

    /**
     * Parses match_time with the pattern "yyyy-MM-dd HH:mm" through DateUtils2. Any exception,
     * such as from an empty or differently formatted match_time, is caught and gives 0.
     */
    public long getMatchTime() {
        try {
            return DateUtils2.parseTimeDefaultZone("yyyy-MM-dd HH:mm", match_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //是否显示首发
    public boolean isPrima() {
        // Only the exact string "1" counts; null, "0" or any other value gives false.
        return TextUtils.equals("1", is_prima);
    }
}
