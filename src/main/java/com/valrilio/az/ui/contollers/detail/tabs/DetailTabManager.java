/*
 * Picks one registered provider per phase and feeds its tab requests to the listener. Providers go
 * into an initial list or a deferred list in registration order. dispatchInitial and
 * dispatchDeferred each take the first provider in their list whose isAvailable(params) is true.
 * The initial phase only appends tabs, while the deferred phase appends and then applies renames,
 * so a rename can target a tab appended in that same phase. Each non-null append array ends with
 * one notifyDataSetChanged on the adapter.
 */
package com.valrilio.az.ui.contollers.detail.tabs;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailTabAppendModel;
import com.valrilio.az.entries.detail.DetailTabModifyModel;
import com.valrilio.az.ui.contollers.detail.DetailTabAdapter;

import java.util.LinkedList;
import java.util.List;

public class DetailTabManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DetailTabAdapter adapter;
    private final DetailParamsModel params;
    /**
     * Registration order is priority order, since findProvider returns the earliest available
     * entry.
     */
    private final List<DetailTabProvider> initialProviders = new LinkedList<>();
    private final List<DetailTabProvider> deferredProviders = new LinkedList<>();
    private final DetailTabListener listener;

    /**
     * Constructor
     *
     * @param adapter  tab adapter
     * @param params   detail params
     * @param listener result callback
     */
    public DetailTabManager(@NonNull DetailTabAdapter adapter, @NonNull DetailParamsModel params, DetailTabListener listener) {
        this.adapter = adapter;
        this.params = params;
        this.listener = listener;
    }

    /**
     * add tabs of the first available initial provider
     */
    public void dispatchInitial() {
        // If no initial provider is available, nothing is appended and the adapter is not
        // refreshed.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailTabProvider provider = findProvider(initialProviders, params);
        if (provider == null) {
            return;
        }
        dispatchAppends(provider.getAppendTabs());
    }

    /**
     * add and modify tabs of the first available deferred provider
     */
    public void dispatchDeferred() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16572, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailTabProvider provider = findProvider(deferredProviders, params);
        if (provider == null) {
            return;
        }
        dispatchAppends(provider.getAppendTabs());
        // Renames run after the appends and the refresh that dispatchAppends issues. This class
        // issues no further refresh after the renames.
        dispatchModifies(provider.getModifyTabs());
    }

    private void dispatchModifies(DetailTabModifyModel[] models) {
        if (PatchProxy.proxy(new Object[]{models}, this, changeQuickRedirect, false, 16573, new Class[]{DetailTabModifyModel[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (models == null) {
            return;
        }

        // Null entries are skipped one by one, so a single null does not stop the rest of the
        // array.
        for (DetailTabModifyModel model : models) {
            if (model == null) {
                continue;
            }
            listener.onTabModify(model);
        }
    }

    private void dispatchAppends(DetailTabAppendModel[] models) {
        if (PatchProxy.proxy(new Object[]{models}, this, changeQuickRedirect, false, 16574, new Class[]{DetailTabAppendModel[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (models == null) {
            return;
        }

        for (DetailTabAppendModel model : models) {
            if (model == null) {
                continue;
            }
            listener.onTabAppend(model);
        }

        // One refresh per batch. It is issued even if every entry was null, but not when the array
        // itself is null.
        adapter.notifyDataSetChanged();
    }

    /**
     * @param providers candidate providers
     * @param params    detail params
     * @return the first available provider, or null
     */
    public DetailTabProvider findProvider(List<DetailTabProvider> providers, DetailParamsModel params) {
        // Linear scan that returns null for an empty list or when no provider is available.
        // Example: for [A unavailable, B available, C available] it returns B, and C is never
        // asked.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{providers, params}, this, changeQuickRedirect, false, 16575, new Class[]{List.class, DetailParamsModel.class}, DetailTabProvider.class);
        if (proxy.isSupported) {
            return (DetailTabProvider) proxy.result;
        }

        for (DetailTabProvider provider : providers) {
            if (provider.isAvailable(params)) {
                return provider;
            }
        }
        return null;
    }

    public void addProvider(DetailTabProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 16576, new Class[]{DetailTabProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null providers are dropped. There is no duplicate check.
        if (provider == null) {
            return;
        }
        initialProviders.add(provider);
    }

    public void addDeferredProvider(DetailTabProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 16577, new Class[]{DetailTabProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        if (provider == null) {
            return;
        }
        // Deferred providers are consulted only by dispatchDeferred.
        deferredProviders.add(provider);
    }
}
