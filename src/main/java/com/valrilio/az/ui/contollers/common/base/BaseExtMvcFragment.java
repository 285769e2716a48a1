/*
 * Fragment version of the MVC base: an MVCHelper loads DATA from createDataSource and passes the
 * results to bindData3. It plugs into the lazy fragment's hook chain in two places. initMvc builds
 * and wires the helper, and loadData triggers the first refresh. Both hooks run inside
 * onCreateViewLazy, so nothing loads until the lazy view is created. The helper is released in
 * onDestroyViewLazy.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.mvc.creator.DataSourceRequestCreator;
import com.valrilio.az.ui.mvc.MvcHelperFactory;

public abstract class BaseExtMvcFragment<V extends ViewBinding, DATA> extends BaseExtLazyFragment<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected MVCHelper<DATA> mvcHelper;

    public abstract void bindData3(DATA data, boolean isRefresh);

    public abstract ISuperDataSource<DATA> createDataSource();

    public abstract View createLoadView();

    @Override
    void initMvc() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6024, new Class[0], Void.TYPE).isSupported) {
            super.initMvc();
            // Built in initMvc, which runs after preInitView and before initEvent, initData and
            // initListener, so those hooks already see a configured helper.
            this.mvcHelper = createMvcHelper();
            this.mvcHelper.setDataSource(createDataSource());
            this.mvcHelper.setAdapter(createDataAdapter());
            this.mvcHelper.setMvcRequestCreator(new DataSourceRequestCreator<>());
        }
    }

    public MVCHelper<DATA> createMvcHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6026, new Class[0], MVCHelper.class);
        if (result.isSupported) {
            return (MVCHelper) result.result;
        }
        // The view from createLoadView goes to the factory, so createLoadView runs once each time
        // a helper is created.
        return MvcHelperFactory.create(createLoadView());
    }

    public IDataAdapter<DATA> createDataAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6025, new Class[0], IDataAdapter.class);
        if (result.isSupported) {
            return (IDataAdapter) result.result;
        }
        return new EntityDataAdapter<DATA>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataChanged(DATA newData, boolean isRefresh) {
                if (!PatchProxy.proxy(new Object[]{newData, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6029, new Class[]{Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    BaseExtMvcFragment.this.bindData3(newData, isRefresh);
                }
            }
        };
    }

    @Override
    void loadData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6027, new Class[0], Void.TYPE).isSupported) {
            super.loadData();
            // refresh asks the helper for data. Each result reaches bindData3 through the adapter
            // made in createDataAdapter.
            this.mvcHelper.refresh();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6028, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyViewLazy();
            // Null-checked because the helper exists only if initMvc ran, and initMvc runs only
            // inside onCreateViewLazy.
            if (this.mvcHelper != null) {
                this.mvcHelper.destory();
            }
        }
    }
}
