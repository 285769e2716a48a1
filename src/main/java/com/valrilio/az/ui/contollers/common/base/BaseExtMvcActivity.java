/*
 * Adds to the binding activity base an MVCHelper that loads DATA from a subclass-provided data
 * source and passes each result to bindData2. The helper is built and wired in preInitView, the
 * first setup hook, so it exists before any later hook runs. loadData, the last hook, starts the
 * first fetch with refresh. onDestroy releases the helper after the activity's own teardown.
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

public abstract class BaseExtMvcActivity<V extends ViewBinding, DATA> extends BaseExtActivity<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in preInitView, so it is null until onCreate reaches that hook.
     */
    protected MVCHelper<DATA> mvcHelper;

    public abstract void bindData2(DATA data, boolean isRefresh);

    public abstract ISuperDataSource<DATA> createDataSource();

    public abstract View createLoadView();

    @Override
    public void preInitView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6018, new Class[0], Void.TYPE).isSupported) {
            super.preInitView();
            // createMvcHelper calls createLoadView. The data source, adapter and request creator
            // are all attached to that helper before anything can refresh it.
            this.mvcHelper = createMvcHelper();
            this.mvcHelper.setDataSource(createDataSource());
            this.mvcHelper.setAdapter(createDataAdapter());
            this.mvcHelper.setMvcRequestCreator(new DataSourceRequestCreator<>());
        }
    }

    public MVCHelper<DATA> createMvcHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6020, new Class[0], MVCHelper.class);
        if (result.isSupported) {
            return (MVCHelper) result.result;
        }
        return MvcHelperFactory.create(createLoadView());
    }

    public IDataAdapter<DATA> createDataAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6019, new Class[0], IDataAdapter.class);
        if (result.isSupported) {
            return (IDataAdapter) result.result;
        }
        // This anonymous adapter forwards each onDataChanged call, together with its refresh flag,
        // to bindData2 on the enclosing activity.
        return new EntityDataAdapter<DATA>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataChanged(DATA newData, boolean isRefresh) {
                if (!PatchProxy.proxy(new Object[]{newData, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6023, new Class[]{Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    BaseExtMvcActivity.this.bindData2(newData, isRefresh);
                }
            }
        };
    }

    @Override
    void loadData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6021, new Class[0], Void.TYPE).isSupported) {
            super.loadData();
            // Runs after super. refresh asks the helper configured in preInitView for data, and
            // results come back through the adapter to bindData2.
            this.mvcHelper.refresh();
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6022, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Called after super.onDestroy. It relies on preInitView having run, so that mvcHelper
            // is set.
            this.mvcHelper.destory();
        }
    }
}
