/*
 * Banner cell that shows a VIP image with optional button text and opens the banner's url when the
 * image is tapped. init2 inflates the layout, wires the image click and reads the saved night-mode
 * flag. The setUp overloads all lead to the six-argument form. That form picks the banner and
 * sizes the image height to the screen width minus side margins, keeping the banner's w:h ratio.
 * It then loads the day or night image and stores the url and source that onClick uses. onClick
 * reports a statistics event, then tries a local in-app page and falls back to a web page.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.VipData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

public class EpNoAdVipBannerView extends BaseViewCell<VipData.VipBanner> implements View.OnClickListener {

    private ImageView bannerView;
    private TextView buttonView;
    /**
     * Set only in init2, and it chooses which background getBg returns.
     */
    private boolean darkMode;
    private String jumpUrl;
    private String fromSource;

    public EpNoAdVipBannerView(@NonNull Context context) {
        super(context);
    }

    public EpNoAdVipBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EpNoAdVipBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        FrameLayout.inflate(getContext(), R.layout.layout_no_ad_vip_banner,this);
        bannerView = findViewById(R.id.iv_banner);
        bannerView.setOnClickListener(this);
        buttonView = findViewById(R.id.tv_bt);
        darkMode = AppThemeModeManager.getInstance().isNightModeSaved();
    }

    @Override
    public void onClick(View v) {
        // Taps before setUp has stored a url, or with an empty url, do nothing.
        if (TextUtils.isEmpty(jumpUrl)) return;
        StatisticsReporter.report("无广告会员", "入口点击", new StatisticsParams()
                .setFrom(fromSource));
        if (!WebToAppPage.openLocalPage(getContext(), jumpUrl, fromSource)) {
            WebActivity.open(getContext(), jumpUrl);
        }
    }

    @Override
    public void setUp(VipData.VipBanner data) {
        // The one-argument form passes no source, zero margins and the plain image loader, with
        // canShow true.
        setUp(data,null,0,0,false);
    }

    public void setUp(VipData.VipBanner banner, String fromSource, int leftOff, int rightOff, boolean useMenuBanner) {
        setUp(true, banner, fromSource, leftOff, rightOff, useMenuBanner);
    }

    public void setUp(boolean canShow, VipData.VipBanner banner, String fromSource, int leftOff, int rightOff, boolean useMenuBanner) {
        this.fromSource = fromSource;
        VipData.VipBanner realBanner = banner;
        // With no auth cookie and canShow true, the configured menu banner replaces whatever was
        // passed. With canShow false, or with a cookie, the passed banner is used as is.
        if (!ConfigManager.hasAuthCookie() && canShow) {
            realBanner = ConfigManager.getConfig().vip.menu_banner;
        }
        // A null banner hides the whole cell and leaves the earlier jumpUrl in place.
        if (realBanner == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.jumpUrl = realBanner.url;

            ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
            int imageReallyWidth = ScreenUtils2.getScreenWidth();
            // Offsets are dp and are subtracted only when their sum is positive. For example, if
            // dpToPx turns 32 dp into 96 px, a 1080 px screen leaves 984 px.
            if ((leftOff + rightOff) > 0) {
                imageReallyWidth -= ScreenUtils2.dpToPx(getContext(), (leftOff + rightOff));
            }
            int width = realBanner.w;
            // Height keeps the banner's ratio in integer arithmetic: with w 750, h 200 and 984 px,
            // 984*200/750 gives 262. A non-positive w gives height 0 rather than dividing by zero.
            if (width > 0) {
                lp.height = imageReallyWidth * realBanner.h / width;
            } else {
                lp.height = 0;
            }

            // The menu-banner path uses the loader overload with the transparent setting;
            // otherwise the default two-argument load is used.
            if (useMenuBanner) {
                ImageLoader.loadImage(bannerView.getContext(),bannerView,realBanner.getBg(darkMode), ImageLoader.transparentSetting);
            } else {
                ImageLoader.loadImage(bannerView,realBanner.getBg(darkMode));
            }

            buttonView.setText(realBanner.btn_txt);
            // The button text is hidden when btn_txt is null or empty.
            buttonView.setVisibility(TextUtils.isEmpty(realBanner.btn_txt) ? GONE : VISIBLE);
        }
    }
}
