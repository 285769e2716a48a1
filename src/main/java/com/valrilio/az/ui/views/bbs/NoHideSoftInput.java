package com.valrilio.az.ui.views.bbs;

/**
 * 加上这个接口，点击事件之后不会收起软键盘
 */
public interface NoHideSoftInput {

}
