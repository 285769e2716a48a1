/*
 * Wrapper holding one list of MatchGuideBean entries, which stays null until setList is called.
 */
package com.valrilio.az.entries.detail;

import java.util.List;

public class BaseMatchGuideBean {
    private List<MatchGuideBean> list;

    public List<MatchGuideBean> getList() {
        return list;
    }

    public void setList(List<MatchGuideBean> list) {
        this.list = list;
    }
}
