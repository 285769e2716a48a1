/*
 * Groups public string constants that serve as module labels for areas such as networking,
 * storage, video, push and web; the class holds no state or behaviour.
 */
package com.valrilio.app.biz;

public class ModuleNames {

    public static final String HTTP = "http";

    public static final String CONFIG = "config";

    public static final String JSON = "json";
    public static final String DOWNLOAD = "download";
    public static final String VIDEO = "video";
    /**
     * Unlike most labels here, which are lowercase ASCII, this value is Chinese text, and ACCOUNT
     * and COOKIE below are capitalised; values are kept exactly as written.
     */
    public static final String APP_CRASH = "应用崩溃";
    public static final String ACCOUNT = "Account";
    public static final String COOKIE = "Cookie";
    public static final String SEND_LOG = "sendlog";
    public static final String UMENG = "umeng";
    public static final String DB = "db";
    public static final String DETAIL = "detail";
    public static final String INSTALL = "install";
    public static final String UI = "ui";
    public static final String MATCH = "match";
    public static final String PUSH = "push";
    public static final String IMAGE = "image";
    public static final String INIT = "init";
    public static final String ROBUST = "robust";
    public static final String ATTENTION = "attention";
    public static final String WEB = "web";
    public static final String RXJAVA = "rxjava";


}
