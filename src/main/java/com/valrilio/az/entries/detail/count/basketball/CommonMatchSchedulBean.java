/*
 * Pairs a schedule header with a list of CountHistoryVsBean rows. The list starts empty, so
 * getData returns a non-null list until setData replaces it, and setData accepts any list,
 * including null.
 */
package com.valrilio.az.entries.detail.count.basketball;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonMatchSchedulBean implements Serializable {
    private CommonMatchScheduleHeaderBean headerBean;

    private List<CountHistoryVsBean> data = new ArrayList<>();

    public List<CountHistoryVsBean> getData() {
        return data;
    }

    public CommonMatchScheduleHeaderBean getHeaderBean() {
        return headerBean;
    }

    public void setData(List<CountHistoryVsBean> data) {
        this.data = data;
    }

    public void setHeaderBean(CommonMatchScheduleHeaderBean headerBean) {
        this.headerBean = headerBean;
    }
}
