/*
 * Mutable holder for share parameters: title, content, url, logo, path, username, type and two
 * flags. Each accessor reads or writes its own private field with no defaults, validation or
 * derived values, so unset strings come back null and unset flags come back false.
 */
package com.valrilio.az.entries.share;

public class ShareMiniProgramBean {
    private String path;
    private String shareContent;
    private boolean shareTicket;
    private String shareTitle;
    private String shareUrl;
    private String username;
    private String type;
    private String shareLogo;
    private boolean isSmallAppShare;

    public String getPath() {
        return path;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    /**
     * Uses a get prefix on a boolean, so bean-style tools see a property named shareTicket.
     */
    public boolean getShareTicket() {
        return shareTicket;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Reads the field isSmallAppShare, but by getter and setter naming the property is
     * smallAppShare. Field-based mapping and accessor-based mapping therefore see different names
     * for the same value.
     */
    public boolean getSmallAppShare() {
        return isSmallAppShare;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public void setShareTicket(boolean shareTicket) {
        this.shareTicket = shareTicket;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Writes the field isSmallAppShare, the same field that getSmallAppShare reads.
     */
    public void setSmallAppShare(boolean isSmallAppShare) {
        this.isSmallAppShare = isSmallAppShare;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
