/*
 * Holds the repeat mode, which defaults to "disable", and two domain prefixes with fixed defaults.
 */
package com.valrilio.az.entries.config;

public class TeamSupport {

    /**
     * 重复"repeat"（正常接口）或者"disable"（接口返回错误码1或者其他错误）,当repeat的时候会进行备用域名请求
     */
    public String repeat = "disable";


    public String domain = "up.sportsdata.example";

    //静态域名前缀
    public String static_domain = "upc.sportsdata.example";
}
