/*
 * Holds the text, image, link and start/end time data shown for one reward entry, on top of the
 * base rank, timestamp and type. Several accessors implement RewardItem. getName reads the same
 * title field that setTitle and setDisplayTitle write. compareTo replaces the base timestamp
 * ordering with a result based only on the selected flag.
 */
package com.valrilio.az.ui.contollers.detail.live.reward;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.model.RewardItem;

public class RewardItemBean extends RewardItemBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String content;//封电内容
    private long endTime; //发封电的结束时间
    private String avatarUrl; //头像
    private String title; //名字
    private String subtitle; //一句话简介
    private String icon; //发封电的图标
    private String owner; //发封电的人
    private String link; //链接
    private long startTime;  //发包电的开始时间
    /**
     * count starts at 1, so an item built by either constructor counts as one unit until setCount
     * changes it.
     */
    private int count = 1;
    private String remark; //发封电的留言
    private boolean selected = false;
    private int index;

    /**
     * Leaves every string null and both times at 0; setters fill the fields afterwards.
     */
    public RewardItemBean() {
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }


    public String getLink() {
        return this.link;
    }

    public String getIcon() {
        return this.icon;
    }


    public String getTitle() {
        return this.title;
    }

    /**
     * Writes the same field as setTitle, so getTitle and getName return whichever value was set
     * last.
     */
    public void setDisplayTitle(String title) {
        this.title = title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContent() {
        return this.content;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Returns title, not owner: after setTitle("A") and setOwner("B"), getName gives "A".
     */
    @Override
    public String getName() {
        return this.title;
    }

    @Override
    public long getStartTime() {
        return this.startTime;
    }

    @Override
    public String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }


    public String getOwner() {
        return this.owner;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIndex() {
        return this.index;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * rank, timestamp, type, count, selected and index keep their defaults of 0, 0, 0, 1, false
     * and 0.
     */
    public RewardItemBean(String title, String subtitle, String owner, String avatarUrl, String content, String remark, String icon, String link, long startTime, long endTime) {
        this.title = title;
        this.subtitle = subtitle;
        this.owner = owner;
        this.avatarUrl = avatarUrl;
        this.content = content;
        this.remark = remark;
        this.icon = icon;
        this.link = link;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Never reads the argument. It returns 1 when this item is unselected and 0 when it is
     * selected, so an unselected item reports itself as greater and a selected one as equal.
     */
    @Override
    public int compareTo(@NonNull RewardItem rewardItem) {
        return !this.selected ? 1 : 0;
    }
}
