package com.valrilio.az.entries.event;

/**
 * 修改手机号
 */

public class ChangePhoneType {
}
