/*
 * Five public string fields of contact display data, with no behavior.
 */
package com.valrilio.az.entries.game;

public class GameCustomerEntity {

    public String avatar_url;

    public String qrcode_url;

    public String wechat_num;

    public String content;

    public String banner;
}
