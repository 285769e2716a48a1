/*
 * Groups a Discuss.Info summary with two DiscussBean lists. Every field starts non-null, as a
 * fresh Info and two empty lists, but the setters accept null.
 */
package com.valrilio.az.entries.bbs;

import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;

import java.util.ArrayList;
import java.util.List;

public class CommentEntity {
    private Discuss.Info info = new Discuss.Info();
    private List<DiscussBean> list = new ArrayList<>(0);
    private List<DiscussBean> hot = new ArrayList<>(0);

    /**
     * Raises the summary's all_num count by one, and does nothing when setInfo(null) has cleared
     * the summary.
     */
    public void addAllNum() {
        if (info != null) info.all_num++;
    }

    public List<DiscussBean> getHot() {
        return hot;
    }

    public Discuss.Info getInfo() {
        return info;
    }

    public List<DiscussBean> getList() {
        return list;
    }

    public void setHot(List<DiscussBean> hot) {
        this.hot = hot;
    }

    public void setInfo(Discuss.Info info) {
        this.info = info;
    }

    public void setList(List<DiscussBean> list) {
        this.list = list;
    }

}
