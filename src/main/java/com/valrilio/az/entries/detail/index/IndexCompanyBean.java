/*
 * Maps a match id to a list of companies, each given by a display name and an id string, with
 * accessors and no logic. matchId is an int here while IndexFootballBean keeps its match id as a
 * String, so code that links the two must convert one side.
 */
package com.valrilio.az.entries.detail.index;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class IndexCompanyBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int matchId;
    private List<CompanyListBean> companyList;

    public List<CompanyListBean> getCompanyList() {
        return companyList;
    }

    public int getMatchId() {
        return matchId;
    }


    public void setCompanyList(List<CompanyListBean> companyList) {
        this.companyList = companyList;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }
    /**
     * The sample below shows companyId as a digit string; it is stored as a String, not parsed to
     * a number.
     */
    public static class CompanyListBean {
        /**
         * companyCnName : 立即贏(中国)
         * companyId : 20
         */

        public static ChangeQuickRedirect changeQuickRedirect;
        private String companyCnName;
        private String companyId;

        public String getCompanyCnName() {
            return companyCnName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyCnName(String companyCnName) {
            this.companyCnName = companyCnName;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }
    }
}
