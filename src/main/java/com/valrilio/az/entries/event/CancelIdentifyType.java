package com.valrilio.az.entries.event;

/**
 * 取消订阅身份验证
 */

public class CancelIdentifyType {
}
