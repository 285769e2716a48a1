/*
 * Top navigation entry that shows a config-driven icon, a red dot and a bubble tip, and opens the
 * configured page when clicked. refresh is the one place that reads the current config, decides
 * visibility, picks day or night icon URLs, shows or hides the two tips and installs the click
 * handler; it runs after inflation, on setAlwaysGone and on each config change received while the
 * view is attached to a window. The red dot and the bubble tip each compare a config version with
 * a version kept in record storage, and a click stores the current versions so both stay hidden
 * until the config sends new ones. setTheme switches between the regular and the alternate icon
 * URL without re-reading config.
 */
package com.valrilio.az.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.BubbleTipBean;
import com.valrilio.az.entries.config.TopNavConfig;
import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

public class MallView extends FrameLayout implements ConfigChangeListener, VisibilityControl, ConfigManager.ConfigListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so shared by every instance: it holds the URL most recently loaded by any MallView.
     */
    public static String currentIcon;
    private ImageView iconView;

    private ImageView redTipView;

    private ImageView bubbleTipView;

    private String icon;

    private String olympicIcon;

    /**
     * Chooses olympicIcon over icon when true; set by setTheme and kept across refreshes.
     */
    private boolean nightTheme = false;

    /**
     * Set from the first MallView styleable attribute, default true; when false the night-mode
     * setting does not switch to the night icon variants.
     */
    private boolean useNightIcon = true;

    /**
     * When true, refresh hides the view whatever the config says.
     */
    private boolean alwaysGone;

    ChangeListener visibleListener;

    public MallView(Context context) {
        super(context);
        this.initViews((AttributeSet)null);
    }

    public MallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(attrs);
    }

    @SuppressLint("NewApi")
    public MallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(attrs);
    }

    @Override
    public boolean isVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29368, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Config updates reach onConfigChanged only between attach and detach; a detached view
        // keeps whatever refresh last showed.
        ConfigManager.addListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        ConfigManager.removeListener(this);
    }

    @Override
    public void setAlwaysGone(boolean alwaysGone) {
        if (PatchProxy.proxy(new Object[]{alwaysGone ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, 29364, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.alwaysGone = alwaysGone;
        // Applies at once rather than waiting for the next config change.
        this.refresh();
    }

    public void setDiyUrl(String diyUrl) {
        // Stored as the alternate icon URL but not loaded here; the next refresh with the entry
        // enabled overwrites it from config.
        this.olympicIcon = diyUrl;
    }

    @Override
    public void setOnVisibleChangedListener(ChangeListener listener) {
        this.visibleListener = listener;
    }

    public void setTheme(boolean offNight) {
        if (PatchProxy.proxy(new Object[]{offNight ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, 29367, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.nightTheme = offNight;
        // Before the views are inflated only the flag is kept; refresh reads it later.
        if (this.iconView == null) {
            return;
        }
        currentIcon = !offNight ? this.icon : this.olympicIcon;
        ImageLoader.loadImage(this.iconView.getContext(), this.iconView, currentIcon, ImageLoader.defaultSetting, null, null);
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 29366, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setVisibility(visibility);
        if (this.visibleListener != null) {
            // VISIBLE is 0, so the listener gets true only for VISIBLE and false for both
            // INVISIBLE and GONE; refresh calls setVisibility, so the listener hears from every
            // refresh.
            this.visibleListener.onChanged(visibility == 0);
        }
    }

    private void initViews(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 29360, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.MallView);
            // Any exception here is ignored, leaving useNightIcon at its default true.
            this.useNightIcon = typedArray.getBoolean(0, true);
            typedArray.recycle();
        } catch (Exception e) {
        }

        try {
            LayoutInflater.from(this.getContext()).inflate(R.layout.view_top_nav, this, true);
            this.redTipView = (ImageView)this.findViewById(R.id.iv_red_tip);
            this.bubbleTipView = (ImageView)this.findViewById(R.id.iv_bubble_tip);
            this.iconView = (ImageView)this.findViewById(R.id.iv_icon);
            // refresh uses iconView, redTipView and bubbleTipView, so it runs only after the
            // layout has been inflated and the views found.
            this.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29361, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // alwaysGone takes priority over config, and in this branch the icon, tips and click
        // handler are left as they were.
        if (this.alwaysGone) {
            this.setVisibility(GONE);
        } else {
            Zhibo8Config config = ConfigManager.getConfig();
            TopNavConfig topNav = config.top_nav;
            // A missing top_nav or main recommend section hides the whole entry, as does an enable
            // value other than the exact string enable.
            if (topNav != null && topNav.getMainRecommend() != null) {
                final TopNavConfig.MainRecommendBean mainRecommend = topNav.getMainRecommend();
                if (TextUtils.equals(mainRecommend.getEnable(), "enable")) {
                    this.setVisibility(VISIBLE);
                    this.icon = mainRecommend.getIcon();
                    this.olympicIcon = mainRecommend.getOlympic_icon();
                    // Night variants replace both URLs only when the global night-mode setting is
                    // on and this view allows night icons.
                    boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
                    if (nightMode && this.useNightIcon) {
                        this.icon = mainRecommend.getIcon_night();
                        this.olympicIcon = mainRecommend.getOlympic_icon_night();
                    }

                    // Example: with nightTheme false the regular icon URL is loaded; after
                    // setTheme(true) the alternate one is.
                    currentIcon = !this.nightTheme ? this.icon : this.olympicIcon;
                    ImageLoader.loadImage(this.iconView.getContext(), this.iconView, currentIcon, ImageLoader.defaultSetting, null, null);
                    int version = LocalStorageProvider.recordStorage().get("red_main_version", 0);
                    // The red dot shows only when notify_flag is set and notify_version differs
                    // from the stored red_main_version, which defaults to 0; e.g. stored 3 and
                    // config 4 shows it, and after a click stores 4 the next refresh hides it.
                    if (mainRecommend.isNotify_flag()) {
                        this.redTipView.setVisibility(VISIBLE);
                        if (mainRecommend.getNotify_version() != version) {
                            this.redTipView.setVisibility(VISIBLE);
                        } else {
                            this.redTipView.setVisibility(GONE);
                        }
                    } else {
                        this.redTipView.setVisibility(GONE);
                    }
                    if (topNav.getMainRecommend().getTip()!=null) {
                        final BubbleTipBean tip = topNav.getMainRecommend().getTip();

                        if (tip.isFlag()) {
                            int tipVersion = LocalStorageProvider.recordStorage().get("bubble_mian_version", 0);
                            // Same version rule as the red dot, against bubble_mian_version; a tip
                            // whose version equals the stored value, including 0 before any click,
                            // stays hidden.
                            if (tipVersion != tip.getVersion()) {
                                try {
                                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.bubbleTipView.getLayoutParams();
                                    // Config sizes are divided by 3 and truncated before the dp
                                    // conversion, e.g. an image width of 100 becomes 33 dp; if the
                                    // cast or conversion throws, the layout keeps its existing
                                    // size.
                                    lp.width = ScreenUtils2.dpToPx(getContext(), (int)(tip.getImg_width() / 3.0F));
                                    lp.height = ScreenUtils2.dpToPx(getContext(), (int)(tip.getImg_height() / 3.0F));
                                } catch (Exception e) {
                                }

                                this.bubbleTipView.setVisibility(VISIBLE);
                                ImageLoader.loadImage(this.bubbleTipView.getContext(), this.bubbleTipView, tip.getIcon(), ImageLoader.defaultSetting, null, null);
                            } else {
                                this.bubbleTipView.setVisibility(GONE);
                            }
                        } else {
                            this.bubbleTipView.setVisibility(GONE);
                        }
                    } else {
                        //没有旁边提示标示
                        this.bubbleTipView.setVisibility(GONE);
                    }

                    // Replaced on every enabled refresh, so the handler always uses the
                    // mainRecommend and topNav of the latest refresh.
                    this.setOnClickListener(new OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29369, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            MallView.this.redTipView.setVisibility(GONE);
                            MallView.this.bubbleTipView.setVisibility(GONE);
                            // Storing the shown versions is what keeps the red dot and bubble tip
                            // hidden on later refreshes until config sends new versions.
                            LocalStorageProvider.recordStorage().putAndCommit("red_main_version", mainRecommend.getNotify_version());

                            if (topNav.getMainRecommend().getTip()!=null) {
                                final BubbleTipBean tip = topNav.getMainRecommend().getTip();

                                if (tip.isFlag()) {
                                    LocalStorageProvider.recordStorage().putAndCommit("bubble_mian_version", tip.getVersion());
                                }
                            }

                            String userCode = (LocalStorageProvider.settingsStorage().get("account_String_userCode", ""));
                            // The reported channel URL follows the same nightTheme choice as the
                            // loaded icon.
                            StatisticsReporter.trackEvent("主页频道", "点击右上角入口", (new StatisticsParams()).setUserCodeUrl(userCode, mainRecommend.getUrl()).setChannel_url(MallView.this.nightTheme ? MallView.this.olympicIcon : MallView.this.icon));
                            // The page URL gets an inlet query parameter before it is opened as a
                            // local page.
                            WebToAppPage.openLocalPage(MallView.this.getContext(), UrlParamParser.appendParam(mainRecommend.getUrl(), "inlet", "主页频道_右上角装备图标"), "主页右上角");
                        }
                    });
                } else {
                    this.setVisibility(GONE);
                }
            } else {
                this.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onConfigChanged(Zhibo8Config config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 29365, new Class[]{Zhibo8Config.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every config change re-runs the full refresh, reloading the icon and reinstalling the
        // click handler.
        this.refresh();
    }

}
