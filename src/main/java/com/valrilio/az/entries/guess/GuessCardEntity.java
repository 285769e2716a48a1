/*
 * Describes one card: text, image, price and price symbol, expiry, rest time, type and a status
 * code. All fields are Strings, so compare status with equals and not ==.
 */
package com.valrilio.az.entries.guess;

public class GuessCardEntity {

    public String desc;
    public String expire_date;
    public String img;
    //0：未购买未使用
    //1：已购买未使用
    //2：已使用
    public String  status;
    public String price;
    public String price_symbol;
    //type 当前卡片的类型
    public String type;
    public String  rest_time;
    public String title;

}
