/*
 * Bean for one picture entry whose thirteen fields are each a private String reached through a
 * plain getter and setter pair, with no validation, defaults or derived values.
 */
package com.valrilio.az.entries.picture;

import com.meituan.robust.ChangeQuickRedirect;

public class PictureContent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private String albumid;
    private String title;
    private String thumbnail;
    private String info;
    /**
     * img_url sits beside thumbnail, filename and coverfile as separate strings; this class never
     * derives one from another.
     */
    private String img_url;
    /**
     * Stored as a String like every field, so any numeric use of position, num or hot needs
     * parsing and a null check.
     */
    private String position;
    private String num;
    private String filename;
    private String hot;
    private String coverfile;
    private String category;
    /**
     * createtime is also a String; no date format is enforced here.
     */
    private String createtime;

    public String getId() {
        return id;
    }

    /**
     * Setters store the value as given, null included.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getAlbumid() {
        return albumid;
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Getter and setter names follow the field names exactly, underscores included, as in
     * getImg_url.
     */
    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getCoverfile() {
        return coverfile;
    }

    public void setCoverfile(String coverfile) {
        this.coverfile = coverfile;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
