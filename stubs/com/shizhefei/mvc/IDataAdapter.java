/* Stand-in for MVCHelper's IDataAdapter: what MVCHelper hands the loaded data to. */
package com.shizhefei.mvc;

public interface IDataAdapter<DATA> {

    /** Takes the data of a refresh (isRefresh true) or of a loaded next page. */
    void notifyDataChanged(DATA data, boolean isRefresh);

    DATA getData();

    boolean isEmpty();
}
