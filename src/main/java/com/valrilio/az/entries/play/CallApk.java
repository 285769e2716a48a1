/*
 * Plain data holder for an app to be launched: its name, package name, launch display type,
 * download info, and protocol, tip and install strings.
 */
package com.valrilio.az.entries.play;

import com.valrilio.az.entries.menu.DownloadInfo;

public class CallApk {
    public String name;//调起的app名称
    public String apk;
    public String pkg_download_type;//拉起apk显示类型
    public DownloadInfo download_info;//应用下载信息
    public String pakege_name;//调起的app包名
    public String protocol;
    public String tip_info;
    public String param_count;
    public String install_info;

}
