package com.valrilio.az.entries.account;

/**
 * One agreement in the login and privacy texts: the words before its link (suffix), its shown
 * name and its page URL.
 */
public class PrivacyBean {

    private String suffix;
    private String name;
    private String url;

    public PrivacyBean(String suffix, String name, String url) {
        this.suffix = suffix;
        this.name = name;
        this.url = url;
    }

    public String getSuffix() {
        return suffix == null ? "" : suffix;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }
}
