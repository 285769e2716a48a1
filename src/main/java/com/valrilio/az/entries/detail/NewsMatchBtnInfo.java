/*
 * Holds three button labels, one for each match state: going, finish and unstart.
 */
package com.valrilio.az.entries.detail;

public class NewsMatchBtnInfo {
    public String going;//按钮上的文字：已开赛-直播中
    public String finish;
    public String unstart;
}
