/*
 * Shows a scheme list for the GuessSchemeType passed through start. The base MVC activity calls
 * applyTheme for the binding and createDataSource for the loader, and bindData2 renders each
 * loaded entity. With no tabs, one GuessSchemeListTabFragment fills a container. Otherwise a
 * ViewPager built by GuessSchemeTabPagerAdapter opens on the first tab flagged as default, and
 * that tab reuses the loaded entity. onEntityUpdated reloads everything when the remote default
 * tab differs from the page on screen. App-bar scroll offsets are forwarded to whichever fragment
 * is visible.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.GuessSchemeListDataSource;
import com.valrilio.az.databinding.ActivityGuessSchemeListBinding;
import com.valrilio.az.entries.guess.GuessSchemeListEntity;
import com.valrilio.az.entries.guess.GuessSchemeType;
import com.valrilio.az.ui.contollers.common.base.BaseExtMvcActivity;
import com.valrilio.az.ui.contollers.mainteam.AppBarOffsetListener;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class GuessSchemeListActivity extends BaseExtMvcActivity<ActivityGuessSchemeListBinding, GuessSchemeListEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only in createDataSource and stays null when there is no intent. bindData2 and the pager
     * adapter pass it to every tab fragment.
     */
    private GuessSchemeType schemeType;
    private IndicatorViewPager indicatorViewPager;
    private GuessSchemeTabPagerAdapter pagerAdapter;
    private String from;
    /**
     * The tab list from the last bindData2. onEntityUpdated indexes it with the pager's current
     * item to find which tab is on screen.
     */
    private List<GuessSchemeListEntity.Tab> tabs;
    /**
     * Set only in the no-tab branch of bindData2 and never cleared here, so after a switch to tabs
     * it still receives offsets.
     */
    private GuessSchemeListTabFragment tabFragment;


    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19640, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.initView();

        binding.titlebar.setLeftIcon(ThemeResolver.getThemeDrawableOrNull(this, R.attr.def_ic_balckback_nor));
        binding.indicator.setSplitAuto(false);
        // Each offset change is forwarded to the current page's fragment, if it implements
        // AppBarOffsetListener, and to the single-list fragment, so their content can react to the
        // collapsing header.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 19645,
                        new Class[]{AppBarLayout.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (pagerAdapter != null) {
                    Fragment existFragment = pagerAdapter.findExitFragment(binding.viewPager, binding.viewPager.getCurrentItem());
                    if (existFragment instanceof AppBarOffsetListener) {
                        ((AppBarOffsetListener) existFragment).onAppBarLayoutChange(appBarLayout, verticalOffset);
                    }
                }
                if (null != tabFragment) {
                    tabFragment.onAppBarLayoutChange(appBarLayout, verticalOffset);
                }
            }
        });
        // Created once here; bindData2 calls setUp on it, so initView must run before any data is
        // bound.
        indicatorViewPager = new IndicatorViewPager(binding.indicator, binding.viewPager);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19639, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            // from stays null when the extra is absent, and it is passed unchanged into every tab
            // fragment.
            from = intent.getStringExtra("from");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public ActivityGuessSchemeListBinding applyTheme() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19638, new Class[0], ActivityGuessSchemeListBinding.class);
        if (result.isSupported) {
            return (ActivityGuessSchemeListBinding) result.result;
        }

        return ActivityGuessSchemeListBinding.inflate(getLayoutInflater());
    }

    @Override
    public ISuperDataSource<GuessSchemeListEntity> createDataSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19641, new Class[0], ISuperDataSource.class);
        if (result.isSupported) {
            return (ISuperDataSource) result.result;
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Reads the same "extra_params1" key that start writes. The cast expects the extra to
            // be a GuessSchemeType.
            schemeType = (GuessSchemeType) intent.getSerializableExtra("extra_params1");
        }
        return new GuessSchemeListDataSource(schemeType);
    }

    @Override
    public View createLoadView() {
        return binding.viewPager;
    }

    @Override
    public void bindData2(GuessSchemeListEntity entity, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{entity, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19644, new Class[]{GuessSchemeListEntity.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null entity leaves whatever was shown before untouched.
        if (null == entity) {
            return;
        }
        binding.titlebar.setCenterText(entity.getTitle());
        // The banner is hidden whenever the entity carries none, so a re-bind without a banner
        // removes the old one.
        if (null != entity.getBanner()) {
            binding.ebvBanner.setVisibility(View.VISIBLE);
            binding.ebvBanner.setUp(entity.getBanner());
        } else {
            binding.ebvBanner.setVisibility(View.GONE);
        }

        tabs = entity.getType();
        // No tabs: the pager and indicator are hidden and one fragment with empty value and title
        // shows the loaded entity directly.
        if (CollectionUtils.isEmpty(tabs)) {
            binding.viewPager.setVisibility(View.GONE);
            binding.indicator.setVisibility(View.GONE);
            binding.layoutFragmentContainer.setVisibility(View.VISIBLE);
            tabFragment = GuessSchemeListTabFragment.newInstance(schemeType, "", "", from);
            tabFragment.setEntity(entity);
            // replace swaps out any fragment from an earlier bind in the same container; the
            // transaction runs asynchronously after commit.
            getSupportFragmentManager().beginTransaction().replace(binding.layoutFragmentContainer.getId(), tabFragment).commit();
        } else {
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.indicator.setVisibility(View.VISIBLE);
            binding.layoutFragmentContainer.setVisibility(View.GONE);
            // Any previous adapter is detached before a new one is built for the new tab list.
            binding.viewPager.setAdapter(null);
            //默认位置
            int defaultPosition = 0;
            // The first flagged tab wins: flags [false, true, true] give position 1, and no flag
            // at all keeps position 0.
            for (int i = 0; i < tabs.size(); i++) {
                boolean isDefault = tabs.get(i).getIs_default();
                if (isDefault) {
                    defaultPosition = i;
                    break;
                }
            }

            pagerAdapter = new GuessSchemeTabPagerAdapter(getSupportFragmentManager(), schemeType, tabs, from);
            // The loaded entity and the chosen index are handed over so the default page can show
            // the data without a second fetch.
            pagerAdapter.setSelectedEntity(entity, defaultPosition);
            indicatorViewPager.setUp(pagerAdapter, defaultPosition, 0);
            // The indicator and the pager are both moved to the default position so the
            // highlighted tab and the visible page agree.
            binding.viewPager.setCurrentItem(defaultPosition);
        }
    }

    /**
     * Entry point that writes the two extras read by createDataSource and initData.
     */
    public static void start(Context context, GuessSchemeType type, String from) {
        if (PatchProxy.proxy(new Object[]{context, type, from}, null, changeQuickRedirect, true, 19637, new Class[]{Context.class, GuessSchemeType.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent(context, GuessSchemeListActivity.class);
        intent.putExtra("extra_params1", type);
        intent.putExtra("from", from);
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Returns the value of the last tab flagged as default; bindData2 picks the first flag
     * instead. An empty or null list, or no flag, gives the empty string. Example: A and B both
     * flagged gives B's value.
     */
    private String findDefaultValue(List<GuessSchemeListEntity.Tab> tabs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabs}, this, changeQuickRedirect, false, 19642, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String value = "";
        if (!CollectionUtils.isEmpty(tabs)) {
            for (GuessSchemeListEntity.Tab tab : tabs) {
                boolean isDefault = tab.getIs_default();
                if (isDefault) {
                    value = tab.getValue();
                }
            }
        }
        return value;
    }

    /**
     * Ignores null and non-remote updates. When tabs are on screen and the remote default value
     * differs from the current page's value, the whole screen is reloaded; otherwise the entity is
     * re-bound in place. Example: the page on screen has value "x" and the remote default is "y",
     * so mvcHelper refreshes.
     */
    public void onEntityUpdated(GuessSchemeListEntity entity, boolean fromRemote) {
        if (PatchProxy.proxy(new Object[]{entity, new Byte(fromRemote ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19643, new Class[]{GuessSchemeListEntity.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (null == entity || !fromRemote) {
            return;
        }

        if (!CollectionUtils.isEmpty(tabs)) {
            String newDefaultValue = findDefaultValue(entity.getType());
            // The current item indexes the tab list from the previous bind, not the incoming one.
            String oldDefaultValue = tabs.get(binding.viewPager.getCurrentItem()).getValue();

            if (!TextUtils.equals(newDefaultValue, oldDefaultValue)) {
                mvcHelper.refresh();
                return;
            }
        }

        // Reached when no tabs were shown before or when the default tab is unchanged.
        bindData2(entity, fromRemote);
    }

    /**
     * Builds one GuessSchemeListTabFragment per tab from that tab's value and title. Only the page
     * at the default index also gets the preloaded entity.
     */
    public static class GuessSchemeTabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        //保存已选择
        private GuessSchemeListEntity entity;
        /**
         * Stays -1 until setSelectedEntity is called, so no page matches and no fragment gets the
         * entity.
         */
        private int defaultIndex = -1;
        private GuessSchemeType schemeType;
        private String from;
        private List<GuessSchemeListEntity.Tab> tabs;

        public GuessSchemeTabPagerAdapter(FragmentManager fm, GuessSchemeType schemeType, List<GuessSchemeListEntity.Tab> tabs, String from) {
            super(fm);
            this.schemeType = schemeType;
            this.tabs = tabs;
            this.from = from;
        }

        public void setSelectedEntity(GuessSchemeListEntity entity, int defaultIndex) {
            this.defaultIndex = defaultIndex;
            this.entity = entity;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19646, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }

            // Gives 0 pages for a null or empty tab list, so the position lookups below are never
            // reached.
            return (!CollectionUtils.isEmpty(tabs)) ? tabs.size() : 0;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 19647,
                    new Class[]{int.class, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }

            // Reuses the recycled tab view when one is given. The inflated layout's root must be a
            // TextView because of the cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.tab_guess_scheme_list, container, false);
            }

            GuessSchemeListEntity.Tab tab = tabs.get(position);

            TextView textView = (TextView) convertView;
            // The title is applied after the label, so it wins when both are set. When both are
            // empty, a reused view keeps its old text.
            if (!TextUtils.isEmpty(tab.getLabel())) {
                textView.setText(tab.getLabel());
            }
            if (!TextUtils.isEmpty(tab.getTitle())) {
                textView.setText(tab.getTitle());
            }
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19648, new Class[]{int.class}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }

            final GuessSchemeListEntity.Tab tab = tabs.get(position);
            GuessSchemeListTabFragment tabFragment = GuessSchemeListTabFragment.newInstance(schemeType, tab.getValue(), tab.getTitle(), from);
            // Only the default page starts with the entity already loaded. The other pages get
            // just the scheme type, tab value, title and from.
            if (position == defaultIndex) {
                tabFragment.setEntity(entity);
            }
            return tabFragment;
        }

    }


}
