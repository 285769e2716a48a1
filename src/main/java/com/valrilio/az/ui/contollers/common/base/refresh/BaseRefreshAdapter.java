package com.valrilio.az.ui.contollers.common.base.refresh;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * The list adapter of a refreshable page. The MVC layer hands it each loaded result; convertData
 * turns the result into the list's items, which replace the list on a refresh and are appended
 * for a next page.
 *
 * @param <RESULT> what one load returns
 * @param <DATA>   one list item
 */
public abstract class BaseRefreshAdapter<RESULT, DATA, VH extends BaseViewHolder<DATA>>
        extends BaseRecyclerViewAdapter<DATA, VH> implements IDataAdapter<RESULT> {

    private RESULT data;

    /**
     * The items of a loaded result. Adapters that are only filled through setDataList keep this
     * default, which gives no items.
     */
    public List<DATA> convertData(RESULT result) {
        return null;
    }

    @Override
    public void notifyDataChanged(RESULT result, boolean isRefresh) {
        data = result;
        List<DATA> items = convertData(result);
        if (isRefresh) {
            setDataList(items);
        } else {
            addDataList(items);
        }
    }

    @Override
    public RESULT getData() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        return getDataList().isEmpty();
    }
}
