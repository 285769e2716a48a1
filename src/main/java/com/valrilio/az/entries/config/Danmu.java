/*
 * Defaults here: version 1, interval 1 and section_num 10.
 */
package com.valrilio.az.entries.config;

public class Danmu {

    public int version = 1;
    public int interval = 1;
    public int section_num = 10;

}
