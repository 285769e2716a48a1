package com.valrilio.az.entries.data.lpl;

/**
 * 刷新用户收藏的英雄列表
 */
public class LOLStrategyCollectHeroEvent {

}
