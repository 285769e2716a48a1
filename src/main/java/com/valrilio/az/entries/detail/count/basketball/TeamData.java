/*
 * Models one team's box score: team id, name, logo, two score strings, a hide-starting flag, three
 * PleyerData lists named on, off and list, a Total of team sums, and a Tips pair. Gson's
 * SerializedName annotation maps the JSON key off+def to the field off_def in PleyerData and in
 * Total, because a plus sign cannot appear in a Java name. All numbers are strings, so formatting
 * and arithmetic happen outside this class. needHideStarting turns the string flag into a boolean.
 */
package com.valrilio.az.entries.detail.count.basketball;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeamData implements Serializable {

    private String big_score;
    private String is_hide_starting;
    private String score;
    private String team_id;
    private String team_logo;
    private String team_name_cn;
    /**
     * Three separate player lists; nothing here stops one player from appearing in more than one
     * of them, and any list is null if it was never set.
     */
    private List<PleyerData> on;
    private List<PleyerData> off;
    private List<PleyerData> list;
    private Total total;
    private Tips tips;

    public String getBig_score() {
        return big_score;
    }

    public String getIs_hide_starting() {
        return is_hide_starting;
    }

    public List<PleyerData> getList() {
        return list;
    }

    public List<PleyerData> getOff() {
        return off;
    }

    public List<PleyerData> getOn() {
        return on;
    }

    public String getScore() {
        return score;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public String getTeam_name_cn() {
        return team_name_cn;
    }

    public Tips getTips() {
        return tips;
    }

    public Total getTotal() {
        return total;
    }

    /**
     * True only for the exact string "1"; null, "0", "true" and " 1" all give false, because
     * TextUtils.equals compares the whole text and treats null as unequal to "1".
     */
    public boolean needHideStarting() {
        return TextUtils.equals(is_hide_starting, "1");
    }

    public void setBig_score(String big_score) {
        this.big_score = big_score;
    }

    public void setIs_hide_starting(String is_hide_starting) {
        this.is_hide_starting = is_hide_starting;
    }

    public void setList(List<PleyerData> list) {
        this.list = list;
    }

    public void setOff(List<PleyerData> off) {
        this.off = off;
    }

    public void setOn(List<PleyerData> on) {
        this.on = on;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }

    public void setTeam_name_cn(String team_name_cn) {
        this.team_name_cn = team_name_cn;
    }

    public void setTips(Tips tips) {
        this.tips = tips;
    }

    public void setTotal(Total total) {
        this.total = total;
    }


    /**
     * One player's line in the box score, held in public string fields with no parsing, so a stat
     * that was never set stays null rather than 0.
     */
    public static class PleyerData implements Serializable {
        public String player_id;
        public String player_name_cn;
        public String player_logo;// 球员头像
        public String position;   // 位置
        public String minutes;    // 分钟
        public String field;      // 命中
        public String two;        // 两分
        public String three;      // 三分
        public String free;       // 罚球
        public String off;        // 进攻
        public String def;        // 防守
        /**
         * Gson reads and writes this field under the JSON key off+def, which no Java identifier
         * can spell.
         */
        @SerializedName("off+def")
        public String off_def;    // 篮板
        public String ass;        // 助攻
        public String ste;        // 抢断
        public String blo;        // 盖帽
        public String turn;       // 失误
        public String fouls;      // 犯规
        public String points;     // 得分
        public String plusMinus;  // 正负值
        public String dunk;       // 灌篮
        public String fouled;     // 造犯规
        public String redirect_url;
        public String times;
        public String on_court;

        /**
         * Lists every field, printing on_court before times even though times is declared first;
         * null fields show as 'null' in quotes. Like the other getString methods, it is not
         * toString.
         */
        public String getString() {
            return "PleyerData{" +
                    "player_id='" + player_id + '\'' +
                    ", player_name_cn='" + player_name_cn + '\'' +
                    ", player_logo='" + player_logo + '\'' +
                    ", position='" + position + '\'' +
                    ", minutes='" + minutes + '\'' +
                    ", field='" + field + '\'' +
                    ", two='" + two + '\'' +
                    ", three='" + three + '\'' +
                    ", free='" + free + '\'' +
                    ", off='" + off + '\'' +
                    ", def='" + def + '\'' +
                    ", off_def='" + off_def + '\'' +
                    ", ass='" + ass + '\'' +
                    ", ste='" + ste + '\'' +
                    ", blo='" + blo + '\'' +
                    ", turn='" + turn + '\'' +
                    ", fouls='" + fouls + '\'' +
                    ", points='" + points + '\'' +
                    ", plusMinus='" + plusMinus + '\'' +
                    ", dunk='" + dunk + '\'' +
                    ", fouled='" + fouled + '\'' +
                    ", redirect_url='" + redirect_url + '\'' +
                    ", on_court='" + on_court + '\'' +
                    ", times='" + times + '\'' +
                    '}';
        }
    }

    /**
     * Team sums in the same columns as PleyerData, plus separate attempt and made strings for
     * field, three and free; no ratio is computed from them here.
     */
    public static class Total implements Serializable {
        public String field;
        public String two;
        public String three;
        public String free;
        public String off;
        public String def;
        /**
         * Same key mapping as in PleyerData: the JSON key off+def fills off_def.
         */
        @SerializedName("off+def")
        public String off_def;
        public String ass;
        public String ste;
        public String blo;
        public String turn;
        public String fouls;
        public String points;
        public String plusMinus;
        public String dunk;
        public String fouled;
        public String minutes;
        public String field_att;
        public String field_made;
        public String three_att;
        public String three_made;
        public String free_att;
        public String free_made;
        public String times;
    }

    /**
     * Two text strings, text_v1 and text_v2, stored and returned exactly as given.
     */
    public static class Tips implements Serializable {
        private String text_v1;
        private String text_v2;

        public String getText_v1() {
            return text_v1;
        }

        public String getText_v2() {
            return text_v2;
        }

        public void setText_v1(String text_v1) {
            this.text_v1 = text_v1;
        }

        public void setText_v2(String text_v2) {
            this.text_v2 = text_v2;
        }
    }
}
