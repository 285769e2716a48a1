/*
 * Wraps one claimed gift code string as its only field.
 */
package com.valrilio.az.entries.game;

public class GameIndexGiftCodeEntity {
    public String code;//领取到的礼包码
}
