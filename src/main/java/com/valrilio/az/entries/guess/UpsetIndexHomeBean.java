/*
 * Models a home screen of matches: a header, three item lists for current, recommended and history
 * matches, a paging anchor id and a type string. The three lists start as empty ArrayLists, so
 * their getters return non-null until a setter stores null, while header, last_id and type start
 * null. UpsetItemBean describes one match with teams, times, hit texts and ColdBean entries for
 * its odds. ColdBean is a title with light and dark color strings.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpsetIndexHomeBean implements Serializable {
    /**
     * Static, so it is not written when the outer object is serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private UpsetIndexHeadBean header;
    /**
     * The setters store the given list itself, so later edits through either reference change the
     * same list.
     */
    private List<UpsetItemBean> list = new ArrayList<>();//当前比赛列表
    private List<UpsetItemBean> recommendList = new ArrayList<>();//推荐比赛
    private List<UpsetItemBean> historyList = new ArrayList<>();//本期及历史比赛 type: only_history  只存历史推荐
    private String last_id;//当type:only_history, last_id标识此次获取的最后一个id，下次以id锚点获取下次的列表。

    /**
     * type and last_id are plain strings that are not compared anywhere in this class.
     */
    private String type;//home:首页，only_history:只取历史推荐
    /**
     * Returns the stored header or null, since there is no default object.
     */
    public UpsetIndexHeadBean getHeader() {
        return header;
    }

    public List<UpsetItemBean> getList() {
        return list;
    }
    public List<UpsetItemBean> getRecommendList() {
        return recommendList;
    }
    public List<UpsetItemBean> getHistoryList() {
        return historyList;
    }

    public String getLast_id() {
        return last_id;
    }

    public String getType() {
        return type;
    }

    public void setHeader(UpsetIndexHeadBean header) {
        this.header = header;
    }

    public void setList(List<UpsetItemBean> list) {
        this.list = list;
    }

    public void setRecommendList(List<UpsetItemBean> recommendList) {
        this.recommendList = recommendList;
    }

    public void setHistoryList(List<UpsetItemBean> historyList) {
        this.historyList = historyList;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class UpsetIndexHeadBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String banner;
        /**
         * expire_date is kept as a raw string, and no date parsing happens here.
         */
        private String expire_date;
        /**
         * total is an int and reads 0 when never set.
         */
        private int total;
        /**
         * VipBean comes from GuessForecastHeaderEntity, so its shape is defined there.
         */
        private GuessForecastHeaderEntity.VipBean vip;
        /**
         * Read through isIs_vip(), the accessor form for a boolean field whose name already starts
         * with is_.
         */
        private boolean is_vip;

        public String getBanner() {
            return banner;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public int getTotal() {
            return total;
        }

        public GuessForecastHeaderEntity.VipBean getVip() {
            return vip;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setExpire_date(String expire_date) {
            this.expire_date = expire_date;
        }

        public void setTotal(int total) {
            this.total = total;
        }
        public boolean isIs_vip(){
            return is_vip;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }

        public void setVip(GuessForecastHeaderEntity.VipBean vip) {
            this.vip = vip;
        }

    }

    public static class UpsetItemBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * cold is a single ColdBean, while current_odds and right below are lists of the same
         * type.
         */
        private ColdBean cold;
        private String odds_type;
        private String league;

        private String id;//权益id
        private String saishi_id;//联赛id
        private String num;
        /**
         * left_team and right_team use GuessTeamEntity, the same team type the detail classes use.
         */
        private GuessTeamEntity left_team;//左队
        private GuessTeamEntity right_team;//右队
        /**
         * match_time and show_time are strings, and no time parsing happens in this class.
         */
        private String match_time;
        private String show_time;//权益开始时间
        /**
         * Defaults to false, so isIs_past() returns false for an item where this was never set.
         */
        private boolean is_past;//是否过期

        /**
         * current_odds and right have no default, so they are null until set.
         */
        private List<ColdBean> current_odds;
        private String url;

        /**
         * hit and cold_hit are strings, and nothing here parses or formats them.
         */
        private String hit;//命中率
        private String cold_hit;
        /**
         * Unlike the outer lists, bottom has no initializer, so it stays null until set.
         */
        private List<String> bottom; // 底部文字

        private List<ColdBean> right;
        private String right_bottom;
        /**
         * The accessors drop the is_ pattern used by is_past: read it with isHide() and write it
         * with setHide(). The value defaults to false.
         */
        private boolean isHide;
        public ColdBean getCold() {
            return cold;
        }

        public String getOdds_type() {
            return odds_type;
        }

        public String getLeague() {
            return league;
        }

        public String getId() {
            return id;
        }

        public String getSaishi_id() {
            return saishi_id;
        }

        public String getNum() {
            return num;
        }

        public GuessTeamEntity getLeft_team() {
            return left_team;
        }

        public GuessTeamEntity getRight_team() {
            return right_team;
        }

        public String getMatch_time() {
            return match_time;
        }

        public String getShow_time() {
            return show_time;
        }

        public boolean isIs_past(){
            return is_past;
        }

        /**
         * The getters here return the stored list itself, or null when it is unset.
         */
        public List<ColdBean> getCurrent_odds() {
            return current_odds;
        }

        public String getUrl() {
            return url;
        }

        public String getHit() {
            return hit;
        }

        public String getCold_hit() {
            return cold_hit;
        }

        public List<String> getBottom() {
            return bottom;
        }

        public List<ColdBean> getRight() {
            return right;
        }

        public String getRight_bottom() {
            return right_bottom;
        }
        public boolean isHide(){
            return isHide;
        }

        public void setCold(ColdBean cold) {
            this.cold = cold;
        }

        public void setOdds_type(String odds_type) {
            this.odds_type = odds_type;
        }

        public void setLeague(String league) {
            this.league = league;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSaishi_id(String saishi_id) {
            this.saishi_id = saishi_id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setLeft_team(GuessTeamEntity left_team) {
            this.left_team = left_team;
        }

        public void setRight_team(GuessTeamEntity right_team) {
            this.right_team = right_team;
        }

        public void setMatch_time(String match_time) {
            this.match_time = match_time;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public void setIs_past(boolean is_past) {
            this.is_past= is_past;
        }

        public void setCurrent_odds(List<ColdBean> current_odds) {
            this.current_odds = current_odds;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setHit(String hit) {
            this.hit = hit;
        }

        public void setCold_hit(String cold_hit) {
            this.cold_hit = cold_hit;
        }


        public void setBottom(List<String> bottom) {
            this.bottom = bottom;
        }

        public void setRight(List<ColdBean> right) {
            this.right = right;
        }

        public void setRight_bottom(String right_bottom) {
            this.right_bottom = right_bottom;
        }

        public void setHide(boolean hide) {
            isHide = hide;
        }
    }

    /**
     * Unlike GuessUpsetIndexDetailEntity.Odd, this class keeps colors as raw strings with no
     * parsing or fallback, so callers have to handle null, empty or bad values themselves.
     */
    public static class ColdBean {
        public static ChangeQuickRedirect changeQuickRedirect;


        private String dark_color;
        private String title;
        private String color;


        public String getDark_color() {
            return dark_color;
        }

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }

        public void setDark_color(String dark_color) {
            this.dark_color = dark_color;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }


}
