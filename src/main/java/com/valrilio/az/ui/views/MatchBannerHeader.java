/*
 * Shows an auto-scrolling image banner of news items at the top of a feed, sized to the full
 * screen width at a 5:2 ratio and hidden until it has items. The constructors inflate the layout
 * and then call init2, which finds the LoopViewPager and links it to an IndicatorViewPager. setUp
 * fills a new BannerPagerAdapter from a FeedTypeRecommendBean and shows or hides the banner.
 * startLoop and stopLoop switch auto-scrolling on and off. Most methods first pass the call to
 * PatchProxy and return early when it reports the call as handled.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.FeedTypeRecommendBean;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.ui.adapters.BannerPagerAdapter;
import com.valrilio.az.ui.adapters.market.BaseImagePagerAdapter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.equipment.sale.view.LoopViewPager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class MatchBannerHeader extends LinearLayout implements CellContract<FeedTypeRecommendBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IndicatorViewPager indicatorPager;
    private LoopViewPager bannerPager;
    private RelativeLayout rootLayout;
    /**
     * Passed to the adapter created in setUp, so setTabName must be called before setUp for the
     * value to take effect.
     */
    private String tabName;


    public MatchBannerHeader(Context context) {
        this(context, null);
    }

    public void stopLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check covers calls made before init2 has assigned the pager.
        LoopViewPager loopViewPager = this.bannerPager;
        if (loopViewPager != null) {
            loopViewPager.setLoop(false);
        }
    }

    @Override // com.valrilio.ui.callback.CellContract
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs the layout that the three-argument constructor inflates before calling init2.
        this.rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        ViewGroup.LayoutParams layoutParams = this.rootLayout.getLayoutParams();
        layoutParams.width = ScreenUtils2.getScreenWidth();
        // The height is two fifths of the width. For example, a 1080 px screen gives 432 px.
        layoutParams.height = (int) (layoutParams.width * 2 / 5.0f);
        this.rootLayout.setLayoutParams(layoutParams);
        this.bannerPager = (LoopViewPager) findViewById(R.id.loop_banner);
        this.indicatorPager = new IndicatorViewPager((Indicator) findViewById(R.id.banner_indicator), this.bannerPager);
        this.bannerPager.setTouchOutOfParent(true);
        // The default auto-scroll interval in milliseconds. It stays in effect until setUp
        // supplies a positive time_interval.
        this.bannerPager.setLoopTime(3000);
        // Starts hidden so an empty banner takes no space before setUp runs.
        this.rootLayout.setVisibility(GONE);
    }

    public void startLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoopViewPager loopViewPager = this.bannerPager;
        if (loopViewPager != null) {
            loopViewPager.setLoop(true);
        }
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public MatchBannerHeader(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override // com.valrilio.ui.callback.CellContract
    public void setUp(FeedTypeRecommendBean feedTypeRecommendBean) {
        if (PatchProxy.proxy(new Object[]{feedTypeRecommendBean}, this, changeQuickRedirect, false, 29373, new Class[]{FeedTypeRecommendBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean or an empty list hides the whole banner below and leaves the current adapter
        // in place.
        if (feedTypeRecommendBean != null && !CollectionUtils.isEmpty(feedTypeRecommendBean.list)) {
            List<NewsInfoItem> list = feedTypeRecommendBean.list;
            int intervalSeconds = feedTypeRecommendBean.time_interval;
            // The interval is given in seconds, so 5 becomes 5000 ms. A zero or negative value
            // keeps whatever interval was set last.
            if (intervalSeconds > 0) {
                this.bannerPager.setLoopTime(intervalSeconds * 1000);
            }
            this.rootLayout.setVisibility(VISIBLE);
            // A single item needs no page indicator, so it is hidden. Two or more items show it
            // again.
            if (list.size() == 1) {
                this.indicatorPager.getIndicatorView().setVisibility(GONE);
            } else {
                this.indicatorPager.getIndicatorView().setVisibility(VISIBLE);
            }
            // Each call builds a fresh adapter with the current tabName, and it replaces the
            // previous one.
            BaseImagePagerAdapter<NewsInfoItem> bannerPagerAdapter = new BannerPagerAdapter(this.bannerPager.getContext(), this.tabName);
            bannerPagerAdapter.setItems(list);
            // Attaches the adapter and starts on page 0.
            this.indicatorPager.setAdapter(bannerPagerAdapter, 0);
            return;
        }
        this.rootLayout.setVisibility(GONE);
    }

    public MatchBannerHeader(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflation must come first because init2 looks up the child views by id.
        inflate(getContext(), R.layout.layout_match_banner_header, this);
        init2();
    }
}
