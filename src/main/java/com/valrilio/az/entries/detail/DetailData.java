/*
 * Bundles everything one detail page shows: the DetailObject with the page content, hot comments,
 * the Discuss comment page, related news and the gallery. A second shape, used by the two-argument
 * constructor, instead carries one comment and its child replies. Most constructors chain down to
 * the five-argument one. getInfos, getLinks and getChannels read through detailObject and return
 * null when it is absent. Setters let callers replace the detail object, hot comments, discuss
 * page and freshness flag after construction.
 */
package com.valrilio.az.entries.detail;

import java.util.List;

public class DetailData {
    private boolean discussBeanFresh;
    public String discussKey = null;
    public boolean isPreloadNewsContent;

    /**
     * 相关资讯
     */
    private List<NewsRelationItem> relationNews;

    /**
     * 图片集组图
     */
    public GalleryInfo gallery_info;

    public DetailObject getDetailObject() {
        return detailObject;
    }

    /**
     * Reads the list straight off discuss with no null check, so discuss must already be set
     * through a constructor or setDiscuss; the comment-detail constructor and the no-argument one
     * leave it null.
     */
    public List<DiscussBean> getDiscussBeans() {
        return getDiscuss().getList();
    }

    public List<DiscussBean> getHotDiscussBeans() {
        return hotDiscussBeans;
    }

    private DetailObject detailObject;

    private List<DiscussBean> hotDiscussBeans;
    private Discuss discuss;

    public void setDiscuss(Discuss discuss) {
        this.discuss = discuss;
    }

    public Discuss.Info info;

    public Discuss getDiscuss() {
        return this.discuss;
    }

    /**
     * 详情评论
     */
    private DiscussBean detailDiscuss;

    public DiscussBean getDetailBean() {
        return detailDiscuss;
    }

    public void setDetailDiscuss(DiscussBean detailDiscuss) {
        this.detailDiscuss = detailDiscuss;
    }

    public List<DiscussBean> getDetailChild() {
        return detailChild;
    }

    public void setDetailChild(List<DiscussBean> detailChild) {
        this.detailChild = detailChild;
    }

    private List<DiscussBean> detailChild;

    public static final int UPDATE_TYPE_NONE = 0;

    public DetailData() {
    }

    /**
     * Chains through the three-, four- and five-argument constructors, which leave hot comments,
     * discuss and related news null and discussBeanFresh false, then records the preload flag.
     */
    public DetailData(DetailObject detailObject, boolean isPreloadNewsContent) {
        this(detailObject, null, null);
        this.isPreloadNewsContent = isPreloadNewsContent;
    }

    public DetailData(DetailObject detailObject, List<DiscussBean> hotDiscussBeans, Discuss discuss) {
        this(detailObject, hotDiscussBeans, discuss, null);
    }

    public DetailData(DetailObject detailObject, List<DiscussBean> hotDiscussBeans, Discuss discuss, List<NewsRelationItem> relationNews) {
        this(detailObject, hotDiscussBeans, discuss, relationNews, false);
    }

    public DetailData(DetailObject detailObject, List<DiscussBean> hotDiscussBeans, Discuss discuss, List<NewsRelationItem> relationNews, boolean discussBeanFresh) {
        this.detailObject = detailObject;
        this.hotDiscussBeans = hotDiscussBeans;
        this.discuss = discuss;
        this.relationNews = relationNews;
        this.discussBeanFresh = discussBeanFresh;
    }

    /**
     * Assigns every field itself rather than chaining, so changes made to the five-argument
     * constructor do not reach this one.
     */
    public DetailData(DetailObject detailObject, List<DiscussBean> hotDiscussBeans, Discuss discuss, List<NewsRelationItem> relationNews, boolean discussBeanFresh, Discuss.Info info, String discussKey) {
        this.detailObject = detailObject;
        this.hotDiscussBeans = hotDiscussBeans;
        this.discuss = discuss;
        this.relationNews = relationNews;
        this.discussBeanFresh = discussBeanFresh;
        this.info = info;
        this.discussKey = discussKey;
    }

    /**
     * Fills only the single-comment pair; detailObject stays null, so getInfos, getLinks and
     * getChannels return null and isEmpty reports true.
     */
    public DetailData(DiscussBean detailDiscuss, List<DiscussBean> detailChild) {
        this.detailDiscuss = detailDiscuss;
        this.detailChild = detailChild;
    }

    public List<DetailInfo> getInfos() {
        return detailObject == null ? null : detailObject.info;
    }

    public List<Channel> getLinks() {
        return detailObject == null ? null : detailObject.link;
    }

    public List<Channel> getChannels() {
        return detailObject == null ? null : detailObject.channel;
    }

    public boolean isDiscussBeanFresh() {
        return discussBeanFresh;
    }

    public List<NewsRelationItem> getRelationNews() {
        return relationNews;
    }

    /**
     * Checks only the four page-content fields, so detailDiscuss, detailChild, info, discussKey
     * and gallery_info do not keep an instance from counting as empty.
     */
    public boolean isEmpty() {
        return detailObject == null && hotDiscussBeans == null && discuss == null && relationNews == null;
    }

    public void setDiscussBeanFresh(boolean discussBeanFresh) {
        this.discussBeanFresh = discussBeanFresh;
    }

    public void setDetailObject(DetailObject detailObject) {
        this.detailObject = detailObject;
    }

    public void setHotDiscussBeans(List<DiscussBean> hotDiscussBeans) {
        this.hotDiscussBeans = hotDiscussBeans;
    }
}
