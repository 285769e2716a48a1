package com.valrilio.az.entries.event;

/**
 * 首页请求用户弹窗 事件
 */
public class RequestNewUserPopEvent {
}
