package com.valrilio.az.ui.contollers.detail.manager;

/**
 * 判断两个字符串是否匹配
 */

public interface StringMatcher {
    /**
     * 判断a和b字符串是否匹配
     *
     * @return true 表示匹配
     */
    boolean matches(String a, String b);
}
