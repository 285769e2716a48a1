package com.valrilio.az.ui.contollers.data.adapter.lpl;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;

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

    private BaseDataActivity dataActivity() {
        return getContext() instanceof BaseDataActivity ? (BaseDataActivity) getContext() : null;
    }

    /** Statistics page name of the hosting data page ("" outside one). */
    public String getPageName() {
        BaseDataActivity activity = dataActivity();
        return activity == null ? "" : activity.getStatisticsCategory();
    }

    /** Id of the team or player the hosting data page shows. */
    public String getTid() {
        BaseDataActivity activity = dataActivity();
        return activity == null ? "" : activity.getEventAction();
    }

    /** Statistics type (game) of the hosting data page. */
    public String getType() {
        BaseDataActivity activity = dataActivity();
        return activity == null ? "" : activity.getStatisticsName();
    }
}
