/*
 * Activity base that sets its content from either a layout id or a view binding, then runs a fixed
 * chain of setup hooks in onCreate. Subclasses must supply the binding, data and listener hooks,
 * and the other hooks default to no-ops. onCreate hands the call to PatchProxy first and skips the
 * whole sequence when that reports isSupported.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseExtActivity<V extends ViewBinding> extends BaseThemeActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected V binding;

    public abstract V applyTheme();

    public abstract void initData();

    public abstract void initListener();

    public void preInitView() {
    }

    @Deprecated
    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public void initView() {
    }

    public void initCallback() {
    }

    void loadData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6016, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A layout id takes precedence over a view binding
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            // Reached only when getLayoutId returns 0. A null binding sets no content view, and
            // binding stays null for the later hooks.
            this.binding = applyTheme();
            if (this.binding != null) {
                setContentView(this.binding.getRoot());
            }
        }
        // The hooks run in a fixed order: preInitView, initView, initData, initListener,
        // initCallback, then loadData. Content is therefore already set before any hook runs, and
        // loading starts last.
        preInitView();
        initView();
        initData();
        initListener();
        initCallback();
        loadData();
    }

    @Override
    public void onClick(View v) {
    }
}
