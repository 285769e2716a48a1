/*
 * Flat set of public string fields for one linked display block.
 */
package com.valrilio.az.entries.guess;

public class GuessWorldCupBlindWard {
    public String t;//标题
    public String p;
    public String t1;
    public String t2;
    public String btn;
    public String url;//链接
}
