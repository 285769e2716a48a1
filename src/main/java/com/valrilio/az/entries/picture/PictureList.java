/*
 * Bean for one picture list entry with sixteen private String fields behind plain getter and
 * setter pairs, plus a toString that builds a bracketed name=value listing unless the patch hook
 * supplies the string.
 */
package com.valrilio.az.entries.picture;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PictureList {
    /**
     * Static and shared by all instances; toString hands it to PatchProxy.proxy and, when the
     * returned result reports isSupported, returns that result instead of building its own text.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private String coverfile;
    private String title;
    private String longtitle;
    private String category;
    private String position;
    private String info;
    private String label;
    private String createtime;
    /**
     * hot, dayhot, weekhot and monthhot are separate String values; none is computed from another
     * here.
     */
    private String hot;
    private String dayhot;
    private String weekhot;
    private String monthhot;
    /**
     * Held as a String, so a text comparison of two values puts 10 before 9; parse it before using
     * it as a number.
     */
    private String order;
    private String pinglunlock;
    /**
     * thumbnail is the one field toString leaves out.
     */
    private String thumbnail;

    public String getId() {
        return id;
    }

    /**
     * Setters store whatever is passed, null included, with no trimming or checks.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCoverfile() {
        return coverfile;
    }

    public void setCoverfile(String coverfile) {
        this.coverfile = coverfile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLongtitle() {
        return longtitle;
    }

    public void setLongtitle(String longtitle) {
        this.longtitle = longtitle;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getDayhot() {
        return dayhot;
    }

    public void setDayhot(String dayhot) {
        this.dayhot = dayhot;
    }

    public String getWeekhot() {
        return weekhot;
    }

    public void setWeekhot(String weekhot) {
        this.weekhot = weekhot;
    }

    public String getMonthhot() {
        return monthhot;
    }

    public void setMonthhot(String monthhot) {
        this.monthhot = monthhot;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getPinglunlock() {
        return pinglunlock;
    }

    public void setPinglunlock(String pinglunlock) {
        this.pinglunlock = pinglunlock;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String toString() {
        // When the hook reports isSupported, its result is returned and the string below is never
        // built.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2793,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Fields appear in declaration order up to pinglunlock, each as name=value separated by
        // commas, and unset fields print as null, e.g. PictureList [id=7, coverfile=null, ...].
        return "PictureList [id=" + id + ", coverfile=" + coverfile
                + ", title=" + title + ", longtitle=" + longtitle
                + ", category=" + category + ", position=" + position
                + ", info=" + info + ", label=" + label + ", createtime="
                + createtime + ", hot=" + hot + ", dayhot=" + dayhot
                + ", weekhot=" + weekhot + ", monthhot=" + monthhot
                + ", order=" + order + ", pinglunlock=" + pinglunlock + "]";
    }
}
