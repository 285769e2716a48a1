package com.valrilio.az.entries.event;

/**
 * 退出全屏
 */

public class ShortVideoPortraitExitFullEvent {
}
