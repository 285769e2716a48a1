package com.valrilio.az.ui.contollers.data.adapter.lpl;

import com.shizhefei.recyclerview.HFAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists of the esports (LPL / KOG) team and player pages: one row per item of the data list;
 * subclasses make and bind the rows.
 */
public abstract class BaseLPLAdapter<T> extends HFAdapter {
    private final List<T> dataList = new ArrayList<>();

    public void setDataList(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChangedHF();
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** The same list as getDataList(), under the name the row adapters read. */
    public List<T> getData() {
        return dataList;
    }

    @Override
    public int getItemCountHF() {
        return dataList.size();
    }
}
