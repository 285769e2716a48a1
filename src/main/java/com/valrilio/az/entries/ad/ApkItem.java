package com.valrilio.az.entries.ad;

/** A promoted app: its name and version, the package to install, the download and the page link. */
public class ApkItem {
    private String name;
    private String version;
    private String packname;
    private String apk_url;
    private String url;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getPackname() {
        return packname;
    }

    public String getApk_url() {
        return apk_url;
    }

    public String getUrl() {
        return url;
    }
}
