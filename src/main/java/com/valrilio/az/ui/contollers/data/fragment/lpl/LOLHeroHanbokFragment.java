/*
 * Hosts the top level of a hero page. It fetches a tab list from apiUrl, builds a ViewPager with a
 * scrolling indicator from it, and opens on the tab whose key matches the server's position.
 * Resume and pause are passed on to the visible child page when it implements
 * PageVisibilityListener, and readiness is delegated to that child through ReadyCheckable. The
 * pager adapter exists only after a successful load, so every lookup of the current child is
 * guarded and treats any exception as no child.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.lpl.GameHeroStrategyEntity;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.LOLHeroHomeActivity;
import com.valrilio.az.ui.contollers.data.adapter.lpl.HeroHanbokPagerAdapter;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.List;

import okhttp3.Call;

//第一层的带tab的英雄页面
public class LOLHeroHanbokFragment extends LazyFragment implements ReadyCheckable {

    private StatusLayoutManager rootPlaceholder;

    private IndicatorViewPager indicatorPager;
    private ViewPager viewPager;
    private ScrollIndicatorView indicatorView;

    /**
     * apiUrl and tabName are read from the arguments, and tabName is never null after
     * onCreateViewLazy; parentId is the host activity's id, or "" for any other host.
     */
    private String apiUrl, tabName, parentId;
    private Call request;

    private HeroHanbokPagerAdapter pagerAdapter;

    /**
     * Stores only "apiUrl" and "tab_name", which onCreateViewLazy reads back under the same keys.
     */
    public static LOLHeroHanbokFragment newInstance(String apiUrl, String tab_name) {
        LOLHeroHanbokFragment fragment = new LOLHeroHanbokFragment();
        Bundle bundle = new Bundle();
        bundle.putString("apiUrl", apiUrl);
        bundle.putString("tab_name", tab_name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_lol_hanbok_home);
        apiUrl = getArguments().getString("apiUrl");
        tabName = getArguments().getString("tab_name");
        // A missing or empty name becomes "" before it is passed to the pager adapter.
        if(TextUtils.isEmpty(tabName)) {
            tabName = "";
        }


        // Only a LOLHeroHomeActivity host supplies an id; any other host gives "".
        parentId = (getActivity() instanceof LOLHeroHomeActivity) ? ((LOLHeroHomeActivity)getActivity()).getId() : "";
        initViews();
        loadData(true);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if(request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        Fragment fragment = findCurrentFragment();
        // Only the child currently shown is notified; pages kept alive offscreen get nothing.
        if(fragment instanceof PageVisibilityListener) {
            ((PageVisibilityListener)fragment).onPageResume();
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        Fragment fragment = findCurrentFragment();
        if(fragment instanceof PageVisibilityListener) {
            ((PageVisibilityListener)fragment).onPagePause();
        }
    }

    @Override
    public boolean isReady() {
        return isCurrentFragmentReady();
    }

    private void initViews() {
        rootPlaceholder = new StatusLayoutManager((View) findViewById(R.id.rl_root));
        viewPager = (ViewPager) findViewById(R.id.viewpager_home);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);

        // Keeps up to six pages on each side of the current one alive, so switching between nearby
        // tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(6);
        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);
    }

    private void loadData(boolean isFirst) {
        // Only a first load covers the whole page with the loading state.
        if(isFirst) {
            rootPlaceholder.showLoading();
        }

        // Cancel any earlier call so only the latest response is applied.
        if(request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        request = HttpClientProvider.newCallBuilder().url(apiUrl).enqueue(new GsonCallback<BaseDataModel<GameHeroStrategyEntity>>() {
            @Override
            public void onSuccess(int code, BaseDataModel<GameHeroStrategyEntity> response) throws Exception {
                // Content is shown first, then replaced by an empty state if the status is not
                // SUCCESS or the data, its tab or the tab list is missing or empty.
                rootPlaceholder.showContent();
                if (response != null && response.getStatus() == BaseDataModel.SUCCESS && response.getData() != null) {
                    GameHeroStrategyEntity entity = response.getData();
                    if(entity == null || entity.tab == null || ListUtils.size(entity.tab.list) == 0) {
                        rootPlaceholder.showEmpty(getString(R.string.data_empty));
                        return;
                    }
                    showTabs(entity.tab);
                }else {
                    rootPlaceholder.showEmpty(getString(R.string.data_empty));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Retry reruns a full load, loading state included.
                rootPlaceholder.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(true);
                    }
                });
            }
        });

    }

    private void showTabs(GameHeroStrategyEntity.Tab tab) {
        if(tab == null) {
            return;
        }
        List<GameHeroStrategyEntity.TabItem> items = tab.list;
        // The adapter is built on the child fragment manager, so its pages belong to this
        // fragment, and tabName is passed to it.
        pagerAdapter = new HeroHanbokPagerAdapter(getChildFragmentManager(), items, tabName);
        indicatorPager.setAdapter(pagerAdapter);

        // Jumps without animation to the first item whose key equals tab.position; with no match,
        // no explicit selection is made.
        for (int i = 0, tempSize = items.size(); i < tempSize; i++) {
            if(TextUtils.equals(items.get(i).key, tab.position)) {
                indicatorPager.setCurrentItem(i, false);
                break;
            }
        }
    }

    /**
     * Optional callback for child pages that need to know when this host resumes or pauses.
     */
    public interface PageVisibilityListener {
        void onPageResume();
        void onPagePause();
    }

    /**
     * Before showTabs runs, pagerAdapter is null; the exception this causes is caught and null is
     * returned.
     */
    private Fragment findCurrentFragment() {
        try {
            return pagerAdapter.findExitFragment(viewPager, indicatorPager.getCurrentItem());
        }catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns false when no child is found, the child is not ReadyCheckable, or the lookup throws.
     */
    private boolean isCurrentFragmentReady() {
        try {
            Fragment fragment = pagerAdapter.findExitFragment(viewPager, indicatorPager.getCurrentItem());
            if(fragment instanceof ReadyCheckable) {
                return ((ReadyCheckable) fragment).isReady();
            }
        }catch (Exception e) {

        }
        return false;
    }
}
