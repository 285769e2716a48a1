/*
 * Chooses how a data source's request is built. A PagedDataSource gets a DataSourceRequest that
 * runs its Observables, and any other ISuperDataSource goes to the library's
 * CommonMVCRequestCreator unchanged.
 */
package com.valrilio.az.mvc.creator;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.ICallback;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.mvc.request.CommonMVCRequestCreator;
import com.shizhefei.mvc.request.MVCRequest;
import com.shizhefei.mvc.request.MVCRequestCreator;
import com.valrilio.az.mvc.PagedDataSource;

public class DataSourceRequestCreator<DATA> implements MVCRequestCreator<DATA> {
    public static ChangeQuickRedirect changeQuickRedirect;
    CommonMVCRequestCreator<DATA> defaultCreator = new CommonMVCRequestCreator<>();

    @Override
    // com.shizhefei.mvc.request.MVCRequestCreator
    public MVCRequest createMVCRequest(@NonNull ICallback<DATA> iCallback, @NonNull ISuperDataSource<DATA> iSuperDataSource, boolean isRefresh) {


        // The boolean is boxed as a Byte, 1 or 0, to fit the Object array given to PatchProxy,
        // while the Class array still declares Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iCallback, iSuperDataSource, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2925, new Class[]{ICallback.class, ISuperDataSource.class, Boolean.TYPE}, MVCRequest.class);


        if (proxy.isSupported) {
            return (MVCRequest) proxy.result;
        }

        // Only PagedDataSource gets the RxJava path; the raw-type cast carries the same DATA type
        // through to DataSourceRequest.
        if (iSuperDataSource instanceof PagedDataSource) {
            return new DataSourceRequest(iCallback, (PagedDataSource) iSuperDataSource, isRefresh);
        }
        return this.defaultCreator.createMVCRequest(iCallback, iSuperDataSource, isRefresh);
    }
}
