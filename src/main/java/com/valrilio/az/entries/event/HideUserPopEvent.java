package com.valrilio.az.entries.event;

/**
 * 隐藏用户弹窗
 */

public class HideUserPopEvent {
}
