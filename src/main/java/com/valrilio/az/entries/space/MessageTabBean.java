/*
 * Names one message tab and its key; num is a public mutable count that the constructor leaves at
 * 0.
 */
package com.valrilio.az.entries.space;

public class MessageTabBean {
    public String tabName;
    public String key;
    public int num;

    public MessageTabBean(String tabName, String key) {
        this.tabName = tabName;
        this.key = key;
    }
}
