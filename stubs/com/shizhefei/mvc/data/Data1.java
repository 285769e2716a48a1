/* Stand-in for MVCHelper's Data1: a holder of one value. */
package com.shizhefei.mvc.data;

public class Data1<VALUE1> {
    private VALUE1 value1;

    public Data1() {
    }

    public Data1(VALUE1 value1) {
        this.value1 = value1;
    }

    public VALUE1 getValue1() {
        return value1;
    }

    public void setValue1(VALUE1 value1) {
        this.value1 = value1;
    }
}
