/*
 * Common base for the live list sources: it implements both the polling DataSource2 and the
 * IDataSource contract for AllBean, and holds a public date that subclasses may send with
 * requests.
 */
package com.valrilio.az.biz.net.live2;

import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.ui.views.LoopTaskHelper;

public abstract class BaseDataSource implements LoopTaskHelper.DataSource2<AllBean>, IDataSource<AllBean> {

    public String date;

    public abstract AllBean getData();

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

}
