package com.valrilio.az.entries;

import java.util.List;

/**
 * A list answer's data part: {"list":[...]}.
 */
public class BaseListMsg<ITEM> {
    public List<ITEM> list;

    public List<ITEM> getList() {
        return list;
    }

    public void setList(List<ITEM> list) {
        this.list = list;
    }
}
