/*
 * Event naming a main tab, a tab and a sub tab, all three set by the constructor.
 */
package com.valrilio.az.entries.event;

public class MainJumpEvent {

    public static final String TAB_DATA = "data";

    public MainJumpEvent(String mainTab, String tab, String subTab) {
        this.mainTab = mainTab;
        this.tab = tab;
        this.subTab = subTab;
    }

    // 需要精确跳转某个底部tab
    public String mainTab;
    public String tab;
    public String subTab;
}
