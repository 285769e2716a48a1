/*
 * Holds one model-based guess detail as a Serializable object graph: match facts such as league,
 * times and the two TeamBean sides, several odds series, a grid of RateBean rows, probability and
 * organisation chart data, and display and payment extras. The private fields are reached only
 * through plain getters and setters that copy the reference in and out with no checks. The public
 * fields from msg to status have no accessors and are read and written directly. Every nested
 * class also implements Serializable. ProbInfo and TeamState share one rule for picking a guide
 * image from their list p, and each first lets Robust's PatchProxy supply a replacement result.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.index.IndexSameAnalysisBean;
import com.valrilio.app.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class GuessModelDetailEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> current_odds;
    private String desc;
    private HistoryOddsBean history_odds;
    /**
     * Primitive int, so it reads 0 when never set, and it cannot tell an absent value apart from a
     * real zero.
     */
    private int hit;
    private List<String> init_odds;
    private String league;
    private TeamBean left_team;
    private String match_time;
    private String num;
    /**
     * A list of rows, each row itself a list of RateBean, so callers index it twice, as
     * number.get(row).get(column).
     */
    private List<List<RateBean>> number;
    private List<OddsBean> odds;
    /**
     * Reuses the IndexSameAnalysisBean type from the detail index package rather than a nested
     * class of this file.
     */
    private IndexSameAnalysisBean prob;
    private ProbInfo prob_info;
    private OrgBean org;
    private TeamBean right_team;
    private String show_time;
    private String star;
    private String url;
    private OddsAnalBean odds_anal;
    public String msg;
    public String icon;
    public String title;
    public List<String> text;
    public String detail_info;
    /**
     * Public fields from here on bypass the getter and setter pattern used above, so callers
     * assign them directly.
     */
    public BaseGuessForecastEntity.VipInfo vip;
    public GuessForecastPayBean p;
    /**
     * TeamState carries two side colours and a list of TeamStateItem pairs, along with its own
     * guide image list.
     */
    public TeamState status;
    public List<String> getCurrent_odds() {
        return current_odds;
    }
    public String getDesc() {
        return desc;
    }
    public HistoryOddsBean getHistory_odds() {
        return history_odds;
    }
    public int getHit() {
        return hit;
    }
    public List<String> getInit_odds() {
        return init_odds;
    }
    public String getLeague() {
        return league;
    }
    public TeamBean getLeft_team() {
        return left_team;
    }
    public String getMatch_time() {
        return match_time;
    }
    public String getNum() {
        return num;
    }
    public List<List<RateBean>> getNumber() {
        return number;
    }
    public List<OddsBean> getOdds() {
        return odds;
    }
    public OddsAnalBean getOdds_anal() {
        return odds_anal;
    }

    public OrgBean getOrg() {
        return org;
    }

    public IndexSameAnalysisBean getProb() {
        return prob;
    }
    public ProbInfo getProb_info() {
        return prob_info;
    }
    public TeamBean getRight_team() {
        return right_team;
    }
    public String getShow_time() {
        return show_time;
    }
    public String getStar() {
        return star;
    }
    public String getUrl() {
        return url;
    }
    public void setCurrent_odds(List<String> current_odds) {
        this.current_odds = current_odds;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setHistory_odds(HistoryOddsBean history_odds) {
        this.history_odds = history_odds;
    }
    public void setHit(int hit) {
        this.hit = hit;
    }
    public void setInit_odds(List<String> init_odds) {
        this.init_odds = init_odds;
    }
    public void setLeague(String league) {
        this.league = league;
    }
    public void setLeft_team(TeamBean left_team) {
        this.left_team = left_team;
    }
    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }
    public void setNum(String num) {
        this.num = num;
    }
    public void setNumber(List<List<RateBean>> number) {
        this.number = number;
    }
    public void setOdds(List<OddsBean> odds) {
        this.odds = odds;
    }

    public void setOdds_anal(OddsAnalBean odds_anal) {
        this.odds_anal = odds_anal;
    }

    public void setOrg(OrgBean org) {
        this.org = org;
    }

    public void setProb(IndexSameAnalysisBean prob) {
        this.prob = prob;
    }
    public void setProb_info(ProbInfo prob_info) {
        this.prob_info = prob_info;
    }
    public void setRight_team(TeamBean right_team) {
        this.right_team = right_team;
    }
    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }
    public void setStar(String star) {
        this.star = star;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * History odds block; init_odds here is separate from the outer init_odds field and may differ
     * from it.
     */
    public static class HistoryOddsBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<String> init_odds;
        private List<List<String>> o;
        private List<RateBean> rate;

        public List<String> getInit_odds() {
            return init_odds;
        }

        public List<List<String>> getO() {
            return o;
        }

        public List<RateBean> getRate() {
            return rate;
        }

        public void setInit_odds(List<String> init_odds) {
            this.init_odds = init_odds;
        }

        public void setO(List<List<String>> o) {
            this.o = o;
        }

        public void setRate(List<RateBean> rate) {
            this.rate = rate;
        }
    }
    /**
     * The selection flag is kept as a String rather than a boolean, so callers must compare its
     * text.
     */
    public static class OddsBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String odd;
        private String selected; //是否选中
        private String title;

        public String getOdd() {
            return odd;
        }

        public String getSelected() {
            return selected;
        }

        public String getTitle() {
            return title;
        }

        public void setOdd(String odd) {
            this.odd = odd;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
    /**
     * Scores and half-time scores are kept as Strings, so callers must parse them before doing any
     * arithmetic.
     */
    public static class TeamBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String half_score;
        private String identity;
        private String logo;
        private String name;
        private String score;

        public String getHalf_score() {
            return half_score;
        }

        public String getIdentity() {
            return identity;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public void setHalf_score(String half_score) {
            this.half_score = half_score;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
    /**
     * Keeps two colour strings side by side (color and dark_color) next to the raw value and its
     * title.
     */
    public static class RateBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String color;
        private String dark_color;
        private String raw;
        private String title;

        public String getColor() {
            return color;
        }

        public String getDark_color() {
            return dark_color;
        }

        public String getRaw() {
            return raw;
        }

        public String getTitle() {
            return title;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDark_color(String dark_color) {
            this.dark_color = dark_color;
        }

        public void setRaw(String raw) {
            this.raw = raw;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
    public static class ProbInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public List<String> p;
        public String text;

        /**
         * The result depends only on p and the flag: with p = ["a","b"], false gives "a" and true
         * gives "b"; with p = ["a"], true gives null; when p is empty, both give null.
         */
        public String getGuideImg(boolean isRight){
            // The boolean argument is boxed as a Byte, 1 or 0, and passed with its declared
            // boolean.class parameter type and String return type. If a patch is active and
            // supported, its result is returned instead of the body below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isRight ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 2643, new Class[]{boolean.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // This check comes before any get call, so p.get(0) below never runs on a list that
            // CollectionUtils reports as empty.
            if (CollectionUtils.isEmpty(p)){
                return null;
            }
            if (!isRight){
                return p.get(0);
            }
            // Needs a second element before index 1 is read, so a one-element list yields null for
            // the right side and no exception.
            if (CollectionUtils.sizeOf(p) > 1){
                return p.get(1);
            }
            return null;
        }
    }
    /**
     * Chart data: a list of AgencyAdjustmentEntity items, a total kept as a String, and two string
     * lists.
     */
    public static class OrgBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<AgencyAdjustmentEntity> list;
        private String total;
        private List<String> x;
        private List<String> y;
        public List<AgencyAdjustmentEntity> getList() {
            return list;
        }
        public String getTotal() {
            return total;
        }

        public List<String> getX() {
            return x;
        }

        public List<String> getY() {
            return y;
        }

        public void setList(List<AgencyAdjustmentEntity> list) {
            this.list = list;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setX(List<String> x) {
            this.x = x;
        }

        public void setY(List<String> y) {
            this.y = y;
        }
    }
    /**
     * Like OrgBean, but its list holds ExponentEntity items and it adds a list of subtitles.
     */
    public static class OddsAnalBean implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<ExponentEntity> list;
        private List<String> sub_title;
        private List<String> x;
        private List<String> y;

        public List<ExponentEntity> getList() {
            return list;
        }

        public List<String> getSub_title() {
            return sub_title;
        }

        public List<String> getX() {
            return x;
        }

        public List<String> getY() {
            return y;
        }

        public void setList(List<ExponentEntity> list) {
            this.list = list;
        }

        public void setSub_title(List<String> sub_title) {
            this.sub_title = sub_title;
        }

        public void setX(List<String> x) {
            this.x = x;
        }

        public void setY(List<String> y) {
            this.y = y;
        }
    }
    /**
     * Pairs a left and right colour with a list of TeamStateItem rows, and keeps its own p list
     * for guide images.
     */
    public static class TeamState implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;
        public String left_color ;
        public String right_color;
        public String title;
        public List<String> p;
        public String text;
        public String desc;
        public List<TeamStateItem> list ;

        /**
         * Same selection as ProbInfo.getGuideImg: index 0 when isRight is false, index 1 only if p
         * has two or more entries, and null otherwise. It is proxied with a different id, 2644, so
         * a patch can replace each method separately.
         */
        public String getGuideImg(boolean isRight){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isRight ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 2644, new Class[]{boolean.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            if (CollectionUtils.isEmpty(p)){
                return null;
            }
            if (!isRight){
                return p.get(0);
            }
            if (CollectionUtils.sizeOf(p) > 1){
                return p.get(1);
            }
            return null;
        }

    }
    /**
     * Public fields only, with no patch hook; the two float values default to 0f when absent.
     */
    public static class TeamStateItem implements Serializable{
        public String l_s; // 积分副标题
        public float l_v; // 左边的百分比
        public String r_s;
        public float r_v;
        public String t;
    }
}
