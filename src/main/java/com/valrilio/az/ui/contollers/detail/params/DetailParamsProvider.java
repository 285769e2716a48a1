/*
 * Implemented by an Activity so ManagerLocator.findDetailParams can fetch its params model.
 */
package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.entries.detail.DetailParamsModel;

//获取详情参数
public interface DetailParamsProvider {
    DetailParamsModel getDetailParams();
}
