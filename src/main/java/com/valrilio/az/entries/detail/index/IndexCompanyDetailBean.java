/*
 * Holds one company's odds-change history for a match: a header with column titles and a list of
 * updates, each with cell values, an optional label, a score string and an update time. The class
 * comment's sample shows the shape: nav gives three titles and each update's row list holds three
 * values, so cell i sits under title i. The classes only store and return values and check
 * nothing.
 */
package com.valrilio.az.entries.detail.index;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class IndexCompanyDetailBean {

    /**
     * header : {"nav":["时间","主队","客队"]}
     * oddsChange : [{"history_rank":"1","label":{"text":"降水","bgColor":"rgba(174,240,45,0.8)"},"row":[{"value":"0.880","style":0},{"value":"1.230","style":0},{"value":"3.37","style":0}],"score":"","updateTime":"今-16/03 13:12"},{"history_rank":"1","label":{},"row":[{"value":"0.750","style":0},{"value":"1.230","style":0},{"value":"4.70","style":0}],"score":"59'U/U","updateTime":"今-16/03 13:17"},{"history_rank":"1","label":{},"row":[{"value":"0.750","style":0},{"value":"1.230","style":0},{"value":"4.70","style":0}],"score":"62'U/U","updateTime":"13:19-16/03"},{"history_rank":"1","label":{},"row":[{"value":"0.750","style":0},{"value":"1.230","style":0},{"value":"4.70","style":0}],"score":"62'U/U","updateTime":"13:19-16/03"},{"history_rank":"1","label":{},"row":[{"value":"0.750","style":0},{"value":"1.230","style":0},{"value":"4.70","style":0}],"score":"62'U/U","updateTime":"13:19-16/03"}]
     * companyCnName : 立即贏(中国)
     * companyId : 20
     * matchId : 66823
     */

    public static ChangeQuickRedirect changeQuickRedirect;
    private HeaderBean header;
    private String companyCnName;
    private String companyId;
    private int matchId;
    /**
     * Kept in the order received; the sample has later entries with equal values and times, so
     * duplicates are not removed here.
     */
    private List<OddsChangeBean> oddsChange;

    public String getCompanyCnName() {
        return companyCnName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public int getMatchId() {
        return matchId;
    }

    public List<OddsChangeBean> getOddsChange() {
        return oddsChange;
    }

    public void setCompanyCnName(String companyCnName) {
        this.companyCnName = companyCnName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setOddsChange(List<OddsChangeBean> oddsChange) {
        this.oddsChange = oddsChange;
    }

    /**
     * Not the same type as IndexFootballBean.TabsBean.HeaderBean: there nav is one string, here it
     * is a list of titles.
     */
    public static class HeaderBean {
        /**
         * nav : ["时间","主队","客队"]
         */

        public static ChangeQuickRedirect changeQuickRedirect;
        private List<String> nav;

        public List<String> getNav() {
            return nav;
        }

        public void setNav(List<String> nav) {
            this.nav = nav;
        }
    }

    public static class OddsChangeBean {
        /**
         * history_rank : 1
         * label : {"text":"降水","bgColor":"rgba(174,240,45,0.8)"}
         * row : [{"value":"0.880","style":0},{"value":"1.230","style":0},{"value":"3.37","style":0}]
         * score :
         * updateTime : 今-16/03 13:12
         */

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A String even though the sample value is a digit.
         */
        private String history_rank;
        /**
         * May be an empty object: in the sample only the first update's label has text, so
         * getLabel can return a LabelBean whose text is null.
         */
        private LabelBean label;
        /**
         * Empty in the sample's first update and like "59'U/U" in later ones, so it can't be
         * assumed non-empty.
         */
        private String score;
        private String updateTime;
        private List<OddsValueBean> row;

        public String getHistory_rank() {
            return history_rank;
        }

        public LabelBean getLabel() {
            return label;
        }

        public List<OddsValueBean> getRow() {
            return row;
        }

        public String getScore() {
            return score;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setHistory_rank(String history_rank) {
            this.history_rank = history_rank;
        }

        public void setLabel(LabelBean label) {
            this.label = label;
        }

        public void setRow(List<OddsValueBean> row) {
            this.row = row;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Only text is mapped, so the sample's bgColor key has no field and is dropped when parsed.
     */
    public static class LabelBean {
        /**
         * text : 降水
         * bgColor : rgba(174,240,45,0.8)
         */

        public static ChangeQuickRedirect changeQuickRedirect;
        String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
