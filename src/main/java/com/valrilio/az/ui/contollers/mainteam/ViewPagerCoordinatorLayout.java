/*
 * Abstract tabbed screen built on a coordinator layout. It combines an AppBarLayout holding a
 * subclass-made header and collapsing toolbar, a ScrollIndicatorView, and a SuperViewPager of
 * fragment pages. Construction inflates the shared layout and asks the subclass to turn two
 * ViewStubs into the header and toolbar views. setUp later binds data to those views, builds the
 * tabs and their adapter, and selects the start page. Page changes and app bar offsets are
 * forwarded to overridable callbacks, and subclasses can also override the start tab, the tab
 * views and the completion hook.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.common.BaseTabFragmentAdapter;
import com.valrilio.az.ui.views.base.SuperViewPager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

/**
 * @description 用CoordinatorLayout + AppbarLayout + ViewPage + Indicator 实现的tab
 **/
public abstract class ViewPagerCoordinatorLayout<DATA> extends CoordinatorLayout {
    /**
     * Checked by each PatchProxy.proxy call; a supported result makes the method return early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Its offset changes go to onAppBarOffsetChanged, and tapping the toolbar expands it.
     */
    private AppBarLayout appBarLayout;
    protected ScrollIndicatorView indicatorView;
    protected SuperViewPager viewPager;
    /**
     * The last non-null value passed to setUp; null until then.
     */
    protected DATA data;
    /**
     * Set only by setUp when createTabs returns a non-empty list; getFragment returns null while
     * this is null.
     */
    protected IndicatorViewPager.IndicatorFragmentPagerAdapter indicatorAdapter;
    private Toolbar toolBar;
    protected View headerView;
    protected View collapsingToolBar;

    public ViewPagerCoordinatorLayout(@NonNull Context context) {
        this(context, null);
    }

    public ViewPagerCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. So initView, and through it createHeaderView,
     * setUpIndicatorView and createToolBarContent, runs during construction, before any subclass
     * field initializers; those overrides must not depend on subclass fields.
     */
    public ViewPagerCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22092, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this view as the parent attaches the layout and returns this view, so the
        // lookups below search its children.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_common_coordinator, this);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 22098, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Forwards every offset change to the overridable hook.
                onAppBarOffsetChanged(appBarLayout, verticalOffset);
            }
        });
        indicatorView = root.findViewById(R.id.indicator_view);
        setUpIndicatorView(indicatorView);
        viewPager = root.findViewById(R.id.view_pager);
        toolBar = root.findViewById(R.id.tool_bar);
        toolBar.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22099, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (appBarLayout != null) {
                    // Tapping the toolbar brings the app bar back to its expanded state.
                    appBarLayout.setExpanded(true);
                }
            }
        });
        // The ViewStubs are handed over as found; the subclass decides what to inflate and returns
        // the resulting header or toolbar view.
        ViewStub headerContent = root.findViewById(R.id.view_stub_header_content);
        headerView = createHeaderView(headerContent);

        ViewStub collapsingToolBar = root.findViewById(R.id.view_stub_collapsing_tool_bar);
        this.collapsingToolBar = createToolBarContent(collapsingToolBar);
    }

    public void setUpIndicatorView(ScrollIndicatorView indicatorView) {
        if (PatchProxy.proxy(new Object[]{indicatorView}, this, changeQuickRedirect, false, 22093, new Class[]{ScrollIndicatorView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bar's color resource is resolved from the current theme attribute and its height
        // comes from common_dp_2; its width is fixed at 27dp.
        ColorBar colorBar = new ColorBar(getContext()).setResourceId(ThemeResolver.getThemeResourceId(getContext(), R.attr.attr_color_f44236_b2ac3830), R.dimen.common_dp_2);
        colorBar.setBackground(ThemeResolver.getThemeResourceId(getContext(), R.attr.attr_color_f44236_b2ac3830));
        colorBar.setWidth(ScreenUtils2.dpToPx(App.getContext(), 27));
        indicatorView.setScrollBar(colorBar);
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public Fragment getCurrentFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22096, new Class[0], Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        // Returns null when the view pager is missing; otherwise it returns the fragment at the
        // current page, which is also null before setUp has built an adapter.
        if (viewPager == null) {
            return null;
        }
        return getFragment(viewPager.getCurrentItem());
    }

    public Fragment getFragment(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 22095, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        if (indicatorAdapter == null || viewPager == null) {
            return null;
        }
        // Asks the adapter for the fragment at this page index.
        return indicatorAdapter.findExitFragment(viewPager, index);
    }

    /**
     * 设置需要显示的数据
     *
     * @param data 赋值给成员变量，供子类和其它类使用
     */
    public final void setUp(DATA data, FragmentManager fragmentManager) {
        if (PatchProxy.proxy(new Object[]{data, fragmentManager}, this, changeQuickRedirect, false, 22094, new Class[]{Object.class, FragmentManager.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null data value leaves every field unchanged and skips onSetUpComplete.
        if (data == null) {
            return;
        }
        this.data = data;
        setUpHeader(data, headerView);
        setUpToolBarContent(data, collapsingToolBar);
        // A new IndicatorViewPager is built on each call, and its page-change listener forwards to
        // onIndicatorPageChanged.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                Object[] objects = {new Integer(preItem), new Integer(currentItem)};
                ChangeQuickRedirect quickRedirect = changeQuickRedirect;
                Class[] clsArr = new Class[2];
                clsArr[0] = Integer.TYPE;
                clsArr[1] = Integer.TYPE;
                if (PatchProxy.proxy(objects, this, quickRedirect, false, 22100, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                onIndicatorPageChanged(indicatorView, preItem, currentItem);
            }
        });
        // The default index is requested before the tabs exist, then clamped once their count is
        // known.
        int defaultTabIndex = getDefaultTabIndex(data);
        List<BaseTabFragmentAdapter.TabItem> tabItems = createTabs(data, fragmentManager);
        // With no tabs, no adapter is built and indicatorAdapter keeps its previous value, but
        // onSetUpComplete still runs.
        if (!CollectionUtils.isEmpty(tabItems)) {
            // Example: with 3 tabs, an index of 5 or -1 becomes 0, while 2 is kept.
            if (defaultTabIndex < 0 || defaultTabIndex >= tabItems.size()) {
                defaultTabIndex = 0;
            }
            indicatorAdapter = createAdapter(fragmentManager, tabItems);
            // Hands over the adapter, the clamped start index and the tab count together.
            indicatorViewPager.setUp(indicatorAdapter, defaultTabIndex, tabItems.size());
        }
        onSetUpComplete();
    }

    public IndicatorViewPager.IndicatorFragmentPagerAdapter createAdapter(FragmentManager fragmentManager, List<BaseTabFragmentAdapter.TabItem> tabItems) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragmentManager, tabItems}, this, changeQuickRedirect, false, 22097, new Class[]{FragmentManager.class, List.class}, IndicatorViewPager.IndicatorFragmentPagerAdapter.class);
        if (proxy.isSupported) {
            return (IndicatorViewPager.IndicatorFragmentPagerAdapter) proxy.result;
        }
        // The anonymous adapter captures tabItems, so getTabView receives the full list with each
        // position.
        return new BaseTabFragmentAdapter(fragmentManager, tabItems) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 22101, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
                if (proxy2.isSupported) {
                    return (View) proxy2.result;
                }
                // A non-null view from the getTabView hook wins; null falls back to
                // BaseTabFragmentAdapter's own tab view.
                View view = ViewPagerCoordinatorLayout.this.getTabView(tabItems, position, convertView, container);
                if (view != null) {
                    return view;
                }
                return super.getViewForTab(position, convertView, container);
            }
        };
    }

    /**
     * setUp resets out-of-range values to 0.
     */
    public int getDefaultTabIndex(DATA data) {
        return 0;
    }

    /**
     * 返回创建的Header
     *
     * @param headerContent 自行填充布局，并绑定事件
     */
    public abstract View createHeaderView(ViewStub headerContent);

    /**
     * 创建indicator tab的时候调起
     */
    public abstract List<BaseTabFragmentAdapter.TabItem> createTabs(DATA data, FragmentManager fragmentManager);

    /**
     * Returning null, the default, keeps the adapter's standard tab view for this position.
     */
    public View getTabView(List<BaseTabFragmentAdapter.TabItem> tabs, int position, View convertView, ViewGroup container) {
        return null;
    }

    /**
     * 创建Header内容
     */
    public abstract void setUpHeader(DATA data, View headerView);

    /**
     * 创建collapsing tool bar 内容
     *
     * @param toolBarContent 非吸顶（高度随AppBarLayout变化）的 ToolBar，如果需要响应AppBarLayout的滚动做的效果，子类需要自己处理
     * @see #onAppBarOffsetChanged
     */
    public abstract View createToolBarContent(ViewStub toolBarContent);

    /**
     * 设置非吸顶（高度随AppBarLayout变化）的 ToolBar， Header 之后调起
     *
     * @see #createToolBarContent
     * @see #setUpHeader
     */
    public abstract void setUpToolBarContent(DATA data, View toolBarContent);

    /**
     * 设置完毕回调
     */
    public void onSetUpComplete() {
    }

    /**
     * Indicator 变化回调
     */
    public void onIndicatorPageChanged(ScrollIndicatorView indicatorView, int preItem, int currentItem) {
    }

    /**
     * AppBarLayout 偏移值变化的回调，子类的 ToolBar 的折叠逻辑可以在这里做处理
     */
    public void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }
}
