/*
 * Builds a header made of an auto-looping banner carousel and a scrollable row of filter tabs,
 * both fed from a NumberEntry. init2 wires the banner pager and the tab indicator. setUp forwards
 * to setData, which rebuilds the banner only when it has changed and reloads the tab menus while
 * trying to keep the tab chosen before. Both user taps and restored selections go through
 * selectTab, which records currentTab and calls OnTabSelectedListener. getTabView lends the tab
 * row out to a caller, and reattachTabView puts it back into tabParent.
 */
package com.valrilio.az.ui.views.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.databinding.LayoutGuessDigitHeaderBinding;
import com.valrilio.az.entries.guess.GuessMainTypeEntity;
import com.valrilio.az.entries.guess.NumberEntry;
import com.valrilio.az.ui.adapters.guess.BannerAdapter2;
import com.valrilio.az.ui.adapters.guess.GuessMenuIndicatorAdapter;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;

public class GuessDigitalHeaderView extends BaseViewCell<NumberEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnTabSelectedListener listener;
    private GuessMenuIndicatorAdapter tabAdapter;
    private IndicatorViewPager viewPager;
    private ScrollIndicatorView indicatorView;
    /**
     * Value of the last selected tab; setData uses it to restore the selection after the menus
     * reload.
     */
    private String currentTab;
    /**
     * The banner last shown, compared with equals so an unchanged carousel is not rebuilt.
     */
    private GuessMainTypeEntity.DataBean.BannerBean currentBanner;
    private LayoutGuessDigitHeaderBinding binding;

    public GuessDigitalHeaderView(@NonNull Context context, OnTabSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent and then added as a child of this view.
        LayoutGuessDigitHeaderBinding inflate = LayoutGuessDigitHeaderBinding.inflate(LayoutInflater.from(getContext()));
        binding = inflate;
        addView(inflate.getRoot());
        // Pairs the dot indicator with the looping pager so the dots follow page changes.
        viewPager = new IndicatorViewPager(binding.bannerIndicator, binding.loopBanner);
        binding.loopBanner.setTouchOutOfParent(true);
        binding.loopBanner.setPageMargin(ScreenUtils2.dpToPx(getContext(), 6));
        binding.loopBanner.setLoopTime(5000);
        indicatorView = binding.tabIndicator;
        indicatorView.setSplitAuto(false);
        indicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                if (PatchProxy.proxy(new Object[]{selectItemView, new Integer(select), new Integer(preSelect)}, this, changeQuickRedirect, false, 31541, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Tab taps go through selectTab, the same path as restored selections.
                selectTab(select);
            }
        });
        indicatorView.setAdapter(tabAdapter = new GuessMenuIndicatorAdapter());
    }

    public void reattachTabView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a tab row that has a parent is moved: it is detached from that parent and appended
        // to tabParent. With no parent, nothing is added.
        if (indicatorView.getParent() != null) {
            ((ViewGroup) indicatorView.getParent()).removeView(indicatorView);
            binding.tabParent.addView(indicatorView);
        }
    }

    public View getTabView() {
        return indicatorView;
    }

    public void setData(NumberEntry entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 31539, new Class[]{NumberEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entry == null) {
            return;
        }
        // A missing or empty banner hides the banner area, but the tab code below still runs.
        if (entry.banner == null || CollectionUtils.isEmpty(entry.banner.data)) {
            currentBanner = entry.banner;
            binding.bannerLayout.setVisibility(View.GONE);
        } else {
            // An unchanged banner returns here, before the tab code, so the tab menus are not
            // reloaded in that call either.
            if (entry.banner.equals(currentBanner)) {
                return;
            }
            currentBanner = entry.banner;
            binding.bannerLayout.setVisibility(View.VISIBLE);
            if (entry.banner.img_height > 0 && entry.banner.img_width > 0) {
                ViewGroup.LayoutParams param = binding.bannerLayout.getLayoutParams();
                // The height keeps the image's aspect ratio across the screen width minus 20dp,
                // plus vertical padding. On a 1080px screen at 3x density the width is 1080 - 60 =
                // 1020, and a 690x240 image gives 1020 * 240 / 690 = 354 after integer division,
                // before padding.
                int maxWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(getContext(), 20);
                int adjustHeight = maxWidth * entry.banner.img_height / entry.banner.img_width + binding.bannerLayout.getPaddingBottom() + binding.bannerLayout.getPaddingTop();
                param.height = adjustHeight;
                binding.bannerLayout.setLayoutParams(param);
            }
            // A single slide needs no page dots.
            if (entry.banner.data.size() == 1) {
                viewPager.getIndicatorView().setVisibility(View.GONE);
            } else {
                viewPager.getIndicatorView().setVisibility(View.VISIBLE);
            }
            // A fresh adapter is built for each new banner, and the pager restarts at page 0.
            BannerAdapter2 adapter = new BannerAdapter2(getContext());
            adapter.setDigital();
            adapter.setItems(entry.banner.data);
            viewPager.setAdapter(adapter, 0);
        }
        tabAdapter.setMenus(entry.screen != null ? entry.screen.menu : null);
        if (tabAdapter.getCount() > 0) {
            int index = 0;
            // Looks up the earlier tab in the new menus. If it is absent, index stays 0.
            for (int i = 0, count = tabAdapter.getCount(); i < count; i++) {
                if (TextUtils.equals(currentTab, tabAdapter.getValue(i))) {
                    index = i;
                    break;
                }
            }
            String tabValue = tabAdapter.getValue(0);
            // A restore happens only when a tab was chosen before and that tab is not the first
            // one. With menus a, b, c and currentTab b, index is 1, the indicator moves to 1 and
            // selectTab(1) is posted. With currentTab x, selectTab(0) is posted. On first load
            // currentTab is null and no listener call is made.
            if (currentTab != null && !TextUtils.equals(tabValue, currentTab)) {
                try {
                    indicatorView.setCurrentItem(index);
                    int tab = index;
                    // Posted so the listener runs later, not during this call. tab is a final copy
                    // of index for the Runnable.
                    post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31542, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            selectTab(tab);
                        }
                    });
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
            // Set to the first tab's value now. A posted selectTab overwrites it later with the
            // restored tab.
            currentTab = tabValue;
        }
        indicatorView.setVisibility(tabAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        // The tab container mirrors the indicator, so an empty menu hides both.
        binding.tabParent.setVisibility(indicatorView.getVisibility());
    }

    @Override
    public void setUp(NumberEntry data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 31538, new Class[]{NumberEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        setData(data);
    }

    private void selectTab(int select) {
        if (PatchProxy.proxy(new Object[]{new Integer(select)}, this, changeQuickRedirect, false, 31537, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Records the tab before notifying, so later setData calls can restore it.
        currentTab = tabAdapter.getValue(select);
        if (listener != null) {
            // The listener receives the adapter's value first and its name second.
            listener.onTabSelected(tabAdapter.getValue(select), tabAdapter.getName(select));
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(String tab, String value);
    }
}
