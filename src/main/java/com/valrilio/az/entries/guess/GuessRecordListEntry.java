/*
 * Describes one row of a guess record list, as public fields filled from JSON. It mixes scheme
 * data such as price, result and tags with match and team data.
 */
package com.valrilio.az.entries.guess;

import java.util.ArrayList;
import java.util.List;

public class GuessRecordListEntry {
    public String ab;    //赛果["中1场"] 日期["第229期"]
    public String title;
    public String type;
    public String selected_type = "";
    public String selected_type_color = "";
    public String price;
    public String scheme_id;
    public String original_price;
    public String match_time;
    public String league;
    public String home_team;
    public String visit_team;
    public String other_msg;
    /**
     * Team objects and most lists are created empty up front, so a row missing those keys reads
     * without null checks. color_tags and t_tag have no default and may be null.
     */
    public GuessSaishiEntry.GuessTeamEntty left_team = new GuessSaishiEntry.GuessTeamEntty();
    public GuessSaishiEntry.GuessTeamEntty right_team = new GuessSaishiEntry.GuessTeamEntty();
    public List<String> right_tags = new ArrayList<>();
    public String f_price;
    public String msg;
    public List<String> tags = new ArrayList<>();     //["心水特征","观察"]
    public String home_score;
    public String visit_score;
    public String r_t;
    public String result;                 //结果标识是否中奖："1",
    public String note;
    /**
     * Declared as the concrete ArrayList rather than List, unlike the other list fields.
     */
    public ArrayList<GuessNewEntry.TagBean> second_tag = new ArrayList<>();
    public String prompt_msg;
    public String prompt_icon;
    public List<GuessMatchEntity> match_list = new ArrayList<>();                     //赛事列表
    public boolean is_finished;
    public List<String> id_tags = new ArrayList<>();
    public String refund_text;
    public List<String> special_tags = new ArrayList<>();    //戴皇冠
    public List<ExpertTagEntity> color_tags; //新版本的专家标签
    public boolean is_other;
    public List<String> t_tag;

}
