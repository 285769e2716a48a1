/*
 * Abstract main-tab fragment that adds a view lifecycle to the base class. When the lazy view is
 * created it binds views, loads data and registers its refresh callback, and when the view is
 * destroyed it unregisters it, so registry events reach refreshSections only while a view exists.
 * Tab-key results and menu requests are passed on to the hosting MainActivity, if there is one.
 */
package com.valrilio.az.ui.contollers.main;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.common.CallbackRegistry;
import com.valrilio.az.ui.contollers.common.KeyDownListener;

public abstract class MainTabFragment extends BaseMainFragment implements KeyDownListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void onStatusChanged(int seconds);

    public abstract void bindViews();

    public abstract void loadData();

    public abstract void refreshSections();

    @Override
    public abstract void onTabChanged(int position);

    /**
     * 获取所在的MainActivity，不在MainActivity中时返回null
     */
    private MainActivity getMainActivity() {
        // Declared again here because the base class's copy is private and not visible to
        // subclasses.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21798, new Class[0], MainActivity.class);
        if (result.isSupported) {
            return (MainActivity) result.result;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            return (MainActivity) activity;
        }
        return null;
    }

    @Override
    public void openMenuActivity(String menuTitle) {
        if (PatchProxy.proxy(new Object[]{menuTitle}, this, changeQuickRedirect, false, 21797, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.openMenuActivity(menuTitle);
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21794, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // bindViews runs before loadData, and the callback is registered last, after the view
        // setup is complete.
        super.onCreateViewLazy(savedInstanceState);
        bindViews();
        loadData();
        CallbackRegistry.addListener(callback);
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21795, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // Pairs with the addListener call in onCreateViewLazy and uses the same field instance.
        CallbackRegistry.removeListener(callback);
    }


    /**
     * The callback is stored once in a field because each evaluation of this::refreshSections yields a
     * new object. removeListener needs the same instance that addListener received.
     */
    CallbackRegistry.Callback callback = this::refreshSections;

    public void onTabKeyResolved(String tabKeyResolved) {
        if (PatchProxy.proxy(new Object[]{tabKeyResolved}, this, changeQuickRedirect, false, 21796, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        MainActivity activity = getMainActivity();
        // Ignored when the fragment is not hosted by a MainActivity.
        if (activity != null) {
            activity.onTabKeyChanged(tabKeyResolved);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports no key as consumed, the same as the base class.
        return false;
    }
}
