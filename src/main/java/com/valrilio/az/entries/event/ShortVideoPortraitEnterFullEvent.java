package com.valrilio.az.entries.event;

/**
 * 进入全屏
 */

public class ShortVideoPortraitEnterFullEvent {
}
