package com.valrilio.az.entries.guess;

import com.valrilio.az.entries.data.bean.KeyValue;

import java.util.List;

/** The summary row of the betting assistant result: key/value pairs (way, multiple, bets, prize). */
public class GuessBettingInfo {
    private List<KeyValue> list;

    public List<KeyValue> getList() {
        return list;
    }

    public void setList(List<KeyValue> list) {
        this.list = list;
    }
}
