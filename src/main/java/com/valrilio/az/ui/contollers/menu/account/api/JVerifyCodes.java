/*
 * Collects the integer codes used in the one-key login flow: the pre-login outcomes, an SDK init
 * failure code, and the page events sent to an AuthPageEventListener.
 */
package com.valrilio.az.ui.contollers.menu.account.api;

public class JVerifyCodes {
    /**
     * 一键登录预取号结果: 获取成功
     */
    public static final int PRE_LOGIN_SUCCESS = 7000;
    /**
     * 一键登录预取号结果：获取失败
     */
    public static final int PRE_LOGIN_ERR = -6000;
    /**
     * SDK初始化失败
     */
    public static final int SDK_INIT_ERROR = 0;

    /**
     * Values run from 1 to 8 in order. The auth page computes privacy click events by adding a
     * link index to 3 or 4, so these numbers must stay consecutive.
     */
    public static class AuthPageEvent {
        /**
         * 退出授权页
         */
        public static final int AUTH_PAGER_EXIT = 1;
        /**
         * 进入授权页
         */
        public static final int AUTH_PAGER_ENTER = 2;
        /**
         * 点击协议栏
         */
        public static final int OPERATOR_PRIVACY_CLICK = 3;
        /**
         * 点击自定义协议1
         */
        public static final int CUSTOM_PRIVACY_CLICK1 = 4;
        /**
         * 点击自定义协议2
         */
        public static final int CUSTOM_PRIVACY_CLICK2 = 5;

        /**
         * 勾选协议选择框
         */
        public static final int PRIVACY_CHECKED = 6;

        /**
         * 取消授权页协议栏的勾选
         */
        public static final int PRIVACY_UNCHECKED = 7;
        /**
         * 点击授权页登录按钮（隐私协议已勾选或者关闭了协议勾选框）
         */
        public static final int LOGIN_CLICK = 8;
    }
}
