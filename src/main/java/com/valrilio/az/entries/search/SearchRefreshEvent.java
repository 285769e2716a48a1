package com.valrilio.az.entries.search;

/**
 * 搜索结果刷新事件
 */
public class SearchRefreshEvent {
}
