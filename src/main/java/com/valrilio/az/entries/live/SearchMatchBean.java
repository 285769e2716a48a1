/*
 * Holds one page of match search results with a next-page marker and an optional notice, exposed
 * through getters and setters.
 */
package com.valrilio.az.entries.live;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.entries.search.SearchAllInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事搜索数据 Bean.
 */
public class SearchMatchBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty list, so getList is non-null unless setList is given null; setList
     * replaces the reference rather than copying the list.
     */
    private List<SearchAllInfo.SearchMatchItemBean> list = new ArrayList<>();
    private String next_page;
    private SearchPublicityHintBean notice;

    public List<SearchAllInfo.SearchMatchItemBean> getList() {
        return list;
    }

    public String getNext_page() {
        return next_page;
    }

    public SearchPublicityHintBean getNotice() {
        return notice;
    }

    public void setList(List<SearchAllInfo.SearchMatchItemBean> list) {
        this.list = list;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setNotice(SearchPublicityHintBean notice) {
        this.notice = notice;
    }
}
