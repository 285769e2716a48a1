/*
 * Summarises one match for the lottery prediction screens as a Serializable tree of plain values.
 * The top-level object carries league, match time, match number and id, two TeamInfo sides, a list
 * of CenterInfo left/right value pairs, a TopInfo header and a VipInfo membership block that nests
 * a Vip offer. Getters and setters pass values through with no checks, so nested objects and lists
 * stay null when the source omits them. Each nested class also implements Serializable, which Java
 * serialization of the outer object needs for any nested value that is not null.
 */
package com.valrilio.az.entries.guess;

import java.io.Serializable;
import java.util.List;

/**
 * 竞彩首页和详情汇总
 */
public class BaseGuessForecastEntity implements Serializable {

    /**
     * center : [{"left":"1.88","right":"3.65"},{"left":"2.05","right":"3.56"},{"left":"2.00","right":"3.29"}]
     * icon : https://txsports.gtimg.com/0/d26e5d01ee741b6f/kb22102300.jpg.webp
     * league : 日甲
     * league_id : 1
     * left_team : {"half_score":"0","identity":"0","logo":"https://txsports.gtimg.com/0/479653f97f55b793/im100y03.png.ajpg.atrim.webp","name":"benefit","score":"1"}
     * match_time : 2022-10-24 02:00:00
     * num : 周二002
     * right_team : {"half_score":"0","identity":"0","logo":"https://txsports.gtimg.com/0/20046d356cd208fb/im1d912.png.ajpg.atrim.webp","name":"antonymous","score":"1"}
     * saishi_id : 68888
     * show_time :
     * title :
     * type : save_back
     * url :
     * vip : {"is_vip":false,"expire_date":"","go_text":"开通会员看全部推荐","vip":{"type":"prepay","p_type":"weekly","price":"59.90","auth":true,"price_text":"立即开通","go_text":"开通会员看全部推荐"}}
     */
    private List<CenterInfo> center;
    /**
     * Image address kept as text; nothing here loads or checks it.
     */
    private String icon;
    private String league;
    /**
     * Id kept as a String even when it looks numeric, so comparisons are textual unless the caller
     * parses it.
     */
    private String league_id;
    private TeamInfo left_team;
    /**
     * Match time as text in year-month-day hour:minute:second form in the sample; it is never
     * parsed here.
     */
    private String match_time;
    /**
     * Match number label: a weekday prefix followed by a three-digit sequence in the sample.
     */
    private String num;
    private TeamInfo right_team;
    /**
     * Match id held as text, like league_id.
     */
    private String saishi_id;
    /**
     * Display time text; the sample sends it empty, so both an empty string and null can reach
     * readers.
     */
    private String show_time;
    private String title;
    /**
     * Header block with a lock string, a logo list and a label; the sample above has no top key,
     * so this may stay null.
     */
    private TopInfo top;
    /**
     * Free-form type string; no set of allowed values is enforced in this class.
     */
    private String type;
    private String url;
    /**
     * Membership state plus a purchase offer; null when the source sends no vip object.
     */
    private VipInfo vip;

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<CenterInfo> getCenter() {
        return center;
    }

    /**
     * Stores the given list reference as is; null is accepted and later read back as null.
     */
    public void setCenter(List<CenterInfo> center) {
        this.center = center;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getLeague_id() {
        return league_id;
    }

    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }

    /**
     * The left-hand side; right_team holds the other side in the same TeamInfo shape.
     */
    public TeamInfo getLeft_team() {
        return left_team;
    }

    public void setLeft_team(TeamInfo left_team) {
        this.left_team = left_team;
    }

    public String getMatch_time() {
        return match_time;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public TeamInfo getRight_team() {
        return right_team;
    }

    public void setRight_team(TeamInfo right_team) {
        this.right_team = right_team;
    }

    public String getSaishi_id() {
        return saishi_id;
    }

    public void setSaishi_id(String saishi_id) {
        this.saishi_id = saishi_id;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TopInfo getTop() {
        return top;
    }

    public void setTop(TopInfo top) {
        this.top = top;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public VipInfo getVip() {
        return vip;
    }

    public void setVip(VipInfo vip) {
        this.vip = vip;
    }


    /**
     * One left/right pair of decimal values held as strings, for example 1.88 and 3.65 in the
     * sample; center holds one pair per row, three rows in the sample.
     */
    public static class CenterInfo implements Serializable {
        /**
         * left : 1.88
         * right : 3.65
         */

        private String left;
        private String right;

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }

    /**
     * One side of the match: name, logo address, identity flag, and full-time and half-time
     * scores, all as strings, so a score such as 1 must be parsed before any arithmetic.
     */
    public static class TeamInfo implements Serializable {
        /**
         * half_score : 0
         * identity : 0
         * logo : https://txsports.gtimg.com/0/479653f97f55b793/im100y03.png.ajpg.atrim.webp
         * name : benefit
         * score : 1
         */

        private String half_score;
        private String identity;
        private String logo;
        private String name;
        private String score;

        public String getHalf_score() {
            return half_score;
        }

        public void setHalf_score(String half_score) {
            this.half_score = half_score;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }

    /**
     * The viewer's membership status: an is_vip flag, expiry text and a call-to-action text, plus
     * a nested Vip that describes the offer to buy.
     */
    public static class VipInfo implements Serializable {
        /**
         * is_vip : false
         * expire_date :
         * go_text : 开通会员看全部推荐
         * vip : {"type":"prepay","p_type":"weekly","price":"59.90","auth":true,"price_text":"立即开通","go_text":"开通会员看全部推荐"}
         */

        private boolean is_vip;
        /**
         * Expiry as text; empty in the sample, where is_vip is false.
         */
        private String expire_date;
        private String go_text;
        private Vip vip;

        /**
         * Reads a primitive boolean, so it returns false when the source omits the flag.
         */
        public boolean isIs_vip() {
            return is_vip;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public void setExpire_date(String expire_date) {
            this.expire_date = expire_date;
        }

        public String getGo_text() {
            return go_text;
        }

        public void setGo_text(String go_text) {
            this.go_text = go_text;
        }

        public Vip getVip() {
            return vip;
        }

        public void setVip(Vip vip) {
            this.vip = vip;
        }
    }

    /**
     * Purchase offer: type and period strings, price as text (59.90 in the sample), an auth flag
     * and two button texts.
     */
    public static class Vip implements Serializable {
        /**
         * type : prepay
         * p_type : weekly
         * price : 59.90
         * auth : true
         * price_text : 立即开通
         * go_text : 开通会员看全部推荐
         */

        private String type;
        private String p_type;
        /**
         * Price kept as a String so its decimal form is shown exactly as sent; parse it before
         * comparing amounts.
         */
        private String price;
        /**
         * Primitive boolean, so an absent value reads as false.
         */
        private boolean auth;
        private String price_text;
        private String go_text;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getP_type() {
            return p_type;
        }

        public void setP_type(String p_type) {
            this.p_type = p_type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isAuth() {
            return auth;
        }

        public void setAuth(boolean auth) {
            this.auth = auth;
        }

        public String getPrice_text() {
            return price_text;
        }

        public void setPrice_text(String price_text) {
            this.price_text = price_text;
        }

        public String getGo_text() {
            return go_text;
        }

        public void setGo_text(String go_text) {
            this.go_text = go_text;
        }
    }

    /**
     * Header block: a lock string, a list of logo image addresses (five in the sample) and one
     * label t1.
     */
    public static class TopInfo implements Serializable {
        /**
         * lock :
         * logo : ["https://txsports.gtimg.com/0/479653f97f55b793/im100y03.png.ajpg.atrim.webp","https://txsports.gtimg.com/0/22fe5c4205d0a211/im2de1a.png.ajpg.atrim.webp","https://txsports.gtimg.com/0/e3a8826512c769c5/im9775d.png.ajpg.atrim.webp","https://txsports.gtimg.com/0/2a4ab058ceeb55c8/im57cda.png.ajpg.atrim.webp","https://txsports.gtimg.com/0/2cdd4c2ec41c74d6/im6d425.png.ajpg.atrim.webp"]
         * t1 : misbegot
         */

        private String lock;
        /**
         * Image address strings in the order they are delivered; the getter returns this same
         * list.
         */
        private List<String> logo;
        private String t1;

        public String getLock() {
            return lock;
        }

        public void setLock(String lock) {
            this.lock = lock;
        }

        public List<String> getLogo() {
            return logo;
        }

        public void setLogo(List<String> logo) {
            this.logo = logo;
        }

        public String getT1() {
            return t1;
        }

        public void setT1(String t1) {
            this.t1 = t1;
        }
    }

}
