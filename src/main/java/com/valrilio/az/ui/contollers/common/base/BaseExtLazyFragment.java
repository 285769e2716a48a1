/*
 * Lazy-fragment counterpart of the binding-based activity base. When lazy view creation runs, it
 * sets content from a layout id or a binding and then calls its setup hooks in a fixed order.
 * initMvc and loadData are package-private, so only subclasses in this package, such as the MVC
 * fragment base, can override them.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.contollers.common.LazyFragment;

public abstract class BaseExtLazyFragment<V extends ViewBinding> extends LazyFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected V binding;

    public abstract V createBinding();

    public abstract void initData();

    public abstract void initListener();

    @Deprecated
    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public void preInitView() {
    }

    void initMvc() {
    }

    public void initEvent() {
    }

    public void initCallback() {
    }

    void loadData() {
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6017, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        // A nonzero layout id wins. Otherwise the binding from createBinding is used, and a null
        // binding sets no content.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            this.binding = createBinding();
            if (this.binding != null) {
                setContentView(this.binding.getRoot());
            }
        }
        // initMvc runs before initEvent, initData and initListener, and loadData runs last. Data
        // loading therefore starts only after every other hook has finished.
        preInitView();
        initMvc();
        initEvent();
        initData();
        initListener();
        initCallback();
        loadData();
    }

    @Override
    public void onClick(View v) {
    }
}
