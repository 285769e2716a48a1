/*
 * Public name and value pair. Note that the two-argument constructor takes value first, then name.
 */
package com.valrilio.az.entries.data.bean;

public class KeyValue extends BaseDataBean{

    public String name;

    public String value;

    public KeyValue() {
    }

    public KeyValue(String value, String name) {
        this.value = value;
        this.name = name;
    }
}
