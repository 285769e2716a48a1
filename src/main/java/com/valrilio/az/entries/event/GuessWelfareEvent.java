package com.valrilio.az.entries.event;

/**
 * 获取到福利
 */

public class GuessWelfareEvent {
}
