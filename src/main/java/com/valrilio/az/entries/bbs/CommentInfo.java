/*
 * Pairs a DiscussBean list with a hot flag and a Discuss.Info summary. The list starts empty, and
 * info stays null until setInfo is called.
 */
package com.valrilio.az.entries.bbs;

import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;

import java.util.ArrayList;
import java.util.List;

public class CommentInfo {
    private List<DiscussBean> discussBeans = new ArrayList<>();
    /**
     * A primitive that defaults to false; its accessors are isHot and setHot rather than isIsHot.
     */
    private boolean isHot;

    public List<DiscussBean> getDiscussBeans() {
        return discussBeans;
    }

    private Discuss.Info info;

    public Discuss.Info getInfo() {
        return info;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setDiscussBeans(List<DiscussBean> discussBeans) {
        this.discussBeans = discussBeans;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setInfo(Discuss.Info info) {
        this.info = info;
    }
}
