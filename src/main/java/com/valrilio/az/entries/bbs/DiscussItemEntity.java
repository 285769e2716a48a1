/*
 * Bean for one discussion entry: ids, title, text, an image list, a display time, an up count and
 * the poster's avatar, name and filename, each behind a getter and setter pair. No field has a
 * default, so every getter, including getImage, returns null until its setter runs.
 */
package com.valrilio.az.entries.bbs;

import com.valrilio.az.entries.picture.ImageInfo;

import java.util.List;

public class DiscussItemEntity {
    private String id;
    private String uid;
    private String title;
    private String text;
    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * getImage.
     */
    private List<ImageInfo> image;
    /**
     * Kept as text exactly as received; no date parsing happens here.
     */
    private String show_time;
    /**
     * Held as a String, so any numeric use needs parsing by the caller.
     */
    private String up_count;
    private String avatar;
    private String username;
    private String filename;

    public String getAvatar() {
        return avatar;
    }

    public String getFilename() {
        return filename;
    }

    public String getId() {
        return id;
    }

    public List<ImageInfo> getImage() {
        return image;
    }

    public String getShow_time() {
        return show_time;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getUp_count() {
        return up_count;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(List<ImageInfo> image) {
        this.image = image;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUp_count(String up_count) {
        this.up_count = up_count;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
