/*
 * Plain record of public string fields and two boolean flags, with no methods or defaults.
 */
package com.valrilio.az.entries.guess;

public class GuessTipEntity {
    public String id;
    public String title;
    public String right_text;
    public String note;
    public String result;
    public boolean has_open;
    public boolean is_buy;
    public String createtime;


}
