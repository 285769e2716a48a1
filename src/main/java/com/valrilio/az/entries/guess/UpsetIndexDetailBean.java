/*
 * Holds one detail record behind private fields, each with its own getter and setter: two teams,
 * match and show times, two ColdBean summaries, RadarBean data and a list of CompareBean rows. The
 * getters return the stored references, so a caller that edits a returned list edits this object.
 * ColdBean keeps four strings, and CompareBean pairs left and right display text with raw float
 * values. All three classes implement Serializable.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.data.bean.RadarBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Changing its members
 * changes that value, and copies serialized earlier then fail to read back with
 * InvalidClassException.
 */
public class UpsetIndexDetailBean implements Serializable {
    /**
     * Static, so it is never part of the serialized state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String num;
    private String desc;
    private GuessTeamEntity left_team;
    private GuessTeamEntity right_team;
    private String match_time;
    private String match_end;
    private String url;
    private String league;
    private String show_time;
    /**
     * cold_first and cold_second share the ColdBean shape but are independent, and either may be
     * null.
     */
    private ColdBean cold_first;
    private ColdBean cold_second;
    /**
     * Serializing this object also serializes every RadarBean in the list, so that class has to be
     * serializable as well.
     */
    private List<RadarBean> data;
    /**
     * This is the same CompareBean type that GuessUpsetIndexDetailEntity.match_data holds.
     */
    private List<CompareBean> compare;

    public String getNum() {
        return num;
    }

    public String getDesc() {
        return desc;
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

    public String getMatch_end() {
        return match_end;
    }

    public String getUrl() {
        return url;
    }

    public String getLeague() {
        return league;
    }

    public String getShow_time() {
        return show_time;
    }

    public ColdBean getCold_first() {
        return cold_first;
    }

    public ColdBean getCold_second() {
        return cold_second;
    }

    public List<RadarBean> getData() {
        return data;
    }

    public List<CompareBean> getCompare() {
        return compare;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public void setMatch_end(String match_end) {
        this.match_end = match_end;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public void setCold_first(ColdBean cold_first) {
        this.cold_first = cold_first;
    }

    public void setCold_second(ColdBean cold_second) {
        this.cold_second = cold_second;
    }

    public void setData(List<RadarBean> data) {
        this.data = data;
    }

    public void setCompare(List<CompareBean> compare) {
        this.compare = compare;
    }


    /**
     * Unrelated to UpsetIndexHomeBean.ColdBean, which has title, color and dark_color instead of
     * value, star and text.
     */
    public static class ColdBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String value;
        /**
         * star is a string, and nothing here turns it into a count.
         */
        private String star;
        private String text;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getStar() {
            return star;
        }

        public String getText() {
            return text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class CompareBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String left;
        private String right;
        /**
         * left and right are display strings, while left_raw and right_raw hold numbers. The
         * floats read 0.0 when never set, which cannot be told apart from a real zero.
         */
        private float left_raw;
        private float right_raw;

        public String getTitle() {
            return title;
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }

        public float getLeft_raw() {
            return left_raw;
        }

        public float getRight_raw() {
            return right_raw;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public void setLeft_raw(float left_raw) {
            this.left_raw = left_raw;
        }

        public void setRight_raw(float right_raw) {
            this.right_raw = right_raw;
        }
    }
}
