/*
 * Loads hero counter data from apiUrl and shows it in a hero restraint view inside a nested scroll
 * view. onCreateViewLazy sets the layout. initViews finds the views and wraps the restraint view
 * in a StatusLayoutManager, and only then does loadData move it through the loading, empty,
 * content or failure states. The request field holds the current call, and both a new load and
 * destruction of the view cancel it. isReady reports whether the scroll view is at its top.
 */
package com.valrilio.az.ui.contollers.data.fragment.kog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.BaseHeroRestraintBean;
import com.valrilio.az.ui.contollers.data.cell.BaseHeroRestraintView;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.contollers.data.fragment.lpl.BaseLOLSecondTabFragment;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 王者荣耀详情页英雄克制页
 */
public class KOGHeroRestraintFragment extends BaseLOLSecondTabFragment implements ReadyCheckable {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class; the anonymous
     * classes declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private BaseHeroRestraintView restraintView;
    private NestedScrollView scrollView;
    /**
     * Switches the restraint view among loading, empty, content and failure displays; created in
     * initViews, so it is null until then.
     */
    private StatusLayoutManager statusHelper;
    /**
     * The pending call, cancelled before a new load starts and when the view is destroyed.
     */
    private Call request;

    /**
     * Cancels any earlier call that is still live, shows loading, then enqueues a new request to
     * apiUrl and keeps its Call.
     */
    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9533, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Call call = this.request;
        if (call != null && !call.isCanceled()) {
            this.request.cancel();
            this.request = null;
        }
        this.statusHelper.showLoading();
        this.request = HttpClientProvider.newCallBuilder().url(this.apiUrl).enqueue(new GsonCallback<BaseDataModel<List<BaseHeroRestraintBean>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, BaseDataModel<List<BaseHeroRestraintBean>> data) {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), data}, this, changeQuickRedirect, false, 9535, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any one of four conditions gives the empty state: no response, a status other
                // than SUCCESS, the message "暂无数据", or null data. An empty but non-null list still
                // goes on to the content path.
                if (data == null || data.getStatus() != BaseDataModel.SUCCESS || TextUtils.equals(data.getMessage(), "暂无数据") || data.getData() == null) {
                    KOGHeroRestraintFragment.this.statusHelper.showEmpty(KOGHeroRestraintFragment.this.getString(R.string.data_empty));
                    return;
                }
                KOGHeroRestraintFragment.this.statusHelper.showContent();
                // The list reaches restraintView only on this success path; empty and failure
                // states leave it unchanged.
                KOGHeroRestraintFragment.this.restraintView.setUp(data.getData());
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 9536, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Shows the error text with a retry button; a click calls loadData again, which
                // cancels any live call and starts from the loading state.
                KOGHeroRestraintFragment.this.statusHelper.showFailWithRetry(KOGHeroRestraintFragment.this.getString(R.string.load_error), KOGHeroRestraintFragment.this.getString(R.string.refresh_retry), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9537, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        KOGHeroRestraintFragment.this.loadData();
                    }
                });
            }
        });
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must run before loadData, because statusHelper is created here and loadData uses it at
        // once.
        this.scrollView = (NestedScrollView) findViewById(R.id.nested_scrollview);
        BaseHeroRestraintView baseHeroRestraintView = (BaseHeroRestraintView) findViewById(R.id.v_hero_restraint);
        this.restraintView = baseHeroRestraintView;
        this.statusHelper = new StatusLayoutManager(baseHeroRestraintView);
    }

    @Override // com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable
    public boolean isReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult redirect = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 9534, new Class[0], Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        NestedScrollView nestedScrollView = this.scrollView;
        // False before the views exist; a scroll offset of zero or less counts as being at the
        // top.
        return nestedScrollView != null && nestedScrollView.getScrollY() <= 0;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9530, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_kog_hero_restraint);
        // initViews comes before loadData so the status helper and restraint view exist when
        // loading starts.
        initViews();
        loadData();
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // Cancels any call still in flight when the view goes away and clears the field.
        Call call = this.request;
        if (call != null && !call.isCanceled()) {
            this.request.cancel();
            this.request = null;
        }
    }

    /**
     * Stores the address, tab and parent tab under "apiUrl", "tab_name" and "parent_tab"; this
     * class itself does not read any of these keys.
     */
    public static KOGHeroRestraintFragment newInstance(String dataApiServer, String tabName, String parentTab) {
        Object[] objArr = {dataApiServer, tabName, parentTab};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult redirect = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 9529, new Class[]{String.class, String.class, String.class}, KOGHeroRestraintFragment.class);
        if (redirect.isSupported) {
            return (KOGHeroRestraintFragment) redirect.result;
        }
        KOGHeroRestraintFragment fragment = new KOGHeroRestraintFragment();
        Bundle bundle = new Bundle();
        bundle.putString("apiUrl", dataApiServer);
        bundle.putString("tab_name", tabName);
        bundle.putString("parent_tab", parentTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same page name as the hero info page.
     */
    @Override // com.valrilio.az.ui.contollers.data.fragment.lpl.BaseLOLSecondTabFragment
    public String getPageName() {
        return "王者英雄资料页";
    }
}
