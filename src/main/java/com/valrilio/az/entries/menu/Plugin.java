/*
 * Plain record for one installable plugin: identity, display text, download URLs, size, version
 * and an optional DownloadInfo.
 */
package com.valrilio.az.entries.menu;

public class Plugin {

    public String apk_url;
    public DownloadInfo download_info;
    public String pkg_download_type;
    public String size;
    public String url;
    public String version;
    public String logo;
    public String name;
    public String packname;
    public String id;
    public String content;
    public String createtime;

    /**
     * Assigns ten of the twelve fields in parameter order, so download_info and pkg_download_type
     * stay null and must be set separately; all arguments are strings, so swapped ones still
     * compile.
     */
    public Plugin(String id, String name, String content, String logo, String url, String apk_url, String packname, String size, String version, String createtime) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.logo = logo;
        this.url = url;
        this.apk_url = apk_url;
        this.packname = packname;
        this.size = size;
        this.version = version;
        this.createtime = createtime;
    }
}
