/*
 * Carries one gift entry as six public string fields, with no behavior.
 */
package com.valrilio.az.entries.game;

public class GameCenterGiftEntity {
    public String id;
    public String name;
    public String url;
    public String logo;
    public String createtime;
    public String content;
}
