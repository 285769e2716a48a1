package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.entries.detail.DetailParamsModel;

/**
 * The state of the open detail page: its parameters model, match id and url. ManagerLocator finds the model through getDetailParams().
 */
public interface DetailStateProvider extends DetailParamsProvider {
    DetailParamsModel getParamsModel();

    String getMatchId();

    String getDetailUrl2();

    @Override
    default DetailParamsModel getDetailParams() {
        return getParamsModel();
    }
}
