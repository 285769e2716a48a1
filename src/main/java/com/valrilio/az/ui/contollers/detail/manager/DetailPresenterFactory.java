/*
 * Gives the detail page one place to build its live controller: create returns a new
 * DetailPresenter for the given activity, parameters, callback and views, unless PatchProxy
 * handles the call and returns its own DetailLiveController. The private constructor keeps the
 * class from being instantiated.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.ui.contollers.detail.DetailActivity;

public class DetailPresenterFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    private DetailPresenterFactory() {
    }

    public static DetailLiveController create(@NonNull DetailActivity activity,
                                              @NonNull DetailParamsModel paramsModel,
                                              @NonNull MatchCallback hostCallback,
                                              @NonNull DetailViewProvider hostView) {

        // This is a static method, so PatchProxy receives null as the instance and true as the
        // static flag.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, paramsModel, hostCallback, hostView}, null, changeQuickRedirect, true, 15693, new Class[]{DetailActivity.class, DetailParamsModel.class, MatchCallback.class, DetailViewProvider.class}, DetailLiveController.class);
        if (proxy.isSupported) return (DetailLiveController) proxy.result;

        return new DetailPresenter(activity, paramsModel, hostCallback, hostView);
    }
}
