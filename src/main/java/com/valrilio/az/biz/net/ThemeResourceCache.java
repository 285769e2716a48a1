/*
 * Holds theme images and colours built from a ThemeConfig in static maps and hands them out for
 * the current day or night mode. setThemeConfig records the config and, unless the cache is
 * already ready, runs the loaders for text colours, tab icons, refresh icons and channel icons.
 * Colours are parsed at once, while images are requested through ImageLoader.downloadToTarget with
 * target objects that receive them later, so the maps can be partly filled for a while. isReady
 * checks the sizes of the background, text colour and tab icon maps, and getters such as
 * getTabDrawable, getBackground and getTextColor pick entries by AppThemeModeManager's saved night
 * mode at call time. Most methods first pass their arguments to PatchProxy.proxy and return its
 * result instead of running the body when isSupported is set.
 */
package com.valrilio.az.biz.net;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.TabIconBean;
import com.valrilio.az.entries.config.ThemeConfig;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.LabelDrawableTarget;
import com.valrilio.app.utils.image.LabelSuffixDrawableTarget;
import com.valrilio.app.utils.image.NamedDrawableTarget;
import com.valrilio.app.utils.image.TabIconDrawableTarget;
import com.valrilio.app.utils.image.ThemeModeDrawableTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 从网络下载的主题资源缓存
 */
public class ThemeResourceCache {
    /**
     * Static handle given to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //泛用主题颜色状态
    public static final int STATE_CHECKED = android.R.attr.state_checked;
    /**
     * getTabDrawable shows the active icon for either checked or selected, while
     * createTextColorList changes colour on selected alone, so a view that is checked but not
     * selected gets the active icon with the normal text colour.
     */
    public static final int STATE_SELECTED = android.R.attr.state_selected;

    /**
     * 常量
     */
    private static final String DAY_KEY = "day";
    /**
     * DAY_KEY and NIGHT_KEY are the only keys written to textColors here, which is why
     * isTextColorsLoaded counts a size of 2 as complete; getBackground reads themeBackgrounds with
     * the same two keys.
     */
    private static final String NIGHT_KEY = "night";

    /**
     * Names given to NamedDrawableTarget for channel item icons; the MATCH_, NEWS_ and BBS_ names
     * are passed by their own loaders, the VIDEO_ and DATA_ names through loadItemIcons.
     */
    public static final String MATCH_MORE = "match_more";
    public static final String MATCH_SEARCH = "match_search";
    public static final String MATCH_RECOMMEND = "match_recommend";

    public static final String VIDEO_MORE = "video_more";
    public static final String VIDEO_SEARCH = "video_search";

    public static final String NEWS_MORE = "news_more";
    public static final String NEWS_SEARCH = "news_search";
    public static final String NEWS_RECOMMEND = "news_recommend";

    public static final String BBS_SEARCH = "bbs_search";

    public static final String DATA_MORE = "data_more";
    public static final String DATA_SEARCH = "data_search";

    private ThemeResourceCache() {
    }

    /**
     * The static block creates maps for indices 0 to 4 and isReady checks each of them, matching
     * the indices loadTabIcons uses: match 0, video 1, news 2, home_team 3, data 4.
     */
    private static final int TAB_COUNT = 5;
    /**
     * 底部Tab图标，key为Tab索引，内层key为day_active、day_nor、night_active、night_nor
     */
    public static final Map<Integer, Map<String, Drawable>> tabIcons = new HashMap<>();
    /**
     * 频道special图标(search、more、recommend)，key为Tab索引
     */
    public static final Map<Integer, Map<String, Drawable>> tabBanners = new HashMap<>();

    /**
     * 主题背景，key为day/night
     */
    public static final Map<String, Drawable> themeBackgrounds = new HashMap<>();

    /**
     * 导航文字颜色，key为day/night
     */
    public static final Map<String, ColorStateList> textColors = new HashMap<>();

    public static final Map<String, Drawable> defaultIcons = new HashMap<>();

    /**
     * matchIcons, videoIcons, newsIcons, bbsIcons and dataIcons are each handed to
     * LabelDrawableTarget by loadSpecialIcons, one map per channel.
     */
    public static final Map<String, Drawable> matchIcons = new HashMap<>();

    public static final Map<String, Drawable> videoIcons = new HashMap<>();

    public static final Map<String, Drawable> newsIcons = new HashMap<>();

    public static final Map<String, Drawable> bbsIcons = new HashMap<>();

    public static final Map<String, Drawable> dataIcons = new HashMap<>();

    static {
        // Creates an empty inner map for every tab index before any download, so the banner
        // targets built by loadMatchIcons and loadNewsIcons receive an existing map rather than
        // null.
        for (int i = 0; i < TAB_COUNT; i++) {
            HashMap<String, Drawable> iconMap = new HashMap<>();
            tabIcons.put(i, iconMap);
            HashMap<String, Drawable> bannerMap = new HashMap<>();
            tabBanners.put(i, bannerMap);
        }
    }

    //当前主题配置
    private static ThemeConfig currentConfig;

    private static void loadBbsIcons(ThemeConfig themeConfig) {
        if (PatchProxy.proxy(new Object[]{themeConfig}, null, changeQuickRedirect, true, 1243, new Class[]{ThemeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // These checks let a config without a bbs special list skip quietly; loadSpecialIcons does
        // not check its list for null.
        if (themeConfig != null && themeConfig.channels != null && themeConfig.channels.bbs != null && themeConfig.channels.bbs.special != null && !themeConfig.channels.bbs.special.isEmpty()) {
            loadSpecialIcons(themeConfig.channels.bbs.special, bbsIcons);
        }
    }

    /**
     * Queues one download per entry for icon, plus one for icon_active only when that URL is
     * non-empty; the LabelDrawableTarget flag is false for the plain icon and true for the active
     * one. A list of 3 entries with one active URL therefore starts 4 downloads.
     */
    private static void loadSpecialIcons(ArrayList<ThemeConfig.ChannelsSpecialBean> specialList, Map<String, Drawable> iconsMap) {
        if (PatchProxy.proxy(new Object[]{specialList, iconsMap}, null, changeQuickRedirect, true, 1245, new Class[]{ArrayList.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        int specialN = specialList.size();

        ThemeConfig.ChannelsSpecialBean channelsSpecial;
        for (int j = 0; j < specialN; j++) {
            channelsSpecial = specialList.get(j);

            ImageLoader.downloadToTarget(App.getContext(), channelsSpecial.icon, new LabelDrawableTarget(iconsMap, channelsSpecial, false));
            if (!TextUtils.isEmpty(channelsSpecial.icon_active)) {
                ImageLoader.downloadToTarget(App.getContext(), channelsSpecial.icon_active, new LabelDrawableTarget(iconsMap, channelsSpecial, true));
            }
        }
    }

    private static void loadDataIcons(ThemeConfig themeConfig) {
        if (PatchProxy.proxy(new Object[]{themeConfig}, null, changeQuickRedirect, true, 1244, new Class[]{ThemeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (themeConfig != null && themeConfig.channels != null && themeConfig.channels.data != null && themeConfig.channels.data.special != null && !themeConfig.channels.data.special.isEmpty()) {
            loadSpecialIcons(themeConfig.channels.data.special, dataIcons);
        }
    }

    private static void loadMatchIcons(ThemeConfig themeConfig) {
        if (PatchProxy.proxy(new Object[]{themeConfig}, null, changeQuickRedirect, true, 1240, new Class[]{ThemeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (themeConfig != null && themeConfig.channels != null && themeConfig.channels.match != null && themeConfig.channels.match.special != null && !themeConfig.channels.match.special.isEmpty()) {
            ArrayList<ThemeConfig.ChannelsSpecialBean> channelsSpecialBeans = themeConfig.channels.match.special;
            loadSpecialIcons(channelsSpecialBeans, matchIcons);
            // Match specials also fill the banner map of tab 0; of the five channels only match
            // and news (tab 2) write to tabBanners.
            loadSpecialItemIcons(channelsSpecialBeans, tabBanners.get(0));
        }
    }

    private static void loadNewsIcons(ThemeConfig themeConfig) {
        if (PatchProxy.proxy(new Object[]{themeConfig}, null, changeQuickRedirect, true, 1242, new Class[]{ThemeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (themeConfig != null && themeConfig.channels != null && themeConfig.channels.news != null && themeConfig.channels.news.special != null && !themeConfig.channels.news.special.isEmpty()) {
            ArrayList<ThemeConfig.ChannelsSpecialBean> channelsSpecialBeans = themeConfig.channels.news.special;
            loadSpecialIcons(channelsSpecialBeans, newsIcons);
            loadSpecialItemIcons(channelsSpecialBeans, tabBanners.get(2));
        }
    }

    /**
     * Requests the day and night refresh images, with the ThemeModeDrawableTarget flag false for
     * normal and true for normal_night. A null refresh bean throws inside the try and is ignored,
     * so nothing is requested.
     */
    public static void loadRefreshIcons(ThemeConfig themeConfig) {
        if (PatchProxy.proxy(new Object[]{themeConfig}, null, changeQuickRedirect, true, 1248, new Class[]{ThemeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (themeConfig != null && themeConfig.navs != null) {
            try {
                ThemeConfig.RefreshBean refresh = themeConfig.navs.refresh;
                ImageLoader.downloadToTarget(App.getContext(), refresh.normal, new ThemeModeDrawableTarget(false));
                ImageLoader.downloadToTarget(App.getContext(), refresh.normal_night, new ThemeModeDrawableTarget(true));
            } catch (Exception e) {
                //下载出错则不进行任何操作
            }
        }

    }

    /**
     * Each channel loader repeats its own null checks, so this outer check only skips all five
     * when channels is absent.
     */
    public static void loadSpecialChannelIcons(ThemeConfig themeConfig) {
        if (PatchProxy.proxy(new Object[]{themeConfig}, null, changeQuickRedirect, true, 1239, new Class[]{ThemeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (themeConfig != null && themeConfig.channels != null) {
            loadMatchIcons(themeConfig);
            loadVideoIcons(themeConfig);
            loadNewsIcons(themeConfig);
            loadBbsIcons(themeConfig);
            loadDataIcons(themeConfig);
        }
    }

    public static void loadTabIcons(ThemeConfig themeConfig) {
        if (PatchProxy.proxy(new Object[]{themeConfig}, null, changeQuickRedirect, true, 1247, new Class[]{ThemeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (themeConfig != null && themeConfig.navs != null) {
            try {
                // Any exception here, such as from a null icon item, is swallowed; since all beans
                // are built before the first download starts, a null item for any tab means no tab
                // icon is requested at all.
                ThemeConfig.IconBean iconBean = themeConfig.navs.icon;

                ArrayList<TabIconBean> icons = new ArrayList<>();

                // Each call adds 4 beans, 20 in all, tagged with the tab index that getTabDrawable
                // later looks up.
                addTabIcons(icons, iconBean.match, 0);
                addTabIcons(icons, iconBean.video, 1);
                addTabIcons(icons, iconBean.news, 2);
                addTabIcons(icons, iconBean.home_team, 3);
                addTabIcons(icons, iconBean.data, 4);

                for (int i = 0; i < icons.size(); i++) {
                    TabIconBean tabIcon = icons.get(i);
                    ImageLoader.downloadToTarget(App.getContext(), tabIcon.getUrl(), new TabIconDrawableTarget(tabIcon));
                }

            } catch (Exception e) {
                //下载出错则不进行任何操作
            }
        }
    }

    /**
     * Parses day and night colours in separate try blocks, so an unreadable night colour still
     * leaves the day entry stored; Color.parseColor throws for a null or unreadable string.
     */
    public static void loadTextColors(ThemeConfig themeConfig) {
        if (PatchProxy.proxy(new Object[]{themeConfig}, null, changeQuickRedirect, true, 1256, new Class[]{ThemeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (themeConfig != null && themeConfig.navs != null) {
            // navs.text must be non-null; unlike the parsing below, reading its fields is outside
            // any try.
            ThemeConfig.TextBean textBean = themeConfig.navs.text;
            String normal = textBean.normal;
            String active = textBean.active;
            String normal_night = textBean.normal_night;
            String active_night = textBean.active_night;

            try {
                int normalColor = Color.parseColor(normal);
                int activeColor = Color.parseColor(active);
                textColors.put(DAY_KEY, createTextColorList(normalColor, activeColor));
            } catch (Exception e) {
                //解析出错则不进行任何操作
            }

            try {
                int normalColor = Color.parseColor(normal_night);
                int activeColor = Color.parseColor(active_night);
                textColors.put(NIGHT_KEY, createTextColorList(normalColor, activeColor));
            } catch (Exception e) {
                //解析出错则不进行任何操作
            }
        }

    }

    private static void loadVideoIcons(ThemeConfig themeConfig) {
        if (PatchProxy.proxy(new Object[]{themeConfig}, null, changeQuickRedirect, true, 1241, new Class[]{ThemeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (themeConfig != null && themeConfig.channels != null && themeConfig.channels.video != null && themeConfig.channels.video.special != null && !themeConfig.channels.video.special.isEmpty()) {
            loadSpecialIcons(themeConfig.channels.video.special, videoIcons);
        }
    }

    /**
     * currentConfig is replaced even when the argument is null or loading is skipped, so
     * getThemeConfig returns the last value passed here. Loading runs only for a non-null config
     * while isReady is false; once backgrounds, text colours and all tab icons are present, later
     * configs are stored but nothing is downloaded for them.
     */
    public static void setThemeConfig(ThemeConfig themeConfig) {
        if (PatchProxy.proxy(new Object[]{themeConfig}, null, changeQuickRedirect, true, 1263, new Class[]{ThemeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        currentConfig = themeConfig;

        if (themeConfig != null && !isReady()) {
            loadTextColors(themeConfig);
            loadTabIcons(themeConfig);
            loadRefreshIcons(themeConfig);
            loadAllChannelItemIcons(themeConfig);
            loadSpecialChannelIcons(themeConfig);
        }

    }

    /**
     * For each entry queues three downloads, search, more and recommend, each with a
     * LabelSuffixDrawableTarget given the banner map, the entry and that suffix; unlike
     * loadSpecialIcons, empty URLs are not filtered out here.
     */
    private static void loadSpecialItemIcons(ArrayList<ThemeConfig.ChannelsSpecialBean> specialList, Map<String, Drawable> bannerMap) {
        int specialN;
        ThemeConfig.ChannelsSpecialBean channelsSpecial;
        if (PatchProxy.proxy(new Object[]{specialList, bannerMap}, null, changeQuickRedirect, true, 1246, new Class[]{ArrayList.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        specialN = specialList.size();
        for (int i = 0; i < specialN; i++) {
            channelsSpecial = specialList.get(i);

            ImageLoader.downloadToTarget(App.getContext(), channelsSpecial.search, new LabelSuffixDrawableTarget(bannerMap, channelsSpecial, "search"));
            ImageLoader.downloadToTarget(App.getContext(), channelsSpecial.more, new LabelSuffixDrawableTarget(bannerMap, channelsSpecial, "more"));
            ImageLoader.downloadToTarget(App.getContext(), channelsSpecial.recommend, new LabelSuffixDrawableTarget(bannerMap, channelsSpecial, "recommend"));
        }
    }

    /**
     * Returns the list for the saved mode, or null while loadTextColors has not stored that mode's
     * entry.
     */
    public static ColorStateList getTextColor() {
        ColorStateList colorNormal;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1255, new Class[0], ColorStateList.class);
        if (result.isSupported) {
            return (ColorStateList) result.result;
        }
        colorNormal = textColors.get(AppThemeModeManager.getInstance().isNightModeSaved() ? NIGHT_KEY : DAY_KEY);
        return colorNormal;

    }

    /**
     * This class only reads themeBackgrounds, so both entries must come from other callers before
     * this returns true.
     */
    public static boolean isBackgroundsLoaded() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1253, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return themeBackgrounds.size() == 2;
    }

    /**
     * The mode is read on every call, so a switch between day and night shows on the next call;
     * null until that mode's background is stored.
     */
    public static Drawable getBackground() {
        Drawable drawable;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1251, new Class[0], Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        drawable = themeBackgrounds.get(AppThemeModeManager.getInstance().isNightModeSaved() ? NIGHT_KEY : DAY_KEY);
        return drawable;

    }

    /**
     * Requests more, search and recommend each only when its URL is non-empty, under the NEWS_
     * names; loadMatchItemIcons follows the same pattern with the MATCH_ names.
     */
    private static void loadNewsItemIcons(ThemeConfig.ChannelsItemBean newsBean) {
        if (PatchProxy.proxy(new Object[]{newsBean}, null, changeQuickRedirect, true, 1262, new Class[]{ThemeConfig.ChannelsItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (newsBean != null) {
            try {
                if (!TextUtils.isEmpty(newsBean.more)) {
                    ImageLoader.downloadToTarget(App.getContext(), newsBean.more, new NamedDrawableTarget(NEWS_MORE));
                }
                if (!TextUtils.isEmpty(newsBean.search)) {
                    ImageLoader.downloadToTarget(App.getContext(), newsBean.search, new NamedDrawableTarget(NEWS_SEARCH));
                }
                if (!TextUtils.isEmpty(newsBean.recommend)) {
                    ImageLoader.downloadToTarget(App.getContext(), newsBean.recommend, new NamedDrawableTarget(NEWS_RECOMMEND));
                }
            } catch (Exception e) {
            }
        }
    }

    public static ThemeConfig getThemeConfig() {
        return currentConfig;
    }

    /**
     * Reads the fade flag from ConfigManager's global config, not from currentConfig, so
     * setThemeConfig has no effect on it.
     */
    public static boolean isFadeEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1264, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return ConfigManager.getConfig().theme.fade;
    }

    /**
     * match and bbs beans go in unchecked because their loaders test for null themselves; video
     * and data must be checked here because their search field is read while the arguments are
     * built.
     */
    public static void loadAllChannelItemIcons(ThemeConfig themeConfig) {
        if (PatchProxy.proxy(new Object[]{themeConfig}, null, changeQuickRedirect, true, 1258, new Class[]{ThemeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (themeConfig != null && themeConfig.channels != null) {
            ThemeConfig.ChannelsBean channels = themeConfig.channels;

            loadMatchItemIcons(channels.match);
            if (channels.video != null) {
                loadItemIcons(channels.video, VIDEO_MORE, channels.video.search, VIDEO_SEARCH);
            }
            if (channels.news != null) {
                loadNewsItemIcons(channels.news);
            }
            loadBbsItemIcons(channels.bbs);
            if (channels.data != null) {
                loadItemIcons(channels.data, DATA_MORE, channels.data.search, DATA_SEARCH);
            }
        }
    }

    public static boolean isTextColorsLoaded() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1254, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return textColors.size() == 2;
    }

    /**
     * Adds one tab's four variants in the order day normal, day active, night normal, night
     * active; from the URL each bean pairs with, the first flag marks night and the second marks
     * active. A null iconItemBean throws NullPointerException, which loadTabIcons catches.
     */
    private static void addTabIcons(ArrayList<TabIconBean> tabIcons, ThemeConfig.IconItemBean iconItemBean, int siteId) {
        if (PatchProxy.proxy(new Object[]{tabIcons, iconItemBean, new Integer(siteId)}, null, changeQuickRedirect, true, 1249, new Class[]{ArrayList.class, ThemeConfig.IconItemBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        tabIcons.add(new TabIconBean(siteId, false, false, iconItemBean.normal));
        tabIcons.add(new TabIconBean(siteId, false, true, iconItemBean.active));
        tabIcons.add(new TabIconBean(siteId, true, false, iconItemBean.normal_night));
        tabIcons.add(new TabIconBean(siteId, true, true, iconItemBean.active_night));

    }

    /**
     * Builds a new drawable on every call from the tab's map for the saved mode; an index outside
     * 0 to 4 yields an empty drawable. StateListDrawable uses the first state set that matches,
     * and the empty set matches any state, so it must stay last or it would hide the checked and
     * selected entries.
     */
    public static StateListDrawable getTabDrawable(int siteId) {
        StateListDrawable stateListDrawable;
        Map<String, Drawable> stringDrawableMap;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(siteId)}, null, changeQuickRedirect, true, 1250, new Class[]{Integer.TYPE}, StateListDrawable.class);
        if (result.isSupported) {
            return (StateListDrawable) result.result;
        }
        stringDrawableMap = tabIcons.get(siteId);
        stateListDrawable = new StateListDrawable();
        if (stringDrawableMap == null) {
            return stateListDrawable;
        }
        if (AppThemeModeManager.getInstance().isNightModeSaved()) {
            stateListDrawable.addState(new int[]{STATE_CHECKED}, stringDrawableMap.get("night_active"));
            stateListDrawable.addState(new int[]{STATE_SELECTED}, stringDrawableMap.get("night_active"));
            stateListDrawable.addState(new int[]{}, stringDrawableMap.get("night_nor"));
        } else {
            stateListDrawable.addState(new int[]{STATE_CHECKED}, stringDrawableMap.get("day_active"));
            stateListDrawable.addState(new int[]{STATE_SELECTED}, stringDrawableMap.get("day_active"));
            stateListDrawable.addState(new int[]{}, stringDrawableMap.get("day_nor"));
        }
        return stateListDrawable;

    }

    private static void loadMatchItemIcons(ThemeConfig.ChannelsItemBean matchBean) {
        if (PatchProxy.proxy(new Object[]{matchBean}, null, changeQuickRedirect, true, 1261, new Class[]{ThemeConfig.ChannelsItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (matchBean != null) {
            try {
                if (!TextUtils.isEmpty(matchBean.more)) {
                    ImageLoader.downloadToTarget(App.getContext(), matchBean.more, new NamedDrawableTarget(MATCH_MORE));
                }
                if (!TextUtils.isEmpty(matchBean.search)) {
                    ImageLoader.downloadToTarget(App.getContext(), matchBean.search, new NamedDrawableTarget(MATCH_SEARCH));
                }
                if (!TextUtils.isEmpty(matchBean.recommend)) {
                    ImageLoader.downloadToTarget(App.getContext(), matchBean.recommend, new NamedDrawableTarget(MATCH_RECOMMEND));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Requires 2 backgrounds, 2 text colour lists and exactly 4 icons in each of the 5 tab maps;
     * for example, if tab 3 holds only its two day icons, the loop stops there and the result is
     * false.
     */
    public static boolean isReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1252, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!isBackgroundsLoaded() || !isTextColorsLoaded()) {
            return false;
        }

        boolean tabLoaded = true;
        Map<String, Drawable> stringDrawableMap;
        for (int i = 0; i < TAB_COUNT; i++) {
            stringDrawableMap = tabIcons.get(i);
            if (stringDrawableMap == null || stringDrawableMap.size() != 4) {
                tabLoaded = false;
                break;
            }
        }
        return tabLoaded;

    }

    /**
     * Colours and states pair by index: a selected view gets checked, any other view gets normal.
     * The empty state set matches every view, so it must follow STATE_SELECTED or the selected
     * colour would never show.
     */
    private static ColorStateList createTextColorList(int normal, int checked) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(normal), new Integer(checked)}, null, changeQuickRedirect, true, 1257, new Class[]{Integer.TYPE, Integer.TYPE}, ColorStateList.class);
        if (result.isSupported) {
            return (ColorStateList) result.result;
        }
        int[] colors = new int[]{checked, normal};
        int[][] states = new int[2][1];
        states[0] = new int[]{STATE_SELECTED};
        states[1] = new int[]{};
        return new ColorStateList(states, colors);

    }

    /**
     * bbs has only a search item icon; the null check sits inside the try, so a null bean simply
     * requests nothing.
     */
    private static void loadBbsItemIcons(ThemeConfig.ChannelsItemBean bbsBean) {
        if (PatchProxy.proxy(new Object[]{bbsBean}, null, changeQuickRedirect, true, 1259, new Class[]{ThemeConfig.ChannelsItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (bbsBean != null && !TextUtils.isEmpty(bbsBean.search)) {
                ImageLoader.downloadToTarget(App.getContext(), bbsBean.search, new NamedDrawableTarget(BBS_SEARCH));
            }
        } catch (Exception e) {
        }

    }

    /**
     * At both call sites searchUrl is the same value as channelsItemBean.search; it decides
     * whether the search download happens, while the URL actually requested is read from the bean.
     */
    private static void loadItemIcons(ThemeConfig.ChannelsItemBean channelsItemBean, String moreKey, String searchUrl, String searchKey) {
        if (PatchProxy.proxy(new Object[]{channelsItemBean, moreKey, searchUrl, searchKey}, null, changeQuickRedirect, true, 1260, new Class[]{ThemeConfig.ChannelsItemBean.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (channelsItemBean != null) {
            try {
                if (!TextUtils.isEmpty(channelsItemBean.more)) {
                    ImageLoader.downloadToTarget(App.getContext(), channelsItemBean.more, new NamedDrawableTarget(moreKey));
                }
                if (!TextUtils.isEmpty(searchUrl)) {
                    ImageLoader.downloadToTarget(App.getContext(), channelsItemBean.search, new NamedDrawableTarget(searchKey));
                }
            } catch (Exception e) {
            }
        }
    }
}
