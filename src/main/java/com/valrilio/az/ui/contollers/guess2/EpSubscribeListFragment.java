/*
 * Shows a pull-to-refresh list of subscription entries inside a fragment whose view is built
 * lazily. newInstance packs three strings into the argument bundle. When the lazy view is created,
 * readArguments copies the two extra parameters into fields. initView then wires a ListMvcHelper
 * to the refresh view, using an adapter and a SubsListDataSource built from those fields, and the
 * first load starts at once. Tearing the lazy view down destroys the helper and clears the field.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.SubsListDataSource;
import com.valrilio.az.entries.guess.EpSubsListEntity;
import com.valrilio.az.ui.adapters.guess.EpSubscribeListAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.mvc.ListMvcHelper;

public class EpSubscribeListFragment extends LazyFragment {
    /**
     * Robust hot-patch hook: each method first asks PatchProxy whether a patch handles the call
     * and, if so, returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String param1;
    private String param2;
    /**
     * Assigned only in initView and cleared in onDestroyViewLazy, so it is null before the lazy
     * view exists and after it is torn down.
     */
    private ListMvcHelper<EpSubsListEntity> mvcHelper;
    public static final String KEY_FROM = "from";

    /**
     * Either field stays null when there are no arguments or a key is absent; the adapter and data
     * source then receive null.
     */
    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], (Object)this, changeQuickRedirect, false, 18274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.param1 = arguments.getString("extra_params1");
            this.param2 = arguments.getString("extra_params2");
        }

    }

    /**
     * The first argument goes under the "from" key (the value of KEY_FROM); the second and third
     * become param1 and param2 once readArguments runs.
     */
    public static EpSubscribeListFragment newInstance(String param1, String param2, String param3) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param1, param2, param3}, (Object)null, changeQuickRedirect, true, 18272, new Class[]{String.class, String.class, String.class}, EpSubscribeListFragment.class);
        if (result.isSupported) {
            return (EpSubscribeListFragment)result.result;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("from", param1);
            bundle.putString("extra_params1", param2);
            bundle.putString("extra_params2", param3);
            EpSubscribeListFragment fragment = new EpSubscribeListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PullToRefreshRecylerview refreshView = (PullToRefreshRecylerview)this.findViewById(R.id.pullToRefreshRecylerview);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The helper drives loading and refreshing through the pull-to-refresh view, so the layout
        // manager is set on the inner RecyclerView before the helper takes over.
        this.mvcHelper = MvcHelperFactory.create(refreshView);
        EpSubscribeListAdapter listAdapter = new EpSubscribeListAdapter(this.getContext(), this.param1, this.param2);
        this.mvcHelper.setAdapter(listAdapter);
        // param1 is passed to both the data source and the adapter, so the list requested and the
        // rows shown use the same parameter.
        this.mvcHelper.setDataSource(new SubsListDataSource(this.param1));
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18273, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        // The order matters: the layout must be set before initView looks up the refresh view, and
        // readArguments must run before initView builds the adapter and data source from param1
        // and param2.
        this.setContentView(R.layout.pulltorefreshrecylerview2);
        this.readArguments();
        this.initView();
        // This is safe only after initView, because mvcHelper is created there.
        this.mvcHelper.refresh();
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // The check avoids destroying a helper twice. Setting the field to null afterwards keeps a
        // later teardown from touching a destroyed helper.
        if (this.mvcHelper != null) {
            this.mvcHelper.destory();
            this.mvcHelper = null;
        }

    }
}
