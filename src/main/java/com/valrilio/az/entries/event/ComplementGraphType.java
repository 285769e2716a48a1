package com.valrilio.az.entries.event;

/**
 * 添加或更改邮箱地址
 */

public class ComplementGraphType {
}
