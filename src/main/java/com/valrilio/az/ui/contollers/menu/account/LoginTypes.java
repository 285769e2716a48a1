/*
 * Holds the string keys that name verification scenarios, such as code login, the phone change
 * checks and the second check on account cancellation, plus the key name for stored code
 * parameters.
 */
package com.valrilio.az.ui.contollers.menu.account;

public class LoginTypes {
    // 验证码参数key
    public static String smsCodeParamsKey = "SmsCodeParams";
    // 手机验证码登录
    public static final String smsLogin = "sms_login";
    // 更换手机号
    public static final String checkNewPhone = "check_new_phone";
    // 账号注销时的二次验证
    public static final String userCancel = "user_cancel";
    // 更换手机号
    public static final String checkNewPhoneV2 = "check_new_phone_v2";
    // 修改手机号时对旧手机号验证
    public static final String checkOldPhone = "check_old_phone";
}
