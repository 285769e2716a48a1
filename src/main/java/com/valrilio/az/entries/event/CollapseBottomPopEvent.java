package com.valrilio.az.entries.event;

/**
 * 点击底部已经展开的条目，折叠弹窗
 */

public class CollapseBottomPopEvent {
}
