/*
 * Binds an auto-looping image banner row inside a list and reports page changes. The constructor
 * wires the LoopViewPager to the indicator through an IndicatorViewPager and sets the page margin
 * and loop time once. bindBanner then runs on each bind: it shows or hides the container, sizes it
 * from the banner image's aspect ratio, hides the indicator for a single page and installs a fresh
 * BannerAdapter2 at a clamped start index. Page changes arrive at onIndicatorPageChange, which
 * forwards the new position to the listener given at construction.
 */
package com.valrilio.az.ui.adapters.guess;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessLoopBannerInSaishiEntry;
import com.valrilio.az.entries.guess.GuessMainTypeEntity;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.ui.contollers.equipment.sale.view.LoopViewPager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class GuessLoopBannerHolder extends RecyclerView.ViewHolder implements IndicatorViewPager.OnIndicatorPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null, in which case page changes are not passed on.
     */
    private LoopViewPager.OnBannerPageListener listener;
    private LoopViewPager loopViewPager;
    private IndicatorViewPager indicatorPager;
    private ViewGroup bannerContainer;

    public GuessLoopBannerHolder(@NonNull View itemView, LoopViewPager.OnBannerPageListener listener) {
        super(itemView);
        this.listener = listener;
        this.loopViewPager = itemView.findViewById(R.id.loop_banner);
        this.bannerContainer = itemView.findViewById(R.id.rl_banner);
        Indicator indicator = itemView.findViewById(R.id.banner_indicator);
        // The indicator pager drives both the indicator and the loop pager; registering this
        // holder makes it the receiver of every page change.
        this.indicatorPager = new IndicatorViewPager(indicator, this.loopViewPager);
        this.indicatorPager.setOnIndicatorPageChangeListener(this);
        this.loopViewPager.setTouchOutOfParent(true);
        // Leaves a 6dp gap between neighbouring pages.
        this.loopViewPager.setPageMargin(ScreenUtils2.dpToPx(itemView.getContext(), 6));
        this.loopViewPager.setLoopTime(5000);
    }

    public void bindBanner(int type, GuessSaishiEntry entry, int currentIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), entry, new Integer(currentIndex)}, this, changeQuickRedirect, false, 4825, new Class[]{Integer.TYPE, GuessSaishiEntry.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Entries of any other type leave the views exactly as the previous bind left them.
        if (entry instanceof GuessLoopBannerInSaishiEntry) {
            GuessLoopBannerInSaishiEntry bannerInSaishiEntry = (GuessLoopBannerInSaishiEntry) entry;
            GuessMainTypeEntity.DataBean.BannerBean myLoopBanner = bannerInSaishiEntry.myLoopBanner;
            // No banner or no banner data hides the whole container.
            if (myLoopBanner == null || CollectionUtils.isEmpty(myLoopBanner.data)) {
                this.bannerContainer.setVisibility(View.GONE);
                return;
            }
            this.bannerContainer.setVisibility(View.VISIBLE);
            // Type 0 shows the banner with no background; any other type uses the theme's
            // bg_color_ffffff_252525 attribute.
            if (type == 0) {
                this.bannerContainer.setBackground(null);
            } else {
                this.bannerContainer.setBackgroundResource(ThemeResolver.getThemeResourceId(this.itemView.getContext(), R.attr.bg_color_ffffff_252525));
            }
            // Scale the banner height to the image aspect ratio
            if (myLoopBanner.img_height > 0 && myLoopBanner.img_width > 0 && (this.bannerContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.bannerContainer.getLayoutParams();
                // Example: a 1080 px screen with 30 px side margins and a 750 x 300 image gives
                // (1080 - 60) * 300 / 750 = 408, plus 10 px top and bottom padding = 428. Integer
                // division drops any fraction, and the height is only changed when both image
                // sizes are positive.
                marginLayoutParams.height = (((ScreenUtils2.getScreenWidth() - marginLayoutParams.leftMargin) - marginLayoutParams.rightMargin) * myLoopBanner.img_height) / myLoopBanner.img_width + this.bannerContainer.getPaddingBottom() + this.bannerContainer.getPaddingTop();
                this.bannerContainer.setLayoutParams(marginLayoutParams);
            }
            // A single page has nothing to switch between, so the indicator is hidden.
            if (((GuessLoopBannerInSaishiEntry) entry).myLoopBanner.data.size() == 1) {
                this.indicatorPager.getIndicatorView().setVisibility(View.GONE);
            } else {
                this.indicatorPager.getIndicatorView().setVisibility(View.VISIBLE);
            }
            // A new adapter on each bind, so a recycled holder never keeps pages from the entry it
            // showed before.
            BannerAdapter2 adapter = new BannerAdapter2(this.itemView.getContext());
            adapter.setItems(((GuessLoopBannerInSaishiEntry) entry).myLoopBanner.data);
            // A saved index at or past the page count, e.g. 3 with 3 pages, restarts at 0 so the
            // pager never opens on a missing page.
            if (adapter.getCount() <= currentIndex) {
                currentIndex = 0;
            }
            // The default index goes to the loop pager before the adapter is installed, and the
            // same index is passed to setAdapter, so pager and indicator start on the same page.
            this.loopViewPager.setDefaultIndex(currentIndex);
            this.indicatorPager.setAdapter(adapter, currentIndex);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        if (PatchProxy.proxy(new Object[]{new Integer(preItem), new Integer(currentItem)}, this, changeQuickRedirect, false, 4826, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onPageSelected(currentItem);
        }
    }
}
