/*
 * A selectable item holding a name, a position string and a checked flag. The flag defaults to
 * false, is read with isCheck and is written with setCheck.
 */
package com.valrilio.az.entries.identify;

public class ComplementGraphBean {
    private String name;
    private boolean isCheck;
    private String position;

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
