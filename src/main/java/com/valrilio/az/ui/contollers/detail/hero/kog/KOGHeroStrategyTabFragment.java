/*
 * Fetches the hero strategy tabs from a remote JSON endpoint and shows them as a scrollable tab
 * bar, with one child strategy fragment per tab. onCreateViewLazy runs initViews, then initData,
 * which resolves the domain and calls loadData to show the loading state and enqueue the request.
 * On a valid response the tab adapter is set, a default tab is picked by matching default_label to
 * a tab key, and the child fragments are rebuilt with that tab shown. Any failure or empty list
 * shows an empty state whose tap retries. A DataCallback given through onDataSelected is told when
 * each load starts and how it ended.
 */
package com.valrilio.az.ui.contollers.detail.hero.kog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.hero.KOGHeroStrategyBean;
import com.valrilio.az.entries.hero.KOGHeroStrategyTabBean;
import com.valrilio.az.ui.contollers.data.activity.DataCallback;
import com.valrilio.az.ui.contollers.data.fragment.FragmentCallback;
import com.valrilio.az.ui.contollers.detail.hero.lol.BaseLOLHeroFragment;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class KOGHeroStrategyTabFragment extends BaseLOLHeroFragment implements FragmentCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One child per tab, in tab-list order, so a tab index from the indicator is also an index
     * into this list.
     */
    private final List<KOGHeroStrategyFragment> strategyFragments = new ArrayList<>();
    private ScrollIndicatorView indicatorView;
    private StatusLayoutManager emptyView;
    /**
     * Read once in initData; loadData appends a fixed path to it.
     */
    private String baseUrl;

    public static KOGHeroStrategyTabFragment newInstance() {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 14566, new Class[]{},  KOGHeroStrategyTabFragment.class);
        if (patchProxyResult.isSupported) {
            return (KOGHeroStrategyTabFragment) patchProxyResult.result;
        }


        return new KOGHeroStrategyTabFragment();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this,changeQuickRedirect,false,14567,new Class[]{Bundle.class},Void.TYPE).isSupported) {
            return;
        }
        // The layout must be set before initViews looks up views, and initViews must run before
        // initData because loadData uses emptyView and indicatorView.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_kog_hero_strategy_tab);
        initViews();
        initData();
    }

    @Override
    public void onDestroyViewLazy() {
        if(PatchProxy.proxy(new Object[]{}, this,changeQuickRedirect,false,14568,new Class[]{},Void.TYPE).isSupported) {
            return;
        }

        super.onDestroyViewLazy();
        // Cancels only a call that exists and is not already cancelled; the field itself is not
        // cleared.
        Call requestCall = this.requestCall;
        if(requestCall != null) {
            if(requestCall.isCanceled() == false) {
                requestCall.cancel();
            }
        }
    }

    /**
     * Overwritten by each loadData, so only the most recent call is the one cancelled in
     * onDestroyViewLazy.
     */
    private Call requestCall;
    private void initData() {
        if(PatchProxy.proxy(new Object[]{}, this,changeQuickRedirect,false,14569,new Class[]{},Void.TYPE).isSupported) {
            return;
        }

        baseUrl = ConfigManager.getConfig().ziliao.pre_match.getDomain();
        loadData();
    }


    /**
     * Null until onDataSelected is called; every use checks it first.
     */
    private DataCallback callback;
    private void loadData() {
        if(PatchProxy.proxy(new Object[]{}, this,changeQuickRedirect,false,14570,new Class[]{},Void.TYPE).isSupported) {
            return;
        }

        // The loading state appears on every load, including retries and refreshData, and the
        // callback is told through onComplete before the request goes out.
        emptyView.showLoading();
        if(callback != null) {
            callback.onComplete();
        }

        requestCall = HttpClientProvider.newCallBuilder()
                .url(baseUrl + "/pre_match_data/v1/game/kog_hero_strategy.htm")
                .enqueue(new GsonCallback<BaseInfo<KOGHeroStrategyBean>>(){
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure(Throwable t) {
                        if(PatchProxy.proxy(new Object[]{t}, this,changeQuickRedirect,false,14579,new Class[]{Throwable.class},Void.TYPE).isSupported) {
                            return;
                        }
                        // A failed request reports false with a null message, then shows the empty
                        // state with the retry listener.
                        if(callback != null) {
                            callback.onResult(false, null);
                        }
                        emptyView.showEmptyWithAction("暂无数据\n点击刷新", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty), retryClickListener);
                    }

                    @Override
                    public void onSuccess(int code, BaseInfo<KOGHeroStrategyBean> response) {
                        if(PatchProxy.proxy(new Object[]{code, response}, this,changeQuickRedirect,false,14578,new Class[]{int.class, BaseInfo.class},Void.TYPE).isSupported) {
                            return;
                        }
                        // All four checks must pass: a non-null response, a status of exactly
                        // "success", non-null data and a non-empty list. Anything else takes the
                        // else branch and looks the same as a failure.
                        if(response != null && TextUtils.equals("success", response.getStatus()) && response.getData() != null && !CollectionUtils.isEmpty(response.getData().getList())) {
                            if(callback != null) {
                                callback.onResult(true, "");
                            }
                            emptyView.showContent();
                            List<KOGHeroStrategyTabBean> list = response.getData().getList();
                            // The adapter is set before setCurrentItem so that the chosen index
                            // exists in the indicator.
                            indicatorView.setAdapter(new TabAdapter(list));
                            int defaultTabIndex = getDefaultTabIndex(response.getData());
                            indicatorView.setCurrentItem(defaultTabIndex);
                            // Rebuilds the child fragments, so a refresh replaces the old tabs
                            // instead of stacking new ones on top of them.
                            addTabFragments(list, defaultTabIndex);
                        }else {
                            emptyView.showEmptyWithAction("暂无数据\n点击刷新", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty), retryClickListener);

                            if(callback != null) {
                                callback.onResult(false, null);
                            }
                        }

                    }
                });

    }


    /**
     * Scans the keys for default_label and returns the index of the last match, since the loop
     * never breaks. For keys ["a","b","c"] and label "b" it returns 1. A null list, an empty label
     * or no match gives 0.
     */
    private int getDefaultTabIndex(KOGHeroStrategyBean data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14571, new Class[]{KOGHeroStrategyBean.class}, int.class);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }


        int index = 0;
        if(data != null && !CollectionUtils.isEmpty(data.getList())) {
            if(TextUtils.isEmpty(data.getDefault_label()) == false) {
                for (int i = 0, size = data.getList().size(); i < size; i++) {
                    KOGHeroStrategyTabBean allBean = data.getList().get(i);
                    String key = allBean.getKey();
                    if(data.getDefault_label().equals(key)) {
                        index = i;
                    }
                }
            }
        }
        return index;
    }

    private void addTabFragments(List<KOGHeroStrategyTabBean> data, int defaultIndex) {
        if(PatchProxy.proxy(new Object[]{data, defaultIndex}, this,changeQuickRedirect,false,14572,new Class[]{List.class, int.class},Void.TYPE).isSupported) {
            return;
        }
        if(CollectionUtils.isEmpty(data)) {
            return;
        }
        // Only children that are actually added are removed. The removal is committed at once,
        // before the list is cleared, so no old child stays in layout_fragment.
        if(!strategyFragments.isEmpty()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (KOGHeroStrategyFragment old : strategyFragments) {
                if(old.isAdded()) {
                    ft.remove(old);
                }
            }
            ft.commitNowAllowingStateLoss();
            strategyFragments.clear();
        }
        for (int i = 0, size = data.size(); i < size; i++) {
            KOGHeroStrategyTabBean bean = data.get(i);
            // Each child gets its tab's data bean but is not attached here; showTab adds a child
            // to the container the first time its tab is shown.
            KOGHeroStrategyFragment strategyFragment = KOGHeroStrategyFragment.newInstance(bean.getData());
            strategyFragments.add(strategyFragment);
        }

        // Only the default tab's child is attached at this point.
        showTab(defaultIndex);

    }

    private void initViews() {
        if(PatchProxy.proxy(new Object[]{}, this,changeQuickRedirect,false,14573,new Class[]{},Void.TYPE).isSupported) {
            return;
        }

        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        TabIndicatorStyles.applyPrimaryScrollBar(getActivity(), indicatorView);
        // Every tab selection switches the visible child through showTab.
        indicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                if(PatchProxy.proxy(new Object[]{selectItemView, select, preSelect}, this,changeQuickRedirect,false,14580,new Class[]{View.class, int.class, int.class},Void.TYPE).isSupported) {
                    return;
                }

                showTab(select);

            }
        });

        // Wraps the root layout so loadData can switch between the loading, empty and content
        // states.
        emptyView = new StatusLayoutManager((View) findViewById(R.id.layout_root));

    }

    private void showTab(int index) {
        if(PatchProxy.proxy(new Object[]{index}, this,changeQuickRedirect,false,14574,new Class[]{int.class},Void.TYPE).isSupported) {
            return;
        }

        // Hides every added child, then adds the target into layout_fragment if needed and shows
        // it, all in one transaction. commitNowAllowingStateLoss applies it at once and does not
        // throw after state is saved, so isAdded is accurate on the next call.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (KOGHeroStrategyFragment fragment : strategyFragments) {

            if(fragment.isAdded()) {
                ft.hide(fragment);
            }
        }

        KOGHeroStrategyFragment fragment = strategyFragments.get(index);
        // An already-added child only needs to be shown.
        if(fragment.isAdded()) {
        }else {
            ft.add(R.id.layout_fragment, fragment);
        }
        ft.show(fragment);
        ft.commitNowAllowingStateLoss();

    }

    /**
     * Maps each tab bean to a TextView label in the indicator.
     */
    public static class TabAdapter extends Indicator.IndicatorAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        private List<KOGHeroStrategyTabBean> tabs;

        public TabAdapter(List<KOGHeroStrategyTabBean> list) {
            this.tabs = list;
        }

        @Override
        public int getCount() {

            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14581, new Class[]{}, int.class);
            if (patchProxyResult.isSupported) {
                return (Integer) patchProxyResult.result;
            }


            // A null or empty tab list gives 0 tabs.
            return !CollectionUtils.isEmpty(tabs) ? tabs.size() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 14582, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
            if (patchProxyResult.isSupported) {
                return (View) patchProxyResult.result;
            }

            // Reuses convertView when one is given and inflates a new tab otherwise. The cast
            // requires the layout's root view to be a TextView.
            TextView tabView = (TextView) (convertView == null ? LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_data_top_new, parent, false) : convertView);
            TabIndicatorStyles.applyTextColorDefault(tabView);

            // Each tab is at least 50dp wide, with 12dp of horizontal padding on each side.
            tabView.setMinWidth(ScreenUtils2.dpToPx(parent.getContext(), 50));
            int padding = ScreenUtils2.dpToPx(parent.getContext(), 12);
            tabView.setPadding(padding, 0, padding, 0);

            KOGHeroStrategyTabBean tab = tabs.get(position);
            // A null tab entry gets an empty label.
            tabView.setText(tab != null ? tab.getTitle() : "");
            return tabView;
        }
    }

    @Override
    public void showMessage(String message) {

        if(PatchProxy.proxy(new Object[]{message}, this,changeQuickRedirect,false,14576,new Class[]{String.class},Void.TYPE).isSupported) {
            return;
        }
        // Forwards the message to every child, including those not yet attached.
        if(CollectionUtils.isEmpty(strategyFragments)) {
            return;
        }
        for (KOGHeroStrategyFragment fragment : strategyFragments) {
            fragment.showMessage(message);
        }

    }

    @Override
    public void onDataSelected(DataCallback callback) {
        // Only stored here; it is first used by the next loadData.
        this.callback = callback;
    }

    @Override
    public void refreshData() {

        if(PatchProxy.proxy(new Object[]{}, this,changeQuickRedirect,false,14575,new Class[]{},Void.TYPE).isSupported) {
            return;
        }
        // A refresh re-runs the same request and rebuilds every tab from the new response.
        loadData();


    }

    /**
     * Used by both empty-state paths, so tapping the empty view repeats loadData.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14577, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            loadData();
        }
    };

}
