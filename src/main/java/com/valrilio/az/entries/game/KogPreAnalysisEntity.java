/*
 * Holds a pre-match analysis as a tree of beans: a nav title, a hero ban/pick section, a
 * recent-form section, redirect strings, a left/right team pair and a match_vs comparison object.
 * Most sections repeat a left/right pairing, so each side of a comparison sits in its own field
 * rather than in an array. The top class and every nested class implement Serializable, because
 * Java serialization needs each reachable object's class to be serializable. Accessors are plain
 * getters and setters that store any value, null included, without checks.
 */
package com.valrilio.az.entries.game;

import com.valrilio.az.entries.detail.count.game.GameBatCompareAllData;

import java.io.Serializable;
import java.util.List;

/**
 * kog赛前分析
 */
public class KogPreAnalysisEntity implements Serializable {

    /**
     * Title for the whole analysis; the ban/pick, ban/pick block and recent sections each carry
     * their own nav as well.
     */
    private String nav;
    private HeroBpBean hero_ban_pick;
    private RecentBean recent;
    private RedirectBean redirect;
    private TeamBean teams;
    /**
     * Its type comes from the detail count package and is stored and returned as-is.
     */
    private GameBatCompareAllData match_vs;

    /**
     * Getters hand back the stored objects themselves, so edits to a returned bean change this
     * entity.
     */
    public HeroBpBean getHero_ban_pick() {
        return hero_ban_pick;
    }

    /**
     * Replaces the whole section; nothing is merged with the previous value.
     */
    public void setHero_ban_pick(HeroBpBean hero_ban_pick) {
        this.hero_ban_pick = hero_ban_pick;
    }

    public GameBatCompareAllData getMatch_vs() {
        return match_vs;
    }

    public void setMatch_vs(GameBatCompareAllData match_vs) {
        this.match_vs = match_vs;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public RecentBean getRecent() {
        return recent;
    }

    public void setRecent(RecentBean recent) {
        this.recent = recent;
    }

    public RedirectBean getRedirect() {
        return redirect;
    }

    public void setRedirect(RedirectBean redirect) {
        this.redirect = redirect;
    }

    public TeamBean getTeams() {
        return teams;
    }

    public void setTeams(TeamBean teams) {
        this.teams = teams;
    }

    /**
     * Ban/pick section: a title plus one BpItemBean for bans and one for picks, both of the same
     * shape.
     */
    public static class HeroBpBean implements Serializable {
        private String nav;
        private BpItemBean ban;
        private BpItemBean pick;

        public String getNav() {
            return nav;
        }

        public void setNav(String nav) {
            this.nav = nav;
        }

        public BpItemBean getBan() {
            return ban;
        }

        public void setBan(BpItemBean ban) {
            this.ban = ban;
        }

        public BpItemBean getPick() {
            return pick;
        }

        public void setPick(BpItemBean pick) {
            this.pick = pick;
        }
    }

    /**
     * One ban or pick block: a title and its rows, kept in list order.
     */
    public static class BpItemBean implements Serializable {
        private String nav;
        /**
         * Null until set, so callers check it before iterating.
         */
        private List<BpListBean> list;

        public String getNav() {
            return nav;
        }

        public void setNav(String nav) {
            this.nav = nav;
        }

        public List<BpListBean> getList() {
            return list;
        }

        public void setList(List<BpListBean> list) {
            this.list = list;
        }
    }

    /**
     * One row pairing a left item with a right item, plus an int grey flag.
     */
    public static class BpListBean implements Serializable {
        /**
         * Both fields come from one declaration, are BpListItemBean and default to null.
         */
        private BpListItemBean left,right;
        /**
         * Kept as a raw int with no boolean helper, so callers compare the number themselves; it
         * defaults to 0.
         */
        private int is_grey;

        public BpListItemBean getLeft() {
            return left;
        }

        public void setLeft(BpListItemBean left) {
            this.left = left;
        }

        public BpListItemBean getRight() {
            return right;
        }

        public void setRight(BpListItemBean right) {
            this.right = right;
        }

        public int getIs_grey() {
            return is_grey;
        }

        public void setIs_grey(int is_grey) {
            this.is_grey = is_grey;
        }
    }

    /**
     * One side of a row: id, name, logo, and bar and val strings, all kept as text rather than
     * numbers.
     */
    public static class BpListItemBean implements Serializable {
        private String id;
        private String name;
        private String logo;
        /**
         * Stored as a String, so any numeric use needs parsing by the caller, which fails on null
         * or non-numeric text.
         */
        private String bar;
        private String val;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getBar() {
            return bar;
        }

        public void setBar(String bar) {
            this.bar = bar;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }

    /**
     * Recent section: a title, a tips string, two lists of comparison rows and one kda block.
     */
    public static class RecentBean implements Serializable {
        private String nav;
        private String nav_tips;
        /**
         * column and contrast share the CompareBean type but are separate lists, and either can be
         * null on its own.
         */
        private List<CompareBean> column,contrast;
        private KdaBean kda;

        public String getNav() {
            return nav;
        }

        public void setNav(String nav) {
            this.nav = nav;
        }

        public String getNav_tips() {
            return nav_tips;
        }

        public void setNav_tips(String nav_tips) {
            this.nav_tips = nav_tips;
        }

        public List<CompareBean> getColumn() {
            return column;
        }

        public void setColumn(List<CompareBean> column) {
            this.column = column;
        }

        public List<CompareBean> getContrast() {
            return contrast;
        }

        public void setContrast(List<CompareBean> contrast) {
            this.contrast = contrast;
        }

        public KdaBean getKda() {
            return kda;
        }

        public void setKda(KdaBean kda) {
            this.kda = kda;
        }
    }

    /**
     * One labelled comparison row with a value and a bar string for each side, plus an int grey
     * flag.
     */
    public static class CompareBean implements Serializable {
        private String label;
        private String left;
        private String left_bar;
        private String right;
        private String right_bar;
        /**
         * Same raw-int form as BpListBean.is_grey, defaulting to 0.
         */
        private int is_grey;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getLeft_bar() {
            return left_bar;
        }

        public void setLeft_bar(String left_bar) {
            this.left_bar = left_bar;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public String getRight_bar() {
            return right_bar;
        }

        public void setRight_bar(String right_bar) {
            this.right_bar = right_bar;
        }

        public int getIs_grey() {
            return is_grey;
        }

        public void setIs_grey(int is_grey) {
            this.is_grey = is_grey;
        }
    }

    /**
     * Single comparison with a label, a value per side and a tips string per side; unlike
     * CompareBean it has no bar or grey fields.
     */
    public static class KdaBean implements Serializable {
        private String label;
        /**
         * left and right share one declaration, as do the two tips fields below.
         */
        private String left,right;
        private String left_tips,right_tips;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getLeft_tips() {
            return left_tips;
        }

        public void setLeft_tips(String left_tips) {
            this.left_tips = left_tips;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public String getRight_tips() {
            return right_tips;
        }

        public void setRight_tips(String right_tips) {
            this.right_tips = right_tips;
        }
    }

    /**
     * Holds two strings, team and hero, with no logic attached.
     */
    public static class RedirectBean implements Serializable {
        private String team;
        private String hero;

        public String getTeam() {
            return team;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public String getHero() {
            return hero;
        }

        public void setHero(String hero) {
            this.hero = hero;
        }
    }

    /**
     * Pairs a left TeamItemBean with a right one, each null until set.
     */
    public static class TeamBean implements Serializable {
        private TeamItemBean left,right;

        public TeamItemBean getLeft() {
            return left;
        }

        public void setLeft(TeamItemBean left) {
            this.left = left;
        }

        public TeamItemBean getRight() {
            return right;
        }

        public void setRight(TeamItemBean right) {
            this.right = right;
        }
    }

    /**
     * Identity of one team: id, name and logo, all strings.
     */
    public static class TeamItemBean implements Serializable {
        private String id;
        private String name;
        private String logo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
