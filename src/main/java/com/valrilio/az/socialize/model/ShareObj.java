/*
 * Describes one item to share, built only through the four static factories. Each factory fixes
 * the share type through the private constructor and fills just the fields of that kind; the rest
 * stay null, zero or false. The type cannot change afterwards, while setters can still adjust the
 * title, summary, thumbnail, link, page path and ticket flag. Code that reads a ShareObj should
 * switch on getShareType, since fields of another kind are unset.
 */
package com.valrilio.az.socialize.model;

/**
 * What is shared: a web page (title, summary, thumbnail, link), an image, or a WeChat mini program
 * (its id, page path, type and whether a share ticket is asked for).
 */
public class ShareObj {
    /**
     * The kinds stored in shareType; each factory sets exactly one of them.
     */
    public static final int TYPE_WEB = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_MINI_PROGRAM = 3;
    public static final int TYPE_OPEN_MINI_PROGRAM = 4;

    private int shareType;
    private String title;
    private String summary;
    private String thumbImagePath;
    private String targetUrl;
    private String imagePath;
    private String miniProgramId;
    private String miniProgramPath;
    private int miniProgramType;
    /**
     * Stays false until setShareTicket is called; no factory sets it.
     */
    private boolean shareTicket;

    public static ShareObj buildWebObj(String title, String summary, String thumbImagePath, String targetUrl) {
        ShareObj obj = new ShareObj(TYPE_WEB);
        obj.title = title;
        obj.summary = summary;
        obj.thumbImagePath = thumbImagePath;
        obj.targetUrl = targetUrl;
        return obj;
    }

    public static ShareObj buildImageObj(String imagePath) {
        ShareObj obj = new ShareObj(TYPE_IMAGE);
        obj.imagePath = imagePath;
        // An image share reuses its own path as the thumbnail; a later setThumbImagePath changes
        // only the thumbnail and leaves imagePath as it was.
        obj.thumbImagePath = imagePath;
        return obj;
    }

    /** A mini-program card: the fallback page (targetUrl) opens where mini programs can't. */
    public static ShareObj buildMiniProgramObj(String title, String miniProgramId, String targetUrl, int miniProgramType) {
        // Unlike the open form, this leaves miniProgramPath null until setMiniProgramPath is
        // called, and has no summary or thumbnail.
        ShareObj obj = new ShareObj(TYPE_MINI_PROGRAM);
        obj.title = title;
        obj.miniProgramId = miniProgramId;
        obj.targetUrl = targetUrl;
        obj.miniProgramType = miniProgramType;
        return obj;
    }

    /** Opens a mini program (id, page path, type: 0 release, 1 test, 2 preview). */
    public static ShareObj buildOpenMiniProgramObj(String title, String miniProgramId, String path, int miniProgramType) {
        // No targetUrl is set here, so this kind has no fallback link unless setTargetUrl adds
        // one.
        ShareObj obj = new ShareObj(TYPE_OPEN_MINI_PROGRAM);
        obj.title = title;
        obj.miniProgramId = miniProgramId;
        obj.miniProgramPath = path;
        obj.miniProgramType = miniProgramType;
        return obj;
    }

    /**
     * Private, so every instance comes from a factory with a known type.
     */
    private ShareObj(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getThumbImagePath() {
        return thumbImagePath;
    }

    public void setThumbImagePath(String thumbImagePath) {
        this.thumbImagePath = thumbImagePath;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public boolean isShareTicket() {
        return shareTicket;
    }

    public void setShareTicket(boolean shareTicket) {
        this.shareTicket = shareTicket;
    }
}
