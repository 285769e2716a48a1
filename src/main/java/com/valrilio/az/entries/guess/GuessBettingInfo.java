package com.valrilio.az.entries.guess;

import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.entries.data.bean.KeyValue;

import java.util.List;

/** The summary row of the betting assistant result: key/value pairs (way, multiple, bets, prize). */
public class GuessBettingInfo implements IMultiType {
    private List<KeyValue> list;

    public List<KeyValue> getList() {
        return list;
    }

    public void setList(List<KeyValue> list) {
        this.list = list;
    }

    /** The assistant's list shows it as its summary row (GuessBettingInfoAdapter.VIEW_TYPE_INFO). */
    @Override
    public int getViewType() {
        return 1;
    }
}
