package com.valrilio.az.entries.app;

import java.util.ArrayList;
import java.util.List;

public class UploadAppInfo {
    public String udid;         //设备唯一标识
    public String android_id;   //设备的 Android ID
    public String version_code; //应用版本号
    /**
     * Starts as an empty list rather than null, so entries can be added directly.
     */
    public List<UploadApp> list=new ArrayList<>(); //应用信息(包括包名版本)

    public static class UploadApp {
        public String pn; //包名
        public String v; //应用版本
    }
}
