/*
 * Shows a header's banners in an auto-looping carousel with circle indicators and opens the link
 * of a tapped banner. Construction inflates the layout and runs init2, which sizes the banner and
 * creates advAdapter; setUp then feeds the banners through setBanners and configures indicators
 * and loop timing. The banner data sits in WorldCupBannerAdapter, wrapped inside advAdapter, which
 * is the adapter the Banner holds. Taps arrive through OnBannerClick, with this cell set as the
 * listener.
 */
package com.valrilio.az.ui.contollers.live.worldcup.cell;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.nordemex.utils.DisplayUtils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.live.WorldCupBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.adapters.adv.AdvBannerAdapter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.live.worldcup.adapter.WorldCupBannerAdapter;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

public class WorldCupBannerCell extends FrameLayout implements CellContract<WorldCupBean.WorldCupHeaderBean>, OnBannerListener<WorldCupBean.WorldCupBanner> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Banner banner;
    private WorldCupBannerAdapter bannerAdapter;
    /**
     * Created once in init2 and wraps bannerAdapter; it has to exist before setBanners runs.
     */
    private AdvBannerAdapter advAdapter;
    /**
     * Indicator dot size and margin, converted from dp to pixels once in init2 (5dp and 12dp).
     */
    private int indicatorWidth;
    private int indicatorMargin;


    public WorldCupBannerCell(Context context) {
        this(context, null);
    }


    public WorldCupBannerCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorldCupBannerCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_world_cup_banner, this);
        init2();
    }

    private void setBanners(List<WorldCupBean.WorldCupBanner> banners) {
        if (PatchProxy.proxy(new Object[]{banners}, this, changeQuickRedirect, false, 21674, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // The first call builds the inner adapter and attaches the wrapper to the banner; later
        // calls only swap the data in the existing inner adapter, so the Banner keeps the same
        // adapter object.
        if (bannerAdapter == null) {
            bannerAdapter = new WorldCupBannerAdapter(banners);
            advAdapter.setInnerAdapter(bannerAdapter);
            banner.setAdapter(advAdapter);
        } else {
            bannerAdapter.setDatas(banners);
        }

    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        indicatorWidth = DisplayUtils.dipToPix(App.getContext(), 5);
        indicatorMargin = DisplayUtils.dipToPix(App.getContext(), 12);
        banner = findViewById(R.id.banner);

        // 8:3 aspect ratio of the screen width minus the side padding
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // Example: a 1080px wide screen at density 3 gives 1080 minus 90 = 990px, times 3/8 =
        // 371.25, cast down to 371px.
        lp.height = (int) ((DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPix(App.getContext(), 15 * 2)) * 3.0f / 8.0f);
        banner.setLayoutParams(lp);
        advAdapter = new AdvBannerAdapter(getContext());

    }

    @Override
    public void setUp(WorldCupBean.WorldCupHeaderBean worldCupHeaderBean) {
        if (PatchProxy.proxy(new Object[]{worldCupHeaderBean}, this, changeQuickRedirect, false, 21675, new Class[]{WorldCupBean.WorldCupHeaderBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without banners nothing is configured, so a previous set of banners stays in place.
        if (worldCupHeaderBean == null || CollectionUtils.isEmpty(worldCupHeaderBean.banners)) {
            return;
        }
        setBanners(worldCupHeaderBean.banners);
        // Listener, indicator and loop settings are applied again on every setUp call, each time
        // with a new CircleIndicator.
        banner.setOnBannerListener(this);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorNormalColor(ContextCompat.getColor(getContext(), R.color.color_80ffffff));
        banner.setIndicatorSelectedColor(ContextCompat.getColor(getContext(), R.color.color_ffffffff));
        banner.setIndicatorWidth(indicatorWidth, indicatorWidth);
        banner.setIndicatorSelectedWidth(indicatorWidth);

        banner.setIndicatorGravity(2);
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, indicatorMargin, indicatorMargin));
        // Slides advance every 5000 ms.
        banner.setLoopTime(5 * 1000);
    }


    @Override
    public void OnBannerClick(WorldCupBean.WorldCupBanner worldCupBanner, int i) {
        if (PatchProxy.proxy(new Object[]{worldCupBanner, new Integer(i)}, this, changeQuickRedirect, false, 21676, new Class[]{WorldCupBean.WorldCupBanner.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Banners without a url ignore the tap and report no event.
        if (worldCupBanner == null || TextUtils.isEmpty(worldCupBanner.url)) {
            return;
        }
        StatisticsParams sp = new StatisticsParams();
        sp.setUrl(worldCupBanner.url).setType(worldCupBanner.model).setTab("世界杯");
        // The event is reported before navigation, so it is logged even when the local page
        // handles the link.
        StatisticsReporter.onEvent("主页频道", "点击banner", sp);
        // A true result means the url mapped to an in-app page, which was opened instead of the
        // web view.
        boolean handled = WebToAppPage.openLocalPage(getContext(), worldCupBanner.url, "主页_" + "世界杯");
        if (handled) {
            return;
        }
        Intent intent = new Intent(getContext(), WebActivity.class);
        // Fallback: the url goes to WebActivity wrapped in a WebParameter, tagged with the same
        // source label given to openLocalPage.
        intent.putExtra("web_parameter", new WebParameter(worldCupBanner.url));
        intent.putExtra("from", "主页_" + "世界杯");
        getContext().startActivity(intent);
    }

}
