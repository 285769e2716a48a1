package com.valrilio.az.entries.config;

/**
 * 激励活动 广告配置
 */
public class Encourage {
    /**
     * enable:激励活动 广告开关 disable:关闭
     */
    public String enable;
    /**
     * rank_url and domain are null until assigned.
     */
    public String rank_url;
    public String domain;
}
