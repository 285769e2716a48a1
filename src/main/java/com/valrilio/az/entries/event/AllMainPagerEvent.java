package com.valrilio.az.entries.event;

/**
 * 跳转底部tab
 */

public class AllMainPagerEvent {
}
