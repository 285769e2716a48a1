package com.valrilio.az.entries.event;

/***
 *打开全屏横屏常亮样式
 */
public class OpenMinimalistModeEvent {
}
